// Stand-in for the tour library's message view: a view made with the bubble's settings; it draws
// nothing here.
package tooltip

import android.content.Context
import android.view.View

class PopupView(context: Context, popup: HoverPopupController.Popup) : View(context)
