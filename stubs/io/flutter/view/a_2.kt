// Stand-in for Flutter's accessibility message handler under its short name a_2: the bridge it
// hands messages to (a, an io.flutter.view.o_2).
package io.flutter.view

class a_2(@JvmField val a: Any)
