// Stand-in for media3's RendererCapabilities.create: the support flags (each in its own bits)
// joined into one int.
package caps

object Capabilities {
    @JvmStatic
    fun create(format: Int, adaptive: Int, tunneling: Int, hardwareAcceleration: Int): Int =
        format or adaptive or tunneling or hardwareAcceleration
}
