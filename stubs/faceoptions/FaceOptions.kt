// Stand-in for ML Kit's face detector options: modes 1 (none, fast) and 2 (all, accurate).
package faceoptions

class FaceOptions(
    @JvmField val landmarkMode: Int, @JvmField val classificationMode: Int, @JvmField val performanceMode: Int,
    @JvmField val contourMode: Int, @JvmField val trackingEnabled: Boolean, @JvmField val minFaceSize: Float,
)
