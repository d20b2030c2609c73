/*
 * Hands out the process's one AlbumDbHelper (AlbumDbHelper.instance), opened on first use.
 */
package provider

import android.content.Context
import pellevia.db.AlbumDbHelper

class DbHelperProvider(val kind: Int) {
    @Synchronized
    fun getInstance(context: Context): AlbumDbHelper =
        AlbumDbHelper.instance ?: AlbumDbHelper(context).also { AlbumDbHelper.instance = it }
}
