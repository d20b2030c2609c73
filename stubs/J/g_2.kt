// Stand-in for the data-transport library's executor (likely SafeLoggingExecutor): runs each task
// on the executor it is given.
package J

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class g_2(executor: ExecutorService) : Executor by executor
