// Stand-in for Firebase's ComponentRegistrar: the components that one Firebase library registers.
package com.google.firebase.components

interface ComponentRegistrar {
    val components: List<*>
}
