/*
 * Mutable permission record; all fields start at zero and can be reassigned after creation.
 */
package app.event

data class PermissionInfo(
    var permissionType: Int = 0,  //权限类型
    var permissionValue: Int = 0, //展示值参数
    var permissionEndTime: Long = 0// 特权结束时间
)
