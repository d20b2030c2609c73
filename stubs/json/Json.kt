// Gson's Gson, TypeAdapter and JsonIOException (served) under the names the code gives them.
package json

typealias JsonConfig = com.google.gson.Gson

typealias JsonTypeAdapter<T> = com.google.gson.TypeAdapter<T>

typealias JsonIoException = com.google.gson.JsonIOException
