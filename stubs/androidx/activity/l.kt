// Stand-in for androidx.activity's report-fully-drawn executor (R8-merged under this name): the
// runnable waiting to run on the next frame.
package androidx.activity

class l {
    var b: Runnable? = null
}
