/*
 * Renders a titled, auto-playing carousel of activity cards from the state's list, with a dot
 * indicator below it when the list has more than one entry. The slider's pageIndexDidChanged event
 * writes currentIndex, and because currentIndex is observable, the indicator then re-decides which
 * dot shows the image and which shows a plain circle. Tapping a plain dot goes the other way: it
 * uses sliderPageRef to scroll the slider to that page. The state's three lateinit fields must be
 * set before the body is built.
 */
package unnamed

import app.banner.sectionTitle as SectionTitle
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addElse as velse
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.View
import app.components.BannerBlock
import app.components.GameBaseComponent
import app.components.StartSliderPage
import app.jalderel.base.loadCommonImage
import app.tips.secondary.activityCard as ActivityCard
import app.model.ActivityModule
import app.model.V3ReportModuleInfo

/**
 * @ClassName ActivityBannerBlock
 */
class ActivityBannerBlock : GameBaseComponent<ActivityBannerBlock.ActivityBannerState, ComposeEvent>() {


    /**
     * Index of the page the slider last reported; it starts at 0, so the first dot is marked
     * before any page event arrives.
     */
    var currentIndex by observable(0)

    /**
     * Filled by the slider's ref callback and read by the dot click handlers, so it is only usable
     * after the body has been built.
     */
    lateinit var sliderPageRef: ViewRef<BannerBlock>

    override fun createBody(): ViewContainer<*, *>.() -> Unit {
        // The list is captured once, when the body builder is made, so assigning a new list to
        // state.dataList later does not reach this closure.
        val dataList = state.dataList
        return {
            View {
                attr {
                    width(getContentWidth())
                    marginLeft(16f)
                    marginRight(16f)
                    p3(true)
                }
                SectionTitle {
                    attr {
                        fontSize = 0f
                        title = state.title
                    }
                }
                StartSliderPage {
                    ref {
                        sliderPageRef = it
                    }

                    attr {
                        autoPlay = true
                        spacing = getContentWidth()
                        // Each page is 1.33 times the content width; for example, a content width
                        // of 300 gives pages of 399.
                        pageWidth = getContentWidth() *1.33f
                        interval = 5000
                        // Position handed to each card as it is created
                        var cardIndex  = -1
                        bindData(dataList) { item ->
                            println("ActivityCard $cardIndex")
                            ActivityCard {
                                attr {
                                   activity = item
                                   highlighted = true
                                    position = cardIndex
                                    visible = cardIndex in 0..<dataList.size
                                    reportModuleInfo = state.reportModuleInfo
                                }
                            }
                            cardIndex++

                        }
                    }

                    event {
                        // The payload is cast to JSONObject and its "index" entry becomes
                        // currentIndex; a payload of any other type throws ClassCastException.
                        pageIndexDidChanged { it ->
                            currentIndex = (it as JSONObject).k("index")
                        }
                    }
                }

                // Page indicator, shown only when there is more than one card
                vif({ dataList.size > 1 }) {
                    View {
                        attr {
                            height(20f)
                            b4()
                            U3()
                            padding(bottom = 10f, right = 16f)
                        }
                        // One slot per item: the slot whose index equals currentIndex shows the
                        // vector image, and every other slot shows a 6x6 circle with radius 3.
                        dataList.forEachIndexed {index, item ->
                            View {
                                vif({ index == currentIndex}) {
                                    Image {
                                        attr {
                                            width(7f)
                                            height(8f)
                                            marginLeft(2f)
                                            marginRight(2f)
                                            loadCommonImage("vector.png")
                                        }
                                    }
                                }
                                velse {
                                    View {
                                        attr {
                                            size(6f,6f)
                                            borderRadius(3f)
                                            marginLeft(2f)
                                            marginRight(2f)
                                            backgroundColor(Color(0x60FFFFFF))
                                        }
                                        event {
                                            click {
                                                println("点击了")
                                                // Only the plain dots get this handler, so tapping
                                                // the current page's image does nothing; when the
                                                // ref holds no view, the call is skipped.
                                                sliderPageRef.view?.scrollToPage(index,true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Returns a fresh state whose lateinit fields are still unassigned.
     */
    override fun createState(): ActivityBannerState {
        return ActivityBannerState()
    }

    /**
     * Reading dataList, title or reportModuleInfo before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    class ActivityBannerState : ComposeAttr() {
        lateinit var dataList: List<ActivityModule>
        lateinit var title: String
        lateinit var reportModuleInfo: V3ReportModuleInfo
    }
}
