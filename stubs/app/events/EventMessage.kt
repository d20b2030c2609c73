// Stand-in for media3's event lambda of the given kind.
package app.events

class EventMessage(val kind: Int)
