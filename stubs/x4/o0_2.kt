// Stand-in for Play-services measurement's host: its context, its result sender (i0), its log (Z)
// and its service client; e() and h() refuse a part that was not made.
package x4

import android.content.Context
import android.util.Log
import com.google.android.gms.internal.measurement.zzcy

class o0_2(@JvmField val a: Context) {
    @JvmField
    val i0 = Sender(this)

    @JvmField
    val Z = Logger()

    private val client = n1_2(this)

    fun r() = client

    class Sender(@JvmField val a: Any?) {
        // The bundle receiver lives in the measurement service, which can't be had here.
        fun P(receiver: zzcy?, bytes: ByteArray?) {}
    }

    class Logger {
        @JvmField
        val Z = Channel(Log.WARN)

        @JvmField
        val f = Channel(Log.ERROR)
    }

    class Channel(private val priority: Int) {
        fun a(message: String) {
            Log.println(priority, "FA", message)
        }

        fun b(error: Throwable, message: String) {
            Log.println(priority, "FA", "$message: $error")
        }
    }

    companion object {
        @JvmStatic
        fun e(part: Any?) {
            if (part == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun h(part: Any?) {
            if (part == null) throw IllegalStateException("Component not created")
        }
    }
}
