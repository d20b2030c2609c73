// Stand-in for media3's CryptoConfig (a DRM session's; only its type is named).
package crypto

class CryptoSettings
