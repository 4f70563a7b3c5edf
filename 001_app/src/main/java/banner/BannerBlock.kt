/*
 * Renders a looping banner carousel for a home page: a background image, a clipped slider whose
 * pages are built from BannerState.dataList, and a row of page indicators. A single BannerPager
 * held in pager is registered with the shared HomeState events and bound to the slider through
 * ref. Slider page changes, indicator clicks, resume and video end all move it through setIndex,
 * updateIndex, setCurrent or stop. Each slide is built by buildItemView as a muted video, a cover
 * image or a plain image, with overlays on top. Clicks go through handleItemClick for navigation
 * and reportItemEvent for reporting.
 */
package banner

import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import app.report2.getCommonModule
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.base.ComposeAttr as BaseState
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.BorderStyle as BorderStyleValue
import com.tencent.kuikly.core.base.Border as BorderValue
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.ColorStop as GradientStop
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import ui.conditional.addElse as velse
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.base.event.didAppear as exposure
import app.model.BannerModule
import app.model.TileType as ModuleContentType
import app.model.ReportStatus
import app.model.V3ReportModuleInfo
import app.report2.SchemeNavigator
import app.report2.getPage as reportManager
import app.home.HomeState
import app.home.getTabStateFromScope as tabState
import app.home.useHomeState
import ui.dsl.resetLayout
import ui.dsl.setPlaysInline
import com.tencent.kuikly.core.views.Blur
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.PageListView as SliderItemView
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.Video
import com.tencent.kuikly.core.views.VideoPlayControl
import com.tencent.kuikly.core.views.VideoPlayState as VideoState
import com.tencent.kuikly.core.views.View
import app.components.aspectRatioImage as AspectRatioImage
import app.components.GameBaseComponent
import app.components.StartSliderPage

/**
 * Banner区块
 */
class BannerBlock : GameBaseComponent<BannerBlock.BannerState, TipsCornerMarkBase>() {

  /**
   * dataList and reportModuleInfo are lateinit, so both must be assigned before createRenderer
   * runs or any report fires; reading either earlier throws UninitializedPropertyAccessException.
   */
  class BannerState : BaseState() {
    lateinit var dataList: List<BannerModule>
    lateinit var reportModuleInfo: V3ReportModuleInfo
  }
  /**
   * One pager per block. createRenderer hands it to the shared events, and the slider items' refs
   * fill its pagerMap, so every callback below works on this same instance.
   */
  val pager = BannerPager(this)


  /**
   * The list is read once here and captured by the returned builder, so slides come from the list
   * present when the renderer is created. resetHost runs on every call, before any building.
   */
  override fun createRenderer(): BodyBuilder<*, *>.() -> Unit {
    // 使用共享的 HomeState
    val state = useHomeState(this)
    // 将轮播控制器注册到 events
    state.events.resetHost(pager)
    val dataList = this.state.dataList
    println("BannerBlock------ ${getPageWidth()}")
    return { buildContent(this@BannerBlock, dataList, state) }
  }

  fun BodyBuilder<*, *>.buildContent(self: BannerBlock, dataList: List<BannerModule>, state: HomeState) {
    View {
      attr {
        width(pagerData.width)
        flexDirectionColumn()
      }
      Image {
        attr {
          loadPageImage("swiper-bg.png")
          positionAbsolute()
          width(self.getContentWidth())
          height(self.scaleValue(193f))
          marginLeft(16f)
          marginRight(16f)
        }
      }
      View {
        attr {
          // contentWidth subtracts scaleValue(PADDING) + 16 from each side of the page width; if
          // scaleValue(6) returned 6 on a 375-wide page, the result would be 375 − 44 = 331. The
          // margins below use the same sum, so the container fills exactly the rest.
          width(self.contentWidth())
          // The container is ITEM_WIDTH scaled high while the slider inside is 193 scaled high;
          // overflow(true) clips the slider to the container.
          height(self.scaleValue(ITEM_WIDTH))
          marginLeft(self.scaleValue(PADDING) + 16f)
          marginRight(self.scaleValue(PADDING) + 16f)
          overflow(true)
        }
        StartSliderPage {
          ref {
            self.pager.bindSlider(it)
          }
          attr {
            loop = true
            pageWidth = self.contentWidth()
            height(self.scaleValue(193f))
            defaultPageIndex = 0
            // 按创建顺序给轮播项编号
            var itemCounter = 0
            bindData(dataList) { item ->
              val itemIndex = itemCounter++
              val canRenderMedia = itemIndex > 0 && itemIndex <= dataList.size
              // A slide is a video only when videoUrl is non-empty and the shared HomeState is
              // already initialized; otherwise buildItemView takes the image branch.
              val isVideo = item.videoUrl != "" && state.initialized
              KLog.d("BannerBlock", "initSliderItems------ ${item.order} itemIndex=$itemIndex $item")
              View {
                buildItemView(isVideo, item, canRenderMedia, this@bindData, self, itemIndex, state, dataList)
              }
            }
          }
          event {
            pageIndexDidChanged { it ->
              val index = (it as JSONObject).optInt("index")
              KLog.d(
                "BannerBlock",
                "===pageIndexDidChanged \u3010lastIndex=${self.pager.currentIndex()}\u3011 > \u3010index=$index\u3011"
              )
              // The new index is applied with false as the second argument, then recorded with
              // updateIndex. The page background then switches to that item's image, passing true
              // only when tab 0 is selected. dataList[index] reads self.state.dataList and throws
              // if the reported index is out of range.
              self.pager.setIndex(index, false)
              self.pager.updateIndex(index)
              state.backgroundState.setSrc(
                self.state.dataList[index].imageUrl,
                tabState(this).selectedTabIndex == 0
              )
            }
            addUserSwitchPage {
              // The payload is cast straight to Int, so any other payload type throws
              // ClassCastException. User switches pass true, unlike the page-change handler above.
              val itemIndex = it as Int
              KLog.d("BannerBlock", "===userSwitchPage itemIndex=$itemIndex")
              self.pager.setIndex(itemIndex, true)
            }
          }
        }
      }
      View {
        buildIndicators(dataList, self)
      }
    }
  }

  /**
   * One indicator per data item. The entry equal to pager.currentIndex() renders as the 7x8 vector
   * image and every other one as a 6x6 dot. Only dots are clickable; a click calls setCurrent and
   * then setIndex(index, true).
   */
  private fun DivView.buildIndicators(dataList: List<BannerModule>, self: BannerBlock) {
    attr {
      height(20f)
      flexDirectionRow()
      allCenter()
    }
    dataList.forEachIndexed { index, _ ->
      View {
        vif({ index == self.pager.currentIndex() }) {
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
              size(6f, 6f)
              borderRadius(3f)
              marginLeft(2f)
              marginRight(2f)
              backgroundColor(ColorValue(0x60FFFFFFL))
            }
            event {
              click {
                self.pager.setCurrent(index)
                self.pager.setIndex(index, true)
              }
            }
          }
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Every resume sends the pager back to index 0, with false as in the page-change handler.
    pager.setIndex(0, false)
  }

  override fun createState() = BannerState()

  /**
   * 内容宽度
   */
  fun contentWidth(): Float = getPageWidth() - (scaleValue(PADDING) + 16f) * 2f

  /**
   * 处理轮播项点击
   */
  fun handleItemClick(item: BannerModule, fromVideoLoading: Boolean = false) {
    // The report with code 111 is sent before navigation for every item type, including types that
    // then do nothing. Game items always navigate by item.jumpUrl and never by the button address:
    // fromVideoLoading true calls openGame, false calls launchGame. Only activity items use the
    // jumpUrl chosen below.
    println("Banner clicked: ${item.desc}, ${item.type}, ${item.jumpUrl}")
    val params = HashMap<String, Any>()
    params["page"] = "AboutAppPage"
    getCommonModule(this).reportWithData(111, 0, params)
    // Video and image clicks use the item's jumpUrl. Other callers use the button's jump address when it
    // is non-empty and the item's jumpUrl otherwise, which activities then open as a URL.
    val jumpUrl = if (fromVideoLoading || item.button.jumpUrlValue.isEmpty()) item.jumpUrl else item.button.jumpUrlValue
    if (item.type == ModuleContentType.ModuleContentType_GAME) {
      if (fromVideoLoading) {
        SchemeNavigator.openGame(this, item.jumpUrl)
      } else {
        SchemeNavigator.launchGame(this, item.jumpUrl)
      }
    } else if (item.type == ModuleContentType.ModuleContentType_ACTIVITY) {
      SchemeNavigator.openUrl(this, jumpUrl)
    } else {
      // 广告类型不跳转
    }
  }

  /**
   * PADDING feeds both the container margins and contentWidth, which keeps the slider width and
   * its margins in step. ITEM_WIDTH sets the container height and, halved, the gradient height in
   * buildItemView.
   */
  companion object {

    const val TAG = "BannerBlock"

    /**
     * 边距（dp）
     */
    const val PADDING = 6f

    /**
     * 轮播item尺寸（dp）
     */
    const val ITEM_WIDTH = 187f


  }
}

/**
 * Turns a slide's 1-based counter into 0-based eleOrder and colId, so counter 2 reports position
 * 1. extContent becomes cdnUrl and extContentID becomes title. Callers pass videoUrl or imageUrl,
 * and desc or the button title, depending on the event.
 */
private fun reportItemEvent(
  itemView: SliderItemView<*, *>,
  item: BannerModule,
  self: BannerBlock,
  itemIndex: Int,
  status: ReportStatus,
  extContent: String,
  extContentID: String
) {
  reportManager(itemView).reportModuleInfo(
    item.id,
    status = status,
    moduleInfo = self.state.reportModuleInfo,
    cdnUrl = extContent,
    title = extContentID,
    eleOrder = itemIndex - 1,
    colId = itemIndex - 1
  )
}

/**
 * Builds one slide. A video slide with an in-range counter gets a cover image and a Video; an
 * out-of-range video slide gets a plain image. An image slide needs a non-empty imageUrl, and with
 * both addresses empty no media is drawn. The gradient, caption row with optional button, sound
 * toggle for video slides and logo are stacked on top of any branch.
 */
private fun DivView.buildItemView(
  isVideo: Boolean,
  item: BannerModule,
  canRenderMedia: Boolean,
  itemView: SliderItemView<*, *>,
  self: BannerBlock,
  itemIndex: Int,
  state: HomeState,
  dataList: List<BannerModule>
) {
  attr {
    borderRadius(10f)
    overflow(true)
  }
  event {
    // The whole-slide exposure fires only for in-range counters and passes videoUrl as cdnUrl,
    // even for image-only items.
    exposure {
      if (canRenderMedia) {
        reportItemEvent(itemView, item, self, itemIndex, ReportStatus.EXPOSE, item.videoUrl, item.desc)
      }
    }
  }
  if (isVideo) {
    println("initSliderItems ${item.order}")
    if (canRenderMedia) {
      // The cover image is shown only while state.isVideoPlaying is false. Its click passes true, so
      // handleItemClick navigates by targetValue.
      vif({ !state.isVideoPlaying }) {
        Image {
          attr {
            resetLayout()
            bottom(self.scaleValue(6f))
            resizeCover()
            src(item.imageUrl)
          }
          event {
            click {
              self.handleItemClick(item, true)
              reportItemEvent(itemView, item, self, itemIndex, ReportStatus.IMG_CLICK, item.videoUrl, item.desc)
            }
          }
        }
      }
      Video {
        ref {
          KLog.d("BannerBlock", "initVideo itemIndex=$itemIndex itemOrder=${item.order}")
          if (itemIndex >= 1) {
            // pagerMap is keyed by the 0-based position. it.view!! throws if the ref arrives
            // without a view, while the registration below skips a null view. The video is
            // registered under "banner_" plus the counter.
            self.pager.pagerMap[itemIndex - 1] = it.view!!
          }
          it.view?.let { video ->
            state.events.registerVideo("banner_$itemIndex", video)
          }
        }
        attr {
          resetLayout()
          bottom(self.scaleValue(6f))
          src(item.videoUrl)
          setMuted(true)
          val realityIndex = itemIndex - 1
          // 首页第一个轮播页才设置初始播放状态
          if (realityIndex == 0 && item.videoUrl.isNotEmpty()) {
            setPlayControl(if (canRenderMedia) VideoPlayControl.PLAY else VideoPlayControl.PAUSE)
            KLog.d("BannerBlock", "===init attr realIndex=$realityIndex itemIndex=$itemIndex isNormalPage=$canRenderMedia")
          }
          autoPlay()
          setPlaysInline(true)
          borderRadius(10f)
        }
        event {
          exposure {
            if (itemIndex > 0 && itemIndex <= dataList.size) {
              reportManager(this).reportModuleInfo(
                item.id,
                status = ReportStatus.EXPOSE,
                moduleInfo = self.state.reportModuleInfo,
                cdnUrl = item.imageUrl,
                title = item.desc,
                eleOrder = itemIndex - 1,
                colId = itemIndex - 1
              )
            }
          }
          click {
            self.handleItemClick(item, true)
          }
          playStateDidChanged { playState, _ ->
            state.isVideoPlaying = playState == VideoState.PLAYING || playState == VideoState.BUFFERING || playState == VideoState.PLAY_END
            if (playState == VideoState.PLAY_END) {
              KLog.d("BannerBlock", "===playStateDidChanged >>>PLAY_END")
              self.pager.stop()
              self.pager.current.value?.resumeAutoScrollIfNeeded()
            }
          }
        }
      }
    } else {
      Image {
        attr {
          resetLayout()
          bottom(self.scaleValue(6f))
          resizeCover()
          src(item.imageUrl)
        }
        event {
          click {
            self.handleItemClick(item, true)
            reportItemEvent(itemView, item, self, itemIndex, ReportStatus.IMG_CLICK, item.videoUrl, item.desc)
          }
        }
      }
    }
  } else if (item.imageUrl != "") {
    Image {
      attr {
        resetLayout()
        bottom(self.scaleValue(6f))
        resizeCover()
        borderRadius(10f)
        src(item.imageUrl)
      }
      event {
        click {
          self.handleItemClick(item, true)
          reportItemEvent(itemView, item, self, itemIndex, ReportStatus.IMG_CLICK, item.imageUrl, item.desc)
        }
      }
    }
  }
  View {
    attr {
      positionAbsolute()
      left(0f)
      bottom(self.scaleValue(6f))
      right(0f)
      // Shading covers the lower half of the item height and starts from the same scaled 6 bottom
      // offset as the media. It runs from the bottom edge upward, with corners rounded to match
      // the media.
      height(self.scaleValue(BannerBlock.ITEM_WIDTH) / 2)
      borderRadius(10f)
      linearGradient(
        GradientDirection.TO_TOP,
        GradientStop(ColorValue(0xAA000000L), 0f),
        GradientStop(ColorValue(0L), 1f)
      )
    }
  }
  View {
    attr {
      // The caption row is pinned to the slide's bottom edge across the full content width.
      justifyContentSpaceBetween()
      positionAbsolute()
      bottom(0f)
      flexDirectionRow()
      paddingLeft(15f)
      width(self.contentWidth())
      alignItemsCenter()
      // A button is shown only when the button's title, its label, is non-empty.
      // Its presence changes the bottom offsets here and at the sound icon.
      if (item.button.titleValue.isNotEmpty()) {
        marginBottom(3f)
      }
    }
    View {
      attr {
        flex(1f)
        // flex(1f) lets the caption take whatever space the button leaves, and lines(1) keeps long
        // descriptions to a single line.
        width(226f)
      }
      Text {
        attr {
          setText(item.desc)
          fontSize(14f)
          bold()
          color(ColorValue.WHITE)
          lines(1)
        }
      }
    }
    vif({ item.button.titleValue.isNotEmpty() }) {
      View {
        attr {
          height(26f)
          width(62f)
          marginLeft(10f)
          allCenter()
          overflow(false)
        }
        Blur {
          attr {
            resetLayout()
            backgroundColor(ColorValue.TRANSPARENT)
            borderRadius(5f)
            border(BorderValue(1f, BorderStyleValue.SOLID, ColorValue.WHITE))
            setRadius(6f)
          }
        }
        event {
          click {
            // A non-empty button jump address is opened directly. Otherwise the click falls back to
            // handleItemClick with fromVideoLoading false.
            if (item.button.jumpUrlValue.isNotEmpty()) {
              SchemeNavigator.openUrl(this, item.button.jumpUrlValue)
            } else {
              self.handleItemClick(item)
            }
            // Both click paths are reported, with the button address (possibly empty) as cdnUrl
            // and the button title as title.
            reportItemEvent(
              itemView,
              item,
              self,
              itemIndex,
              ReportStatus.BUTTON_CLICK,
              item.button.jumpUrlValue,
              item.button.titleValue
            )
          }
        }
        Text {
          attr {
            text(item.button.titleValue)
            fontSize(11f)
          }
        }
      }
    }
  }
  if (isVideo) {
    Image {
      attr {
        positionAbsolute()
        // The icon reflects state.mute at the time the slide is built.
        if (state.mute) {
          loadCommonImage("sound-off.png")
        } else {
          loadCommonImage("sound-on.png")
        }
        right(15f)
        if (item.button.titleValue.isNotEmpty()) {
          // With a button present, the icon is lifted to 48 so it sits above the caption row's
          // button.
          bottom(48f)
        } else {
          bottom(16f)
        }
        size(24f, 24f)
      }
      event {
        click {
          // Mute is toggled first, so setAllMuted receives the new value.
          state.toggleMute()
          state.events.setAllMuted(state.mute)
        }
      }
    }
  }
  if (item.logo != "") {
    // The logo is a fixed 100x100, placed 15 from the left and 48 from the bottom, the same bottom
    // offset the sound icon uses when a button is shown.
    AspectRatioImage {
      attr {
        urlSrc = item.logo
        width = 100f
        height = 100f
        positionAbsolute()
        left(15f)
        bottom(48f)
      }
    }
  }
}
