// Stand-in for DataTransport's CCT backend response: the HTTP status, the redirect address and the
// wait before the next request.
package app.dispatch

import java.net.URL

class BackendResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
