/*
 * Named, typed analytics parameters that BundleConverter turns into Bundle entries; because the
 * class is sealed, its when over them stays exhaustive.
 */
package app.analytics.param

import app.tracking.names.ParameterName

sealed class EventParam<T> {
    abstract val name: ParameterName

    /**
     * Both name and value must be set before conversion, or reading the lateinit property throws.
     */
    class StringParam : EventParam<String>() {
        override lateinit var name: ParameterName
        lateinit var value: String
    }

    class IntParam : EventParam<Int>() {
        override lateinit var name: ParameterName
        var value: Int = 0
    }

    class LongParam(override val name: ParameterName, val value: Long) : EventParam<Long>()

    class BooleanParam : EventParam<Boolean>() {
        override lateinit var name: ParameterName
        var value: Boolean = false
    }
}
