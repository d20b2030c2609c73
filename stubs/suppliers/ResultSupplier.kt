// androidx.core's Supplier (served) under the name the code gives it.
package suppliers

typealias ResultSupplier = androidx.core.util.Supplier<Any?>
