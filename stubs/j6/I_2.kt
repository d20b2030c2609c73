// Stand-in for a class made from a context and an R8.i_2; its library is unclear.
package j6

import android.content.Context

class I_2(@JvmField val context: Context, @JvmField val dependency: R8.i_2)
