// Stand-in for a measurement type that one d0_2 constructor holds.
package x4

class u1_2
