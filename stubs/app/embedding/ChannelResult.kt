// Flutter's MethodChannel.Result (the app.channel stand-in) under the name the code gives it.
package app.embedding

typealias ChannelResult = app.channel.MethodResultWrapper
