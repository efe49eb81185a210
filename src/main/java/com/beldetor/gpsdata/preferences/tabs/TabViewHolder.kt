/*
 * Looks up the views of one tab row once, so the adapter can set text, icon and button state on
 * every bind without searching again.
 */
package com.beldetor.gpsdata.preferences.tabs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.ViewIds
import com.beldetor.gpsdataplus.R

class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tabName: TextView = view.findViewById(ViewIds.tab_name)
        private set
    var subtitle: TextView = view.findViewById(ViewIds.tab_subtitle)
        private set
    /**
     * Typed as View because the adapter only changes visibility and click listeners on the
     * buttons.
     */
    var moveDownButton: View = view.findViewById<AppCompatImageView>(ViewIds.moveDown)
        private set
    var moveUpButton: View = view.findViewById<AppCompatImageView>(ViewIds.moveUp)
        private set
    var icon: ImageView = view.findViewById<AppCompatImageView>(ViewIds.icon)
        private set

    /**
     * Each property is assigned again here by R.id; these lookups run after the initializers, so
     * their results are the values the holder keeps.
     */
    init {
        tabName = view.findViewById(R.id.tab_name)
        subtitle = view.findViewById(R.id.tab_subtitle)
        icon = view.findViewById(R.id.icon)
        moveDownButton = view.findViewById(R.id.moveDown)
        moveUpButton = view.findViewById(R.id.moveUp)
    }
}
