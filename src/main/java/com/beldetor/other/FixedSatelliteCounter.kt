/*
 * Counts how many satellites in the list were used in the fix.
 */
package com.beldetor.other

import android.location.GpsSatellite

fun List<GpsSatellite>.numberOfFixedSatellites(): Int {
    return count { satellite -> satellite.usedInFix() }
}
