// WorkManager's WorkSpec (served) under the name the code gives it.
package common

typealias WorkItem = androidx.work.impl.model.WorkSpec
