// Stand-in for the data-transport runtime: its uploader, which keeps each context it is asked to
// upload with the attempt number (the backend can't be had here).
package app.scheduling

class WorkScheduler private constructor() {
    val uploader = Uploader()

    class Uploader {
        val uploads = mutableListOf<Pair<Any?, Int>>()

        fun upload(context: Any?, attempt: Int) {
            uploads.add(context to attempt)
        }
    }

    companion object {
        private val instance = WorkScheduler()

        @JvmStatic
        fun getInstance() = instance
    }
}
