// Stand-in for Flutter's channel handlers that the code merges under one name, by kind (10 the
// mouse-cursor channel's): the text-input handler hands a platform-view client, a client's
// configuration and the editable rect (its size mapped by the column-major 4x4 transform) to the
// TextInputPlugin it delegates to (io.flutter.plugin.editing.i_2), and keeps the editing state.
package handlers

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.flutter.plugin.editing.h_2
import io.flutter.plugin.editing.i_2
import systemchannels.EditingState
import systemchannels.InputConfiguration
import values.TaggedValue

class DelegatingHandler(@JvmField val delegate: Any?, @JvmField val kind: Int) {
    private var editingState: EditingState? = null

    fun setPlatformViewClient(viewId: Int, usesVirtualDisplay: Boolean) {
        val type = if (usesVirtualDisplay) h_2.VIRTUAL_DISPLAY_PLATFORM_VIEW else h_2.PHYSICAL_DISPLAY_PLATFORM_VIEW
        (delegate as i_2).e = TaggedValue(type, viewId)
    }

    fun setEditingState(state: EditingState) {
        editingState = state
    }

    fun setClient(clientId: Int, configuration: InputConfiguration) {
        val plugin = delegate as i_2
        plugin.f = configuration
        plugin.e(configuration.autofill)
    }

    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray) {
        val matrix = Matrix()
        matrix.setValues(
            floatArrayOf(
                transform[0].toFloat(), transform[4].toFloat(), transform[12].toFloat(),
                transform[1].toFloat(), transform[5].toFloat(), transform[13].toFloat(),
                transform[3].toFloat(), transform[7].toFloat(), transform[15].toFloat(),
            )
        )
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.mapRect(bounds)
        val rect = Rect()
        bounds.roundOut(rect)
        (delegate as i_2).l = rect
    }
}
