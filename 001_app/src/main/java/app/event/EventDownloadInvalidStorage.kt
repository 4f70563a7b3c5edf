/*
 * Holds the same single APK URL field, but as its own type, so handlers can tell the two apart.
 */
package app.event

data class EventDownloadInvalidStorage(val apkUrl: String = "")
