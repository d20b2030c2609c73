/*
 * Exercises ApkUtils against files made in a JUnit temporary folder: small zip archives written as
 * a base APK and a split, a pair of text files for an overwrite, and a measured path. Before the
 * lookups run, the Robolectric application's applicationInfo is pointed at those archives. The
 * library lookup and the ABI listing are then checked against entries whose names are known in
 * advance.
 */
package app.util

import android.graphics.PathMeasure
import android.net.Uri
import E.ImageCaptureException
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApkUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes a zip of empty entries with the given names and returns its path, since the lookups
     * below only read entry names. Each name may be used once per test, because newFile refuses a
     * file that already exists.
     */
    private fun apk(name: String, vararg entries: String): String {
        val file = folder.newFile(name)
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            for (entry in entries) {
                zip.putNextEntry(ZipEntry(entry))
                zip.closeEntry()
            }
        }
        return file.path
    }

    @Test
    fun findsANativeLibraryInTheBaseApkBeforeTheSplitsAndListsItsAbis() {
        val context = RuntimeEnvironment.getApplication()
        val base = apk("base.apk", "classes.dex", "lib/x86/libfoo.so")
        // Both locations must be set before the lookup, which finds the archives through
        // applicationInfo's sourceDir and splitSourceDirs.
        context.applicationInfo.sourceDir = base
        context.applicationInfo.splitSourceDirs = arrayOf(apk("split.apk", "lib/arm64-v8a/libfoo.so"))

        // arm64-v8a is asked for first, yet the base APK's x86 entry is returned. So the base
        // archive is searched before the split, ahead of the ABI preference.
        val found = ApkUtils.findLibraryInApks(context, arrayOf("arm64-v8a", "x86"), "libfoo.so", m3.l())!!
        // The archive handed back is open and is closed here by use, once its name has been
        // compared with the base path.
        found.b!!.use { zip ->
            assertEquals(base, zip.name)
            assertEquals("lib/x86/libfoo.so", found.c!!.name)
        }
        // A library found in no archive gives null, not an exception.
        assertNull(ApkUtils.findLibraryInApks(context, arrayOf("x86"), "libbar.so", m3.l()))
        // The ABIs are compared as a set, so the order of the listing is not checked.
        assertEquals(setOf("x86", "arm64-v8a"), ApkUtils.listNativeLibAbis(context, "libfoo.so").toSet())
    }

    @Test
    fun overwritesTheTargetFileOrFails() {
        val source = folder.newFile("new.jpg").apply { writeText("new") }
        val target = folder.newFile("old.jpg").apply { writeText("old") }

        // A successful overwrite returns the target's file Uri, replaces the target's content and
        // removes the source.
        assertEquals(Uri.fromFile(target), ApkUtils.overwriteFile(source, target))
        assertEquals("new", target.readText())
        assertFalse(source.exists())
        // With the source already moved away, a second call must fail, and its message names the
        // target's absolute path.
        val failure = assertThrows(ImageCaptureException::class.java) { ApkUtils.overwriteFile(source, target) }
        assertEquals("Failed to overwrite the file: " + target.absolutePath, failure.message)
    }

    @Test
    fun buildsAStraightLinePath() {
        // A line from (1, 2) to (4, 6) spans 3 across and 4 up, so its length is 5, within 0.01.
        assertEquals(5f, PathMeasure(ApkUtils.buildLinePath(1f, 2f, 4f, 6f), false).length, 0.01f)
    }
}
