// Stand-in for a CameraX session (which one is unclear): the future that completes when it is
// ready.
package app.camera

import app.concurrent.Payload

class CameraSession(val readyFuture: Payload)
