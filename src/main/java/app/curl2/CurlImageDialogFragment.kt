/*
 * Shows a full-screen dialog that blocks screenshots and pages through two images whose names are
 * read from shared preferences, with a circle indicator following the pager and a button that
 * opens another CurlActivity. onAttach keeps the host activity, which onCreateDialog and
 * onCreateView then depend on. onCreateDialog builds a transparent, title-less dialog.
 * onCreateView secures the window, binds the layout and fills the pager. onStart and onResume then
 * size the window, and because onResume runs later, its layout is the one that stays.
 */
package app.curl2

import adapter.ImagePagerAdapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import databinding.CurlBinding

import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.utils.CircleIndicator
import `in`.pellevia.pellevia_flutter.utils.ExtendedViewPager
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

import prefs.PrefsHelper

import views.ViewLookup

import java.util.Objects

class CurlImageDialogFragment : DialogFragment() {
    private var contentView: View? = null
    private var activity: FragmentActivity? = null
    private var viewPager: ExtendedViewPager? = null
    private var firstImageName: String? = null
    private var secondImageName: String? = null
    private val imageNames = ArrayList<String>()
    private var curlActivity: CurlActivity? = null
    private var binding: CurlBinding? = null

    override fun onResume() {
        val dialog = this.dialog!!
        val window = dialog.window
        val size = Point()
        window!!.windowManager.defaultDisplay.getSize(size)
        // -1 is MATCH_PARENT, so the width is the display width in pixels and the height fills the
        // parent; on a 1080-pixel-wide display the width becomes 1080. This replaces the full-size
        // layout set earlier in onStart.
        window.setLayout(size.x, -1)
        window.setGravity(Gravity.CENTER)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = Objects.requireNonNull(
                    dialog.window
            )
            // Both -1 values are MATCH_PARENT, so the window fills the screen until onResume
            // narrows the width to the display width.
            window!!.setLayout(-1, -1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // the content
        val root = RelativeLayout(getActivity())
        root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // activity is set only in onAttach, so onAttach must run before this or the !! throws.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        // The transparent background means only the inflated layout is visible and the window
        // itself draws nothing around it.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(-1, -1)
        // creating the fullscreen dialog
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = this.dialog!!
        val window = dialog.window
        // FLAG_SECURE stops screenshots and screen recording of the dialog's window while the
        // images are shown.
        window!!.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        contentView = inflater.inflate(R.layout.fragment_curl, container, false)
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.fragment_curl, container, false)
        // The three required views are checked in order (indicator, pager, post button), and the
        // first one missing throws with its resource name, so the binding exists only when all
        // three are found.
        val indicator = ViewLookup.findChildViewById(root, R.id.circle_indicator) as CircleIndicator?
        if (indicator != null) {
            val pager = ViewLookup.findChildViewById(root, R.id.view_pager) as ExtendedViewPager?
            if (pager != null) {
                val postButton = ViewLookup.findChildViewById(root, R.id.btn_post) as ImageView?
                if (postButton != null) {
                    // The cast assumes the layout's root is a ConstraintLayout and throws
                    // ClassCastException otherwise.
                    binding = CurlBinding(root as ConstraintLayout, indicator, pager, postButton)
                } else {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                            R.id.btn_post
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                        R.id.view_pager
                ))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.circle_indicator))
        }
        if (arguments != null) {
            requireArguments().getInt("width")
            requireArguments().getInt("height")
            requireArguments().getInt("typeOfScreen")
        }
        firstImageName = PrefsHelper.getString(activity!!, "image_name_first")
        secondImageName = PrefsHelper.getString(activity!!, "image_name_second")
        // The two names are added in a fixed order, so the first preference always becomes page
        // zero; a null name makes the !! throw.
        imageNames.add(firstImageName!!)
        imageNames.add(secondImageName!!)
        // The cast throws ClassCastException unless getActivity() returns a CurlActivity.
        curlActivity = getActivity() as CurlActivity
        Log.e("First Image and Second Image", "$firstImageName,$secondImageName 0")
        viewPager = binding!!.pager as ExtendedViewPager
        // The adapter takes the host activity as its context, the name list as its pages and this
        // fragment, with an inflater taken from the activity's system service.
        val adapter = ImagePagerAdapter().apply {
            context = activity!!
            images = imageNames
            fragment = this@CurlImageDialogFragment
            this.inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        viewPager!!.adapter = adapter
        (binding!!.indicator as CircleIndicator).setViewPager(viewPager!!)
        (binding!!.button as ImageView).setOnClickListener(View.OnClickListener {
            // Each click starts another CurlActivity for the same album, and the dialog stays open.
            val browser = Intent(
                    activity, CurlActivity::class.java
            ).putExtras(curlActivity!!.intent)
            startActivity(browser)
        })
        // The root bound above is returned as the fragment's view, which the dialog then shows.
        return binding!!.root as ConstraintLayout
    }
}
