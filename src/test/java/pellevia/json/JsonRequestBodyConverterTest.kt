/*
 * Converts a SinglePageData with Gson through JsonRequestBodyConverter. It checks the body's media
 * type and its bytes, which must be UTF-8 JSON with the fields in the order shown and the
 * non-ASCII name left unescaped.
 */
package pellevia.json

import app.curl.SinglePageData
import com.google.gson.Gson
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonRequestBodyConverterTest {

    @Test
    fun writesTheObjectAsUtf8Json() {
        val gson = Gson()
        val body = JsonRequestBodyConverter(gson, gson.getAdapter(Any::class.java))
            .convert(SinglePageData(2, "Åsa-01", ".jpg"))

        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        val sent = Buffer().also { body.writeTo(it) }
        assertEquals("{\"imageType\":2,\"imageName\":\"Åsa-01\",\"extension\":\".jpg\"}", sent.readUtf8())
    }
}
