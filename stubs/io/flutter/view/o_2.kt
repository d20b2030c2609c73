// Stand-in for Flutter's AccessibilityBridge under its short name o_2: makes an event of a type
// for a virtual node of its view (d), sends one (h), and performs an action on a node (g, the
// engine's side, handed in).
package io.flutter.view

import android.view.View
import android.view.accessibility.AccessibilityEvent

abstract class o_2(@JvmField val a: View) {
    fun d(virtualViewId: Int, eventType: Int): AccessibilityEvent {
        val event = AccessibilityEvent.obtain(eventType)
        event.packageName = a.context.packageName
        event.setSource(a, virtualViewId)
        return event
    }

    fun h(event: AccessibilityEvent) {
        a.parent?.requestSendAccessibilityEvent(a, event)
    }

    abstract fun g(virtualViewId: Int, action: Int)
}
