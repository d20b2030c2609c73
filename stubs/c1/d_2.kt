// Stand-in for a library's view model that holds nothing (which library is unclear).
package c1

import androidx.lifecycle.ViewModel

class d_2 : ViewModel()
