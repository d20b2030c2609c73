// Stand-in for media3's MediaLoadData: what a load is for, passed on with media-source events.
package A1

class g_2
