// Gson (served) under the short name the code gives it.
package o6

typealias l = com.google.gson.Gson
