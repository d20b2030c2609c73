// Stand-in for CameraX internals: a controller whose capture session applies updates once the
// camera is ready, and an observer record of an observable.
package core

import support.SessionUpdate

class SessionController(var ready: Boolean, val session: Session) {
    /** The camera's capture session, which a camera device hands in. */
    fun interface Session {
        fun applyUpdate(update: SessionUpdate?)
    }
}

class ObserverRecord
