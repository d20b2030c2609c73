// Java's ExecutorService under the name the code gives it.
package executors

typealias TaskExecutor = java.util.concurrent.ExecutorService
