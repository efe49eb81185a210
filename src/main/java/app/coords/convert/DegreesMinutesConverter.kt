/*
 * Binds the base converter to a new DegreeMinuteFormatter, which then formats both latitude and
 * longitude.
 */
package app.coords.convert

import app.coordinate.format.DegreeMinuteFormatter

class DegreesMinutesConverter : AbstractCoordinateConverter<DegreeMinuteFormatter>(
    DegreeMinuteFormatter()
)
