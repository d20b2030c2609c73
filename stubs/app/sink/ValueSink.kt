// Stand-in for a consumer of one value (its library is unclear).
package app.sink

interface ValueSink {
    fun accept(input: Any?)
}
