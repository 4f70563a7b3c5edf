/*
 * Holds two observable lists for the game detail page. images() replaces videoState with a new
 * list of ImageItem, and videos() replaces titleState with a new list of VideoItem.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2

/**
 * 游戏详情状态类
 * 
 * 持有视频列表与标题列表两组数据
 */
class GameDetailState : m0_2() {

    var videoState = f_2<ImageItem>() // 视频列表数据
    var titleState = f_2<VideoItem>() // 标题列表数据

    fun videos(list: List<VideoItem>) { titleState = f_2(list) }
    fun images(list: List<ImageItem>) { videoState = f_2(list) }
}
