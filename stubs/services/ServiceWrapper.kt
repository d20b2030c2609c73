// Stand-in for a Play-services client holder (its library is unclear): the client that keeps the
// completion listeners registered with zzC.
package services

import tasks.CompletionListener

class ServiceWrapper(@JvmField val client: Client) {
    class Client {
        @JvmField val listeners = ArrayList<CompletionListener>()

        fun zzC(listener: CompletionListener) {
            listeners.add(listener)
        }
    }
}
