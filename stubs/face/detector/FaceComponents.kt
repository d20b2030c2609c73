// Stand-in for ML Kit face detection's model loader and detector provider components: each holds
// what it is built from.
package face.detector

import mlcore.BackgroundExecutor
import mlcore.SharedContext

class FaceModelLoader(val context: SharedContext)

class FaceDetectorProvider(val loader: FaceModelLoader, val executor: BackgroundExecutor)
