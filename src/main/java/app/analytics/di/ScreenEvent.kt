/*
 * Marks Trackable events that FirebaseSink accepts and logs.
 */
package app.analytics.di

interface ScreenEvent : Trackable
