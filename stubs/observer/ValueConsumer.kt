// androidx.core's Consumer (served) under the name the code gives it.
package observer

typealias ValueConsumer = androidx.core.util.Consumer<Any?>
