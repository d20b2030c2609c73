// Firebase encoders' JSON settings and encoder context (the jsonencoder stand-ins) under the names
// the code gives them.
package app.json

typealias EncoderSettings = jsonencoder.EncoderConfig

typealias JsonRequestWriter = jsonencoder.JsonEncoderContext
