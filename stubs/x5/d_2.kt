// Stand-in for Firebase's ComponentRegistrarProcessor (com.google.firebase.components), whose
// processRegistrar() is c() here: the components a registrar gives, as they are to be used.
package x5

import com.google.firebase.components.ComponentRegistrar

interface d_2 {
    fun c(registrar: ComponentRegistrar): List<Any?>
}
