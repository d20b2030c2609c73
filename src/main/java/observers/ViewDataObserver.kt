/*
 * Forwards DataSetObserver callbacks to one target object, and kind picks both how target is cast
 * and how it reacts: 0 drives a DataAdapter, 1 a CircleIndicator, 2 a PagerView, and any other
 * kind a PopupList. The target must match its kind, or the cast throws ClassCastException.
 */
package observers

import android.database.DataSetObserver
import `in`.pellevia.pellevia_flutter.utils.CircleIndicator
import pager.PagerView
import popup.DataAdapter
import popup.PopupList

class ViewDataObserver(@JvmField val target: Any, @JvmField val kind: Int) : DataSetObserver() {

    override fun onChanged() {
        when (kind) {
            0 -> {
                val adapter = target as DataAdapter
                adapter.dataValid = true
                adapter.notifyDataSetChanged()
            }
            1 -> {
                super.onChanged()
                val indicator = target as CircleIndicator
                val vp = indicator.viewPager
                if (vp != null) {
                    val count = vp.adapter!!.count
                    // Dots are rebuilt only when the page count differs from the number of drawn
                    // dots. For example, count 5 with 3 children and lastPosition 2 keeps the
                    // current item selected, while lastPosition 7 falls outside the new range and
                    // is reset to -1.
                    if (count != indicator.childCount) {
                        if (indicator.lastPosition < count) {
                            indicator.lastPosition = vp.currentItem
                        } else {
                            indicator.lastPosition = -1
                        }
                        indicator.refreshIndicators()
                    }
                }
            }
            2 -> {
                val chip = target as PagerView
                chip.onDataChanged()
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, and the popup is refreshed only while
                // it is showing.
                val holder = target as PopupList
                if (holder.popupWindow.isShowing) {
                    holder.refresh()
                }
            }
        }
    }

    override fun onInvalidated() {
        when (kind) {
            0 -> {
                val adapter = target as DataAdapter
                adapter.dataValid = false
                adapter.notifyDataSetInvalidated()
            }
            2 -> {
                val chip = target as PagerView
                chip.onDataChanged()
            }
            3 -> {
                val holder = target as PopupList
                holder.dismiss()
            }
            else -> {
                // Kind 1, and any kind other than 0, 2 or 3, only gets the base behaviour on
                // invalidation.
                super.onInvalidated()
            }
        }
    }
}
