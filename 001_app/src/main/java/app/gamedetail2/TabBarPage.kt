/*
 * Shows a page with a background colour and a bottom tab bar. It does no page switching of its
 * own: setOnIndexChanged only logs the new index under the tag "tab clicked".
 */
package app.gamedetail2

import app.components.BaseJalderelPager
import app.components.addBottomTabBar
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.ViewContainer as e2_2

class TabBarPage : BaseJalderelPager() {

    override fun createRootBuilder(): e2_2<*, *>.() -> Unit = {
        attr {
            a4()
            // 添加背景色
            y2(0xFF1F2225)
        }
        // 创建 TabBar
        addBottomTabBar {
            event {
                setOnIndexChanged { index ->
                    KLog.i("tab clicked", "index=$index")
                }
            }
        }
    }

}
