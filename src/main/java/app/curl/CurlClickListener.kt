/*
 * Single click listener for the curl page viewer, where the caseId given at construction picks the
 * action: music toggle, help guide, share, menu toggle, close, slider toggle, a pre-draw hook, or
 * a page flip. Each branch reads and changes public state on the CurlActivity, such as musicState,
 * isRecyclerVisible and isFirstLoad, so the activity and this listener must agree on what those
 * values mean. The share branch reads event rows from two SQLite sources and a Flutter
 * shared-preferences flag to decide whether to share and which message to use.
 */
package app.curl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.util.Log
import android.view.View
import app.work.util.Utils
import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity

class CurlClickListener(val activity: CurlActivity, private val caseId: Int):View.OnClickListener{
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                try {
                    val z0 = activity.musicState.toString()
                    Log.e("setOnClickListener", z0)

                    // musicState 0 means playing and 2 means paused. Any other value changes
                    // nothing here, but the icon is still restyled below.
                    when(activity.musicState) {
                        0 -> {
                            activity.activityCurlLandscapeBinding.fabMusic.setImageResource(R.drawable.volume_off)
                            Log.e("CurlActivitySetOnClickListener", "MusicStopped")
                            activity.mediaPlayer?.pause()
                            activity.musicState = 2

                            // The choice is saved in the Flutter shared_preferences file under a
                            // flutter.-prefixed key, so the Flutter side reads the same flag.
                            // apply writes asynchronously.
                            val sharedPrefs =
                                activity.contextActivity!!.getSharedPreferences(
                                    "FlutterSharedPreferences",
                                    Context.MODE_PRIVATE
                                )

                            sharedPrefs.edit().putBoolean("flutter.is_music_stopped", true).apply()
                        }
                        2 -> {
                            activity.activityCurlLandscapeBinding.fabMusic.setImageResource(R.drawable.volume)
                            Log.e("CurlActivitySetOnClickListener", "MusicOn")
                            activity.mediaPlayer?.start()
                            activity.musicState = 0

                            val sharedPrefs =
                                activity.contextActivity!!.getSharedPreferences(
                                    "FlutterSharedPreferences",
                                    Context.MODE_PRIVATE
                                )

                            sharedPrefs.edit().putBoolean("flutter.is_music_stopped", false).apply()
                        }
                    }
                    // Tint and icon colors come from hex strings on MainActivity that lack the
                    // leading #. If either fails to parse, the empty catch below swallows the
                    // exception.
                    activity.activityCurlLandscapeBinding.fabMusic.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor("#" + MainActivity.iconBackgroundColor) // Set the background color
                        )
                    )
                    // Set the icon (image) color
                    activity.activityCurlLandscapeBinding.fabMusic.setColorFilter(Color.parseColor("#" + MainActivity.iconColor))
                } catch (e: Exception) {

                }

            }
            // Logs the orientation and starts the guide sequence built for it.
            1 -> {
                val z0 = activity.orientationType.toString()
                Log.e("ShowHelpInCur", z0)
                // orientationType 1 selects guide sequence 1; every other value uses sequence 2.
                if(activity.orientationType==1){
                    activity.buildGuideSequence(1).start(0)
                }
                else {
                    activity.buildGuideSequence(2).start(0)
                }
            }
            2 -> {
                // Event types 6 and 2 share a plain-text store link for the app; all other types
                // share the current event.
                if(activity.eventType==6 || activity.eventType==2){
                    val sharingIntent = Intent().setAction(Intent.ACTION_SEND)

                    // These extras and the ContextWrapper walk below match what androidx
                    // ShareCompat adds to identify the calling package and activity.
                    sharingIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.packageName)
                    sharingIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.packageName)
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    // Trying to obtain the current Activity
                    var context: Context = activity
                    var curActivity: Activity? = null
                    // Since activity is itself an Activity, the loop stops on its first pass.
                    while (context is ContextWrapper) {
                        if (context is Activity) {
                            curActivity = context
                            break
                        }
                        context = context.baseContext
                    }
                    // If we could get the current Activity from Context, we add it as a Calling Activity
                    if (curActivity != null) {
                        val callING = curActivity!!.componentName
                        sharingIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callING)
                        sharingIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callING)
                    }
                    sharingIntent.type = "text/plain"

                    // The body is the type_music string followed by a Play Store details link
                    // built from the package name.
                    val shareBody: String =
                        activity.getString(
                            R.string.type_music
                        ) + " - https://play.google.com/store/apps/details?id=" + activity.packageName
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody as CharSequence)


                    // The action is set again, and any stream extra, clip data and read-URI grant
                    // flag are cleared, so the chooser receives text only and grants no URI
                    // access.
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.removeExtra(Intent.EXTRA_STREAM);
                    sharingIntent.setClipData(null);
                    sharingIntent.setFlags(
                        sharingIntent.getFlags() and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                    );

                    activity.startActivity(Intent.createChooser(sharingIntent, "Share with"))
                }
                else {
                    // The event name comes from the activity's album database. With no matching
                    // row it becomes an empty string, and with several rows the last one read
                    // wins.
                    var rowEventName: String? = null
                    if (activity.albumDatabase != null) {
                        val rawQueryEventName: Cursor =
                            activity.albumDatabase?.database?.query(
                                "events",
                                arrayOf<String>("name"),
                                "code=?",
                                arrayOf<String>(activity.eventCode!!.toString()),
                                null,
                                null,
                                null
                            )!!

                        if (rawQueryEventName.count > 0) {
                            if (rawQueryEventName.moveToFirst()) {
                                do {
                                    rowEventName =
                                        rawQueryEventName.getString(rawQueryEventName.getColumnIndex("name"))
                                } while (rawQueryEventName.moveToNext())
                            }
                        } else  rowEventName = ""
                        rawQueryEventName.close()
                    }

                    val eventCode: String = activity.eventCode!!
                    val eventName: String = rowEventName!!

                    // login_required is read through a separate read-write connection to the app's
                    // database file, opened and closed within this click.
                    val database: SQLiteDatabase = SQLiteDatabase.openDatabase(
                        activity.getDatabasePath("pelleviaMobile.db").path, null, SQLiteDatabase.OPEN_READWRITE
                    )

                    val cursor: Cursor = database.query(
                        "events",  // Table name
                        arrayOf("login_required"),  // Columns to return
                        "code=?",  // Selection criteria (WHERE clause)
                        arrayOf(
                            eventCode
                        ),  // Selection arguments (WHERE args)
                        null,  // Group by
                        null,  // Having
                        null
                    )

                    // Move to the first row
                    cursor.moveToFirst()

                    // Get the value of the 'login_required' column
                    val loginRequired: Int =
                        cursor.getInt(cursor.getColumnIndex("login_required"))
                    // The cursor and the extra connection are closed before the preference check,
                    // so the later share holds neither.
                    cursor.close()
                    database.close()
                    var isLoginRequired = false

                    if (loginRequired == 0) {
                        // If 'loginRequired' is 0, it's false
                        isLoginRequired = false
                    } else {
                        // If 'loginRequired' is not 0, it's true
                        isLoginRequired = true
                    }




                    // flutter.is_user_logged_in is the flag the Flutter side stores under the
                    // plugin's flutter. prefix; a missing value counts as logged out.
                    val preferences: SharedPreferences =
                        activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

                    // Get the value and assign it to isUserNameSaved
                    val isUserNameSaved = preferences.getBoolean("flutter.is_user_logged_in", false)

                    // Logged-in users always share. Logged-out users share a differently worded
                    // message only when the event has login_required 0; with login_required 1,
                    // nothing happens. Both messages join three string resources with spaces.
                    if (isUserNameSaved) {
                        val htmlWithItalic =
                            activity.getString(2131820659) + " " +
                                    activity.getString(2131820582) + " " +
                                    activity.getString(2131820794)


                        Utils.shareEvent(
                            activity,
                            activity,
                            htmlWithItalic,
                            eventCode,
                            eventName
                        )
                    } else if (!isLoginRequired) {
                        val htmlWithItalic =
                            activity.getString(2131820657) + " " +
                                    activity.getString(2131820582) + " " +
                                    activity.getString(2131820795)


                        Utils.shareEvent(
                            activity,
                            activity,
                            htmlWithItalic,
                            eventCode,
                            eventName
                        )
                    }
                }
            }
            3 -> {
                activity.toggleFabMenu()
            }
            4 -> {
                activity.finish() // Closes the current activity.
            }
            5 -> {
                val z2 = activity.isRecyclerVisible.toString()
                Log.e("isUpzzz", z2)
                // A visible slider is hidden with INVISIBLE, which keeps its layout space, and the
                // flag is cleared here. The hidden case relies on slideUpRecycler to show the
                // slider again.
                if (activity.isRecyclerVisible) {
                    Log.e("isUp", "onPause  if");
                    // Recycler view is in the "up" position (visible)
                    activity.activityCurlLandscapeBinding.imageViewSliderRecyclerView.visibility = View.INVISIBLE
                    activity.isRecyclerVisible = false
                } else {
                    Log.e("isDown", "onPause  else");
                    // Recycler view is in the "down" position (hidden)
                    activity.slideUpRecycler(activity.activityCurlLandscapeBinding.imageViewSliderRecyclerView)
                }
            }
            6 -> {
                // The listener is added to the curl view's tree observer, so its work runs before
                // the next draw rather than during this click.
                activity.activityCurlLandscapeBinding.curlView.viewTreeObserver.addOnPreDrawListener(
                    CurlPreDrawListener(activity, 1)
                )

            }
            7 -> {
                // Setting isFirstLoad before a manual flip means the next PlayButtonListener click
                // shows the pause icon and clears the flag.
                activity.isFirstLoad=true
                activity.flipToNextPage()
            }
            else -> {
                // Any caseId not matched above, including negatives and values of 8 or more, flips
                // back a page.
                activity.isFirstLoad=true
                activity.flipToPreviousPage()
            }
        }

    }
}
