// Stand-in for AndroidX's LiveData under the short name C_2, whose postValue() is i() here: hands
// a value to its observers on the main thread.
package androidx.lifecycle

open class C_2 : MutableLiveData<Any?>() {
    fun i(value: Any?) = postValue(value)
}
