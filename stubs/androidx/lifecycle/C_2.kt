// Stand-in for AndroidX's LiveData under the short name C_2, whose postValue() is i() here: hands
// a value to its observers on the main thread; j() and f() are removeObserver() and
// observeForever().
package androidx.lifecycle

open class C_2 : MutableLiveData<Any?>() {
    fun i(value: Any?) = postValue(value)

    fun j(observer: Observer<in Any?>?) = removeObserver(observer!!)

    fun f(observer: Observer<in Any?>?) = observeForever(observer!!)
}
