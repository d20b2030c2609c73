// Stand-in for media3's track selection: the selector's parameters, one track's record (renderer,
// group, track index, parameters, format support) and the factory that makes a group's records.
package app.selection

import com.google.common.collect.ImmutableList
import app.media.TrackInfo

class RequestContext

class RequestRecord(val rendererIndex: Int, val group: TrackInfo, val trackIndex: Int, val parameters: RequestContext, val support: Int)

interface ResultCallback {
    fun createSampleBatch(transportId: Int, headers: TrackInfo, counts: IntArray): ImmutableList<*>
}
