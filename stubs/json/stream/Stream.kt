// Gson's JsonReader and JsonToken (served) under the names the code gives them.
package json.stream

typealias JsonTokenReader = com.google.gson.stream.JsonReader

typealias JsonTokenType = com.google.gson.stream.JsonToken
