package app.gamedetail2

import app.components.BaseJalderelPager
import app.components.BottomTabBar
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.ViewContainer as e2_2

class TabBarPage : BaseJalderelPager() {

    override fun W4(): e2_2<*, *>.() -> Unit = {
        attr {
            a4()
            // 添加背景色
            y2(0xFF1F2225)
        }
        // 创建 TabBar
        BottomTabBar {
            event {
                // Tab changes are only logged here; this handler switches no page.
                setOnIndexChanged { index ->
                    KLog.i("tab clicked", "index=$index")
                }
            }
        }
    }

}
