// Stand-in for media3's ParserException: loaded media that can't be parsed.
package g1

import java.io.IOException

class F_2 : IOException()
