/*
 * Checks the face detection wiring. The two factories in FaceComponentFactory pull their
 * dependencies out of a ComponentLookup by class. FaceOptionsBridge turns FaceOptions into ML Kit
 * option values and reports whether the dynamite face module is installed. That check keeps its
 * first answer in dynamiteAvailability, so the field must be reset to null before a package
 * installed later is seen.
 */
package face.detector

import android.content.pm.PackageInfo
import com.google.android.gms.internal.mlkit_vision_face.zzjy
import com.google.android.gms.internal.mlkit_vision_face.zzjz
import com.google.android.gms.internal.mlkit_vision_face.zzka
import com.google.android.gms.internal.mlkit_vision_face.zzkb
import components.ComponentLookup
import faceoptions.FaceOptions
import mlcore.BackgroundExecutor
import mlcore.SharedContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaceDetectorTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachKindBuildsItsComponentFromTheContainer() {
        val context = SharedContext(app)
        val loader = FaceModelLoader(context)
        val executor = BackgroundExecutor()
        val parts = mapOf(SharedContext::class.java to context, FaceModelLoader::class.java to loader, BackgroundExecutor::class.java to executor)
        // The lookup answers by exact class key and gives null for any class it does not hold.
        val container = object : ComponentLookup {
            override fun get(type: Class<*>) = parts[type]
        }
        // The factories hand on the very instances from the container, not copies: the loader
        // keeps the shared context, and the provider keeps the loader and the executor.
        assertSame(context, (FaceComponentFactory.CONTEXT_FACTORY.create(container) as FaceModelLoader).context)
        val provider = FaceComponentFactory.DETECTOR_FACTORY.create(container) as FaceDetectorProvider
        assertSame(loader, provider.loader)
        assertSame(executor, provider.executor)
    }

    @Test
    fun modesOneAndTwoMapToOptionValuesAndTheModuleCheckIsCached() {
        // Across the three options, the values 0, 1 and 2 each appear once in each of the first
        // four positions, so every mapping is exercised.
        val options = listOf(FaceOptions(1, 2, 0, 1, true, 0.1f), FaceOptions(2, 0, 1, 2, false, 0.2f), FaceOptions(0, 1, 2, 0, true, 0.3f))
            .map { FaceOptionsBridge.toDetectorOptions(it) }
        // Read against the constructor positions, 1 and 2 give NO and ALL for landmarks,
        // classifications and contours, and FAST and ACCURATE for performance. 0 gives the UNKNOWN
        // value in each case.
        assertEquals(listOf(zzka.NO_LANDMARKS, zzka.ALL_LANDMARKS, zzka.UNKNOWN_LANDMARKS), options.map { it.landmarks })
        assertEquals(listOf(zzjy.ALL_CLASSIFICATIONS, zzjy.UNKNOWN_CLASSIFICATIONS, zzjy.NO_CLASSIFICATIONS), options.map { it.classifications })
        assertEquals(listOf(zzkb.UNKNOWN_PERFORMANCE, zzkb.FAST, zzkb.ACCURATE), options.map { it.performance })
        assertEquals(listOf(zzjz.NO_CONTOURS, zzjz.ALL_CONTOURS, zzjz.UNKNOWN_CONTOURS), options.map { it.contours })
        // Tracking and the minimum face size pass through unchanged.
        assertEquals(listOf(true to 0.1f, false to 0.2f, true to 0.3f), options.map { it.tracking to it.minFaceSize })

        SharedContext.instance = SharedContext(app)
        // No module package is installed yet, so the check answers false and keeps that answer.
        assertFalse(FaceOptionsBridge.isDynamiteAvailable())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.mlkit.dynamite.face"; longVersionCode = 2 })
        // Still false after the install, because the kept answer is returned without checking
        // again.
        assertFalse(FaceOptionsBridge.isDynamiteAvailable())
        FaceOptionsBridge.dynamiteAvailability.set(null)
        // Clearing the kept value forces a fresh check, which now finds the package.
        assertTrue(FaceOptionsBridge.isDynamiteAvailable())
    }
}
