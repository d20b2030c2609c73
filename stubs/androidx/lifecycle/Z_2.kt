// Stand-in for AndroidX's ViewModelProvider.Factory, whose create() is b() here: makes a view
// model of the given class.
package androidx.lifecycle

interface Z_2 {
    fun b(modelClass: Class<*>): W_2
}
