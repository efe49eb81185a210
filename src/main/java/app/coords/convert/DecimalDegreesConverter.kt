/*
 * Binds the base converter to a new DegreeFormatter, which then formats both latitude and
 * longitude.
 */
package app.coords.convert

import app.coordinate.format.DegreeFormatter

class DecimalDegreesConverter : AbstractCoordinateConverter<DegreeFormatter>(DegreeFormatter())
