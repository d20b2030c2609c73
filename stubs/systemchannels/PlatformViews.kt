// Stand-in for Flutter's platform-views channel values: a request to create a view (its id, type,
// place, size, layout direction, display mode and creation parameters), to resize one, and a
// touch on one.
package systemchannels

import java.nio.ByteBuffer

enum class ViewDisplayMode { HYBRID_ONLY, TEXTURE_WITH_HYBRID_FALLBACK, TEXTURE_WITH_VIRTUAL_FALLBACK }

class ViewCreationRequest(
    @JvmField val viewId: Int,
    @JvmField val viewType: String,
    @JvmField val logicalTop: Double,
    @JvmField val logicalLeft: Double,
    @JvmField val logicalWidth: Double,
    @JvmField val logicalHeight: Double,
    @JvmField val direction: Int,
    @JvmField val displayMode: ViewDisplayMode,
    @JvmField val params: ByteBuffer?,
)

class ViewResizeRequest(@JvmField val viewId: Int, @JvmField val newLogicalWidth: Double, @JvmField val newLogicalHeight: Double)

class ViewTouch(
    @JvmField val viewId: Int,
    @JvmField val downTime: Number,
    @JvmField val eventTime: Number,
    @JvmField val action: Int,
    @JvmField val pointerCount: Int,
    @JvmField val rawPointerPropertiesList: Any?,
    @JvmField val rawPointerCoords: Any?,
    @JvmField val metaState: Int,
    @JvmField val buttonState: Int,
    @JvmField val xPrecision: Float,
    @JvmField val yPrecision: Float,
    @JvmField val deviceId: Int,
    @JvmField val edgeFlags: Int,
    @JvmField val source: Int,
    @JvmField val flags: Int,
    @JvmField val motionEventId: Long,
)
