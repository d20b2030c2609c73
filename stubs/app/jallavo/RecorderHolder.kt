// Stand-in for CameraX video's recorder-side holder: the completer of the future it is waited on by.
package app.jallavo

import completer.FutureCompleter

class RecorderHolder(val completer: FutureCompleter)
