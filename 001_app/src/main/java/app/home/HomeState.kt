/*
 * Holds the home page's reactive state: mute, playback, load status, background and tab data,
 * observable through scope so bound views follow changes. loadData fetches scene data for pageId,
 * replaces homeTabDataList on success, then sets retCode and dataLoaded so that an empty list
 * always reads as a failure.
 */
package app.home

import com.tencent.kuikly.core.base.PagerScope as j1_2
import app.model.BannerModule
import app.model.ModuleGroup
import app.console.SceneDataRequest
import app.report2.VideoSwitch
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class HomeState(val scope: j1_2) {
    var pageId: String = ""
    
    var mute by scope.observable(true)
    var isVideoPlaying by scope.observable(false)
    var dataLoaded by scope.observable(false)
    var retCode by scope.observable(0)

    val backgroundState: ImageBackgroundState = ImageBackgroundState(scope)

    val events: VideoPlayManager = VideoPlayManager()
    
    lateinit var bannerList: List<BannerModule>
    var homeTabDataList by scope.observableList<ModuleGroup>()
    var initialized = true
    
    fun changeBackground(src: String) {
        println("changeBackground, src=$src")
        backgroundState.setSrc(src)
    }
    
    fun toggleMute() {
        mute = !mute
    }
    
    fun refresh() {
        loadData()
    }

    fun loadData(callback: (() -> Unit)? = null) {
        initialized = VideoSwitch.isVideoSwitchEnabled(scope, "HomePage")
        retCode = 0
        // The request uses the scope from getCurScope, which throws unless initScope has run
        // first.
        val scope = getCurScope()
        SceneDataRequest.requestSceneData(scope, pageId) { retCode, rsp ->
            this.retCode = retCode
            if (retCode == 0 && rsp != null) {
                this.homeTabDataList.clear()
                this.homeTabDataList.addAll(rsp.items)
                this.dataLoaded = true
            }
            // Also runs after a success. If retCode is 0 but no items come back, dataLoaded ends
            // false and retCode becomes -1. If the call fails with code 5, any earlier list stays
            // and retCode stays 5.
            if (this.homeTabDataList.isEmpty()) {
                this.dataLoaded = false
                this.retCode = if (this.retCode == 0) -1 else this.retCode
            }
            // Called after every response, whether it succeeded or not.
            if (callback != null) {
                callback()
            }
        }
    }
}
