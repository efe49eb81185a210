/*
 * Names event parameters by a fixed string; RateRatingEvent attaches PARAMETER_RATE to its rating.
 */
package app.tracking.names

enum class ParameterName(val value: String) {
    PARAMETER_RATE("rate")
}
