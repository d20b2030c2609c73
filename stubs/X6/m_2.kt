// Stand-in for the sqflite plugin (SqflitePlugin) as a posted task reaches it: the lock its
// database work holds, its log level, the name it logs for the database, and closing a database.
package X6

class m_2 {
    companion object {
        @JvmField
        val f = Any()

        @JvmField
        var X: Int? = null

        @JvmField
        var h0: String? = null

        @JvmStatic
        fun a(plugin: m_2?, database: d_2) {
            database.database.close()
        }
    }
}
