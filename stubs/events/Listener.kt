// Stand-in for the listener type that app.work.util.Utils implements; its library is unclear and
// the code uses no member of it.
package events

interface Listener
