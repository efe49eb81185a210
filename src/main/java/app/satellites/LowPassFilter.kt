package app.satellites

/**
 * A simple low-pass filter used to smooth out readings.
 */
internal class LowPassFilter {

    private val smoothingFactor = 0.05f
    /**
     * Method which will filter the [input] parameter output array against the output of
     * the last time this class was called (given by [oldValues]).  The [smoothingFactor] signals
     * the update multiplier. Returns [input] when there is no previous output.
     */
    fun smooth(input: FloatArray, oldValues: FloatArray?): FloatArray {
        // Updates oldValues in place and returns that same array. It must hold at least input.size
        // entries. For example, with old 10 and input 20 the result is 10 + 0.05 × 10 = 10.5.
        return oldValues?.let { old ->
            input.indices.forEach { i ->
                old[i] += smoothingFactor * (input[i] - old[i])
            }
            old
        } ?: input
    }
}
