// Stand-in for CameraX's audio encoder: the consumer its encoded data goes to.
package app.jallavo

import androidx.core.util.Consumer

class AudioEncoder(val dataConsumer: Consumer<AudioData>)
