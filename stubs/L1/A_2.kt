// Stand-in for media3's SeekMap: where in a stream a time can be found.
package L1

interface A_2
