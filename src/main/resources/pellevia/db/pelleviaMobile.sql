-- The database the Dart side keeps (pelleviaMobile.db), with the columns the app reads.
-- albums.orders is the album's orders as JSON (AlbumDbHelper.loadOrders); albums.size is "WxH".
CREATE TABLE albums (code TEXT PRIMARY KEY, event_code TEXT, size TEXT, type INTEGER, music TEXT, orders TEXT);
CREATE TABLE events (code TEXT PRIMARY KEY, name TEXT, type INTEGER, login_required INTEGER);
CREATE TABLE jvt_files (code TEXT PRIMARY KEY, name TEXT, size INTEGER, extension TEXT, mode INTEGER, downloaded INTEGER);
CREATE TABLE jvt_file_connectors (code TEXT PRIMARY KEY, jvt_file_code TEXT, tag TEXT);
