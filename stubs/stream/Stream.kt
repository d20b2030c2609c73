// Stand-in for CameraX's stream listeners (their members are not used here): a surface update
// listener and an audio stream's callback.
package stream

interface UpdateListener

interface AudioStreamCallback
