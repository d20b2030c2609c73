/*
 * Checks three separate uses of CompositeHandler: its text summary of an EditTextPreference, its
 * rebuilding of the components that a Firebase ComponentRegistrar lists, and its static Base64
 * encoding of a serialised list. Each check builds a fresh handler with argument 0, so no state
 * carries from one call to the next.
 */
package app.util

import android.util.Base64
import androidx.preference.EditTextPreference
import com.google.firebase.components.ComponentRegistrar
import java.io.ObjectInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import x5.a_2
import x5.c_2
import x5.r_2

@RunWith(RobolectricTestRunner::class)
class CompositeHandlerTest {

    @Test
    fun summarisesTheEditTextPreferenceByItsText() {
        val preference = EditTextPreference(RuntimeEnvironment.getApplication())
        // A preference with no text is summarised as "Not set". Once text is set, the summary is
        // the text itself.
        assertEquals("Not set", CompositeHandler(0).d(preference))
        preference.text = "Studio"
        assertEquals("Studio", CompositeHandler(0).d(preference))
    }

    @Test
    fun rebuildsNamedFirebaseComponentsAroundTheirFactoryInOrder() {
        val factory = object : c_2 {
            override fun u(container: r_2): Any? = "analytics"
        }
        val named = a_2("fire-analytics", setOf("provided"), setOf("dependency"), 1, 2, factory, setOf("event"))
        val unnamed = a_2(null, emptySet<Any>(), emptySet<Any>(), 0, 0, factory, emptySet<Any>())
        val registrar = object : ComponentRegistrar {
            override val components = listOf(named, unnamed)
        }

        // The result splits in two: the named component comes back rebuilt, and the unnamed one
        // comes back as the very same object.
        val (rebuilt, kept) = CompositeHandler(0).c(registrar)
        rebuilt as a_2
        // Every field except f is compared, so all the other values must come across equal and in
        // their places.
        assertEquals(listOf(named.a, named.b, named.c, named.d, named.e, named.g),
            listOf(rebuilt.a, rebuilt.b, rebuilt.c, rebuilt.d, rebuilt.e, rebuilt.g))
        // The factory is wrapped rather than reused, yet calling the wrapper still gives the inner
        // factory's "analytics" result.
        assertNotSame(factory, rebuilt.f)
        assertEquals("analytics", rebuilt.f.u(object : r_2 {}))
        assertSame(unnamed, kept)
    }

    @Test
    fun encodesAListAsBase64OfItsSerialForm() {
        val text = CompositeHandler.serializeToBase64(arrayListOf("page1.jpg", "page2.jpg"))
        // Plain Base64 decoding followed by Java deserialisation must give back the list in order.
        val decoded = ObjectInputStream(Base64.decode(text, Base64.DEFAULT).inputStream()).readObject()
        assertEquals(listOf("page1.jpg", "page2.jpg"), decoded)
    }
}
