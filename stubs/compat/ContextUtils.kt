// androidx.core's ContextCompat (served) under the name the code gives it.
package compat

typealias ContextUtils = androidx.core.content.ContextCompat
