/*
 * Tests ValidResult, whose chained require calls add rules that compute then checks, and tests how
 * Version orders and compares. compute returns the value when every rule holds. Otherwise it takes
 * the first failing rule's message plus the value, throws it in STRICT mode, logs it under tag f
 * and returns null in LOG mode, or just returns null in QUIET mode. Version orders by major, minor
 * and patch as numbers, and its equals and hashCode ignore the suffix.
 */
package app.result

import errors.StrictModeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResultTest {

    private val fallback = object : Fallback {}

    /**
     * With 7, the first rule passes and the other two fail, so the test can see that only the
     * first failure, "must be even", is reported.
     */
    private fun check(mode: CheckMode) =
        ValidResult(7, mode, fallback)
            .require("must be positive") { (it as Int) > 0 }
            .require("must be even") { (it as Int) % 2 == 0 }
            .require("must be small") { (it as Int) < 5 }

    @Test
    fun aValueThatMeetsEveryRuleIsComputed() {
        val valid = ValidResult(8, CheckMode.STRICT, fallback)
        // A passing require returns the very same object, so rules chain on a single instance.
        assertSame(valid, valid.require("must be even") { (it as Int) % 2 == 0 })
        assertEquals(8, valid.compute())
    }

    @Test
    fun theFirstFailedRuleIsReportedByItsMode() {
        try {
            check(CheckMode.STRICT).compute()
            fail("strict mode throws")
        } catch (e: StrictModeException) {
            assertEquals("must be even value: 7", e.message)
        }

        assertNull(check(CheckMode.LOG).compute())
        assertEquals(listOf("must be even value: 7"), ShadowLog.getLogsForTag("f").map { it.msg })

        // The log is cleared here so the QUIET check sees only its own output.
        ShadowLog.reset()
        assertNull(check(CheckMode.QUIET).compute())
        assertTrue(ShadowLog.getLogsForTag("f").isEmpty())
    }

    @Test
    fun versionsOrderAndEqualByTheirNumbersOnly() {
        val versions = listOf(Version(1, 0, 0, ""), Version(0, 9, 12, ""), Version(0, 10, 0, ""), Version(0, 10, 2, "rc1"))
        // 0.9.12 sorts before 0.10.0 because each part is compared as a number; compared as text,
        // 10 would come before 9.
        assertEquals(listOf("0.9.12", "0.10.0", "0.10.2-rc1", "1.0.0"), versions.sorted().map { it.toString() })
        assertEquals(Version.VERSION_1_0_0, Version(1, 0, 0, "beta"))
        assertEquals(Version.VERSION_1_0_0.hashCode(), Version(1, 0, 0, "beta").hashCode())
        assertNotEquals(Version.DEFAULT_VERSION, Version(0, 1, 1, ""))
        // A larger minor wins even against the largest possible patch.
        assertTrue(Version(0, 0, Int.MAX_VALUE, "") < Version(0, 1, 0, ""))
    }
}
