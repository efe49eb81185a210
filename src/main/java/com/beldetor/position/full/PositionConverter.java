/*
 * Contract for turning a latitude/longitude pair into one formatted result of type T.
 */
package com.beldetor.position.full;

public interface PositionConverter<T> {

    T convertPosition(double latitude, double longitude);
}
