/*
 * Enumerates three GPS states as plain constants with no extra data.
 */
package app.location

enum class GpsState {
    Waiting, TurnedOff, Connected
}
