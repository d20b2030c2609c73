/*
 * Runs three d0_2 objects, each built with different constructor arguments, against small inputs
 * made inline. The inputs are a byte section of program entries, capture and live-data instances
 * kept in an f0_2, and stored user JSON with analytics bundles. Each test calls the short-named
 * methods, then checks either their return values or what was recorded in the objects passed in.
 */
package io.flutter.plugins.camerax

import android.os.Bundle
import android.util.Pair
import androidx.camera.core.impl.T_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class D0_2Test {

    /**
     * Packs one four-byte entry: the program number as two big-endian bytes, then the pid's upper
     * bits ORed under 0xE0 and its low byte. For example, entry(1, 0x100) gives 00 01 E1 00.
     */
    private fun entry(program: Int, pid: Int) = byteArrayOf((program shr 8).toByte(), program.toByte(), (0xE0 or (pid shr 8)).toByte(), pid.toByte())

    @Test
    fun mediaPiecesMapPeriodsAndReadProgramTables() {
        // Eight header bytes, four entries and two trailing bytes. Programs 1 and 3 share pid
        // 0x100, and program 0 carries pid 0x10.
        val section = byteArrayOf(0, 0x80.toByte(), 0, 0, 0, 0, 0, 0) + entry(0, 0x10) + entry(1, 0x100) + entry(2, 0x1FF) + entry(3, 0x100) + byteArrayOf(9, 9)
        // Mode 0 expects key 0, put in beforehand, to be removed, while mode 2 expects it kept. In
        // both modes pid 0x100 appears only once and pid 0x10 never appears.
        for ((mode, keys) in listOf(0 to listOf(0x100, 0x1FF), 2 to listOf(0, 0x100, 0x1FF))) {
            val extractor = r2.C_2(mode)
            extractor.h.put(0, r2.B_2(C.a_2(extractor, 0)))
            d0_2(extractor).b(j1.n_2(section))
            assertEquals(keys, (0 until extractor.h.size()).map { extractor.h.keyAt(it) })
            assertEquals(2, extractor.n)
        }
        val untouched = r2.C_2(0)
        // The same section with its first byte changed from 0 to 2, for which the test expects n
        // to stay 0.
        d0_2(untouched).b(j1.n_2(byteArrayOf(2, 0x80.toByte()) + section.copyOfRange(2, section.size)))
        assertEquals(0, untouched.n)

        val holder = n1.U_2("child", 3)
        holder.c += D1.B_2("first", 7)
        val forwarder = d0_2(0, holder, null)
        // Each expected first value is the index passed plus the holder's 3: index 2 gives 5 here,
        // and index 0 gives 3 below.
        val mapped = forwarder.l(2, D1.B_2("period", 7))
        assertEquals(5, mapped.first)
        assertEquals(Pair.create("child", "period"), (mapped.second as D1.B_2).a)
        // When the number differs from the 7 stored in holder.c, the result is expected to be
        // null.
        assertNull(forwarder.l(2, D1.B_2("period", 8)))
        assertEquals(Pair.create(3, null), forwarder.l(0, null))
    }

    @Test
    fun cameraxPluginMakesImageCapturesSetsFlashAndAnnouncesLiveData() {
        val instances = f0_2()
        instances.a(Q.b_2(), 7L)
        val api = d0_2(0, instances, null)
        // The last argument is the 7 registered above. The second capture passes nulls, and the
        // checks expect p values of 1 and 2 and option D of 3.
        api.k(1L, 3L, 1L, 7L)
        api.k(2L, null, null, null)
        val capture = instances.f(1L) as E.X_2
        assertEquals(listOf(1, 3, 2), listOf(capture.p, capture.options.get(T_2.D), (instances.f(2L) as E.X_2).p))
        api.q(1L, 0L)
        assertEquals(0, capture.p)
        // After mode 0 is accepted, mode 3 is refused with this exact message.
        assertEquals("Invalid flash mode: 3", assertThrows(IllegalArgumentException::class.java) { api.q(1L, 3L) }.message)

        val sent = mutableListOf<Pair<String, Any?>>()
        // The lambda records each channel and message instead of sending them.
        val liveDataApi = d0_2({ channel, message, _ -> sent += Pair.create(channel, message) }, instances)
        val liveData = androidx.lifecycle.MutableLiveData<Any?>()
        liveDataApi.i(liveData, L_2.ZOOM_STATE, e0_2(5))
        // Passing the same live data twice must produce only one create message. Its list holds
        // the identifier now stored for that live data, plus its type.
        liveDataApi.i(liveData, L_2.ZOOM_STATE, e0_2(5))
        assertEquals(1, sent.size)
        assertEquals("dev.flutter.pigeon.LiveDataFlutterApi.create", sent[0].first)
        val (identifier, type) = sent[0].second as List<*>
        assertEquals(liveData, instances.f(identifier as Long))
        assertEquals(L_2.ZOOM_STATE, (type as M_2).a)
    }

    @Test
    fun firebasePiecesReadStoredUsersAndRouteAnalyticsEvents() {
        val parser = d0_2(0, null, f4.a_2("FirebaseUser"))
        val stored = """{"cachedTokenState":"{}","applicationName":"album","anonymous":false,"version":"3",
            "userInfos":["{\"userId\":\"u1\"}"],"userMultiFactorInfo":["{\"factorIdKey\":\"phone\"}","{\"factorIdKey\":\"totp\"}","{}"]}"""
        val user = parser.s(JSONObject(stored))!!
        assertEquals(listOf("album", false, "3", 1), listOf(user.c, user.Y, user.X, user.userInfos.size))
        // The phone and totp entries map to two different classes, and the entry without
        // factorIdKey maps to null.
        assertEquals(listOf(v5.z_2::class.java, v5.C_2::class.java, null), user.multiFactors!!.map { it?.javaClass })
        // Both an empty userInfos list and a cachedTokenState that is not valid JSON are expected
        // to yield null.
        assertNull(parser.s(JSONObject(stored.replace("[\"{\\\"userId\\\":\\\"u1\\\"}\"]", "[]"))))
        assertNull(parser.s(JSONObject(stored.replace("\"cachedTokenState\":\"{}\"", "\"cachedTokenState\":\"{\""))))

        val clx = m3.q_2()
        val breadcrumbs = h6.c_2()
        val listener = d0_2(0, clx, breadcrumbs)
        // Only the event whose params carry _o = clx reaches clx.events. The event without it goes
        // to breadcrumbs, and the empty bundle reaches neither.
        listener.o(1, Bundle().apply { putString("name", "_ae"); putBundle("params", Bundle().apply { putString("_o", "clx") }) })
        listener.o(2, Bundle().apply { putString("name", "screen_view") })
        listener.o(3, Bundle())
        assertEquals(listOf("_ae"), clx.events.map { it.first })
        assertEquals(listOf("screen_view"), breadcrumbs.breadcrumbs.map { it.first })
    }
}
