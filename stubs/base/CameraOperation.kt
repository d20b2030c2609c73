// Stand-in for a camera step that a posted task lets go on (its library is unclear).
package base

interface CameraOperation {
    fun proceed()
}
