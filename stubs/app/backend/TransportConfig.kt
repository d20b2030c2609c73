// Stand-in for DataTransport's CCT backend settings: the read timeout and the JSON encoder's
// settings.
package app.backend

import jsonencoder.EncoderConfig

class TransportConfig(val readTimeoutMillis: Int, val encoder: Encoder) {
    class Encoder(val settings: EncoderConfig)
}
