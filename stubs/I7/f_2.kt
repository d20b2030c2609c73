// Stand-in for the callback (library unclear) that a request hands its outcome to: a reply, a
// failure value, or its end.
package I7

interface f_2 {
    fun onSuccess(result: Any?)

    fun c(value: Any?)

    fun o()
}
