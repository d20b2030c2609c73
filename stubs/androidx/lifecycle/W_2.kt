// AndroidX's ViewModel (the real class) under the short name W_2 that the code gives it.
package androidx.lifecycle

typealias W_2 = ViewModel
