// Stand-in for small library holders (their library is unclear): a holder of one value, a
// dispatcher of an observer's map entries.
package common

import core.ObserverRecord

class Holder(val value: Any?)

fun interface EntryDispatcher {
    fun dispatch(record: ObserverRecord?, entry: Map.Entry<*, *>?)
}
