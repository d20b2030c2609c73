// Stand-in for CameraX's session update and focus-metering action: the AF, AE and AWB points
// (normalized to the sensor's crop region, 0 to 1, with a size as a fraction of it) and the
// auto-cancel delay.
package support

class SessionUpdate

class MeteringPoint(val x: Float, val y: Float, val size: Float)

class MeteringAction(
    val afPoints: List<MeteringPoint>, val aePoints: List<MeteringPoint>, val awbPoints: List<MeteringPoint>,
    val autoCancelDurationMs: Long,
)
