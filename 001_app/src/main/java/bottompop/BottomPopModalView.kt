/*
 * Wraps a BottomPopBox in a Modal that exists only while showModal is true, and copies this view's
 * attributes into the box each time it is built. openModal sets the flag. The box's callback
 * clears the flag, then passes its argument on to this view's own callback. dismissWithIndex
 * reaches the box through a ref captured at build time.
 */
package bottompop

import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Modal

class BottomPopModalView : ComposeView<BottomPopModalViewAttr, IndexListenerHostA>() {
    private var showModal by observable(false)
    private var bottomPopBoxRef: ViewRef<BottomPopBoxView>? = null

    //常用action对外暴露
    fun openModal() {
        // Repeated opens are ignored while the modal is already shown.
        if (showModal) {
            return
        }
        showModal = true
    }

    fun isModalShowing(): Boolean {
        return showModal
    }

    override fun body(): ViewContainer<*, *>.() -> Unit {
        return {
            vif({ showModal }) {
                Modal(true) {
                    BottomPopBox {
                        // The ref stays null until the box is first built, so dismissWithIndex
                        // does nothing before the first open.
                        ref({bottomPopBoxRef = it})
                        attr {
                            zIndex = this@BottomPopModalView.attr.zIndex
                            loading = this@BottomPopModalView.attr.loading
                            footerBtn = this@BottomPopModalView.attr.footerBtn
                            bodyMaxHeight = this@BottomPopModalView.attr.bodyMaxHeight
                            bodyStyle = this@BottomPopModalView.attr.bgColor
                            initBody {
                                // Body content comes from contentBuilder when it is set; if it is
                                // null, nothing is added.
                                this@BottomPopModalView.attr.contentBuilder?.invoke(this)
                            }
                        }
                        event {
                            //相关事件穿透
                            this.callback = {
                                showModal = false
                                this@BottomPopModalView.event.callback?.invoke(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createAttr(): BottomPopModalViewAttr {
        return BottomPopModalViewAttr()
    }

    override fun createEvent(): IndexListenerHostA {
        return IndexListenerHostA()
    }

    fun dismissWithIndex(idx: Int = -2) {
        // Delegates to the box's close and does nothing when the ref or its view is null.
        bottomPopBoxRef?.view?.close(idx)
    }
}
