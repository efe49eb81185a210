/*
 * Adapts a no-argument Kotlin lambda to RxJava's Action by calling it from run.
 */
package io.reactivex.rxkotlin

import io.reactivex.functions.Action

internal class KotlinFunctionAction(private val action: () -> Unit) : Action {
    override fun run() = action()
}
