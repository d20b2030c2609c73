package pellevia.db

import android.database.sqlite.SQLiteDatabase

/** The Dart side's tables, made from the schema that ships with the app (one statement a line). */
object PelleviaSchema {
    fun create(db: SQLiteDatabase) =
        PelleviaSchema::class.java.getResource("/pellevia/db/pelleviaMobile.sql")!!.readText().lines()
            .filter { it.startsWith("CREATE") }.forEach(db::execSQL)
}
