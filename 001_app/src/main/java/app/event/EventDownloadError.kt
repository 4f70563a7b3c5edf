/*
 * Immutable message holding a single APK URL, compared by value.
 */
package app.event

data class EventDownloadError(val apkUrl: String = "")
