// Stand-in for CameraX's encoded audio data (its type only).
package app.jallavo

class AudioData
