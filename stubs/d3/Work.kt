// WorkManager's ListenableWorker, Data and a worker's Success and Failure results (served) under the
// names the code gives them.
package d3

typealias ListenableWorker = androidx.work.ListenableWorker
typealias Data = androidx.work.Data
typealias Success = androidx.work.ListenableWorker.Result.Success
typealias Failure = androidx.work.ListenableWorker.Result.Failure
