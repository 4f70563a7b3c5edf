/*
 * Mutable snapshot of a user's remaining diamonds, free time and disk usage and state, where every
 * field defaults to zero or NORMAL.
 */
package app.obnodex.model

data class UserPCAssets(
  var diamondLeft: Int = 0,
  var freeTimeLeftMinute: Int = 0,
  var freeTimeExpireTime: Long = 0,
  var diskTotalSize: Float = 0f, //总量
  var diskUsedSize: Float = 0f, //已使用量
  var diskExpiredTime: Long = 0, //磁盘到期时间
  var diskStatus: DiskStatus = DiskStatus.NORMAL, //磁盘状态
  var diskSizeStatus: DiskSizeStatus = DiskSizeStatus.NORMAL, //磁盘尺寸状态
)
