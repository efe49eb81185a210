package com.beldetor.other

import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Convenience default implementation of swipe interaction listener
 */
open class NoOpSwipeListener : SwipeDismissBehavior.c_2 {

    /**
     * Empty body, so subclasses override only what they need.
     */
    override fun b(state: Int) {}
}
