// Stand-in for DataTransport's CCT backend request: the address, the batched logs and the API key.
package app.plugins.bridge

import app.transport.EncodableRequest
import java.net.URL

class MultiRoleHandler(val url: URL, val body: EncodableRequest, val apiKey: String?)
