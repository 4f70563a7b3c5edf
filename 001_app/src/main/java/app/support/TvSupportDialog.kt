/*
 * Builds the TV entry of a device-support dialog, with its support state resolved from the
 * config's supportedTags and reservedTags under the "tv" key. The builder passes the body to
 * SupportDialogBase and fills its item with the TV label, a title, a state-dependent status line
 * and a content lambda. That content is a centered view with two conditional branches. SUPPORT
 * adds a two-method install guide above an enabled download button wired to the presenter's
 * subtitle, and RESERVE adds a disabled reserve button wired to footer. UNSUPPORT matches neither
 * branch, so the content view has no children.
 */
package app.support

import app.components.GameBaseComponent
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems

class TvSupportDialog : GameBaseComponent<SupportConfig, TripleState>() {
  private val model get() = attr
  private val presenter get() = event
  /**
   * SUPPORT maps to the install-guide heading, matching the guide branch below. The when has no
   * else, so every SupportState must be covered here.
   */
  private val statusText: String
    get() {
      return when (getPlatformType()) {
        SupportState.UNSUPPORT -> "游戏不适配"
        SupportState.RESERVE -> "点击预约游戏适配上线"
        SupportState.SUPPORT -> "安装指南"
      }
    }

  override fun createBuilder(): (BodyBuilder<*, *>) -> Unit {
    // Captured for the static companion helpers, which take the dialog as self.
    val self = this
    return fun(body: BodyBuilder<*, *>) {
      tv(self, body)
    }
  }

  override fun createState(): SupportConfig {
    return SupportConfig()
  }

  override fun createPresenter(): TripleState {
    return TripleState()
  }

  companion object {
    private fun tv(self: TvSupportDialog, body: BodyBuilder<*, *>) {
      SupportDialogBase(body, fun(info: SupportInfoPanel) {
        tv(self, info)
      })
    }

    private fun tv(self: TvSupportDialog, info: SupportInfoPanel) {
      info.attr(fun(it: SupportItemState) {
        tv(self, it)
      })
    }

    /**
     * detail takes statusText once, when the item is filled; content is stored for later
     * invocation with a container.
     */
    private fun tv(self: TvSupportDialog, item: SupportItemState) {
      item.label = DevicePlatform.TV.label
      item.title = "TV版"
      item.detail = self.statusText
      item.content = fun(body: BodyBuilder<*, *>) {
        tvContent(self, body)
      }
    }

    private fun tvContent(self: TvSupportDialog, body: BodyBuilder<*, *>) {
      View(body, fun(view: DivView) {
        tv(self, view)
      })
    }

    /**
     * Each check tests equality with a single state, so at most one branch shows: SUPPORT gets the
     * guide and the download button, RESERVE gets the reserve button, and UNSUPPORT gets nothing.
     */
    private fun tv(self: TvSupportDialog, view: DivView) {
      view.attr(fun(it: ViewAttr) {
        tv(it)
      })
      view.vif(fun(): Boolean {
        return tv(self)
      }, fun(it: BranchNode) {
        tv(self, it)
      })
      view.vif(fun(): Boolean {
        return `in`(self)
      }, fun(it: BranchNode) {
        `in`(self, it)
      })
    }

    private fun tv(it: ViewAttr) {
      it.centerContent()
    }

    private fun tv(self: TvSupportDialog): Boolean {
      return self.getPlatformType() == SupportState.SUPPORT
    }

    /**
     * Children are added in order, so the guide view comes before the download button inside the
     * SUPPORT branch.
     */
    private fun tv(self: TvSupportDialog, it: BranchNode) {
      View(it, fun(v: DivView) {
        tvGuide(self, v)
      })
      SupportDialogButton(it, fun(btn: SupportButton) {
        tv(self, btn)
      })
    }

    /**
     * Column with stretched children: the method-one text, then method two with its image, then a
     * divider line.
     */
    private fun tvGuide(self: TvSupportDialog, view: DivView) {
      view.attr(fun(it: ViewAttr) {
        it.flexDirectionColumn()
        it.alignItems(AlignItems.STRETCH)
      })
      View(view, fun(it: DivView) {
        methodOne(it)
      })
      View(view, fun(it: DivView) {
        guide(self, it)
      })
      View(view, fun(it: DivView) {
        step(it)
      })
    }

    /**
     * A 1-point full-width divider; its 12-point top and 13-point bottom margins separate the
     * guide from the button added after it.
     */
    private fun step(view: DivView) {
      view.attr(fun(it: ViewAttr) {
        it.fullWidth()
        it.height(1f)
        it.backgroundColor(AppColors.dividerSubtle)
        it.marginTop(12f)
        it.marginBottom(13f)
      })
    }

    private fun guide(self: TvSupportDialog, view: DivView) {
      view.attr(fun(it: ViewAttr) {
        it.marginTop(24f)
      })
      Text(view, fun(it: TextBuilder) {
        guide(it)
      })
      Image(view, fun(it: ImageBuilder) {
        guide(self, it)
      })
    }

    private fun guide(text: TextBuilder) {
      text.attr(fun(it: TextAttr) {
        guide(it)
      })
    }

    private fun guide(text: TextAttr) {
      text.text("方法二：")
      text.fontSize(14f)
      text.fullWidth()
      text.color(AppColors.textPrimary)
    }

    private fun guide(self: TvSupportDialog, it: ImageBuilder) {
      it.attr(fun(it: ImageAttr) {
        guide(self, it)
      })
    }

    private fun guide(self: TvSupportDialog, it: ImageAttr) {
      it.marginTop(10f)
      // Width and height both use pageViewWidth - 32f. For a 375-wide page that is 343 wide by
      // about 146.5 high, so change both together.
      it.width(self.pagerData.pageViewWidth - 32f)
      // height follows the guide image's aspect ratio
      it.height((self.pagerData.pageViewWidth - 32f) * 0.42713568f)
      it.loadPageImage("device/dialog/tv-guide.png")
    }

    private fun methodOne(view: DivView) {
      Text(view, fun(it: TextBuilder) {
        tv(it)
      })
      Text(view, fun(it: TextBuilder) {
        tvHint(it)
      })
    }

    private fun tv(it: TextBuilder) {
      it.attr(fun(it: TextAttr) {
        tv(it)
      })
    }

    private fun tv(it: TextAttr) {
      it.text("方法一：")
      it.fontSize(14f)
      it.fullWidth()
      it.color(AppColors.textPrimary)
    }

    private fun tvHint(it: TextBuilder) {
      it.attr(fun(it: TextAttr) {
        tvHint(it)
      })
    }

    /**
     * A muted 12-point hint placed 10 points under the 14-point method-one heading.
     */
    private fun tvHint(it: TextAttr) {
      it.marginTop(10f)
      it.text("TV版已上线各大电视厂商应用市场，可直接前往下载")
      it.fontSize(12f)
      it.fullWidth()
      it.color(AppColors.textMuted)
    }

    private fun tv(self: TvSupportDialog, btn: SupportButton) {
      btn.attr(fun(it: DialogButtonAttr) {
        tv(it)
      })
      btn.event(fun(it: ContentState) {
        tv(self, it)
      })
    }

    private fun tv(it: DialogButtonAttr) {
      it.text = "立即下载"
      it.enabled = true
    }

    private fun tv(self: TvSupportDialog, it: ContentState) {
      it.setContent(fun() {
        download(self)
      })
    }

    /**
     * Reads subtitle at click time, so a callback set later is used and a null one does nothing.
     */
    private fun download(self: TvSupportDialog) {
      val onDownload: (() -> Unit)? = self.presenter.subtitle
      onDownload?.invoke()
    }

    private fun `in`(self: TvSupportDialog): Boolean {
      return self.getPlatformType() == SupportState.RESERVE
    }

    private fun `in`(self: TvSupportDialog, it: BranchNode) {
      SupportDialogButton(it, fun(btn: SupportButton) {
        `in`(self, btn)
      })
    }

    private fun `in`(self: TvSupportDialog, it: SupportButton) {
      it.attr(fun(attr: DialogButtonAttr) {
        `in`(attr)
      })
      it.event(fun(event: ContentState) {
        `in`(self, event)
      })
    }

    private fun `in`(it: DialogButtonAttr) {
      it.text = "点击预约"
      it.enabled = false
    }

    private fun `in`(self: TvSupportDialog, it: ContentState) {
      it.setContent(fun() {
        reserve(self)
      })
    }

    /**
     * Same click-time lookup as download, using footer.
     */
    private fun reserve(self: TvSupportDialog) {
      val onReserve: (() -> Unit)? = self.presenter.footer
      onReserve?.invoke()
    }
  }

  /**
   * Recomputed on every call from supportedTags and reservedTags with the "tv" key; statusText and
   * both branch checks call it.
   */
  fun getPlatformType(): SupportState {
    return resolveSupportStatus(model.supportedTags, model.reservedTags, "tv")
  }
}
