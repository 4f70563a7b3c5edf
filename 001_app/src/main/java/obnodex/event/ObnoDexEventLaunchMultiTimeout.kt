/*
 * Payload with a single Boolean result, which is true when built without arguments.
 */
package obnodex.event

data class ObnoDexEventLaunchMultiTimeout(val result: Boolean = true)
