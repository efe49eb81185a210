/*
 * Builds a screen with two buttons that call the injected GpsAidingController, one to inject
 * assistance data and one to delete aiding data, and each shows a toast once the call returns.
 * Injection happens in onAttach, so the controller is ready before onActivityCreated wires the
 * buttons. On Lollipop and later the app bar is shown with a circular reveal that starts from its
 * centre. If the bar is not laid out yet, that reveal waits for its first layout.
 */
package app.satellites

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import com.beldetor.other.GpsAidingController
import app.config.ViewIds
import com.beldetor.tools.ToastUtils
import javax.inject.Inject

class AssistedGpsFragment : Fragment() {

    companion object {
        fun newInstance() = AssistedGpsFragment()
    }

    @Inject
    lateinit var gpsXtraHelper: GpsAidingController

    /**
     * The cast assumes the application is a GpsDataApp; any other type throws ClassCastException
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = requireActivity().application as GpsDataApp
        app.mainComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assisted_gps, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(activity.findViewById<MaterialToolbar>(ViewIds.toolbar))
        // requireNotNull throws IllegalArgumentException if setting the toolbar left no support
        // action bar.
        requireNotNull(activity.supportActionBar).setDisplayHomeAsUpEnabled(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appBarLayout = requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout)

            // Reveal the app bar with a circular animation once it has been laid out
            if (ViewCompat.isLaidOut(appBarLayout) && !appBarLayout.isLayoutRequested) {
                // Integer division floors the centre, and the radius is the distance from centre
                // to corner, so the reveal covers the whole bar; for 1080 by 168 this gives cx
                // 540, cy 84 and a radius of about 546.5.
                val cx = appBarLayout.width / 2
                val cy = appBarLayout.height / 2
                val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
                val anim = android.view.ViewAnimationUtils.createCircularReveal(appBarLayout, cx, cy, 0f, finalRadius)
                // The view is made visible just before the animation starts at radius 0, so it
                // appears to grow out from the centre instead of flashing in fully drawn.
                appBarLayout.visibility = View.VISIBLE
                anim.start()
            } else {
                appBarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int,
                                                bottom: Int, oldLeft: Int, oldTop: Int,
                                                oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first, so later relayouts of the bar never
                        // replay the reveal.
                        view.removeOnLayoutChangeListener(this)
                        val cx = appBarLayout.width / 2
                        val cy = appBarLayout.height / 2
                        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
                        val anim = android.view.ViewAnimationUtils.createCircularReveal(appBarLayout, cx, cy, 0f, finalRadius)
                        appBarLayout.visibility = View.VISIBLE
                        anim.start()
                    }
                })
            }
        }

        requireView().findViewById<Button>(ViewIds.download_agps).setOnClickListener { downloadAgpsData() }
        requireView().findViewById<Button>(ViewIds.delete_agps).setOnClickListener { deleteAgpsData() }
    }

    private fun deleteAgpsData() {
        gpsXtraHelper.deleteAidingData()
        // The toast shows right after the controller call returns and does not reflect whether
        // deletion succeeded.
        ToastUtils.show(this, R.string.gps_extra_deleting_)
    }

    private fun downloadAgpsData() {
        gpsXtraHelper.injectAssistanceData()
        ToastUtils.show(this, R.string.gps_extra_downloading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
