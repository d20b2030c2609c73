// Stand-in for appcompat's MenuPresenter.Callback, whose onCloseMenu() and onOpenSubMenu() are b()
// and n() here.
package o

interface x_2 {
    fun b(menu: l, allMenusAreClosing: Boolean)

    fun n(menu: l): Boolean
}
