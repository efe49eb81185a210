/*
 * A frame that can stop its parent from taking over a touch gesture. This only happens when
 * disallowTouchInterceptByParent is set, and the request is made at the start of the gesture.
 */
package com.beldetor.gps.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class NestedScrollableHost(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The request is sent on ACTION_DOWN only, which is the start of each gesture.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (disallowTouchInterceptByParent) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    var disallowTouchInterceptByParent = false
}
