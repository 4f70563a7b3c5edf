/*
 * Builds the Mac entry of a device-support dialog, with its support state resolved from the
 * attribute's steps and notes lists under the "mac" key. The builder passes the body to
 * SupportDialogBase and fills its item with a label, a title, a status line and a content lambda.
 * That content is a centered view with three conditional branches. SUPPORT shows a download button
 * calling drawerMiddle, RESERVE shows a reserve button calling drawerBottom, and any state other
 * than SUPPORT shows a detail link calling drawerFooter.
 */
package app.support

import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

class MacSupportDialog : GameBaseComponent<MacDialogState, DrawerState>() {
  private val model get() = attr
  private val presenter get() = event
  /**
   * The when has no else, so it compiles only while it names every SupportState; a new state needs
   * a line here.
   */
  private val statusText: String
    get() {
      return when (getPlatformType()) {
        SupportState.UNSUPPORT -> "游戏不适配"
        SupportState.RESERVE -> "点击预约游戏适配上线"
        SupportState.SUPPORT -> "操作更流畅 画质更清晰 游戏更丰富"
      }
    }

  override fun createBuilder(): (BodyBuilder<*, *>) -> Unit {
    // Captured so the static companion helpers can reach this instance's attributes and presenter.
    val self = this
    return fun(body: BodyBuilder<*, *>) {
      `void`(self, body)
    }
  }

  override fun createState(): MacDialogState {
    return MacDialogState()
  }

  override fun createPresenter(): DrawerState {
    return DrawerState()
  }

  companion object {
    private fun `void`(self: MacSupportDialog, body: BodyBuilder<*, *>) {
      SupportDialogBase(body, fun(info: SupportInfoPanel) {
        mac(self, info)
      })
    }

    private fun mac(self: MacSupportDialog, info: SupportInfoPanel) {
      info.attr(fun(it: SupportItemState) {
        mac(self, it)
      })
    }

    /**
     * detail is read from statusText once, when the item is filled. content is only stored as a
     * lambda, and it builds the body when it is invoked with a container.
     */
    private fun mac(self: MacSupportDialog, item: SupportItemState) {
      item.label = DevicePlatform.MAC.label
      item.title = "Mac版"
      item.detail = self.statusText
      item.content = fun(body: BodyBuilder<*, *>) {
        mac(self, body)
      }
    }

    private fun mac(self: MacSupportDialog, body: BodyBuilder<*, *>) {
      View(body, fun(view: DivView) {
        mac(self, view)
      })
    }

    /**
     * The three vif checks are independent, not an if/else chain. SUPPORT shows only the download
     * button, RESERVE shows the reserve button and the detail link (isNotSupported is also true),
     * and UNSUPPORT shows only the link.
     */
    private fun mac(self: MacSupportDialog, view: DivView) {
      view.attr(fun(it: ViewAttr) {
          it.centerContent()
      })
      view.vif(fun(): Boolean {
        return isSupported(self)
      }, fun(it: BranchNode) {
        downloadBranch(self, it)
      })
      view.vif(fun(): Boolean {
        return isReserved(self)
      }, fun(it: BranchNode) {
        reserveBranch(self, it)
      })
      view.vif(fun(): Boolean {
        return isNotSupported(self)
      }, fun(it: BranchNode) {
        detailBranch(self, it)
      })
    }

    private fun isSupported(self: MacSupportDialog): Boolean {
      return self.getPlatformType() == SupportState.SUPPORT
    }

    private fun reserveBranch(self: MacSupportDialog, it: BranchNode) {
      SupportDialogButton(it, fun(btn: SupportButton) {
        reserveButton(self, btn)
      })
    }

    private fun reserveButton(self: MacSupportDialog, btn: SupportButton) {
      btn.attr(fun(it: DialogButtonAttr) {
        reserveButtonAttr(it)
      })
      btn.event(fun(it: ContentState) {
        reserveClick(self, it)
      })
    }

    /**
     * The lambda reads drawerBottom only when it runs, so a callback set after building is still
     * used, and a null one is skipped.
     */
    private fun reserveClick(self: MacSupportDialog, it: ContentState) {
      it.setContent(fun() {
        reserve(self)
      })
    }

    private fun reserve(self: MacSupportDialog) {
      val onReserve: (() -> Unit)? = self.presenter.drawerBottom
      onReserve?.invoke()
    }

    private fun reserveButtonAttr(it: DialogButtonAttr) {
      it.text = "点击预约"
      it.enabled = false
    }

    private fun isNotSupported(self: MacSupportDialog): Boolean {
      return self.getPlatformType() != SupportState.SUPPORT
    }

    private fun detailBranch(self: MacSupportDialog, it: BranchNode) {
      SupportDialogLink(it, fun(link: SupportLink) {
        mac(self, link)
      })
    }

    private fun mac(self: MacSupportDialog, link: SupportLink) {
      link.attr(fun(it: SupportLinkState) {
        mac(self, it)
      })
      link.event(fun(it: SingleState) {
        mac(self, it)
      })
    }

    private fun mac(self: MacSupportDialog, it: SupportLinkState) {
      it.text = "查看详情"
      // Only reached for RESERVE or UNSUPPORT: RESERVE gives 24f / 2 = 12f and UNSUPPORT gives 0f.
      it.textSize = (if (self.getPlatformType() == SupportState.UNSUPPORT) {
        0f
      } else {
        24f / 2
      })
    }

    private fun mac(self: MacSupportDialog, it: SingleState) {
      it.setPending(fun() {
        showDetail(self)
      })
    }

    /**
     * Looked up at click time like the other callbacks; a null drawerFooter makes the link do
     * nothing.
     */
    private fun showDetail(self: MacSupportDialog) {
      val onSave: (() -> Unit)? = self.presenter.drawerFooter
      onSave?.invoke()
    }

    private fun downloadBranch(self: MacSupportDialog, it: BranchNode) {
      SupportDialogButton(it, fun(btn: SupportButton) {
        downloadButton(self, btn)
      })
    }

    private fun downloadButton(self: MacSupportDialog, btn: SupportButton) {
      btn.attr(fun(it: DialogButtonAttr) {
        downloadButtonAttr(it)
      })
      btn.event(fun(it: ContentState) {
        downloadClick(self, it)
      })
    }

    private fun downloadButtonAttr(it: DialogButtonAttr) {
      it.text = "立即下载"
      it.enabled = true
    }

    private fun downloadClick(self: MacSupportDialog, it: ContentState) {
      it.setContent(fun() {
        download(self)
      })
    }

    /**
     * Download click runs drawerMiddle if one is set; null does nothing.
     */
    private fun download(self: MacSupportDialog) {
      val onMacDownload: (() -> Unit)? = self.presenter.drawerMiddle
      onMacDownload?.invoke()
    }

    private fun isReserved(self: MacSupportDialog): Boolean {
      return self.getPlatformType() == SupportState.RESERVE
    }
  }

  /**
   * Recomputed on every call from the current steps and notes with the "mac" key; statusText and
   * all three branch checks call it again.
   */
  fun getPlatformType(): SupportState {
    return resolveSupportStatus(model.steps, model.notes, "mac")
  }
}
