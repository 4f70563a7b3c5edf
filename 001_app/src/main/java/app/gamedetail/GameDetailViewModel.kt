package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2

class GameDetailViewModel : DialogInfo() {
    var slogan : String = "支持多端畅玩"
    var title = ObservableList2<String>()
    var subtitle = ObservableList2<String>()
    /**
     * toMutableList gives this instance its own list, so edits to items leave DEVICES
     * untouched.
     */
    var items = ObservableList2(DeviceSupportView.DEVICES.toMutableList())

    fun supportList(list: List<String>) { title = ObservableList2(list.toMutableList()) }
    fun unsupportList(list: List<String>) { subtitle = ObservableList2(list.toMutableList()) }
}
