// Stand-in for DataTransport's TransportContext: the transport whose events are sent.
package app.runtime

class SendContext(val transportName: String)
