/*
 * A status panel built from an inflated layout, with a status label and a caption. Each show
 * method sets a background color on the label and puts the same string in both texts, giving green
 * for on, red for off and yellow for waiting. Tapping the label, the caption or the settings view
 * opens the location settings screen.
 */
package com.beldetor.gps.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beldetor.gpsdataplus.R
import com.beldetor.other.openLocationSettingsActivity

/**
 * Small widget showing GPS status (on / off / waiting) and
 * a button to open location settings.
 */
class StatusView(context: Context) : LinearLayout(context), View.OnClickListener {

    private val statusText: TextView
    private val captionText: TextView

    init {
        // A non-null root means the layout is attached to this LinearLayout, and the views are
        // looked up inside it.
        val view = View.inflate(context, R.layout.view_status, this)
        statusText = view.findViewById(R.id.gps_settings_status)
        captionText = view.findViewById(R.id.gps_status_caption)

        // All three views share this class as their listener, so any tap follows the same path.
        view.findViewById<View>(R.id.android_root_settings).setOnClickListener(this)
        statusText.setOnClickListener(this)
        captionText.setOnClickListener(this)
    }

    fun showEnabled() {
        statusText.setBackgroundColor(Color.GREEN)
        statusText.text = resources.getString(R.string.gps_on)
        captionText.text = resources.getString(R.string.gps_on)
    }

    fun showDisabled() {
        statusText.setBackgroundColor(Color.RED)
        statusText.text = resources.getString(R.string.gps_off)
        captionText.text = resources.getString(R.string.gps_off)
    }

    fun showWaiting() {
        statusText.setBackgroundColor(Color.YELLOW)
        statusText.text = resources.getString(R.string.gps_waiting)
        captionText.text = resources.getString(R.string.gps_waiting)
    }

    /**
     * Uses the context of the tapped view to launch the settings activity.
     */
    override fun onClick(v: View) {
        v.context.openLocationSettingsActivity()
    }
}
