/*
 * Counts the satellites in a list that were used in the position fix and reports that count
 * against the list size as one "fixed/all" string.
 */
package com.beldetor.other;

import android.location.GpsSatellite;

import java.util.List;

public class SatellitesUtils {

    public static String fixedToAllSatellites(List<GpsSatellite> satellites) {
        final int fixedSatellites = numberOfFixedSatellites(satellites);
        final int allSatellites = satellites.size();
        // Three of eight satellites used in the fix gives "3/8"; an empty list gives "0/0".
        return String.valueOf(fixedSatellites) + "/" + String.valueOf(allSatellites);
    }

    public static int numberOfFixedSatellites(List<GpsSatellite> satellites) {
        int count = 0;
        for (int i = 0; i < satellites.size(); i++) {
            if (satellites.get(i).usedInFix()) {
                count++;
            }
        }
        return count;
    }
}
