// Stand-in for a labelled node's entry, state and controller (their library is unclear): the entry
// holds the label state; the controller's host keeps the bindings by node index.
package labels

import common.Holder

class LabelEntry(val holder: Holder)

class LabelState(val controller: LabelController) {
    var label: String? = null
}

class LabelNode(private val binding: Any?, private val index: Int) {
    fun findBinding() = binding

    fun getIndex() = index
}

class LabelController {
    val host = Host()
    var dirty = false

    class Host {
        val registry = Registry()
    }

    class Registry {
        val bindings = HashMap<Int, Any>()
    }

    /** The changed bindings are taken up: nothing is dirty after. */
    fun refresh() {
        dirty = false
    }
}
