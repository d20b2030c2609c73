// Stand-in for the app's servers: the image and music host (MainActivity.cdnBaseUrl) and the app's
// API (MainActivity.apiBaseUrl, posts such as slack-notify and albums/update), as one HTTP server on
// 127.0.0.1 at a free port. The host serves the files of one folder: a GET of /files/<name> gives the
// file of that name, or the one whose name without its extension is <name> (the host names an image
// by its code), and 404 when there is none. A POST to /api/<endpoint> is kept in posts and answered
// with JSON naming the endpoint and the form fields it got.
package hostserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class HostServer(private val folder: File) : Closeable {
    /** Each request as "GET /files/a.png 200" or "POST /api/slack-notify {type=4}", in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** Each API post: its endpoint and form fields. */
    val posts = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    // Without a closing slash: the callers put one before the file's name.
    val cdnBaseUrl: String get() = "http://127.0.0.1:${server.address.port}/files"
    val apiBaseUrl: String get() = "http://127.0.0.1:${server.address.port}/api"

    init {
        server.createContext("/files/") { exchange -> try { serveFile(exchange) } finally { exchange.close() } }
        server.createContext("/api/") { exchange -> try { takePost(exchange) } finally { exchange.close() } }
        server.start()
    }

    private fun serveFile(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/files/")
        val file = File(folder, name).takeIf { it.isFile }
            ?: folder.listFiles()?.singleOrNull { it.isFile && it.nameWithoutExtension == name }
        requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${if (file == null) 404 else 200}"
        if (file == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    private fun takePost(exchange: HttpExchange) {
        val endpoint = exchange.requestURI.path.removePrefix("/api/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val fields = body.split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        posts += endpoint to fields
        requests += "${exchange.requestMethod} ${exchange.requestURI.path} $fields"
        val reply = Gson().toJson(mapOf("endpoint" to endpoint, "received" to fields)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.write(reply)
    }

    override fun close() = server.stop(0)
}
