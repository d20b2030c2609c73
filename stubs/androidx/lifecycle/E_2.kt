// Stand-in for AndroidX's MutableLiveData under the short name E_2 (a C_2, which is the LiveData).
package androidx.lifecycle

class E_2 : C_2()
