/*
 * Shows every version as a row inside a bottom pop modal and highlights the row whose index equals
 * selectIndex. Tapping a row dismisses the modal through its ref and then passes the row's index
 * and item to the listener. The modal's callback is forwarded to this component's callback, and
 * dismissPop calls openModal on the modal.
 */
package app.gameversion

import app.gamedetail2.allBorder
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import bottompop.bottomPopModal as BottomPopModal
import bottompop.BottomPopModalView
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import com.tencent.kuikly.core.directives.vforIndex

class GameVersionSelectPop : BasePage<GameVersionSelectPopViewAttr,BiCallbackHolder>() {
    /**
     * Filled by the ref block in body(); since it is lateinit, calling dismissPop or tapping a row
     * before the modal is built throws.
     */
    lateinit var bottomPopModal: ModalRef<BottomPopModalView>
    override fun body(): BodyBuilder<*, *>.() -> Unit = {
        BottomPopModal {
            ref {
                this@GameVersionSelectPop.bottomPopModal = it
            }
            attr {
                initBody {
                    View {
                        // Builds one row per list entry and gives each its position for the
                        // selection check and the listener.
                        vforIndex({ this@GameVersionSelectPop.attr.gameVersion }) { item, index, _ ->
                            View {
                                attr {
                                    styleAttr(index)
                                }
                                GameVersionListItem {
                                    attr {
                                        gameVersionData = item
                                        readNewVersionTimestamp = this@GameVersionSelectPop.attr.readNewVersionTimestamp
                                    }
                                    event {
                                        click {
                                            // The modal is asked to dismiss before the listener is
                                            // told which row was picked.
                                            bottomPopModal.get()?.dismissWithIndex()
                                            this@GameVersionSelectPop.event.listener?.invoke(index, item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            event {
                callback = {
                    this@GameVersionSelectPop.event.callback?.invoke()
                }
            }
        }


    }

    override fun createAttr(): GameVersionSelectPopViewAttr {
        return GameVersionSelectPopViewAttr()
    }

    override fun createEvent(): BiCallbackHolder {
        return BiCallbackHolder()
    }


    fun dismissPop(){
        bottomPopModal.get()?.openModal()
    }

    private fun ViewAttr.styleAttr(index: Int) {
        backgroundColor(ColorValue(57, 60, 63, 1f))
        borderRadius(12f)
        padding(4f)
        // Only the row whose index equals selectIndex gets the 1px blue border; every other row
        // goes through allBorder().
        if(index == this@GameVersionSelectPop.attr.selectIndex){
            border(Border(1f,BorderStyle.SOLID,ColorValue(35, 87, 234, 1f)))
        }else{
            allBorder()
        }
    }
}
