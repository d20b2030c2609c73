/*
 * Checks how ParcelableDispatcher, chosen by an int code, builds objects from parcels written with
 * the read, obj, field and objects helpers. Code 23 yields a Status, 6 an AuthorizationRequest, 2
 * a TokenInfo and 40 an L_2. Unknown field numbers are skipped, nested objects and lists are read
 * recursively, and fields that are never written keep defaults. newArray gives a Status array for
 * code 23, and for code 40 the array's slots start out null.
 */
package app.parcel

import android.accounts.Account
import android.os.Bundle
import app.parcel.model.TokenInfo
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.L_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcel.field
import parcel.obj
import parcel.objects
import parcel.read

@RunWith(RobolectricTestRunner::class)
class ParcelableDispatcherTest {

    @Test
    fun eachTypeReadsItsFieldsNestedObjectsAndListsAndMakesItsArrays() {
        val status = read(ParcelableDispatcher(23)) {
            obj {
                field(1) { writeInt(8) }
                // Field 9 is not a Status field; it must be skipped without disturbing the fields
                // read after it.
                field(9) { writeString("not a field of this type") }
                field(2) { writeString("busy") }
                // Field 4 holds a nested object that is read into status.info, while status.intent
                // stays null because no field sets it.
                field(4) { obj { field(1) { writeInt(4) }; field(2) { writeInt(9) }; field(4) { writeString("resolve") } } }
            }
        } as Status
        assertEquals(listOf(8, "busy", null), listOf(status.a, status.message, status.intent))
        val info = status.info!!
        assertEquals(listOf(4, 9, "resolve"), listOf(info.statusCode, info.reasonCode, info.message))

        val account = Account("user@example.com", "com.example")
        val request = read(ParcelableDispatcher(6)) {
            obj {
                // Field 1 is a list of two objects; the second object has no field 1, so its id
                // reads back as 0.
                field(1) { objects({ field(1) { writeInt(1) }; field(2) { writeString("email") } }, { field(2) { writeString("profile") } }) }
                field(2) { writeString("client") }
                // Writing 1 reads back as requestOfflineAccess = true; forceRefresh and serverId
                // are never written, so they come back as false and null.
                field(3) { writeInt(1) }
                // The Account is written with its own writeToParcel and reads back equal to the
                // original.
                field(5) { account.writeToParcel(this, 0) }
                field(9) { writeBundle(Bundle().apply { putString("key", "value") }) }
            }
        } as AuthorizationRequest
        assertEquals(listOf(1 to "email", 0 to "profile"), request.scopes!!.map { it.id to it.name })
        assertEquals(listOf("client", true, false, account, null), listOf(request.clientId, request.requestOfflineAccess, request.forceRefresh, request.account, request.serverId))
        assertEquals("value", request.extras!!.getString("key"))

        // Field 3 goes first into the constructor, and stays -1 when absent.
        val token = read(ParcelableDispatcher(2)) { obj { field(1) { writeString("feature") }; field(2) { writeInt(3) } } } as TokenInfo
        // Only fields 1 and 2 were written, so timestamp keeps -1 while name and id take the
        // written values.
        assertEquals(listOf(-1L, "feature", 3), listOf(token.timestamp, token.name, token.id))

        assertEquals(6, (read(ParcelableDispatcher(40)) { obj { field(1) { writeInt(6) } } } as L_2).version)
        assertEquals(Status::class.java, ParcelableDispatcher(23).newArray(2).javaClass.componentType)
        // The slot holds null because newArray only sizes the array and does not fill it.
        assertNull(ParcelableDispatcher(40).newArray(1)[0])
    }
}
