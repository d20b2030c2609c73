// javax.inject's Provider (served), which Dagger's factories are, under the name the code gives it.
package providers

typealias InstanceProvider = javax.inject.Provider<Any?>
