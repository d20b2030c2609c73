package A6

import G7.StreamUtils
import androidx.work.ListenableWorker.Result
import `in`.pellevia.pellevia_flutter.worker.UpdateAlbumImagesWorker
import java.io.File

/**
 * The "albums/update" reply's handler: the progress the API reports ends the worker; a failed or
 * empty reply ends it with a failure. dir is the app_flutter directory the update is for.
 */
class FileCallback(private val worker: UpdateAlbumImagesWorker, val dir: File) : I7.f_2 {
    override fun onSuccess(result: Any?) = worker.reportProgress((result as StreamUtils).progress)

    override fun c(value: Any?) {
        worker.resultFuture?.set(Result.failure())
    }

    override fun o() {
        worker.resultFuture?.set(Result.failure())
    }
}
