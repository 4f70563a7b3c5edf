/*
 * Data binding adapters that pass layout attributes to two pager indicator views. The V2 view
 * takes duration, pause, count and expose command through one combined adapter. The older view
 * gets one adapter per attribute. Each adapter only forwards its value to a setter and keeps no
 * state of its own.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import app.binding.BooleanCommand
import com.tencent.start.common.view.ViewPagerIndicator
import com.tencent.start.common.view.ViewPagerIndicatorV2

object IndicatorBindings {

    /**
     * @param count 用来统计的item总数
     * @param cmd  回调监听
     * 轮播指示组件绑定adapter
     */
    @JvmStatic
    @BindingAdapter(
        value = ["indicatorDuration", "indicatorPause", "indicatorCount", "indicatorExposeCmd"],
        requireAll = false
    )
    /**
     * With requireAll = false, data binding calls this when any of the four attributes is set.
     * Attributes missing from the layout arrive as the type's default (0, false or null), and all
     * four setters are still called with those defaults.
     */
    fun bindIndicatorV2(view: ViewPagerIndicatorV2, duration: Int, pause : Boolean, count: Int, cmd: BooleanCommand<Int>?) {
        view.setDuration(duration)
        view.setPause(pause)
        view.setItemCount(count)
        view.setExposeCommand(cmd)
    }

    /**
     * 创建轮播图的时候，设置轮播间隔
     */
    @JvmStatic
    @BindingAdapter("indicatorViewPagerDuration")
    fun bindIndicatorDuration(view: ViewPagerIndicator, duration: Int) {
        // Only the duration is forwarded; pause, expose command and tag for this view come from
        // the separate adapters below.
        view.setDuration(duration)
    }

    @JvmStatic
    @BindingAdapter("exposeCommand")
    fun bindExposeCommand(view: ViewPagerIndicator, cmd: BooleanCommand<Int>?) {
        view.setExposeCommand(cmd)
    }

    /**
     * @param bannerPause 轮播停止的时候，需要暂停指示器的动画
     * 设置给指示器组件
     */
    @JvmStatic
    @BindingAdapter("indicatorViewPagerPause")
    fun bindIndicatorPause(view: ViewPagerIndicator, bannerPause: Boolean) {
        view.setPause(bannerPause)
    }

    /**
     * 设置轮播图tag区分来源
     */
    @JvmStatic
    @BindingAdapter("viewTag")
    fun bindViewTag(view: ViewPagerIndicator, customViewTag: String? = "") {
        // The empty-string default applies only to direct Kotlin calls; when the layout binds
        // null, null reaches setCustomViewTag instead.
        view.setCustomViewTag(customViewTag)
    }
}
