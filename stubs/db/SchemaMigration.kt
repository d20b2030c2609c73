// Room's Migration (served) under the name the code gives it.
package db

typealias SchemaMigration = androidx.room.migration.Migration
