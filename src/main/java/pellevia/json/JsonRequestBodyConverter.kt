/*
 * Serializes any object to JSON with the given Gson and TypeAdapter, then wraps the bytes as a
 * request body typed application/json with UTF-8, for use as a Retrofit converter.
 */
package pellevia.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Converts an object to a JSON request body.
 */
internal class JsonRequestBodyConverter(val gson: Gson, private val typeAdapter: TypeAdapter<Any>) :
    Converter<Any, RequestBody> {
    override fun convert(o: Any): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, o)
        // Closing the JsonWriter flushes the writer's buffered text into the Buffer, so this must
        // happen before the bytes are read.
        jsonWriter.close()
        return buffer.readByteString(buffer.size).toRequestBody(jsonMediaType)
    }

    companion object {
        private val jsonMediaType: MediaType =
            "application/json; charset=UTF-8".toMediaType()
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
