// Stand-in for media3's TS extractor pieces: the section payload reader (A_2), the extractor
// (C_2: its mode a, its readers by PID h, the program tables still awaited n), the section reader
// (B_2) and the track id generator (E_2).
package r2

import android.util.SparseArray

interface A_2 {
    fun b(data: j1.n_2)
    fun c(timestampAdjuster: j1.s_2?, extractorOutput: L1.p_2?, idGenerator: E_2?)
}

class C_2(@JvmField val a: Int) {
    @JvmField
    val h = SparseArray<B_2>()

    @JvmField
    var n = 0
}

class B_2(@JvmField val reader: C.a_2)

class E_2
