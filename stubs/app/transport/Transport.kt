// Stand-in for DataTransport's batched log request (the logs it carries) and the reader of the
// backend's JSON reply: the wait before the next request, from "waitMillis" (0 when absent).
package app.transport

import android.util.JsonReader
import java.io.BufferedReader

class EncodableRequest(val logRequests: List<Any>)

object ResponseReader {
    class Response(val waitMillis: Long)

    fun read(reader: BufferedReader): Response {
        var waitMillis = 0L
        JsonReader(reader).use { json ->
            json.beginObject()
            while (json.hasNext()) {
                if (json.nextName() == "waitMillis") waitMillis = json.nextString().toLong() else json.skipValue()
            }
            json.endObject()
        }
        return Response(waitMillis)
    }
}
