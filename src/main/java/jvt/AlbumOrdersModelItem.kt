/*
 * Nullable record for one album order entry; only the connector list can be reassigned after
 * construction.
 */
package jvt

data class AlbumOrdersModelItem(
    val code: String?,
    val imageType: Int?,
    var jvtFileConnectors: ArrayList<JvtFileConnector>?,
    val lastUpdatedAt: Int?,
    val originalFileName: String?,
    val priority: Int?
){
    /**
     * Labels use snake_case, not the Kotlin property names.
     */
    override fun toString(): String {
        return "AlbumOrdersModelItem(code=$code, image_type=$imageType, jvt_file_connectors=$jvtFileConnectors, last_updated_at=$lastUpdatedAt, original_file_name=$originalFileName, priority=$priority)"
    }
}
