// Stand-in for media3's Loader.UnexpectedLoaderException: a loader failed with an unexpected error.
package H1

import java.io.IOException

class o_2 : IOException()
