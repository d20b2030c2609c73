// Stand-in for Firebase encoders' EncodingException: a value that could not be encoded.
package app.encoding

class TransportException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
