package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * The album screen's thumbnail strip: one thumbnail per spread of the album's page map (left key,
 * right key, type), showing its first side found in the screen's disk cache. A tap turns the
 * page-curl view to that spread.
 */
class AlbumAdapter : RecyclerView.Adapter<AlbumAdapter.Holder>() {
    var activity: CurlActivity? = null
    private val spreads = ArrayList<ArrayList<String>>()

    fun updateImageMap(imageMap: LinkedHashMap<String, ArrayList<String>>) {
        spreads.clear()
        spreads.addAll(imageMap.values)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = spreads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val view = ImageView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(size, size)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val spread = spreads[position]
        val key = spread.take(2).firstOrNull { it.isNotEmpty() }
        holder.image.setImageBitmap(key?.let { activity?.diskCache?.getBitmapFromDiskCache(it) })
        holder.image.setOnClickListener { activity?.updateImageNames(position, spread) }
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
