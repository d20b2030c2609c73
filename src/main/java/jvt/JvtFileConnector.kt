/*
 * Nullable connector pairing a name and display value with one file record.
 */
package jvt

data class JvtFileConnector(
    val code: String?,
    val jvtFile: JvtFile?,
    val name: String?,
    val screenDisplay: Int?
) {
    /**
     * Renders jvtFile through JvtFile.toString, using snake_case labels.
     */
    override fun toString(): String {
        return "JvtFileConnector(code=$code, jvt_file=$jvtFile, name=$name, screen_display=$screenDisplay)"
    }
}
