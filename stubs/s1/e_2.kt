// Stand-in for a media3 listener interface that d0_2 declares; none of its calls is made here.
package s1

interface e_2
