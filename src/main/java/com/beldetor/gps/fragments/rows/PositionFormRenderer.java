package com.beldetor.gps.fragments.rows;

/**
 * Methods for rendering position in many different ways.
 *
 */
public interface PositionFormRenderer {
    /**
     * Converts and displays in one step. The captions set by prepareForm must already match.
     */
    void convertAndRender(double latitude, double longitude);

    String createShareCopyStr(double latitude, double longitude);

    /**
     * Must run before rendering so that row captions and visibility match the format.
     */
    void prepareForm();

    void render(Object converted);

}
