// OkHttp's Call (served) under the name the code gives it: the API request in flight.
package channel

typealias ChannelHolder = okhttp3.Call
