// Stand-in for CameraX's image-capture processing node: it turns a request's image into an image in
// memory or a saved file (the camera pipeline's part, handed in by whoever makes one).
package app.processing

import E.ImageProxy
import app.files.ImageFile

interface ImageProcessor {
    fun processInMemory(request: ProcessingRequest): ImageProxy

    fun processToFile(request: ProcessingRequest): ImageFile
}
