package game.search

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BooleanCommand
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * @param [duration] 每张轮播图展示的时长（单位：毫秒）
 * @param [exposeCommand] 轮播图曝光的回调事件
 * @param [height] 轮播组件的高度
 * @param [sceneId] 轮播曝光上报时带的scene_id字段
 * **/
data class ViewItemPager(
    val itemBinding: ItemBinding<Any>,
    val items: ObservableArrayList<Any>,
    val duration: Int = 6000,
    val height: Int,
    val pause: ObservableBoolean = ObservableBoolean(false),
    val exposeCommand: ObservableField<BooleanCommand<Int>> = ObservableField(),
    val sceneId: String = ""
)
