// Stand-in for a CameraX capture waiting for its outcome (its type only).
package app.processing

class CaptureOutput
