// Stand-in for CameraX's SurfaceOutputImpl: the completer of its close future.
package app.processing

import app.completion.CompletionValue

class ProcessorSurface {
    var closeCompleter: CompletionValue? = null
}
