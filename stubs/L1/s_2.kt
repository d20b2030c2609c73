// Stand-in for media3's SeekMap.Unseekable: a stream of the given duration that can't be sought.
package L1

class s_2(durationUs: Long) : A_2
