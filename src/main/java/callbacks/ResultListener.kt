package callbacks

/** Told of a request's outcome: its reply, or what went wrong. */
interface ResultListener {
    fun onSuccess(o: Any?)

    fun onFailure(o: Any?)
}
