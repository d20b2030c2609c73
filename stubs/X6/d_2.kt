// Stand-in for sqflite's open database (Database): the SQLite database it wraps.
package X6

import android.database.sqlite.SQLiteDatabase

class d_2(@JvmField val database: SQLiteDatabase)
