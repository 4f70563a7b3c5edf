/*
 * Describes one VM entry, where only vmStatus and diskExpandStatus can change and vmStatus starts
 * as "closed".
 */
package app.obnodex.model

data class VmItemInfo(
  val gameId: String = "",
  val vmType: String = "",
  val vmId: String = "",
  val vmName: String = "",
  val zone: String = "",
  val cgsIp: String = "",
  var vmStatus: String = "closed",
  var diskExpandStatus: String = "",
) {
  // Returns a new instance with the same values
  fun deepCopy(): VmItemInfo {
    // Every field is an immutable String, so setting vmStatus on the copy leaves the original
    // untouched.
    return VmItemInfo(gameId, vmType, vmId, vmName, zone, cgsIp, vmStatus, diskExpandStatus)
  }
}
