// Stand-in for Play services' clock (DefaultClock); only its type is checked.
package l4

class b_2
