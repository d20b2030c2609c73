// Stand-in for media3's DataSource.Factory (SourceFactory), DataSource (StreamSource) and
// DefaultHttpDataSource (NetworkStreamSource): holds the settings and the request properties
// that it is made with; nothing here opens a connection.
package source

import io.flutter.plugins.camerax.d0_2

interface SourceFactory {
    fun createSource(): StreamSource
}

interface StreamSource

class NetworkStreamSource(
    @JvmField val userAgent: String?, @JvmField val connectTimeoutMs: Int, @JvmField val readTimeoutMs: Int,
    @JvmField val allowCrossProtocolRedirects: Boolean, requestProperties: d0_2,
) : StreamSource {
    @JvmField
    val requestProperties: Map<*, *> = requestProperties.m()
}
