// Stand-in for WorkManager's database path helper: its log tag and the suffixes of the files that
// SQLite keeps beside a database.
package e3;

public final class p_2 {
    public static final String a = "WorkDbPathHelper";

    public static final String[] b = {"-journal", "-shm", "-wal"};
}
