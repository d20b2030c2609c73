// Stand-in for Flutter's MouseCursorViewDelegate: the view that takes a pointer icon.
package pointer

import android.view.PointerIcon

interface PointerIconHost {
    fun setPointerIcon(icon: PointerIcon)
}
