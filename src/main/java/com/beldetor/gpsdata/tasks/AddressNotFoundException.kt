package com.beldetor.gpsdata.tasks

/**
 * Thrown by AddressLookup when no geocoder finds a match.
 */
class AddressNotFoundException : Exception()
