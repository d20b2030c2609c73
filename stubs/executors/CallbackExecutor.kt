// Stand-in for CameraX's callback executor: runs each task on the executor it wraps.
package executors

import java.util.concurrent.Executor

class CallbackExecutor(private val executor: Executor) : Executor by executor
