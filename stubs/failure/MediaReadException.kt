// Stand-in for media3's read failure: the input isn't what the reader expects.
package failure

import java.io.IOException

class MediaReadException(message: String) : IOException(message)
