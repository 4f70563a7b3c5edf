package game.search

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * @param [duration] 每张轮播图展示的时长（单位：毫秒）
 * @param [exposeCommand] 轮播图曝光的回调事件
 * @param [closeCommand] 关闭轮播组件视图的回调事件
 * **/
data class GeneralBannerData(
    val itemBinding: ItemBinding<Any>,
    val items: ObservableArrayList<Any>,
    val duration: Int = 6000,
    val pause: ObservableBoolean = ObservableBoolean(false),
    val exposeCommand: ObservableField<BooleanCommand<Int>> = ObservableField(),
    val closeCommand: BindingCommand? = null
)
