/*
 * Renders a compass bitmap off the main thread with CompassRenderer, then hands it to the listener
 * on the main thread, but only if that listener has not been garbage-collected.
 */
package com.beldetor.gps.views.compass

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import java.lang.ref.WeakReference

class CompassBitmapTask(context: Context, listener: BitmapCallback, private val size: Int, private val radius: Int) : AsyncTask<String, Void, Bitmap>() {

    private val renderer = CompassRenderer(context)
    private val listenerRef = WeakReference(listener)

    override fun doInBackground(vararg params: String): Bitmap {
        return renderer.createCompassBitmap(size, radius)
    }

    override fun onPostExecute(result: Bitmap) {
        listenerRef.get()?.onBitmapReady(result)
    }
}
