package com.beldetor.other

import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Convenience default implementation of swipe interaction listener
 */
abstract class NoOpSwipeListener : SwipeDismissBehavior.OnDismissListener {

    /**
     * Empty body, so subclasses override only what they need.
     */
    override fun onDragStateChanged(state: Int) {}
}
