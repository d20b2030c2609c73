package app.result

import java.math.BigInteger

/**
 * A version made of [major], [minor] and [patch] numbers and an optional [preRelease] label.
 *
 * Versions are ordered and compared for equality by their three numbers only; the
 * [preRelease] label is only shown by [toString], after a hyphen, when it is not blank.
 *
 * @property major The first number, compared before [minor]
 * @property minor The second number, compared after [major] if identical
 * @property patch The third number, compared after [minor] if identical
 * @property preRelease An optional label appended to the text form
 */
class Version(
        val major: Int,
        val minor: Int,
        val patch: Int,
        val preRelease: String
) : Comparable<Version> {
    /* The three numbers packed into one value for ordering */
    private val bigInteger: BigInteger by lazy {
        // Each number gets its own 32-bit slot, so major outranks minor and minor outranks patch.
        // For example, 1.2.3 packs to 1·2^64 + 2·2^32 + 3. The value is built on the first
        // compareTo.
        BigInteger.valueOf(major.toLong())
                .shiftLeft(32).or(BigInteger.valueOf(minor.toLong()))
                .shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
    }

    /**
     * @see Comparable.compareTo
     */
    override fun compareTo(other: Version) = bigInteger.compareTo(other.bigInteger)

    /**
     * @see [Any.equals]
     */
    override fun equals(other: Any?): Boolean {
        // preRelease is ignored, matching compareTo, so 1.0.0-beta equals 1.0.0.
        return other is Version && major == other.major && minor == other.minor && patch ==
                other.patch
    }

    /**
     * @see Any.hashCode
     */
    override fun hashCode(): Int {
        // Only the three numbers are hashed, so equal versions get equal hashes whatever their
        // labels.
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    /**
     * @see Any.toString
     */
    override fun toString() =
            "$major.$minor.$patch${if (preRelease.isBlank()) "" else "-$preRelease"}"

    companion object {
        val VERSION_0_0_0 = Version(0, 0, 0, "")

        val DEFAULT_VERSION = Version(0, 1, 0, "")

        val VERSION_1_0_0 = Version(1, 0, 0, "")
    }
}
