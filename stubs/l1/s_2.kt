// Stand-in for media3's HttpDataSource.CleartextNotPermittedException: plain HTTP is not allowed.
package l1

import java.io.IOException

class s_2 : IOException()
