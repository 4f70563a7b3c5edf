/*
 * Declares a hook that adds internal debug entries to an activity's menu list.
 */
package com.tencent.start.common.internal

import android.app.Activity
import com.tencent.start.vo.MenuItem
import java.util.ArrayList

interface InternalDebug {

    /**
     * 添加内部调试菜单
     */
    fun addDebugMenu(activity: Activity?, menus: ArrayList<MenuItem>)

}
