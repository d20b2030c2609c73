// Stand-in for CameraX's VideoOutput.SourceState.
package app.jallavo

enum class SourceState {
    INACTIVE,
    ACTIVE_NON_STREAMING
}
