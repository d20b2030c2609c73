/*
 * Shows a downloaded photo album as a page-curl view. Each page is decoded into a disk bitmap
 * cache under the keys <code>-a<ext> (left side) and <code>-b<ext> (right side), and bundled
 * placeholders fill those keys until the real image arrives. onCreate reads the intent extras,
 * picks one of three layouts and builds the cache. Every onStart then runs onStartContent, then
 * loadAlbumImages and, when storage allows, loadModelList, which pre-decodes the first pages,
 * installs the page provider and starts a background decode. setPercent receives download
 * progress, and at 100% it reveals the menu and starts the music.
 */
package `in`.pellevia.pellevia_flutter.view.activity

import adapter.AlbumAdapter
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.database.CursorIndexOutOfBoundsException
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bitmap.cache.DiskBitmapCache
import bitmap.cache.ReusableBitmapState
import callbacks.ResultListener
import okhttp3.Call
import channelutil.ChannelCloser
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import connectivity.NetworkChangeHelper
import connectivity.SlackNotifyResponse
import app.curl.CancelClickListener
import app.curl.CurlAnimatorListener
import app.curl.CurlClickListener
import curlpage.CurlCompletionListener
import curlpage.CurlDismissListener
import curlpage.CurlNoOpClickListener
import app.curl.CurlPreDrawListener
import curlpage.CurlPreparedListener
import app.curl.CurlRunnable
import app.curl.MusicDownloadTask
import app.curl.ImageDecodeTask
import app.curl.NetworkStatusObserver
import app.curl.PlayButtonListener
import app.curl.SinglePageData
import app.curl.TouchSimulator
import pellevia.db.AlbumDbHelper
import app.dispatch.DispatchTask2
import guide.GuideStep
import guide.SlideDirection
import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.databinding.ActivityCurlLandscapeBinding
import `in`.pellevia.pellevia_flutter.databinding.ActivityCurlPortraitBinding
import `in`.pellevia.pellevia_flutter.databinding.ActivityCurlSquareBinding
import `in`.pellevia.pellevia_flutter.utils.EncryptAndDecryptFiles
import `in`.pellevia.pellevia_flutter.utils.curl.CurlView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import limits.RuntimeLimits
import logging.Logger
import model.SlackNotifyModel
import network.ApiService
import observers.CurlSizeChangedObserver
import observers.ImageLoadListener
import app.jallavo.JallaVoDispatcher
import prefs.PrefsHelper
import storage.ImageFileStore
import app.scan.ResultAdapter

/**
 * Implements the ResultListener and ImageLoadListener callbacks itself; setPercent is the override
 * through which each finished download arrives.
 */
class CurlActivity : AppCompatActivity(), ResultListener, ImageLoadListener {

    /**
     * Read from the intent in onCreate, defaulting to an empty string; albumCode keys every
     * AlbumDbHelper query, and it is forwarded with albumType and updatedAt when onActivityResult
     * restarts the screen.
     */
    var albumCode: String? = null
    var albumType: Int? = null
    var updatedAt: Int? = null
    /**
     * Base name of the album music: playMusic looks for <name>.mp3 in the original-file store,
     * plays nothing when it is empty, and starts a download when the file is missing and a network
     * is up.
     */
    var musicFileName: String? = null
    /**
     * Set by onCreate and slideUpRecycler, cleared when loadAlbumImages finds pending pages or
     * toggleFabMenu closes the menu.
     */
    var isRecyclerVisible = true
    /**
     * Constant true, so loadModelList always runs its decode pass.
     */
    val shouldLoadModel = true
    var isFirstLoad = true
    /**
     * Read once in onCreate from the is_music_stopped preference; when true, playFromLocale
     * prepares the player but does not start it, and the music button starts in the stopped state.
     */
    var isMusicStopped = false
    /**
     * False adds FLAG_SECURE to the window in onCreate, and the value is passed on when
     * onActivityResult restarts the activity.
     */
    var canTakeScreenshot: Boolean? = null
    /**
     * Set to this in onCreate and used as the Context for preferences and drawables;
     * getCurlActivity returns null before that.
     */
    var contextActivity: CurlActivity? = null
    /**
     * Page aspect in the form "<width>x<height>", for example "12x8"; onCreate splits it on 'x'
     * into the curl view's dimensionRatio.
     */
    lateinit var albumSize: String
    /**
     * Set to "Landscape", "Portrait" or "Square" from the extra; when the extra is absent it stays
     * null even though orientationType becomes 3.
     */
    var orientation: String? = null
    var eventCode: String? = null
    var albumDatabase: AlbumDbHelper? = null
    /**
     * Found by R.id.curlView in onCreate; getCurlView, and so every flip and lifecycle call that
     * uses it, throws UninitializedPropertyAccessException before that.
     */
    lateinit var curl: CurlView
    var apiService: ApiService? = null
    /**
     * Created with mode 0 in onCreate; setupCurlView gives the curl view a separate instance
     * created with mode 1.
     */
    var sizeObserver: CurlSizeChangedObserver? = null
    lateinit var activityCurlLandscapeBinding: ActivityCurlLandscapeBinding
    /**
     * Initialised only when orientationType is 2, and toggleFabMenu reads it only then; it wraps
     * the same root as activityCurlLandscapeBinding, so both reach the same view objects.
     */
    lateinit var activityCurlPortraitBinding: ActivityCurlPortraitBinding
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set by onPause when it pauses the player, with musicPosition holding the position in
     * milliseconds; onResume touches the player only when this is true, seeking back to
     * musicPosition before restarting.
     */
    var wasMusicPlaying = false
    var eventType: Int = 0
    var musicPosition = 0
    /**
     * Written by setSavedPageIndex; onPause saves it as the current_index preference unless
     * resetIndexOnExit is set, and onResume reopens the curl view at that preference.
     */
    @JvmField
    var savedPageIndex = 0
    /**
     * Number of false (pending) entries in imageCacheMap, recomputed on each setPercent call.
     */
    var pendingCount: Int? = 1
    /**
     * Whether the floating menu is open; toggleFabMenu flips it, and onResume uses it to keep the
     * studio logo hidden while the menu shows.
     */
    var isAlbumOpened = false
    /**
     * 1 for Landscape, 2 for Portrait and 3 for anything else. It picks the layout, the
     * placeholder resources, the thumbnail list direction, the menu animations and the guide
     * order.
     */
    var orientationType = 0
    /**
     * Arguments sent to ImageDecodeTask(this, 0) by onCreate, onPause and onDestroy; onBackPressed
     * sends a literal 0 instead.
     */
    val TASK_START = 1
    val TASK_PAUSE = 2
    val TASK_DESTROY = 3
    /**
     * Row count of loadOrders for this album, set by loadAlbumImages and returned by
     * getTotalPaperSize.
     */
    var totalAlbumPaperSize: Int = 0
    /**
     * Set once setupCurlView has run; loadAlbumImages uses it to pick which low-storage dialog and
     * which dismiss-listener modes to show.
     */
    var isCurlSetup: Boolean = false
    /**
     * Set only by onBackPressed, so the onPause that follows stores page 0 instead of
     * savedPageIndex.
     */
    var resetIndexOnExit = false
    /**
     * Cleared by onPause and onBackPressed, set by onResume; setPercent still moves the bar while
     * it is false but skips the completion steps.
     */
    @JvmField var isResumed = true
    /**
     * Only 0 and 2 are assigned. onCreate picks 2 when music was stopped in preferences and 0
     * otherwise, and onPause and onResume switch between them together with the music button icon.
     */
    var musicState: Int = 0
    /**
     * Built in onCreate from imageCacheParams. Every page bitmap lives here under <code>-a<ext> or
     * <code>-b<ext>, plus the key "studio-logo". Writers use ?. and skip silently while it is
     * null, whereas readers use !!.
     */
    var diskCache: DiskBitmapCache? = null
    /**
     * Background decode started by loadModelList in mode 1; onPause and onBackPressed cancel it.
     */
    var loadTask: ImageDecodeTask? = null
    var lastPageNumber: Int? = null
    var lastAlbumSize: Int? = null
    var currentBitmap: Bitmap? = null
    /**
     * Count of true entries in imageCacheMap, raised to 1 when there are none; with four pending
     * entries and none downloaded the bar therefore reads 100/4 = 25%.
     */
    var downloadedCount: Int? = null
    /**
     * Page number that setupCurlView turns into a curl index; onCreate sets it to 1, which yields
     * index 0.
     */
    var initialPage: Int = 0
    /**
     * Descriptor for the bundled default_music.mp3 asset, opened only when playFromLocale hits an
     * IOException.
     */
    var defaultMusicDescriptor: AssetFileDescriptor? = null
    /**
     * getCacheImageBitmap stores a fresh blank bitmap here under each key it rebuilds.
     */
    val bitmapCache = LinkedHashMap<String, Bitmap>()
    var currentPageLabel: String = "0"

    /**
     * Failures reported through ResultListener get no handling here.
     */
    override fun onFailure(o: Any?) {
    }

    /**
     * Returns the live albumImagesMap rather than a copy, so callers see it cleared and refilled
     * on each loadAlbumImages run.
     */
    fun getImagesMap(): LinkedHashMap<String, ArrayList<String>> {
        return albumImagesMap
    }

    /**
     * Shared by all instances and kept across activity recreation, in the album's page order (setPercent
     * and ImageDecodeTask pick a side by position). setPercent treats true values
     * as downloaded and false as pending.
     */
    companion object {
        @JvmField
        val imageCacheMap: HashMap<String, Boolean> = LinkedHashMap()
        val imageIdMap = HashMap<String, String?>()
        @JvmField
        val imageStatusStore = HashMap<String, Boolean>()

        /**
         * Builds a new opaque white 320x426 ARGB_8888 bitmap on each call, 320*426*4 = 545,280
         * bytes. getBitmapFromIndex and getCacheImageBitmap return it when the real page cannot be
         * produced.
         */
        @JvmStatic
        fun createBlankBitmap(): Bitmap {
            val width = 320
            val height = 426
            val blankBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(blankBitmap)

            val paint = Paint().apply {
                color = Color.WHITE
            }

            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            return blankBitmap
        }
    }

    override fun onSuccess(o: Any?) {
        Gson().toJson(o)
        val json = Gson().toJson(o)
        Gson().fromJson(json, SlackNotifyModel::class.java)
        TODO("Not yet implemented")
    }

    fun onLoadFinished() {
    }

    fun setSavedPageIndex(m: Int) {
        this.savedPageIndex = m
    }

    /**
     * Returns the cached bitmap for a page key. A NullPointerException (for example while
     * diskCache is null) or an IllegalStateException from the cache hands the request to
     * getCacheImageBitmap, which decodes the file again. An OutOfMemoryError yields a blank white
     * page. imageType is the page type as a decimal string, such as "3" for a double page.
     */
    fun getBitmapFromIndex(s: String, imageType: String): Bitmap {
        return try {
            val c: Bitmap = diskCache!!.getBitmapFromDiskCache(s)

            c
        } catch (p: NullPointerException) {
            Log.e(
                "CurlActivity :",
                "inside getBitmapFromIndex1 ERROR: NullPointerException :: $p"
            )
            getCacheImageBitmap(s, imageType)

        } catch (e: IllegalStateException) {
            Log.e(
                "CurlActivity :",
                "inside getBitmapFromIndex1 ERROR: IllegalStateException :: $e"
            )

            getCacheImageBitmap(s, imageType)
        } catch (e: OutOfMemoryError) {
            createBlankBitmap()
        }
    }

    /**
     * Rebuilds a page from its file when the cache lacks it. The key's last '-' and last '.'
     * recover the stored name: "ab12-a.jpg" yields "ab12" and ".jpg", so "ab12.jpg" is looked up.
     * A key lacking either character throws StringIndexOutOfBoundsException.
     */
    fun getCacheImageBitmap(s: String, imageType: String): Bitmap {
        val orginalFile = s.substring(0, s.lastIndexOf("-"))
        val extension = s.substring(s.lastIndexOf("."), s.length)
        val fileName = orginalFile + extension

        Log.e("CurlActivity", "getCacheImageBitmap() :: $s :: $fileName")
        val file: File?
        file = if (ImageFileStore.getOriginalFile(this, fileName).exists()) {
            ImageFileStore.getOriginalFile(this, fileName)
        } else {
            ImageFileStore.getPreviewFile(this, fileName)
        }


        // decodeBitmaps takes the type as an Int, so imageType must be numeric. For type 3 two
        // bitmaps are read from the result; for other types only the first is read.
        val imageList = EncryptAndDecryptFiles.decodeBitmaps(
            file, this,
            imageType.toInt()
        )

        val bitmap = createBlankBitmap()

        // The blank bitmap goes only into bitmapCache; the bitmap returned comes from the disk
        // cache below.
        bitmapCache[s] = bitmap
        // Removing first makes the add below replace the old entry, such as a placeholder.
        diskCache?.removeBitmap(s)
        // A double page is stored as both halves, so the requested key (one of the -a or -b keys)
        // is present when read back; other types are stored under the requested key itself.
        if (imageType == 3.toString()) {
            diskCache?.addBitmapToCache(orginalFile + "-a" + extension, imageList[0])
            diskCache?.addBitmapToCache(orginalFile + "-b" + extension, imageList[1])
        } else {
            diskCache?.addBitmapToCache(s, imageList[0])
        }
        var c: Bitmap
        // An IllegalStateException on read-back returns a blank page; with diskCache null the !!
        // throws NullPointerException out of this method.
        try {
            c = diskCache!!.getBitmapFromDiskCache(s)
        } catch (p: IllegalStateException) {
            c = createBlankBitmap()
        }
        return c
    }

    /**
     * Installs the page provider and size observer on the curl view, switches the window to full
     * screen, records isCurlSetup and positions the view. curl must already be set by onCreate;
     * loadModelList calls this after its pre-decode pass.
     */
    fun setupCurlView() {
        isCurlSetup = true
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        curl.setPageProvider(JallaVoDispatcher(this, 1))
        curl.setSizeChangedObserver(CurlSizeChangedObserver(this, 1))
        // Each index shows two pages. Page 1 gives index 0 and page 2 gives index 1; an even page
        // p gives p/2 (4 gives 2), and an odd page p gives (p-1)/2+1 (3 gives 2, 5 gives 3).
        if (initialPage == 1) {
            curl.setCurrentIndex(0)
        } else if (initialPage == 2) {
            curl.setCurrentIndex(1)
        } else {
            if (initialPage % 2 == 0) {
                curl.setCurrentIndex((initialPage) / 2)
            } else {
                if (initialPage % 2 != 0) {
                    curl.setCurrentIndex((initialPage - 1) / 2 + 1)
                } else
                    curl.setCurrentIndex(0)
            }
        }

        // Only the first comma-separated value is used here, for example "FFFFFF" from
        // "FFFFFF,EEEEEE", prefixed with '#'; Color.parseColor throws IllegalArgumentException on
        // an invalid colour.
        if (MainActivity.albumViewBackgroundColor.isNotEmpty()) {
            val albumBackgroundColor = MainActivity.albumViewBackgroundColor.split(",").toTypedArray()
            if (albumBackgroundColor.isNotEmpty()) {
                curl.setBackgroundColor(Color.parseColor("#" + albumBackgroundColor[0]))
            }
        }
    }

    /**
     * Reads the extras, builds the layout and cache, and wires the buttons; album loading itself
     * waits for onStart. The order matters: diskCache exists before ImageDecodeTask starts, and
     * curl is found before getCurlView is used further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to a default: screenshots blocked, empty eventCode and
        // albumCode, albumType and updatedAt 1, eventType 2 and an empty albumSize.
        canTakeScreenshot =
            if (intent.hasExtra("canTakeScreenshot")) intent.extras!!.getBoolean("canTakeScreenshot") else false
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (!canTakeScreenshot!!)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        eventCode = if (intent.hasExtra("eventCode")) intent.extras!!.getString("eventCode") else ""
        albumCode = if (intent.hasExtra("albumCode")) intent.extras!!.getString("albumCode") else ""
        albumType = if (intent.hasExtra("albumType")) intent.extras!!.getInt("albumType") else 1
        updatedAt = if (intent.hasExtra("updatedAt")) intent.extras!!.getInt("updatedAt") else 1

        musicFileName =
            if (intent.hasExtra("musicFileName")) intent.extras!!.getString("musicFileName") else ""
        // A present but null albumSize extra throws NullPointerException here through the !!.
        albumSize =
            if (intent.hasExtra("albumSize")) intent?.extras?.getString("albumSize")!! else ""
        eventType = if (intent.hasExtra("eventType")) intent.extras!!.getInt("eventType") else 2

        val isNeedToRefresh: Boolean =
            if (intent.hasExtra("isNeedToRefresh")) intent.extras!!.getBoolean("isNeedToRefresh") else false

        // Only the exact strings "Landscape" and "Portrait" match; any other value, "landscape"
        // included, maps to 3 and sets orientation to "Square".
        var orientationType2: Int = if (intent.hasExtra("orientation")) {
            if (intent?.extras?.getString("orientation")!! == "Landscape") {
                orientation = "Landscape"
                1
            } else if (intent?.extras?.getString("orientation")!! == "Portrait") {
                orientation = "Portrait"
                2
            } else {
                orientation = "Square"
                3
            }
        } else {
            3
        }
        orientationType = orientationType2

        // Every layout holds the landscape one's views, so each is bound to activityCurlLandscapeBinding
        when (orientationType2) {
            1 -> {
                activityCurlLandscapeBinding = ActivityCurlLandscapeBinding.inflate(layoutInflater)
                setContentView(activityCurlLandscapeBinding.root)
            }
            2 -> {
                activityCurlPortraitBinding = ActivityCurlPortraitBinding.inflate(layoutInflater)
                setContentView(activityCurlPortraitBinding.root)
                activityCurlLandscapeBinding = ActivityCurlLandscapeBinding.bind(activityCurlPortraitBinding.root)
            }
            else -> {
                // Only the square layout's root is kept, reached through the landscape binding
                // class; the square binding object itself is discarded.
                activityCurlLandscapeBinding = ActivityCurlLandscapeBinding.bind(ActivityCurlSquareBinding.inflate(layoutInflater).root)
                setContentView(activityCurlLandscapeBinding.root)
            }
        }
        this.contextActivity = this
        this.albumDatabase = AlbumDbHelper(this)
        this.apiService = ApiService(this)
        this.sizeObserver = CurlSizeChangedObserver(this, 0)
        // widthLimit starts at 30 * 1024 * 1024 = 31,457,280 and may be replaced below from the
        // album's size in the database.
        val imageCacheParams = ReusableBitmapState()
        // 30M
        imageCacheParams.widthLimit = 30 * 1024 * 1024
        imageCacheParams.secondaryHolder = DiskBitmapCache.DEFAULT_COMPRESS_FORMAT
        imageCacheParams.heightLimit = 100
        imageCacheParams.dirty = true

        // The cache directory is <external files dir>/.images/ai; getExternalFilesDir(null)
        // returns null when shared storage is unavailable, and the !! then throws.
        imageCacheParams.primaryHolder = File(
            getExternalFilesDir(null)!!.path + File.separator + ".images" + "/" + "ai"
        )

        // A non-zero album size sets the limit to 2 MiB per album MB, e.g. 50 gives 104,857,600,
        // and at most Int.MAX_VALUE from 1024 MB upward.
        if (this.albumDatabase!!.getAlbumSizeMb(albumCode!!) != 0) {
            // This local albumSize shadows the property of the same name only inside the if.
            val albumSize = this.albumDatabase!!.getAlbumSizeMb(albumCode!!)
            // 2L keeps the product in Long, so large sizes are clamped rather than wrapping around
            // in Int: 2000 MB gives 4,194,304,000, which becomes 2,147,483,647.
            imageCacheParams.widthLimit = (2L * 1024 * 1024 * albumSize).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
        this.diskCache = DiskBitmapCache(imageCacheParams)
        // Started right after diskCache exists, with TASK_START; onPause and onDestroy later send
        // TASK_PAUSE and TASK_DESTROY to new tasks of the same mode 0.
        ImageDecodeTask(this, 0).execute(this.TASK_START)

        this.curl = this.findViewById(R.id.curlView)

        val sharedPreferences =
            contextActivity!!.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // Stored in FlutterSharedPreferences; the default false means music plays unless it was
        // turned off.
        this.isMusicStopped = sharedPreferences.getBoolean("flutter." + "is_music_stopped", false)
        File(
            cacheDir?.toString(),
            MainActivity.studioId
        )
        // For albumSize "12x8": width 12 and height 8. A wide display gets the ratio "12:8" and a
        // tall one "8:12", so the curl view follows the screen's shape rather than
        // orientationType.
        val ratio = albumSize.split("x").toTypedArray()
        Log.e("ratio", ratio.size.toString() + " " + ratio.get(0) + " ")
        val width = ratio[0].toInt()
        val height = ratio.get(1).toInt()
        val displayMetrics = this.resources.displayMetrics
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {

            val params = activityCurlLandscapeBinding.curlView.layoutParams as ConstraintLayout.LayoutParams

            params.dimensionRatio = "$width:$height"
        } else {

            val params = activityCurlLandscapeBinding.curlView.layoutParams as ConstraintLayout.LayoutParams

            params.dimensionRatio = "$height:$width"

        }
        Log.e("ratio", "$width,$height")
        // initialPage 1 makes setupCurlView open at index 0, matching the index set on the next
        // line; onResume later moves to the saved current_index preference.
        this.initialPage = 1
        getCurlView().setCurrentIndex(0)
        getCurlView().setOnClickListener(CurlNoOpClickListener())
        isRecyclerVisible = true

        var state_aaray =
            albumDatabase!!.hasNoPendingAlbums(albumCode!!).toString()


        Log.e("imageView_slider_recyclerView :", "$state_aaray")

        // The second CurlClickListener argument selects the action: 0 music, 1 info (the guide), 2 share, 3
        // menu, 4 exit, 5 thumbnails, 6 zoom, 7 next, 8 previous.
        this.activityCurlLandscapeBinding.fabMenu.setOnClickListener(CurlClickListener(this, 3))
        this.activityCurlLandscapeBinding.fabInfo.setOnClickListener(CurlClickListener(this, 1))
        this.activityCurlLandscapeBinding.fabThumbnails.setOnClickListener(CurlClickListener(this, 5))

        // Fresh, empty holders shared only with PlayButtonListener, for its auto-play jobs.
        val playerRef = Ref.ObjectRef<kotlinx.coroutines.Job?>()
        val descriptorRef = Ref.ObjectRef<kotlinx.coroutines.Job?>()

        this.activityCurlLandscapeBinding.fabAutoPlay.setOnClickListener(
            PlayButtonListener(
                this,
                playerRef,
                descriptorRef
            )
        )
        // Registered on the curl view's tree with mode 0, so it runs before each draw pass.
        this.activityCurlLandscapeBinding.curlView.viewTreeObserver.addOnPreDrawListener(CurlPreDrawListener(this, 0))
        this.activityCurlLandscapeBinding.fabZoom.setOnClickListener(CurlClickListener(this, 6))
        this.activityCurlLandscapeBinding.fabNextPage.setOnClickListener(CurlClickListener(this, 7))
        this.activityCurlLandscapeBinding.fabPreviousPage.setOnClickListener(CurlClickListener(this, 8))

        // The button icon and musicState follow the saved stopped flag, matching whether
        // playFromLocale will start playback.
        if (isMusicStopped) {
            activityCurlLandscapeBinding.fabMusic.setImageResource(2131165374)
            musicState = 2
        } else {
            activityCurlLandscapeBinding.fabMusic.setImageResource(2131165373)
            musicState = 0
        }

        // Needs MainActivity's colour strings to be valid; see applyGradientBackground.
        applyGradientBackground();


        this.activityCurlLandscapeBinding.fabMusic.setOnClickListener(CurlClickListener(this, 0))
        this.activityCurlLandscapeBinding.fabShare.setOnClickListener(CurlClickListener(this, 2))
        this.activityCurlLandscapeBinding.fabExit.setOnClickListener(CurlClickListener(this, 4))

        Log.e("CurlActivity : ", "end of the onCreate()")

        if (activityCurlLandscapeBinding.imageViewSliderRecyclerView.visibility == View.VISIBLE)
            Log.e("CurlActivity", "onCreate() :: imageView_slider_recyclerView opened")
        else
            Log.e("CurlActivity", "onCreate() :: imageView_slider_recyclerView closed")
    }

    /**
     * Paints the background and recolours the controls from MainActivity's static colour strings,
     * each a hex value without '#'. albumViewBackgroundColor needs at least two comma-separated
     * values, else the array index throws; any malformed value makes Color.parseColor throw
     * IllegalArgumentException.
     */
    fun applyGradientBackground() {
        val constraintLayout: ConstraintLayout = findViewById(R.id.gradient_layout)

        Log.e(
            "CurlActivity :: ", "linearGradientDrawable :: studioId = " + MainActivity.studioId
        )
        Log.e(
            "CurlActivity :: ", "linearGradientDrawable :: publicPath = " + MainActivity.publicPath
        )
        Log.e(
            "CurlActivity :: ", "linearGradientDrawable :: screenDisplay = " + MainActivity.screenDisplay
        )
        Log.e(
            "CurlActivity :: ",
            "linearGradientDrawable :: albumViewBackgroundColor = " + MainActivity.albumViewBackgroundColor
        )
        Log.e(
            "CurlActivity :: ", "linearGradientDrawable :: iconColor = " + MainActivity.iconColor
        )
        Log.e(
            "CurlActivity :: ",
            "linearGradientDrawable :: iconBackgroundColor = " + MainActivity.iconBackgroundColor
        )
        Log.e(
            "CurlActivity :: ",
            "linearGradientDrawable :: studioLogoBackgroundColor = " + MainActivity.studioLogoBackgroundColor
        )
        val albumBackgroundColor = MainActivity.albumViewBackgroundColor.split(",").toTypedArray()

        val linearGradientDrawable = GradientDrawable()
        // With BOTTOM_TOP the first colour sits at the bottom: "FF0000,0000FF" fades from red at
        // the bottom to blue at the top.
        linearGradientDrawable.colors = intArrayOf(
            Color.parseColor("#" + albumBackgroundColor[0]),
            Color.parseColor("#" + albumBackgroundColor[1])
        )
        //setting gradient type and shape
        linearGradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        linearGradientDrawable.shape = GradientDrawable.RECTANGLE

        linearGradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP

        //applying the drawable
        constraintLayout.background = linearGradientDrawable

        val button0: FloatingActionButton = activityCurlLandscapeBinding.fabMenu
        val button1: FloatingActionButton = activityCurlLandscapeBinding.fabThumbnails
        val button2: FloatingActionButton = activityCurlLandscapeBinding.fabZoom
        val button3: FloatingActionButton = activityCurlLandscapeBinding.fabNextPage
        val button4: FloatingActionButton = activityCurlLandscapeBinding.fabPreviousPage
        val button5: FloatingActionButton = activityCurlLandscapeBinding.fabMusic
        val button6: FloatingActionButton = activityCurlLandscapeBinding.fabShare
        val button7: FloatingActionButton = activityCurlLandscapeBinding.fabExit
        val button8: FloatingActionButton = activityCurlLandscapeBinding.fabInfo

        val button9: FloatingActionButton = activityCurlLandscapeBinding.fabAutoPlay


        // Apply the tint colors based on the code from MainActivity
        val buttons = arrayOf(
            button0,
            button1,
            button2,
            button3,
            button4,
            button5,
            button6,
            button7,
            button8,
            button9
        )
        // All ten buttons get the same pair: iconBackgroundColor as the button fill and iconColor
        // as a filter over the icon.
        for (singleButton in buttons) {
            singleButton.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#" + MainActivity.iconBackgroundColor))
            singleButton.setColorFilter(Color.parseColor("#" + MainActivity.iconColor))


        }

        // The loading text, bar and percentage all take progressBarColor; SRC_IN recolours the bar
        // drawable's drawn pixels while keeping their shape.
        activityCurlLandscapeBinding.loadingText.setTextColor(Color.parseColor("#" + MainActivity.progressBarColor))

        activityCurlLandscapeBinding.progressBar.progressDrawable.setColorFilter(
            Color.parseColor("#" + MainActivity.progressBarColor),
            PorterDuff.Mode.SRC_IN
        )
        activityCurlLandscapeBinding.progressText.setTextColor(Color.parseColor("#" + MainActivity.progressBarColor))

    }

    fun getCurlView(): CurlView {
        return this.curl
    }

    fun getCurlActivity(): CurlActivity? {
        return this.contextActivity
    }

    /**
     * Handles one finished download. When an original file exists, it is written into the cache as
     * page halves and finalBitmap stays null. Otherwise the preview is decoded and stored under
     * imageUrl itself. Progress then comes from the shared imageCacheMap. At 100%, while resumed,
     * the progress UI is hidden, music starts, the wake lock is released and two CurlRunnable
     * steps are posted. A percentDownloaded of 3 selects splitting into halves.
     */
    override fun setPercent(imageUrl: String, imageBitmap: Bitmap, percentDownloaded: Int) {
        var fileC: File = ImageFileStore.getOriginalFile(this, imageUrl)

        var finalBitmap: Bitmap?
        Log.e("CurlActivity ::", "setPercent STEP 1")
        if (fileC.exists()) {
            Log.e("CurlActivity ::", "setPercent STEP 2")

            try {
                // imageUrl must contain '.': for "ab12.jpg" the prefix is "ab12" and the extension
                // ".jpg", giving the keys "ab12-a.jpg" and "ab12-b.jpg". Without '.' the substring
                // throws StringIndexOutOfBoundsException, which the catch below does not cover.
                val filePrefix = imageUrl.substring(0, imageUrl.lastIndexOf("."))
                val fileExtension = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length)

                if (percentDownloaded == 3) {
                    Log.e("CurlActivity ::", "setPercent STEP 21 $filePrefix :: $fileExtension")

                    // Splits the original down the middle; for a width of 2001 both halves are
                    // 1000 pixels wide and the last column is left out. If decodeFile returns
                    // null, fullBitmap.width throws NullPointerException out of this method.
                    val fullBitmap = BitmapFactory.decodeFile(fileC.absolutePath)
                    val dividedLeftBitmap =
                        Bitmap.createBitmap(
                            fullBitmap,
                            0,
                            0,
                            fullBitmap.width / 2,
                            fullBitmap.height
                        )
                    val dividedRightBitmap = Bitmap.createBitmap(
                        fullBitmap,
                        fullBitmap.width / 2,
                        0,
                        fullBitmap.width / 2,
                        fullBitmap.height
                    )
                    // Each side is removed before it is added, so the new bitmap replaces its
                    // placeholder.
                    diskCache?.removeBitmap("$filePrefix-a$fileExtension")
                    diskCache?.removeBitmap("$filePrefix-b$fileExtension")
                    diskCache?.addBitmapToCache("$filePrefix-a$fileExtension", dividedLeftBitmap)
                    diskCache?.addBitmapToCache("$filePrefix-b$fileExtension", dividedRightBitmap)
                } else {
                    Log.e("CurlActivity ::", "setPercent STEP 3")
                    // A single image goes to the right side only when it is the second entry of
                    // imageCacheMap, matching albumImagesMap, where the second page has only a -b
                    // half; every other entry fills -a. imageCacheMap must hold at least two
                    // entries here.
                    val entryList = imageCacheMap.entries.toList()

                    if (entryList[1].key == imageUrl) {
                        diskCache?.removeBitmap("$filePrefix-b$fileExtension")
                        diskCache?.addBitmapToCache("$filePrefix-b$fileExtension", imageBitmap)
                    } else {
                        diskCache?.removeBitmap("$filePrefix-a$fileExtension")
                        diskCache?.addBitmapToCache("$filePrefix-a$fileExtension", imageBitmap)
                    }
                }
                Log.e("CurlActivity ::", "setPercent STEP 4")
            } catch (e: IllegalStateException) {
                Log.e("CurlActivityLandscape ERROR :", e.message.toString())
            }

            // The halves written above are this branch's result, so nothing more is cached for it
            // below.
            finalBitmap = null
        } else {
            Log.e("CurlActivity ::", "setPercent STEP 5")
            fileC = ImageFileStore.getPreviewFile(this, imageUrl)
            // Decode image bounds
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(fileC.absolutePath, options)

            // Estimate memory required, in MB
            val imageMemory = options.outWidth * options.outHeight * 4.0f / 1048576f
            val usedMemory = Runtime.getRuntime().totalMemory() / 1048576f

            if (imageMemory > Runtime.getRuntime().maxMemory() / 1048576f - usedMemory) {
                val smallOptions = BitmapFactory.Options()
                smallOptions.inJustDecodeBounds = false
                smallOptions.inSampleSize = 32

                BitmapFactory.decodeFile(fileC.absolutePath)
            } else {
                BitmapFactory.decodeFile(fileC.absolutePath)
            }
            // decodeFile returns null when the preview is missing or unreadable, and then nothing
            // is cached below.
            finalBitmap = BitmapFactory.decodeFile(fileC.absolutePath)
        }


        Log.e("CurlActivity ::", "setPercent STEP 6")
        if (finalBitmap != null) {
            Log.e("CurlActivity ::", "setPercent STEP 1")
            diskCache?.removeBitmap(imageUrl)
            diskCache?.addBitmapToCache(imageUrl, finalBitmap)
        }

        Log.e("CurlActivity ::", "setPercent STEP 7")
        // The counts come from the shared imageCacheMap, not from this call: true values count as
        // downloaded and false as pending.
        val downloadedItems = imageCacheMap
            .filter { it.value }
            .toMap()

        pendingCount = imageCacheMap
            .filter { !it.value }
            .toMap().size
        downloadedCount = downloadedItems.size

        if (downloadedItems.isEmpty()) {
            downloadedCount = 1
        }

        var percent = 1

        // Progress is downloaded*100/all. For example, 2 downloaded of 4 give 50. With an empty
        // map the division throws ArithmeticException and percent stays at 1.
        try {
            percent = downloadedCount!! * 100 / imageCacheMap.size
            Log.e("CurlActivity ::", "setPercent STEP 71 $percent")

        } catch (e: ArithmeticException) {
            Log.e("DownloadImagesFragment :", e.message.toString())
        }

        activityCurlLandscapeBinding.loadingText.setTextColor(Color.parseColor("#" + MainActivity.progressBarColor))
        activityCurlLandscapeBinding.overlayImage.visibility = View.INVISIBLE
        activityCurlLandscapeBinding.progressBar.progress = percent
        activityCurlLandscapeBinding.progressText.text = "$percent%"
        // The bar above moves in every state; the completion steps run only while resumed, so a
        // download that finishes during a pause updates just the bar.
        if (isResumed) {
            if (percent >= 100) {
                Log.e("CurlActivity ::", "setPercent STEP 8")
                activityCurlLandscapeBinding.overlayImage.visibility = View.VISIBLE


                // Landscape uses the variant that also reveals the page, music, share and exit
                // layouts and may start the first guide; both variants start music through
                // playMusic.
                if (orientationType == 1)
                    hideProgressBarIfLandscape()
                else
                    hideProgressBar()
                // wakeLock is only assigned in loadAlbumImages, when pages are pending and a
                // network is up (an album opened offline has none).
                if (wakeLock?.isHeld == true) {
                    Log.e(
                        "CurlActivityLandscape: ",
                        "inside isOriginalsDownloadInSingleAlbum if 2"
                    )
                    wakeLock!!.release()
                }
                // Two CurlRunnable steps, modes 0 then 1, are posted 100 ms and 500 ms later on
                // the calling thread's Looper.
                Handler().postDelayed(CurlRunnable(this, 0), 100)
                Handler().postDelayed(CurlRunnable(this, 1), 500)

            } else {
                Log.e("CurlActivity ::", "setPercent STEP 9")
            }
        }
    }

    /**
     * Seeds the cache with a bundled placeholder for one side of a page, chosen by side and
     * orientationType from six drawable resources. Any side other than "a" counts as "b". The
     * entry is added without removing an earlier one; real images later replace it through
     * removeBitmap followed by addBitmapToCache.
     */
    fun setPlaceholderImage(page: String, fileName: String) {
        if (page == "a") {
            when (orientationType) {
                1 -> diskCache?.addBitmapToCache(
                    fileName, BitmapFactory.decodeResource(resources, 2131165385)
                )

                2 -> diskCache?.addBitmapToCache(
                    fileName, BitmapFactory.decodeResource(resources, 2131165388)
                )

                else -> diskCache?.addBitmapToCache(
                    fileName,
                    BitmapFactory.decodeResource(resources, 2131165391)
                )
            }
        } else {
            when (orientationType) {
                1 -> diskCache?.addBitmapToCache(
                    fileName,
                    BitmapFactory.decodeResource(resources, 2131165386)
                )

                2 -> diskCache?.addBitmapToCache(
                    fileName,
                    BitmapFactory.decodeResource(resources, 2131165389)
                )

                else -> diskCache?.addBitmapToCache(
                    fileName,
                    BitmapFactory.decodeResource(resources, 2131165392)
                )
            }
        }
    }


    /**
     * super.onBackPressed() runs first, so the activity is already finishing when the rest
     * executes. The decode is cancelled, and isResumed is cleared so setPercent skips completion
     * work. resetIndexOnExit makes onPause save page 0, and the player is released with any
     * IllegalStateException ignored.
     */
    public override fun onBackPressed() {
        super.onBackPressed()


        if (loadTask != null) {
            loadTask!!.cancel(true)
        }
        Log.e("CurlActivity: ", "onBackPressed()")
        this.isResumed = false
        resetIndexOnExit = true
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.release()
            } catch (e: IllegalStateException) {
            }
        }
        // Mode-0 task sent the literal 0 rather than one of the TASK_* constants the lifecycle
        // methods use.
        ImageDecodeTask(this, 0).execute(0)
    }


    /**
     * Builds a fresh adapter through showRecyclerView2 before making the strip visible.
     */
    fun slideUpRecycler(recyclerView: RecyclerView) {
        Log.e("slideUp", "slideUp  if")
        isRecyclerVisible = true

        showRecyclerView2()

        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Moves the curl view to the index in imageNameList. Unless that index is 0 or the last index
     * of modelList, it saves currentIndex[0] and currentIndex[1] as image_name_first and
     * image_name_second, so currentIndex then needs two entries.
     */
    fun updateImageNames(
        imageNameList: Int,
        currentIndex: ArrayList<String>
    ) {
        getCurlView().setCurrentIndex(imageNameList)
        if (imageNameList != 0 && imageNameList != modelList.size - 1) {
            PrefsHelper.putString(contextActivity!!, "image_name_first", currentIndex[0])
            PrefsHelper.putString(contextActivity!!, "image_name_second", currentIndex[1])
        }
    }

    /**
     * Creates a new AlbumAdapter over the live albumImagesMap on each call and gives it this
     * activity; the list scrolls horizontally in landscape and vertically otherwise.
     */
    fun showRecyclerView2() {
        Log.e("CurlActivity", "ImageDecodeImage :: onPostExecute() showRecyclerView()")
        val previewAdapter = AlbumAdapter()
        previewAdapter.updateImageMap(albumImagesMap)
        AlbumDbHelper.pool.getInstance(this)


        if (orientationType == 1) {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            activityCurlLandscapeBinding.imageViewSliderRecyclerView.layoutManager = layoutManager
            Log.e("CurlActivity", "fu if  curl :: () ()")
        } else {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            activityCurlLandscapeBinding.imageViewSliderRecyclerView.layoutManager = layoutManager
            Log.e("CurlActivity", "fu else  curl :: () ()")
        }
        previewAdapter.activity = this
        activityCurlLandscapeBinding.imageViewSliderRecyclerView.adapter = previewAdapter
    }


    /**
     * Runs on every onStart. When isPendingListEmpty reports true, the studio logo shows, and
     * loading proceeds only if imageCacheMap has entries; otherwise the screen closes with a
     * toast. The connectivity check in that branch only logs. In the other branch loading always
     * proceeds, and when offline a network observer is registered and a snackbar shown.
     */
    fun onStartContent() {
        Log.e("CurlActivity: ", "onStartContent() step 1")
        val state_aaray =
            if (this.albumDatabase != null) albumDatabase!!.isPendingListEmpty(albumCode!!) else null

        if (state_aaray!!) {
            Log.e("CurlActivity: ", "onStartContent() step 2")
            activityCurlLandscapeBinding.studioLogo.visibility = View.VISIBLE
            var isConnected = false
            try {
                val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (isConnected) {
                Log.e("CurlActivity: ", "onStartContent() step 21")
            }
            if (imageCacheMap.size > 0) {
                loadAlbumImages()
            } else {
                // finish() only schedules the close, so the toast can still be shown from this
                // context.
                finish()
                Toast.makeText(this, resources.getString(2131820769), Toast.LENGTH_LONG).show()
            }
            Log.e("CurlActivity: ", "onStartContent() step 3")
        } else {
            Log.e("CurlActivity: ", "onStartContent() step 4")
            var isConnected = false
            try {
                val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (isConnected) {
                Log.e("CurlActivity: ", "onStartContent() step 5")
                loadAlbumImages()
                Log.e("CurlActivity: ", "onStartContent() step 6")
            } else {
                Log.e("CurlActivity: ", "onStartContent() step 7")
                loadAlbumImages()
                // A new helper and observer are registered on each start that finds no network.
                val networkChangeReceiver = NetworkChangeHelper(applicationContext)
                networkChangeReceiver.register(this, NetworkStatusObserver(this, 0))
                val snack =
                    Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        getString(2131820813),
                        Snackbar.LENGTH_LONG
                    )
                val view = snack.view
                val tv =
                    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                // Puts a drawable resource to the left of the snackbar text, with 30 px of
                // padding.
                tv.setCompoundDrawablesWithIntrinsicBounds(
                    2131165382,  // Left
                    0,  // Top
                    0,  // Right
                    0
                ) // Bottom
                tv.compoundDrawablePadding = 30
                snack.show()
                Log.e("CurlActivity: ", "onStartContent() step 8")
            }
            Log.e("CurlActivity: ", "onStartContent() step 9")
        }
        Log.e("CurlActivity: ", "onStartContent() step 10")
    }

    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Rebuilds the page model and starts display. It first handles pending pages (thumbnail strip
     * or wake lock) and loads the studio cover. It then rebuilds imageModels and albumImagesMap
     * from loadOrders with placeholders and checks free storage. With room it runs loadModelList;
     * without, it shows a dialog. updateProgressState runs in both cases. albumDatabase!! and
     * albumCode!! throw when unset.
     */
    fun loadAlbumImages() {
        // Read here only for the log line below.
        val albumSize = albumDatabase?.getAlbumSizeMb(albumCode!!)!!
        Log.e("checkImages", albumSize.toString())

        val isPendingListEmpty =
            if (this.albumDatabase != null) albumDatabase!!.listPendingAlbums(albumCode!!)
                .isEmpty() else null
        if (isPendingListEmpty!!) {
            slideUpRecycler(activityCurlLandscapeBinding.imageViewSliderRecyclerView)
        } else {
            Log.e("CurlActivityLandscape: ", "inside isOriginalsDownloadInSingleAlbum if 1")
            var isConnected = false
            try {
                val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (isConnected && wakeLock?.isHeld != true) {
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                // Acquired without a timeout, and only while none is held. setPercent releases it
                // on completion and onStop when the screen is left; the next onStart takes it
                // again while pages are pending.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyTag")
                wakeLock?.acquire()
            }
            // The strip stays hidden while pages are still pending.
            activityCurlLandscapeBinding.imageViewSliderRecyclerView.visibility = View.INVISIBLE
            isRecyclerVisible = false
        }
        val albumSize1 = albumDatabase?.getAlbumSizeMb(albumCode!!)


        Log.e("CurlActivity: ", "checkImages inside if else  --" + albumSize1)

        // The join matches any file tagged studio-cover, with no album filter, and only the first
        // row is used.
        val currentStudioCoverCode =
            "SELECT files.code, files.name, files.size, files.extension, files.downloaded from jvt_files files " +
                    "INNER JOIN jvt_file_connectors jvtFileConnectors ON files.code = jvtFileConnectors.jvt_file_code " +
                    "AND jvtFileConnectors.tag = \"studio-cover\""
        val studioCover =
            if (albumDatabase != null) albumDatabase!!.database.rawQuery(currentStudioCoverCode, null) else null
        Log.e(
            "CurlActivityLandscape : ",
            "inside setStudioCoverImage " + DatabaseUtils.dumpCursorToString(studioCover)
        )

        if (studioCover != null && studioCover.count > 0) {
            if (studioCover.moveToFirst()) {
                val fileName =
                    studioCover.getString(studioCover.getColumnIndex("name"))
                val extension =
                    studioCover.getString(studioCover.getColumnIndex("extension"))
                val fullFileName = fileName + extension
                // The cover is expected at cacheDir/<studioId>/<name><extension>. When it is
                // absent, MusicDownloadTask is started instead.
                val imagesFolder = File(cacheDir?.toString(), MainActivity.studioId)
                val imageFile = File(imagesFolder, fullFileName)
                if (imageFile.exists()) {
                    val color = Color.parseColor("#" + MainActivity.studioLogoBackgroundColor)
                    activityCurlLandscapeBinding.studioLogo.setBackgroundColor(color)
                    // The cover is stored under "studio-logo". At 4 bytes per pixel, a decode
                    // reaching RuntimeLimits.maxBitmapBytes() is swapped for a bundled resource;
                    // for example, 2000x1500 is 12,000,000 bytes. A null decode throws at the !!
                    // and, like any exception or OutOfMemoryError, stores a 1x1 bitmap.
                    // EncryptAndDecryptFiles.currentBitmap is overwritten along the way.
                    diskCache?.let { cache ->
                        cache.addBitmapToCache(
                            "studio-logo",
                            try {
                                val b = BitmapFactory.decodeFile(imageFile.absolutePath)
                                EncryptAndDecryptFiles.currentBitmap = b
                                val totalSizeImage =
                                    EncryptAndDecryptFiles.currentBitmap!!.width * EncryptAndDecryptFiles.currentBitmap!!.height * 4
                                if (totalSizeImage >= RuntimeLimits.maxBitmapBytes()) {
                                    Log.e("EncryptAndDecryptFiles: ", "decodeFile() if")

                                    EncryptAndDecryptFiles.currentBitmap =
                                        BitmapFactory.decodeResource(
                                            resources,
                                            2131165456
                                        )
                                } else {
                                    Log.e("EncryptAndDecryptFiles: ", "decodeFile() if else")
                                }
                                Log.e(
                                    "EncryptAndDecryptFiles: ", "decodeFile() " +
                                            "WIDTH: " + EncryptAndDecryptFiles.currentBitmap!!.width + " :: HEIGHT: " +
                                            EncryptAndDecryptFiles.currentBitmap!!.height + " :: SIZE: " + totalSizeImage / 1048576f +
                                            " :: REMAIN"
                                )
                                EncryptAndDecryptFiles.currentBitmap!!
                            } catch (p: java.lang.Exception) {
                                p.printStackTrace()
                                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                            } catch (p0: OutOfMemoryError) {
                                Log.e("EncryptAndDecryptFiles: ", "decodeFile() Catch :: OutOfMemoryError")
                                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                            }
                        )
                    }


                    // Reading the logo back falls to an opaque black 320x426 bitmap on any
                    // exception, including a null diskCache.
                    try {
                        activityCurlLandscapeBinding.studioLogo.setImageBitmap(diskCache!!.getBitmapFromDiskCache("studio-logo"))
                    } catch (p: IllegalStateException) {
                        val bitmap = Bitmap.createBitmap(320, 426, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        paint.color = Color.BLACK
                        canvas.drawRect(0f, 0f, 320f, 426f, paint)
                        activityCurlLandscapeBinding.studioLogo.setImageBitmap(bitmap)
                    } catch (p: java.lang.Exception) {
                        val bitmap = Bitmap.createBitmap(320, 426, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        paint.color = Color.BLACK
                        canvas.drawRect(0f, 0f, 320f, 426f, paint)
                        activityCurlLandscapeBinding.studioLogo.setImageBitmap(bitmap)
                    }
                } else {
                    MusicDownloadTask(
                        this,
                        fileName!!,
                        extension!!
                    ).execute()
                }
            }
        }
        // Closed on every path, including when no row matched.
        studioCover?.close()

        // One order row per page in album order; with a null database the rebuild is skipped.
        val orderList =
            if (this.albumDatabase != null) this.albumDatabase!!.loadOrders(albumCode!!) else null
        if (orderList != null) {
            val imageList = this.imageModels
            // Both collections are cleared first because this runs on every onStart; otherwise
            // pages would pile up.
            imageList.clear()
            albumImagesMap.clear()
            val orderCache = ArrayList<Any>()
            try {
                if (orderList.isNotEmpty()) {
                    // i is incremented before use, so the albumImagesMap keys run "1", "2", … in
                    // page order.
                    var i = 0
                    for (singleAlbumOrder in orderList) {
                        val imageType = singleAlbumOrder.imageType
                        val jvtFileConnectors = singleAlbumOrder.jvtFileConnectors
                        val fileCode = jvtFileConnectors?.firstOrNull()?.jvtFile?.code
                        val targetName = singleAlbumOrder.jvtFileConnectors?.firstOrNull()?.jvtFile?.extension
                        // A null image type, file code or extension throws NullPointerException
                        // out of this method, since only CursorIndexOutOfBoundsException is
                        // caught.
                        val pageType: Int = imageType!!
                        imageList.add(
                            SinglePageData(
                                pageType,
                                fileCode!!,
                                targetName!!
                            )
                        )
                        i++
                        // Type 3 is a double page; otherwise the first page fills both sides,
                        // the second only the right side and the rest only the left side
                        if (imageType == 3) {
                            // With types [1, 1, 3, 1], codes c1 to c4 and extension ".jpg", the
                            // map becomes "1"=[c1-a.jpg, c1-b.jpg, "1"], "2"=["", c2-b.jpg, "1"],
                            // "3"=[c3-a.jpg, c3-b.jpg, "3"] and "4"=[c4-a.jpg, "", "1"]. The third
                            // element is the type, and type 3 gets both halves at any position.
                            val albumImages = ArrayList<String>()
                            albumImages.add(fileCode + "-a" + targetName)
                            albumImages.add(fileCode + "-b" + targetName)
                            setPlaceholderImage("a", fileCode + "-a" + targetName)
                            setPlaceholderImage("b", fileCode + "-b" + targetName)
                            albumImages.add(imageType.toString())
                            albumImagesMap[i.toString()] = albumImages
                        } else {
                            val albumImages1 = ArrayList<String>()
                            if (i != 1) {
                                if (i != 2) {
                                    albumImages1.add(fileCode + "-a" + targetName)
                                    albumImages1.add("")
                                    setPlaceholderImage("a", fileCode + "-a" + targetName)
                                } else {
                                    albumImages1.add("")
                                    albumImages1.add(fileCode + "-b" + targetName)
                                    setPlaceholderImage("b", fileCode + "-b" + targetName)
                                }
                            } else {
                                albumImages1.add(fileCode + "-a" + targetName)
                                albumImages1.add(fileCode + "-b" + targetName)
                                setPlaceholderImage("a", fileCode + "-a" + targetName)
                                setPlaceholderImage("b", fileCode + "-b" + targetName)
                            }
                            albumImages1.add(imageType.toString())
                            albumImagesMap[i.toString()] = albumImages1
                        }
                        Log.e("CurlActivity: ", "albumImagesMap8 : " + Gson().toJson(albumImagesMap))
                    }
                }
            } catch (e: CursorIndexOutOfBoundsException) {
            }
            Log.e("CurlActivity: ", "albumImagesMap : " + Gson().toJson(albumImagesMap))
            this.imageModels.size
            // Counts every order row from a second query, including any that the loop above did
            // not reach.
            totalAlbumPaperSize = this.albumDatabase!!.loadOrders(albumCode!!).size
            Log.e("totalAlbumPaperSizecurl:", totalAlbumPaperSize.toString())
        }
        // The space required is twice the album size, in MB.
        val albumSize3 = albumDatabase?.getAlbumSizeMb(albumCode!!)!! * 2
        var hasEnoughStorage = true
        try {
            val stat = StatFs(applicationContext.applicationInfo.dataDir)
            var availableStorage: Long = stat.availableBlocksLong * stat.blockSizeLong
            // Bytes become KiB; a value below 1024 is left in bytes.
            availableStorage =
                if (availableStorage >= 1024) availableStorage / 1024 else availableStorage

            Log.e(
                "Others : ",
                "isAvailableExternalMemorySize: (NEEDED) " +
                        "AlbumSize: " + albumSize3 + " MB" + " , " +
                        "FreeSpace: " + (availableStorage / 1024) + " MB"
            )
            // albumSize3 is in MB, the free space in KiB.
            if (albumSize3 * 1024L >= availableStorage)
                // A 500 MB album needs 1000 MB, that is 1,024,000 KiB; 800,000 KiB free fails the
                // check, and exact equality fails too.
                hasEnoughStorage = false
        } catch (ignore: NullPointerException) {
        }
        // A NullPointerException during the check leaves hasEnoughStorage true.
        if (hasEnoughStorage) {
            loadModelList()
            updateProgressState()
            Log.e("Step", "3ii")
            Log.e("Step", "8")
            return
        }
        // Before the curl view exists, both buttons go through CurlDismissListener (modes 1 and
        // 2); afterwards the negative button only cancels. setCancelable(false) means neither back
        // nor an outside tap closes the dialog.
        if (isCurlSetup) {
            val builder = MaterialAlertDialogBuilder(this, 2131886084)
            builder.setTitle(getString(2131820822))
            builder.setMessage(getString(2131820826))
            builder.setCancelable(false)
            builder.setPositiveButton(resources.getString(2131820785), CurlDismissListener(this, 0))
            builder.setNegativeButton(resources.getString(2131820599), CancelClickListener())
            builder.create().show()
        } else {
            val builder = MaterialAlertDialogBuilder(this, 2131886084)
            builder.setTitle(getString(2131820822))
            builder.setMessage(getString(2131820823))
            builder.setCancelable(false)
            builder.setPositiveButton(resources.getString(2131820785), CurlDismissListener(this, 1))
            builder.setNegativeButton(resources.getString(2131820599), CurlDismissListener(this, 2))
            builder.create().show()
        }
        // Progress handling goes on behind the dialog.
        updateProgressState()
        Log.e("Step", "3ii")
        Log.e("Step", "8")
    }

    /**
     * With no pending pages, the progress UI is hidden, music starts and toggleFabMenu opens the
     * menu, or closes it if it is already open. Otherwise the progress layout shows, the logo is
     * hidden, and DispatchTask2, with first argument 28, is posted one second later with the
     * pending list.
     */
    fun updateProgressState() {
        val pendingAlbums = albumDatabase!!.listPendingAlbums(albumCode!!)
        if (pendingAlbums.isEmpty()) {
            if (orientationType == 1)
                hideProgressBarIfLandscape()
            else
                hideProgressBar()
            toggleFabMenu()
        } else {
            activityCurlLandscapeBinding.progressLayout.visibility = View.VISIBLE
            activityCurlLandscapeBinding.studioLogo.visibility = View.INVISIBLE

            val delayMillis = 1000L
            Handler().postDelayed(DispatchTask2(28, this, pendingAlbums), delayMillis)
        }
    }


    /**
     * Keyed by the 1-based page position as a string; each value is [left key or "", right key or
     * "", type]. AlbumAdapter displays it, and getImagesMap returns it live.
     */
    val albumImagesMap =
        LinkedHashMap<String, ArrayList<String>>()

    val imageStatusMap = LinkedHashMap<String, Boolean>()

    val modelList = ArrayList<SinglePageData>()

    var orderListCache = ArrayList<Any>()
    /**
     * One SinglePageData per order row, in album order; loadAlbumImages fills it and loadModelList
     * reads it.
     */
    val imageModels = ArrayList<SinglePageData>()

    /**
     * Decodes the first pages on the calling thread, then installs the curl view and starts the
     * background decode. Albums of one or two pages decode every page; larger ones decode the
     * first page and, when its type is 4, the second. A page with no original file keeps its
     * placeholder. An OutOfMemoryError abandons the setup, and a NullPointerException restarts the
     * whole pass.
     */
    fun loadModelList() {
        val imageList = this@CurlActivity.imageModels
        try {

            if (shouldLoadModel) {

                this@CurlActivity.orderListCache.clear()
                Log.e("CurlActivity:", "inside getModelList: [" + imageList.size + "]")
                var imageCount = 1
                imageList.forEachIndexed { index, model ->

                    Logger.log("CurlActivity:", "inside getModelList: $model [$imageCount]")
                    imageCount++
                    val modelItem: SinglePageData =
                        model

                    var file: File? = null

                    // Small albums: a double page fills both halves, and any other type fills only
                    // the -b half from bitmaps[0].
                    if (imageList.size <= 2) {
                        if (ImageFileStore.getOriginalFile(this, modelItem.imageName + modelItem.extension)
                                .exists()
                        ) {
                            file = ImageFileStore.getOriginalFile(this, modelItem.imageName + modelItem.extension)
                        }
                        if (file != null) {
                            val bitmaps = EncryptAndDecryptFiles.decodeBitmaps(
                                file, contextActivity!!,
                                modelItem.imageType
                            )

                            if (modelItem.imageType == 3) {
                                diskCache?.removeBitmap(modelItem.imageName + "-a" + modelItem.extension)
                                diskCache?.removeBitmap(modelItem.imageName + "-b" + modelItem.extension)
                                diskCache?.addBitmapToCache(modelItem.imageName + "-a" + modelItem.extension, bitmaps[0])
                                diskCache?.addBitmapToCache(modelItem.imageName + "-b" + modelItem.extension, bitmaps[1])
                            } else {
                                diskCache?.removeBitmap(modelItem.imageName + "-b" + modelItem.extension)
                                diskCache?.addBitmapToCache(modelItem.imageName + "-b" + modelItem.extension, bitmaps[0])
                            }
                        }
                    } else {
                        // First page of a larger album: a double page is split, and any other type
                        // shows the same bitmap on both sides, matching albumImagesMap's first
                        // entry.
                        if (index == 0) {


                            if (ImageFileStore.getOriginalFile(this, modelItem.imageName + modelItem.extension)
                                    .exists()
                            ) {
                                file = ImageFileStore.getOriginalFile(this, modelItem.imageName + modelItem.extension)
                            }
                            if (file != null) {
                                val bitmaps = EncryptAndDecryptFiles.decodeBitmaps(
                                    file, contextActivity!!,
                                    modelItem.imageType
                                )
                                Logger.log("CurlActivity", "getModelList() :: STEP 1 IF")


                                if (modelItem.imageType == 3) {


                                    diskCache?.removeBitmap(modelItem.imageName + "-a" + modelItem.extension)
                                    diskCache?.removeBitmap(modelItem.imageName + "-b" + modelItem.extension)
                                    diskCache?.addBitmapToCache(modelItem.imageName + "-a" + modelItem.extension, bitmaps[0])
                                    diskCache?.addBitmapToCache(modelItem.imageName + "-b" + modelItem.extension, bitmaps[1])
                                } else {
                                    diskCache?.removeBitmap(modelItem.imageName + "-a" + modelItem.extension)
                                    diskCache?.removeBitmap(modelItem.imageName + "-b" + modelItem.extension)
                                    diskCache?.addBitmapToCache(modelItem.imageName + "-a" + modelItem.extension, bitmaps[0])
                                    diskCache?.addBitmapToCache(modelItem.imageName + "-b" + modelItem.extension, bitmaps[0])
                                }

                                Logger.log("CurlActivity", "getModelList() :: STEP 2 IF")
                            } else {
                                Logger.log("CurlActivity", "getModelList() :: STEP 3 IF ELSE")
                            }

                        } else {

                            // The second page is decoded here only for type 4, into -b, the only
                            // half albumImagesMap gives it; other types keep their placeholder at
                            // this stage.
                            if (index == 1) {
                                if (modelItem.imageType == 4) {

                                    if (ImageFileStore.getOriginalFile(this, modelItem.imageName + modelItem.extension)
                                            .exists()
                                    ) {
                                        file = ImageFileStore.getOriginalFile(this, modelItem.imageName + modelItem.extension)
                                    }
                                    if (file != null) {
                                        val bitmaps = EncryptAndDecryptFiles.decodeBitmaps(
                                            file,
                                            contextActivity!!,
                                            modelItem.imageType
                                        )
                                        Logger.log("CurlActivity", "getModelList() :: STEP 1 IF")
                                        diskCache?.removeBitmap(modelItem.imageName + "-b" + modelItem.extension)
                                        diskCache?.addBitmapToCache(modelItem.imageName + "-b" + modelItem.extension, bitmaps[0])

                                    }

                                    Logger.log("CurlActivity", "getModelList() :: STEP 2 IF")
                                } else {
                                    Logger.log("CurlActivity", "getModelList() :: STEP 3 IF ELSE")
                                }
                            }
                        }
                    }
                }
                Log.e("Step", "4")
                // Runs after the pre-decode, so those pages are already in diskCache when the page
                // provider is installed.
                setupCurlView()

                // Kept in loadTask so that onPause and onBackPressed can cancel it.
                this.loadTask = ImageDecodeTask(this, 1)
                this.loadTask!!.execute("")

                Log.e("Step", "7")
                return
            }
        } catch (e: OutOfMemoryError) {
            Log.e("CurlActivity : ", "error : " + e.message)
        } catch (e: NullPointerException) {
            Log.e("CurlActivity  : ", "error : 'int android.graphics.Bitmap.getWidth() : " + e.message)
            // Restarts the whole pass from the first page.
            loadModelList()
        }
    }

    /**
     * Turns the page forward by faking a drag. An ACTION_DOWN at the curl view's right and top
     * coordinates is dispatched at once, and TouchSimulator (mode 1) continues 1 ms later on the
     * Handler it is also given. The next button is made unclickable before the drag starts.
     */
    fun flipToNextPage() {
        activityCurlLandscapeBinding.fabNextPage.isClickable = false
        // Simulate a drag from the right edge to turn the page forward
        val events = arrayOfNulls<MotionEvent>(1)
        val x = intArrayOf(getCurlView().right)
        val top = getCurlView().top
        val left = getCurlView().left
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis()
        events[0] = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x[0].toFloat(), top.toFloat(), 0)
        Log.e("FAB3 current index", "$x $top $left")
        getCurlView().dispatchTouchEvent(events[0]!!)
        val handler = Handler()
        handler.postDelayed(TouchSimulator(downTime, eventTime, x, top, this, left, handler, 1), 1L)
    }

    /**
     * Builds one guide step for the previous-page button: strings and drawables from resources,
     * colours from MainActivity, and a weak reference to the button, so the step does not keep the
     * view alive. Tapping the target does nothing extra. The other guide builders follow the same
     * pattern with their own button.
     */
    fun previousPageGuide(direction: SlideDirection): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820704)
        item.description = getString(2131820703)
        item.setDirection(direction)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165353)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabPreviousPage)
        item.onTargetClick = { }
        return item
    }

    fun nextPageGuide(direction: SlideDirection): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820706)
        item.description = getString(2131820705)
        item.setDirection(direction)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165364)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabNextPage)
        item.onTargetClick = { }
        return item
    }

    /**
     * Opens the menu when closed and closes it when open, tracked by isAlbumOpened. Opening hides
     * the logo and overlay, shows the option layouts, rotates the menu button by 180 degrees and
     * slides each layout out by a dimension resource. Closing animates everything back to 0 and
     * hides the thumbnail strip.
     */
    fun toggleFabMenu() {
        if (!isAlbumOpened) {
            Log.e("is album opened", "opened")
            isAlbumOpened = true
            // Landscape slides along X and includes auto-play; portrait and square slide the
            // thumbnail, zoom and page layouts along Y and the rest along X.
            if (orientationType == 1) {
                Log.e("showFABMenuIfLandscape", "showFAb")
                activityCurlLandscapeBinding.studioLogo.visibility = View.GONE
                activityCurlLandscapeBinding.overlayImage.visibility = View.GONE
                isAlbumOpened = true
                activityCurlLandscapeBinding.thumbnailsLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.zoomLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.fabAutoPlay.visibility = View.VISIBLE
                activityCurlLandscapeBinding.musicLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.shareLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.exitLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.infoLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.fabMenu.animate().rotationBy(180f).setListener(CurlAnimatorListener(this, 3))
                activityCurlLandscapeBinding.infoLayout.animate().translationX(resources.getDimension(2131100541))
                activityCurlLandscapeBinding.thumbnailsLayout.animate().translationX(resources.getDimension(2131100516))
                activityCurlLandscapeBinding.zoomLayout.animate().translationX(resources.getDimension(2131100519))
                activityCurlLandscapeBinding.musicLayout.animate().translationX(resources.getDimension(2131100524))
                activityCurlLandscapeBinding.exitLayout.animate().translationX(resources.getDimension(2131100530))
                activityCurlLandscapeBinding.shareLayout.animate().translationX(resources.getDimension(2131100535))
                activityCurlLandscapeBinding.fabAutoPlay.animate().translationX(resources.getDimension(2131100536))
            } else {
                activityCurlLandscapeBinding.studioLogo.visibility = View.GONE
                activityCurlLandscapeBinding.overlayImage.visibility = View.GONE
                activityCurlLandscapeBinding.thumbnailsLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.zoomLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.nextPageLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.previousPageLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.musicLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.shareLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.exitLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.infoLayout.visibility = View.VISIBLE
                activityCurlLandscapeBinding.fabMenu.animate().rotationBy(180f).setListener(CurlAnimatorListener(this, 2))
                // The portrait binding wraps the same views as activityCurlLandscapeBinding; this
                // branch only picks the portrait dimension resources over the square ones.
                if (orientationType == 2) {
                    activityCurlPortraitBinding.thumbnailsLayout.animate().translationY(resources.getDimension(2131100480))
                    activityCurlPortraitBinding.zoomLayout.animate().translationY(resources.getDimension(2131100486))
                    activityCurlPortraitBinding.nextPageLayout.animate().translationY(resources.getDimension(2131100483))
                    activityCurlPortraitBinding.previousPageLayout.animate().translationY(resources.getDimension(2131100481))
                    activityCurlPortraitBinding.musicLayout.animate().translationX(resources.getDimension(2131100482))
                    activityCurlPortraitBinding.exitLayout.animate().translationX(resources.getDimension(2131100484))
                    activityCurlPortraitBinding.exitLayout.animate()
                    activityCurlPortraitBinding.shareLayout.animate().translationX(resources.getDimension(2131100475))
                    activityCurlPortraitBinding.exitLayout.animate()
                    activityCurlPortraitBinding.infoLayout.animate().translationX(resources.getDimension(2131100474))
                } else {
                    activityCurlLandscapeBinding.thumbnailsLayout.animate().translationY(resources.getDimension(2131100504))
                    activityCurlLandscapeBinding.zoomLayout.animate().translationY(resources.getDimension(2131100510))
                    activityCurlLandscapeBinding.nextPageLayout.animate().translationY(resources.getDimension(2131100507))
                    activityCurlLandscapeBinding.previousPageLayout.animate().translationY(resources.getDimension(2131100505))
                    activityCurlLandscapeBinding.musicLayout.animate().translationX(resources.getDimension(2131100506))
                    activityCurlLandscapeBinding.exitLayout.animate().translationX(resources.getDimension(2131100508))
                    activityCurlLandscapeBinding.shareLayout.animate().translationX(resources.getDimension(2131100499))
                    activityCurlLandscapeBinding.infoLayout.animate().translationX(resources.getDimension(2131100498))
                }
            }
            // The menu guide is shown once, after the bottom guide was completed
            if (PrefsHelper.getPreferences(this).getInt("flutter." + "guideView_completed_album_bottom", 0) == 1) {
                Log.e("Success", "Ok1")
                val sequence: ResultAdapter
                if (orientationType == 1) {
                    // Landscape leaves out the page buttons, which hideProgressBarIfLandscape's
                    // guide already covered; other layouts include them.
                    sequence = ResultAdapter(24)
                    val list = listOf(infoGuide(), thumbnailsGuide(), zoomGuide(), musicGuide(), exitGuide())
                    sequence.items.addAll(list)
                } else {
                    sequence = ResultAdapter(24)
                    val direction = SlideDirection.LEFT
                    val list = listOf(
                        thumbnailsGuideWithDirection(direction),
                        zoomGuideWithDirection(direction),
                        previousPageGuide(direction),
                        nextPageGuide(direction),
                        infoGuide(),
                        musicGuide(),
                        exitGuide()
                    )
                    sequence.items.addAll(list)
                }
                sequence.start(0)
                // Moves the preference from 1 to 2, so this guide runs once;
                // hideProgressBarIfLandscape moves it from 0 to 1.
                PrefsHelper.getPreferences(this).edit()
                    .putInt("flutter." + "guideView_completed_album_bottom", 2).apply()
            }
            val drawable = ContextCompat.getDrawable(contextActivity!!, 2131165357)
            activityCurlLandscapeBinding.fabMenu.setImageDrawable(drawable)
            return
        }
        Log.e("is album opened", "closed")
        // Closing hides the thumbnail strip in every orientation.
        activityCurlLandscapeBinding.imageViewSliderRecyclerView.visibility = View.INVISIBLE
        isRecyclerVisible = false
        isAlbumOpened = false
        if (orientationType == 1) {
            activityCurlLandscapeBinding.studioLogo.visibility = View.VISIBLE
            activityCurlLandscapeBinding.overlayImage.visibility = View.GONE
            activityCurlLandscapeBinding.fabMenu.animate().rotationBy(-180f)
            activityCurlLandscapeBinding.infoLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.thumbnailsLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.zoomLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.musicLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.exitLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.shareLayout.animate().translationX(0f)
            // The animator listener is attached only to the last layout's animation.
            activityCurlLandscapeBinding.fabAutoPlay.animate().translationX(0f).setListener(CurlAnimatorListener(this, 1))
        } else {
            activityCurlLandscapeBinding.studioLogo.visibility = View.VISIBLE
            activityCurlLandscapeBinding.overlayImage.visibility = View.GONE
            activityCurlLandscapeBinding.imageViewSliderRecyclerView.visibility = View.INVISIBLE
            isRecyclerVisible = false
            activityCurlLandscapeBinding.fabMenu.animate().rotationBy(-180f)
            activityCurlLandscapeBinding.infoLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.thumbnailsLayout.animate().translationY(0f)
            activityCurlLandscapeBinding.zoomLayout.animate().translationY(0f)
            activityCurlLandscapeBinding.nextPageLayout.animate().translationY(0f)
            activityCurlLandscapeBinding.previousPageLayout.animate().translationY(0f)
            activityCurlLandscapeBinding.musicLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.exitLayout.animate().translationX(0f)
            activityCurlLandscapeBinding.shareLayout.animate().translationX(0f).setListener(CurlAnimatorListener(this, 0))
        }
        val drawable = ContextCompat.getDrawable(contextActivity!!, 2131165368)
        activityCurlLandscapeBinding.fabMenu.setImageDrawable(drawable)
    }

    /**
     * Plays a local file when the player is idle. The stream's descriptor goes to setDataSource,
     * and MediaPlayer allows closing it once that call returns. prepare() is synchronous, and
     * start is skipped while isMusicStopped. An IOException falls back to the bundled
     * default_music.mp3 asset, read by offset and length. mediaPlayer must be non-null, which
     * playMusic ensures.
     */
    fun playFromLocale(path: String) {
        try {
            Log.e("CurlActivity: ", "playFromLocale step 1")
            if (!mediaPlayer!!.isPlaying) {
                FileInputStream(File(path)).use { stream -> mediaPlayer?.setDataSource(stream.fd) }
                mediaPlayer?.prepare()
                mediaPlayer?.isLooping = true
                if (!isMusicStopped) {
                    mediaPlayer?.start()
                }
                mediaPlayer?.setOnCompletionListener(CurlCompletionListener())
                mediaPlayer?.setOnPreparedListener(CurlPreparedListener(this, 0))
            }
        } catch (e: IllegalStateException) {
            Log.e("CurlActivity: ", "playFromLocale step 5 IllegalStateException")
        } catch (e: IOException) {
            Log.e("CurlActivity: ", "playFromLocale step 5 IOException")
            // Exceptions from this fallback reach the caller; when called from playMusic, its
            // catch ends playback quietly.
            defaultMusicDescriptor = assets.openFd("default_music.mp3")
            mediaPlayer?.setDataSource(
                defaultMusicDescriptor!!.fileDescriptor,
                defaultMusicDescriptor!!.startOffset,
                defaultMusicDescriptor!!.length
            )
            mediaPlayer?.prepare()
            if (!isMusicStopped) {
                mediaPlayer?.start()
            }
            mediaPlayer?.setOnPreparedListener(CurlPreparedListener(this, 1))
            mediaPlayer?.setOnCompletionListener(CurlCompletionListener())
        }
    }

    /**
     * Creates the player on first use and starts album music. An empty musicFileName means no
     * music; a null one throws at the !!, and the catch swallows it. A local <name>.mp3 plays
     * through playFromLocale. Otherwise MusicDownloadTask fetches it while a network is up;
     * offline nothing plays.
     */
    fun playMusic() {
        Log.e("CurlActivity: ", "playMusic() step 1 null :: $musicFileName ")
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = true
            }
            val attributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            mediaPlayer?.setAudioAttributes(attributes)
            Log.e("isMusicStopped", isMusicStopped.toString())
            if (musicFileName == "") {
                return
            }
            Log.e("CurlActivity: ", "playMusic() step 0 :: $musicFileName")
            Log.e("CurlActivity: ", "playMusic() step 1")
            if (ImageFileStore.getOriginalFile(this, musicFileName!! + ".mp3").exists()) {
                Log.e("CurlActivity: ", "playMusic() step 8")
                val absolutePath = ImageFileStore.getOriginalFile(this, musicFileName!! + ".mp3").absolutePath
                if (File(absolutePath).exists()) {
                    playFromLocale(absolutePath)
                }
                return
            }
            Log.e("CurlActivity: ", "playMusic() step 2")
        } catch (e: Exception) {
            return
        }
        var isConnected = false
        try {
            val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isConnected) {
            try {
                MusicDownloadTask(this, musicFileName!!).execute()
            } catch (e: Exception) {
                return
            }
        }
        Log.e("CurlActivity: ", "playMusic() step 6")
    }

    /**
     * Posts a fixed form, type "4" and file_id "0", through a new ApiService; the response
     * callback is empty.
     */
    fun sendSlackNotify() {
        val map = HashMap<String, String>()
        map["type"] = "4"
        map["file_id"] = 0.toString()
        ApiService(this).post("slack-notify", map, SlackNotifyResponse::class.java) { }
    }

    /**
     * Ends the progress phase for portrait and square: hides the progress layout, shows the logo
     * and menu, then starts music.
     */
    fun hideProgressBar() {
        Log.e("CurlActivity ::", "setInvisibleProgressBar :: $musicFileName")
        activityCurlLandscapeBinding.progressLayout.visibility = View.GONE
        activityCurlLandscapeBinding.studioLogo.visibility = View.VISIBLE
        activityCurlLandscapeBinding.menuLayout.visibility = View.VISIBLE
        playMusic()
    }

    /**
     * Landscape variant that also shows the page, music, share and exit layouts. The first time
     * (preference 0) it runs the previous/next guide when orientationType is 1, and it sets the
     * preference to 1 in any orientation, which lets toggleFabMenu run the remaining guide once.
     */
    fun hideProgressBarIfLandscape() {
        activityCurlLandscapeBinding.progressLayout.visibility = View.GONE
        activityCurlLandscapeBinding.studioLogo.visibility = View.VISIBLE
        activityCurlLandscapeBinding.menuLayout.visibility = View.VISIBLE
        activityCurlLandscapeBinding.previousPageLayout.visibility = View.VISIBLE
        activityCurlLandscapeBinding.nextPageLayout.visibility = View.VISIBLE
        activityCurlLandscapeBinding.musicLayout.visibility = View.VISIBLE
        activityCurlLandscapeBinding.shareLayout.visibility = View.VISIBLE
        activityCurlLandscapeBinding.exitLayout.visibility = View.VISIBLE
        Log.e("CurlActivity", "setInvisibleProgressBarIfLandscape IF")
        playMusic()
        if (PrefsHelper.getPreferences(this).getInt("flutter." + "guideView_completed_album_bottom", 0) == 0) {
            if (orientationType == 1) {
                val sequence = ResultAdapter(24)
                val direction = SlideDirection.RIGHT
                val list = listOf(previousPageGuide(direction), nextPageGuide(direction))
                sequence.items.addAll(list)
                sequence.start(0)
            }
            PrefsHelper.getPreferences(this).edit()
                .putInt("flutter." + "guideView_completed_album_bottom", 1).apply()
        }
    }

    fun exitGuide(): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820801)
        item.description = getString(2131820800)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165381)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabExit)
        item.onTargetClick = { }
        return item
    }

    /**
     * Same as thumbnailsGuide plus an explicit slide direction; zoomGuideWithDirection pairs with
     * zoomGuide in the same way.
     */
    fun thumbnailsGuideWithDirection(direction: SlideDirection): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820803)
        item.description = getString(2131820802)
        item.setDirection(direction)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165378)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabThumbnails)
        item.onTargetClick = { }
        return item
    }

    fun thumbnailsGuide(): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820803)
        item.description = getString(2131820802)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165378)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabThumbnails)
        item.onTargetClick = { }
        return item
    }

    fun zoomGuideWithDirection(direction: SlideDirection): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820831)
        item.description = getString(2131820830)
        item.setDirection(direction)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165383)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabZoom)
        item.onTargetClick = { }
        return item
    }

    fun zoomGuide(): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820831)
        item.description = getString(2131820830)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165383)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabZoom)
        item.onTargetClick = { }
        return item
    }

    /**
     * Unlike the other steps, this one sets no description.
     */
    fun infoGuide(): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820585)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165346)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabInfo)
        item.onTargetClick = { }
        return item
    }

    fun musicGuide(): GuideStep {
        val item = GuideStep(this)
        item.title = getString(2131820662)
        item.description = getString(2131820661)
        item.backgroundColor = Color.parseColor("#" + MainActivity.iconBackgroundColor)
        item.setIconDrawable(ContextCompat.getDrawable(this, 2131165373)!!)
        item.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131165358)!!)
        item.iconColor = Color.parseColor("#" + MainActivity.iconColor)
        item.targetView = WeakReference(activityCurlLandscapeBinding.fabMusic)
        item.onTargetClick = { }
        return item
    }

    /**
     * Assembles the full seven-step guide, sliding RIGHT for orientation 1 and LEFT otherwise, and
     * returns it without starting it; the caller runs start.
     */
    fun buildGuideSequence(orientation: Int): ResultAdapter {
        Log.e("Success", "Ok1")
        if (orientation == 1) {
            val sequence = ResultAdapter(24)
            val direction = SlideDirection.RIGHT
            val list = listOf(
                previousPageGuide(direction),
                nextPageGuide(direction),
                infoGuide(),
                thumbnailsGuide(),
                zoomGuide(),
                musicGuide(),
                exitGuide()
            )
            sequence.items.addAll(list)
            return sequence
        }
        val sequence = ResultAdapter(24)
        val direction = SlideDirection.LEFT
        val list = listOf(
            thumbnailsGuideWithDirection(direction),
            zoomGuideWithDirection(direction),
            previousPageGuide(direction),
            nextPageGuide(direction),
            infoGuide(),
            musicGuide(),
            exitGuide()
        )
        sequence.items.addAll(list)
        return sequence
    }

    fun getTotalPaperSize(): Int {
        return totalAlbumPaperSize
    }

    /**
     * Mirror of flipToNextPage: the fake drag starts at the left and bottom coordinates, and
     * TouchSimulator runs in mode 0.
     */
    fun flipToPreviousPage() {
        activityCurlLandscapeBinding.fabPreviousPage.isClickable = false
        // Simulate a drag from the left edge to turn the page back
        val events = arrayOfNulls<MotionEvent>(1)
        val x = intArrayOf(getCurlView().left)
        val bottom = getCurlView().bottom
        val right = getCurlView().right
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis()
        Log.e("FAB4 current index", "$x $bottom $right")
        events[0] = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x[0].toFloat(), bottom.toFloat(), 0)
        getCurlView().dispatchTouchEvent(events[0]!!)
        val handler = Handler()
        handler.postDelayed(TouchSimulator(downTime, eventTime, x, bottom, this, right, handler, 0), 1L)
    }

    /**
     * Request code 1 with RESULT_OK reopens this screen. If imageCacheMap has entries, it starts a
     * new CurlActivity with the same extras plus eventsPasscode 0 and a null eventsUrl, then
     * finishes this one; with none, it closes with a toast. Any other result just finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.e("CurlActivity : ", "inside onActivityResult 1")
            if (imageCacheMap.size > 0) {
                val intent1 = Intent(contextActivity, CurlActivity::class.java)
                intent1.putExtra("albumCode", albumCode!!)
                intent1.putExtra("musicFileName", musicFileName)
                intent1.putExtra("albumSize", albumSize)
                intent1.putExtra("albumType", albumType)
                intent1.putExtra("updatedAt", updatedAt)
                intent1.putExtra("orientation", orientation)
                intent1.putExtra("eventsPasscode", 0)
                intent1.putExtra("eventsUrl", null as String?)
                intent1.putExtra("eventType", eventType)
                intent1.putExtra("eventCode", eventCode)
                intent1.putExtra("canTakeScreenshot", canTakeScreenshot)
                startActivity(intent1)
                finish()
                return
            }
            finish()
            Toast.makeText(this, resources.getString(2131820769), Toast.LENGTH_LONG).show()
            return
        }
        Log.e("CurlActivity : ", "inside onActivityResult 2")
        finish()
    }

    /**
     * A pending network call on apiService (its disposable, cast to an OkHttp Call) is closed
     * through ChannelCloser. The player is then released, and a mode-0 task is sent TASK_DESTROY.
     */
    override fun onDestroy() {
        super.onDestroy()
        val service = apiService
        if (service != null) {
            val holder = service.disposable as Call?
            if (holder != null) {
                ChannelCloser.close(holder)
            }
        }
        mediaPlayer?.release()
        ImageDecodeTask(this, 0).execute(TASK_DESTROY)
    }

    /**
     * isResumed is cleared first, so a setPercent arriving during the pause skips completion work.
     * The page is saved for onResume, music is paused with its position kept, the curl view is
     * paused, and TASK_PAUSE is sent after super.onPause.
     */
    override fun onPause() {
        isResumed = false
        loadTask?.cancel(true)
        Log.e("CurlActivity: ", "AlbumMusic onPause() step 1")
        Log.e("CurlActivity: ", true.toString())
        Log.e("CurlActivity: ", "AlbumMusic onPause() step 2")
        if (resetIndexOnExit) {
            val sharedPreferences =
                contextActivity!!.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt("flutter." + "current_index", 0).apply()
        } else {
            val sharedPreferences =
                contextActivity!!.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt("flutter." + "current_index", savedPageIndex).apply()
        }
        Log.e("CurlActivity: ", "AlbumMusic onPause() step 3")
        Log.e("On pause", "on pause $mediaPlayer")
        Log.e("CurlActivity: ", "AlbumMusic onPause() step 4")
        try {
            if (mediaPlayer != null) {
                Log.e("CurlActivity: ", "AlbumMusic onPause() step 5")
                // State 0 pauses the player, records its position, marks wasMusicPlaying and
                // becomes 2; state 2 becomes 0. Any exception in this block is swallowed.
                if (musicState == 0) {
                    Log.e("CurlActivity: ", "AlbumMusic onPause() step 6")
                    activityCurlLandscapeBinding.fabMusic.setImageResource(2131165374)
                    musicState = 2
                    mediaPlayer!!.pause()
                    Log.e("CurlActivity: ", "AlbumMusic onPause() step 7")
                    musicPosition = mediaPlayer!!.currentPosition
                    wasMusicPlaying = true
                    Log.e("CurlActivity: ", "AlbumMusic onPause() step 8")
                } else if (musicState == 2) {
                    Log.e("CurlActivity: ", "AlbumMusic onPause() step 9")
                    musicState = 0
                }
            }
        } catch (e: Exception) {
        }
        getCurlView().onPause()
        Log.e("CurlActivity: ", "AlbumMusic onPause() step 10")
        super.onPause()
        ImageDecodeTask(this, 0).execute(TASK_PAUSE)
    }

    /**
     * Restores the page from the current_index preference (default 0). The logo is hidden while
     * the menu is open and otherwise shown only when no pages are pending. Music resumes only if
     * onPause paused it: state 2 seeks to musicPosition and starts, and state 0 pauses. For
     * example, playing music (0) is paused at 42,000 ms and set to 2, then resumes from 42,000 ms
     * and returns to 0.
     */
    override fun onResume() {
        isResumed = true
        Log.e("CurlActivity: ", "AlbumMusic onResume() step 1")
        val view = getCurlView()
        val sharedPreferences =
            contextActivity!!.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        view.setCurrentIndex(sharedPreferences.getInt("flutter." + "current_index", 0))
        Log.e("CurlActivity: ", "isFABOpen: $isAlbumOpened")
        if (isAlbumOpened) {
            Log.e("CurlActivity: ", "AlbumMusic onResume() step 2")
            activityCurlLandscapeBinding.studioLogo.visibility = View.INVISIBLE
            activityCurlLandscapeBinding.overlayImage.visibility = View.GONE
        } else {
            Log.e("CurlActivity: ", "AlbumMusic onResume() step 3")
            val isPendingListEmpty =
                if (this.albumDatabase != null) albumDatabase!!.isPendingListEmpty(albumCode!!) else null
            if (isPendingListEmpty!!) {
                activityCurlLandscapeBinding.studioLogo.visibility = View.VISIBLE
            } else {
                activityCurlLandscapeBinding.studioLogo.visibility = View.INVISIBLE
            }
            activityCurlLandscapeBinding.overlayImage.visibility = View.GONE
        }
        Log.e("CurlActivity: ", "AlbumMusic onResume() step 4")
        if (mediaPlayer != null) {
            Log.e("CurlActivity: ", "AlbumMusic onResume() step 5")
            Log.e("Onresume", "onresume")
            if (wasMusicPlaying) {
                Log.e("CurlActivity: ", "AlbumMusic onResume() step 6")
                Log.e("musicPlay", "true")
                if (musicState == 2) {
                    Log.e("CurlActivity: ", "AlbumMusic onResume() step 7")
                    activityCurlLandscapeBinding.fabMusic.setImageResource(2131165373)
                    mediaPlayer!!.seekTo(musicPosition)
                    mediaPlayer!!.start()
                    musicState = 0
                } else if (musicState == 0) {
                    Log.e("CurlActivity: ", "AlbumMusic onResume() step 8")
                    activityCurlLandscapeBinding.fabMusic.setImageResource(2131165374)
                    mediaPlayer?.pause()
                    musicState = 2
                }
                Log.e("CurlActivity: ", "AlbumMusic onResume() step 9")
            }
            Log.e("CurlActivity: ", "AlbumMusic onResume() step 10")
        }
        Log.e("CurlActivity: ", "AlbumMusic onResume() step 11")
        super.onResume()
        getCurlView().onResume()
    }

    /**
     * Hands the curl view's current index to the next instance across a configuration change.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        return getCurlView().currentIndex
    }

    /**
     * Releases the screen-dim lock whenever the screen leaves view; onStartContent can take it
     * again on the next start.
     */
    override fun onStop() {
        super.onStop()
        if (wakeLock?.isHeld == true) wakeLock!!.release()
    }

    /**
     * Every start reruns onStartContent, so the page model, placeholders and curl view setup are
     * rebuilt each time the screen returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        Log.e("On Start", "On start")
        onStartContent()
    }


}
