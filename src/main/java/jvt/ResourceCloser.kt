package jvt

import com.google.gson.annotations.SerializedName

/** An image-ids body as the workers build it: {"image_ids": [{"id": code, "type": 2}, ...]}. */
data class ResourceCloser(@SerializedName("image_ids") val imageIds: List<ImageId>?) {
    data class ImageId(val id: Int, val type: Int)
}
