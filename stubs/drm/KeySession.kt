// Stand-in for media3's DrmSession (no member of it is called through this type).
package drm

interface KeySession
