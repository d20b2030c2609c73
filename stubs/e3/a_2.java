// Stand-in for WorkManager's API 21 helper: the folder whose files are left out of backups.
package e3;

import android.content.Context;
import java.io.File;

public final class a_2 {
    public static final a_2 a = new a_2();

    public File a(Context context) {
        return context.getNoBackupFilesDir();
    }
}
