package pellevia.json

import B9.l
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import o6.C_2
import y9.g_2
import y9.h_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Converts an object to a JSON request body.
 */
internal class JsonRequestBodyConverter(val gson: o6.l, private val typeAdapter: C_2) :
    l<Any, RequestBody> {
    override fun l(o: Any): RequestBody {
        val buffer: h_2 = h_2()
        val writer = OutputStreamWriter(g_2(buffer, 0), UTF_8)
        val jsonWriter = gson.f(writer)
        typeAdapter.b(jsonWriter, o)
        // Closing flushes the writer's buffered characters into buffer before its bytes become the
        // body.
        jsonWriter.close()
        return buffer.U(buffer.b).toRequestBody(jsonMediaType)
    }

    companion object {
        /**
         * Declares UTF-8, matching the charset the writer encodes with.
         */
        private val jsonMediaType: MediaType =
            "application/json; charset=UTF-8".toMediaType()
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
