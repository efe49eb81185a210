/*
 * Wraps one MGRS string; the setter is private and nothing in the class changes it, so the value
 * stays as constructed.
 */
package app.coords.model

class MgrsCoordinate(value: String) {

    var value: String = value
        private set

    override fun toString(): String = value
}
