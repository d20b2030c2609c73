// Stand-in for CameraX's processing node input: the capture it belongs to.
package app.processing

class ProcessingRequest(val captureSession: CaptureSession)
