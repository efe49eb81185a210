/*
 * Kinds of lookup outcome; Success without results means no match.
 */
package com.beldetor.gps.fragments;

enum GeocodeResultType {
    Success, ConnectionProblem, LimitExceeded
}
