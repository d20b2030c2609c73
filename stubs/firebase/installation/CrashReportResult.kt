// Stand-in for Crashlytics' report with its session id: the report's id and the file it was read
// from.
package firebase.installation

import java.io.File

class CrashReportResult(val reportId: String, val reportFile: File)
