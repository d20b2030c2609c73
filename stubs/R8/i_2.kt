// Stand-in for a dependency that j6.I_2 is made with; its library is unclear.
package R8

class i_2
