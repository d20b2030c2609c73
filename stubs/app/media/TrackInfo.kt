// Stand-in for media3's TrackGroup: the number of tracks in the group.
package app.media

class TrackInfo(val length: Int)
