// Guava's ImmutableList (served) under the name the code gives it.
package app.collect

typealias Batch = com.google.common.collect.ImmutableList<*>
