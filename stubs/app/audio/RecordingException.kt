// Stand-in for CameraX's AudioSourceAccessException: the audio source can't be used.
package app.audio

class RecordingException(message: String?) : Exception(message)
