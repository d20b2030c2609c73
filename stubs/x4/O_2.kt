// Stand-in for a Play-services measurement parcel that is handed on unread.
package x4

class O_2
