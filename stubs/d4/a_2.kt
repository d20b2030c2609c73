// Stand-in for a Play-services parcel type that a request's constructor takes (which one is
// unclear; nothing of it is read).
package d4

class a_2
