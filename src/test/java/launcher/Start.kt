package launcher

import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Data
import app.channel.ChannelMethodCall
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dalvik.system.CloseGuard
import g8.ChannelRegistrar
import hostserver.HostServer
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import `in`.pellevia.pellevia_flutter.worker.WorkersTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.TimeUnit
import pellevia.db.PelleviaSchema

/**
 * The program's start, doing the Flutter host's part under Robolectric (README, "Start"):
 *
 *     mvn -q test -Dtest=Start -Dlauncher.input=examples/album
 *
 * From the input folder it makes the Dart side's data: pelleviaMobile.db from the schema that ships
 * with the app plus the rows of database.json (a table's rows as objects; a value that is not a string,
 * number or boolean is stored as its JSON text, as albums.orders is), and the files of files/ in
 * app_flutter, where the app reads them. It starts the server stand-in on the same files and points
 * MainActivity at it, starts MainActivity, sends the calls of calls.json on "pelleviaNative" as the Dart
 * side does (a list of numbers is a byte array, Dart's Uint8List) and prints each reply. An activity a
 * call starts is started too; what it shows is printed and its window saved as a PNG in target/launcher/.
 * An entry {"worker": class name, "input": {...}} starts that worker as WorkManager does instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
class Start {
    private val input = File(System.getProperty("launcher.input") ?: "examples/album")
    private val output = File("target/launcher")

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        makeDatabase(app.getDatabasePath("pelleviaMobile.db"))
        val appFlutter = File(app.applicationInfo.dataDir, "app_flutter")
        File(input, "files").copyRecursively(appFlutter, overwrite = true)
        output.mkdirs()
        // showCurlAlbum leaves its cursors open (CallbackDispatcher.onMethodCall); the collector's
        // reports of them would bury the replies.
        CloseGuard.setReporter(object : CloseGuard.Reporter {
            override fun report(message: String, allocationSite: Throwable?) {}
        })
        // Robolectric's device has no free storage unless told; it gets this machine's.
        val blocks = File(app.applicationInfo.dataDir).usableSpace / ShadowStatFs.BLOCK_SIZE
        ShadowStatFs.registerStats(app.applicationInfo.dataDir, blocks.toInt(), blocks.toInt(), blocks.toInt())

        HostServer(File(input, "files")).use { server ->
            MainActivity.cdnBaseUrl = server.cdnBaseUrl
            MainActivity.apiBaseUrl = server.apiBaseUrl
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("MainActivity started; image and music host ${server.cdnBaseUrl}, API ${server.apiBaseUrl}")
            for (call in readJson("calls.json").asJsonArray) {
                if (call.asJsonObject.has("worker")) startWorker(call.asJsonObject) else send(main, call.asJsonObject)
            }
            settle()
            server.requests.forEach { println("server: $it") }
        }
    }

    private fun send(main: MainActivity, call: JsonObject) {
        val method = call["method"].asString
        val arguments = call["arguments"]?.let { toValue(it) }
        var replied = false
        var reply: Any? = null
        val line = "$method(${call["arguments"]?.let { Gson().toJson(it) } ?: ""})"
        try {
            main.flutterEngine!!.dartExecutor.binaryMessenger.send("pelleviaNative", ChannelMethodCall(method, arguments)) {
                replied = true
                reply = it
            }
            println("$line -> " + when {
                !replied -> "no reply"
                reply is ByteArray -> "bytes ${(reply as ByteArray).toList()} (\"${String(reply as ByteArray)}\")"
                reply is ChannelRegistrar.Error -> (reply as ChannelRegistrar.Error).let { "error ${it.code}: ${it.message}" }
                else -> "$reply"
            })
        } catch (e: Exception) {
            println("$line -> refused: $e")
        }
        val started = shadowOf(main).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, started).setup().get()
        settle()
        show(activity)
    }

    /** Starts a worker by its class name as WorkManager does, with the call's input, and prints how it ends. */
    private fun startWorker(call: JsonObject) {
        val name = call["worker"].asString
        @Suppress("UNCHECKED_CAST")
        val input = Data.Builder().putAll(toValue(call["input"] ?: JsonObject()) as Map<String, Any?>).build()
        val result = WorkersTest.start(RuntimeEnvironment.getApplication(), name, input)
        val end = runCatching { result.get(10, TimeUnit.SECONDS) }.fold({ "$it" }, { "not ended: $it" })
        println("worker ${name.substringAfterLast('.')}(${Gson().toJson(call["input"])}) -> $end")
    }

    /** Runs what the main looper has queued, giving background work a moment to post back. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("DEPRECATION")
    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        val extras = activity.intent.extras!!
        println("$name started with " + extras.keySet().sorted().joinToString { "$it=${extras.get(it)}" })
        if (activity.isFinishing) println("$name finished")
        val root = activity.window.decorView
        println("$name shows:")
        printViews(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(output, "$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$name window (${root.width}x${root.height}) saved to $png")
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val shown = id != null || text.isNotEmpty()
        if (shown) println("$indent${id?.plus(" ") ?: ""}${view.javaClass.simpleName} ${view.width}x${view.height}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), if (shown) "$indent  " else indent)
    }

    private fun makeDatabase(file: File) {
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        PelleviaSchema.create(db)
        for ((table, rows) in readJson("database.json").asJsonObject.entrySet()) {
            for (row in rows.asJsonArray) {
                val values = ContentValues()
                for ((column, value) in row.asJsonObject.entrySet()) {
                    val primitive = value.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
                    when {
                        value.isJsonNull -> values.putNull(column)
                        primitive?.isBoolean == true -> values.put(column, primitive.asBoolean)
                        primitive?.isNumber == true -> values.put(column, primitive.asLong)
                        primitive != null -> values.put(column, primitive.asString)
                        else -> values.put(column, value.toString())
                    }
                }
                db.insertOrThrow(table, null, values)
            }
        }
        db.close()
    }

    /** A JSON value as the Dart side's codec hands it over: maps, strings, numbers, booleans, bytes. */
    private fun toValue(json: JsonElement): Any? = when {
        json.isJsonNull -> null
        json.isJsonObject -> json.asJsonObject.entrySet().associate { (k, v) -> k to toValue(v) }
        json is JsonArray -> ByteArray(json.size()) { json[it].asInt.toByte() }
        json.asJsonPrimitive.isBoolean -> json.asBoolean
        json.asJsonPrimitive.isNumber -> json.asInt
        else -> json.asString
    }

    private fun readJson(name: String): JsonElement = JsonParser.parseString(File(input, name).readText())
}
