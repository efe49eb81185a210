/*
 * Contract for formatting one latitude or longitude value as a display string.
 */
package com.beldetor.position.single;

public interface SinglePositionConverter {

    String convertPosition(double latOrLng);
}
