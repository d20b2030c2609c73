// Stand-in for the handler type that one d0_2 constructor holds; its library is unclear.
package m3

class h_2
