package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * The zoom dialog's pages: one image per name in images, each a key of the album screen's disk
 * cache (the screen is the fragment's activity); a name not in the cache shows an empty page.
 */
class ImagePagerAdapter : PagerAdapter() {
    lateinit var context: Context
    var images = ArrayList<String>()
    lateinit var fragment: Fragment
    lateinit var inflater: LayoutInflater

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = inflater.inflate(R.layout.pager_image, container, false) as ImageView
        val screen = fragment.activity as? CurlActivity
        page.setImageBitmap(screen?.diskCache?.getBitmapFromDiskCache(images[position]))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
