// Stand-in for media3's DrmSessionException: the error a failed DRM session holds.
package errors

class SessionError(cause: Throwable?) : Exception(cause)
