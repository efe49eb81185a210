/*
 * Binds the base converter to a new DegreeMinuteSecondFormatter, which then formats both latitude
 * and longitude.
 */
package app.coords.convert

import app.coordinate.format.DegreeMinuteSecondFormatter

class DegreesMinutesSecondsConverter : AbstractCoordinateConverter<DegreeMinuteSecondFormatter>(
    DegreeMinuteSecondFormatter()
)
