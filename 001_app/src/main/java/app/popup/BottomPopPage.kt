/*
 * Builds a bottom modal sheet that offers two launch choices. Each choice is a tappable row with
 * an icon, a label and a subtitle, and a thin divider separates the rows; the second row also
 * carries a blue badge. A tap on either row passes a fixed code to the handler stored in
 * BottomPopViewModel and then closes the sheet. The modal's view reference is captured when the
 * content is built, and showBottomPop and dismissBottomPop both go through it, so neither works
 * before that content has been built.
 */
package app.popup

import app.launch.LaunchBtnIcons.iconDataLarge
import app.launch.LaunchBtnIcons.iconDataLargeAlt

import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

import bottompop.bottomPopModal as BottomPopModal
import bottompop.BottomPopModalView

import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import com.tencent.kuikly.core.base.ComposeAttr as BottomPopState

import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent

class BottomPopPage : BasePage<BottomPopState, BottomPopViewModel>() {
    override fun getContentBuilder(): BodyBuilder<*, *>.() -> Unit {
        // Captures the page because, inside the nested builder lambdas, this refers to the view
        // being built and not to the page.
        val page = this
        return {
            BottomPopModal {
                // Assigns the lateinit bottomPopModal, which dismissBottomPop relies on. A click
                // before this runs would throw.
                ref(this) {
                    page.bottomPopModal = it
                }

                attr {
                    initBody {
                        attr {
                            // Bottom padding adds the safe-area bottom inset to the usual 16, so
                            // an inset of 34 gives 50 and the rows stay clear of the system area.
                            padding(16.0f, 16.0f, pagerData().safeAreaInsets().bottom() + 16.0f, 16.0f)
                        }

                        View {
                            attr {
                                // Fixed-height row that pushes its children to opposite ends; here
                                // its only child is the icon-and-text group.
                                styleRowCentered()
                            }

                            // 左边的内部容器 icon + text

                            View {
                                attr {
                                    styleRowSpaceBetween()
                                }

                                // icon
                                Image {
                                    attr {
                                        styleIconButton()
                                        // The first row uses the alternate large icon and the
                                        // second row uses the standard one.
                                        iconData(iconDataLargeAlt)
                                    }
                                }

                                // 容器: text + text
                                View {
                                    Text {
                                        attr {
                                            styleLabel()
                                            text("WeGame启动")
                                        }
                                    }

                                    Text {
                                        attr {
                                            styleSubtitle()
                                            text("可使用助手功能")
                                        }
                                    }
                                }
                            }

                            event {
                                click {
                                    // Sends code 2 for this row; if no handler has been registered
                                    // through onSelect, the call is skipped and the sheet still
                                    // closes.
                                    page.viewModel().handler?.invoke(2)

                                    page.dismissBottomPop()
                                }
                            }
                        }

                        // 分割线

                        View {
                            // One-unit line in white at 5% opacity, drawn between the two rows.
                            attr {
                                backgroundColor(ColorValue(255, 255, 255, 0.05f))
                                height(1f)
                                flexDirection(FlexDirection.ROW)
                            }
                        }

                        // 右边容器: 内部容器 icon + 两行文字

                        View {
                            attr {
                                styleRowCentered()
                            }

                            // 容器： icon + 两行文字

                            View {
                                attr {
                                    styleRowSpaceBetween()
                                }

                                Image {
                                    attr {
                                        styleIconButton()
                                        iconData(iconDataLarge)
                                    }
                                }

                                // 容器： 两行文字

                                View {
                                    Text {
                                        attr {
                                            styleLabel()
                                            text("直接启动")
                                        }
                                    }

                                    Text {
                                        attr {
                                            styleSubtitle()
                                            text("选区后直接进入游戏")
                                        }
                                    }
                                }
                            }

                            // 推荐按钮

                            View {
                                // Fixed 58 by 26 badge with its text centered both ways; because
                                // the row spreads its children apart, the badge sits at the far
                                // end, opposite the icon group.
                                attr {
                                    backgroundColor(ColorValue(0, 92, 234, 1.0f))
                                    borderRadius(2f)
                                    size(58f, 26f)
                                    justifyContent(JustifyContent.CENTER)
                                    alignItems(AlignItems.CENTER)
                                }

                                Text {
                                    attr {
                                        text("推荐")
                                        color(ColorValue.white())
                                        fontSize(13f)
                                        fontWeightMedium()
                                    }
                                }
                            }

                            event {
                                click {
                                    // Sends code 0 for this row, and the handler is called before
                                    // the dismiss request is made.
                                    page.viewModel().handler?.invoke(0)

                                    page.dismissBottomPop()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a plain new state and a new view model each time; the handler starts null until
     * onSelect sets it.
     */
    override fun createState(): BottomPopState = BottomPopState()

    override fun createViewModel(): BottomPopViewModel = BottomPopViewModel()

    /**
     * Holds the modal reference that both show and dismiss read; if view() yields null, they do
     * nothing.
     */
    lateinit var bottomPopModal: ModalRef<BottomPopModalView>

    fun showBottomPop() {
        // Throws if called before the content has been built, because the lateinit reference is
        // still unset.
        bottomPopModal.view()?.openModal()
    }

    fun dismissBottomPop() {
        bottomPopModal.view()?.dismissWithIndex()
    }
}
