/*
 * Adapts a Kotlin lambda to RxJava's Consumer, passing each accepted value, null included.
 */
package io.reactivex.rxkotlin

import io.reactivex.functions.Consumer

internal class KotlinFunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) = function(value)
}
