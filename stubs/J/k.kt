// Stand-in for the CameraX executor type that capture callbacks are run on.
package J

import java.util.concurrent.Executor

interface k : Executor
