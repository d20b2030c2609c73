package network

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The app's API client: posts the params as a form to an endpoint under MainActivity.apiBaseUrl,
 * off the main thread, and hands the callback the reply parsed into the response class, or the
 * failure. disposable is the call in flight, so that its owner can cancel it.
 */
class ApiService(private val context: Context) {
    var disposable: Call? = null

    fun <T> post(endpoint: String, params: HashMap<String, String>, responseClass: Class<T>, callback: I7.f_2) {
        val form = FormBody.Builder()
        params.forEach { (name, value) -> form.add(name, value) }
        val request = Request.Builder().url(MainActivity.apiBaseUrl.trimEnd('/') + "/" + endpoint).post(form.build()).build()
        val call = client.newCall(request)
        disposable = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ApiService", "$endpoint failed: ${e.message}")
                callback.c(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.string()
                    when {
                        !it.isSuccessful -> callback.c(IOException("$endpoint: HTTP ${it.code}"))
                        body.isNullOrBlank() -> callback.o()
                        else -> try {
                            callback.onSuccess(Gson().fromJson(body, responseClass))
                        } catch (e: RuntimeException) {
                            callback.c(e)
                        }
                    }
                }
            }
        })
    }

    /** The same post, for a caller that only wants the reply (null on a failure). */
    @Suppress("UNCHECKED_CAST")
    fun <T> post(endpoint: String, params: HashMap<String, String>, responseClass: Class<T>, onResult: (T?) -> Unit) =
        post(endpoint, params, responseClass, object : I7.f_2 {
            override fun onSuccess(result: Any?) = onResult(result as T?)

            override fun c(value: Any?) = onResult(null)

            override fun o() = onResult(null)
        })

    companion object {
        private val client = OkHttpClient()
    }
}
