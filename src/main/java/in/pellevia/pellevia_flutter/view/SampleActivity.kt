/*
 * Sets the sample layout, then reads the "key" and "albumId" extras from the launching intent and
 * parses the "key" string as JSON into an Album.
 */
package `in`.pellevia.pellevia_flutter.view

import S7.Album
import android.os.Bundle
import `in`.pellevia.pellevia_flutter.R
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson

class SampleActivity: AppCompatActivity() {

    @Throws(Exception::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample)
        val mOrderId = this.intent!!.extras!!.getString("key")
        // Throws if the intent has no extras or no albumId extra.
        val albumId = this.intent!!.extras!!.getString("albumId")!!
        val album = Gson().fromJson(mOrderId, Album::class.java)

    }
}
