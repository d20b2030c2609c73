// Stand-in for CameraX video's stream state (its type only).
package app.stream

class StreamState
