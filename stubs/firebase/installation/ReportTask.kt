// Java's Callable (a task that makes the next Play services Task) under the name the code gives it.
package firebase.installation

typealias ReportTask = java.util.concurrent.Callable<*>
