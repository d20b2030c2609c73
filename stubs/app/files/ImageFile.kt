// Stand-in for CameraX's ImageCapture.OutputFileResults: a picture saved to a file.
package app.files

class ImageFile
