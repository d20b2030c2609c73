/*
 * Holds the image type, name and extension for a single page.
 */
package app.curl

data class SinglePageData(
        val imageType: Int,
        val imageName: String,
        val extension: String,
)
