// Stand-in for Firebase's ComponentFactory (com.google.firebase.components), whose create() is u()
// here: builds a component's instance from the container.
package x5

interface c_2 {
    fun u(container: r_2): Any?
}
