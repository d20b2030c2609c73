/*
 * Writes parcels with the SafeParcelWriting helpers and reads them back through ParcelCreator,
 * whose integer picks the type made. 22 builds a RegisterRequestParams, 99 a LongStringPayload, 20
 * an ErrorCodeParser read from a bare string, and 17 gives arrays of AuthErrorCodeEnum. Checks
 * cover nested objects, a typed list, a header carrying its own size, and newArray.
 */
package parcel

import android.net.Uri
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payloads.LongStringPayload
import u2f.AuthErrorCodeEnum
import u2f.ErrorCodeParser

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {

    @Test
    fun eachTypeReadsItsFieldsNestedObjectsAndListsAndMakesItsArrays() {
        val uri = Uri.parse("https://album.example/app")
        val register = read(ParcelCreator(22)) {
            obj {
                field(1) { writeString("not a field of this type") }
                field(2) { writeInt(7) }
                field(3) { writeDouble(2.5) }
                field(4) { uri.writeToParcel(this, 0) }
                // A typed list holding one object: objects writes the count, then a 1 before each
                // item's object.
                field(5) {
                    objects({
                        field(1) { writeInt(2) }
                        field(2) { writeString("challenge") }
                        field(3) { writeByteArray(byteArrayOf(1, 2)) }
                        field(4) { writeString("app") }
                    })
                }
                field(7) { obj { field(2) { writeInt(3) }; field(3) { writeString("id") }; field(4) { writeString("value") } } }
                field(8) { writeString("hint") }
            }
        } as RegisterRequestParams
        // channels is expected to be null, because none of the written fields is read into it.
        assertEquals(listOf(7, 2.5, uri, null, "hint"), listOf(register.number, register.fraction, register.uri, register.channels, register.text))
        val key = register.keyHandles!!.single()
        assertEquals(listOf(2, "challenge", "app"), listOf(key.version, key.first, key.second))
        assertArrayEquals(byteArrayOf(1, 2), key.bytes)
        val client = register.clientData!!
        assertEquals(listOf(3, "id", "value"), listOf(client.type, client.first, client.second))

        // Any other type is the last layout; its size may also sit in the header's high 16 bits.
        val payload = read(ParcelCreator(99)) {
            obj {
                // The header 0x00080003 puts id 3 in the low 16 bits and a size of 8 in the high
                // 16 bits. 8 is the length of the long that follows, so no separate size int is
                // written.
                writeInt((8 shl 16) or 3); writeLong(5L)
                field(1) { writeString("a") }
                field(4) { writeString("d") }
            }
        } as LongStringPayload
        // Field 2 is never written, so second is expected to be null, and field 3's long becomes
        // value.
        assertEquals(listOf(5L, "a", null, "d"), listOf(payload.value, payload.first, payload.second, payload.fourth))

        assertEquals("U2F_V2", (read(ParcelCreator(20)) { writeString("U2F_V2") } as ErrorCodeParser).value)
        // For type 17, newArray(2) is checked only for its component type; for type 22,
        // newArray(1) is expected to hold null.
        assertEquals(AuthErrorCodeEnum::class.java, ParcelCreator(17).newArray(2).javaClass.componentType)
        assertNull(ParcelCreator(22).newArray(1)[0])
    }
}
