/*
 * Wraps a list of VM entries in a var property, so the whole list can be swapped.
 */
package app.obnodex.model

data class UserVmData(
  var vmInfoList: List<VmItemInfo>
)
