/*
 * Nullable description of one file, nested inside connector records.
 */
package jvt

data class JvtFile(
    val code: String?,
    val extension: String?,
    val mode: Int?,
    val name: String?,
    val size: Int?
) {
    /**
     * Matches the default data-class toString output.
     */
    override fun toString(): String {
        return "JvtFile(code=$code, extension=$extension, mode=$mode, name=$name, size=$size)"
    }
}
