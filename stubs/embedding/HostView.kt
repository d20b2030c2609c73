// Stand-in for Flutter's FlutterView: the view the engine draws into.
package embedding

import android.content.Context
import android.view.View

open class HostView(context: Context) : View(context)
