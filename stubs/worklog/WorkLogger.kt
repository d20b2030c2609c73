// WorkManager's Logger (served) under the name the code gives it.
package worklog

typealias WorkLogger = androidx.work.Logger
