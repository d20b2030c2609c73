// Stand-in for CameraX's SurfaceEdge.SettableSurface: the completer of its surface's future.
package app.processing

import app.completion.CompletionValue

class SurfaceOutputFuture {
    var completer: CompletionValue? = null
}
