// Stand-in for AppCompat's CascadingMenuPopup, whose close-immediately flag (private in the
// library) is w0 here.
package o

class f_2 {
    @JvmField
    var w0 = false
}
