package D5

import java.io.File

object PathUtils {
    /** A path under a directory: "/data/app" and "/app_flutter" give "/data/app/app_flutter". */
    fun join(directory: String, part: String): String = File(directory, part).path
}
