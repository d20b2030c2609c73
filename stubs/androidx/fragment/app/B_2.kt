// Stand-in for the AndroidX activity under this short name as a posted invalidateMenu reaches it:
// the options menu is built again.
package androidx.fragment.app

open class B_2 : FragmentActivity() {
    fun invalidateMenu() = invalidateOptionsMenu()
}
