// Stand-in for a type that one d0_2 constructor takes and drops; its library is unclear.
package G8

class c_2
