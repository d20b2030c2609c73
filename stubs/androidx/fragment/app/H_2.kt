// Stand-in for androidx.fragment's menu provider (R8-merged under this name): a is the fragment
// manager, whose t() prepares its fragments' menus.
package androidx.fragment.app

import menuhost.MenuContributor

class H_2(@JvmField val a: MenuOwner) : MenuContributor {
    interface MenuOwner {
        fun t()
    }
}
