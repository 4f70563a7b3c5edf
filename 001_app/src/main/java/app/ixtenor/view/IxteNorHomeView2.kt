/*
 * A sign-in prompt page for a signed-out user: a full-size background holding a centered column
 * with an empty-state view and a login button. All layout lives in companion helpers that body()
 * reaches through layoutPage, and each helper takes the view it styles. Tapping the button opens
 * the login page through the user module. When that flow returns, the callback posts
 * "StartUserDataChange" with an empty JSON object through the notify module, but only if
 * BuildType.isLoggedIn() is true. The page keeps no state of its own.
 */
package app.ixtenor.view

import app.jalderel.base.getNotifyModule
import app.jalderel.base.getUserModule
import app.report2.BuildType
import app.hostapi.ThemeColors
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.View as withDivView
import app.view2.SKEmptyView
import app.view2.SKEmptyViewAttr
import app.view2.SKThemeGradientButton
import app.view2.SKThemeGradientButtonAttr
import app.view2.SKThemeGradientButtonEvent
import app.view2.skEmptyView
import app.view2.skThemeGradientButton
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class IxteNorHomeView2 : BasePage<ModelRecordB, ModelRecordC>() {

    companion object {
        /**
         * The container's own attributes are set before its child column is added; fillSize and
         * flex(1) let the page take all the space its parent gives.
         */
        fun layoutPage(e1: BodyBuilder<*, *>) {
            e1.attr {
                // ARGB color value
                backgroundColor(4279243284L)
                fillSize()
                flex(1.0F)
            }
            e1.withDivView {
                layoutContent(this)
            }
        }

        private fun layoutContent(view: DivView) {
            view.attr { styleTop(this) }

            // Children appear in the order they are added, so the empty-state view sits above the
            // button, and allCenter in styleTop centers both.
            view.skEmptyView { layoutEmpty(this) }
            view.skThemeGradientButton { layoutLoginButton(this) }
        }

        private fun styleTop(attr: ViewAttr) {
            attr.allCenter()
            attr.paddingTop(50F)
        }

        private fun layoutEmpty(view: SKEmptyView) {
            view.attr { styleEmptyText(this) }
        }

        private fun styleEmptyText(attr: SKEmptyViewAttr) {
            attr.defaultTips = "请登录账号后查看在玩的游戏"
            attr.tips = "start_logo_un_login.png"
        }

        private fun layoutLoginButton(view: SKThemeGradientButton) {
            view.attr { styleLoginButton(this) }
            view.event { bindLoginClick(this) }
        }

        private fun styleLoginButton(attr: SKThemeGradientButtonAttr) {
            attr.margin(34F)
            attr.btnWidth = 180F
            attr.btnHeight = 46F
            attr.btnContent = "前往登录"
            attr.cornerRadius = 4F
            attr.fontSize = 14F
            attr.btnBackground = ColorValue(ThemeColors.colorBrandBlue)
        }

        private fun bindLoginClick(event: SKThemeGradientButtonEvent) {
            event.setClickHandler { onLoginClick(event) }
        }

        private fun onLoginClick(event: SKThemeGradientButtonEvent) {
            // The callback's data is passed along, but onUserDataChange decides only on
            // BuildType.isLoggedIn() and never reads it.
            event.getUserModule().openLoginPage("pre_playing_page") { data -> onUserDataChange(event, data) }
        }

        // Notifies listeners that user data changed once the login flow returns
        private fun onUserDataChange(event: SKThemeGradientButtonEvent, data: JsonObject2?) {
            // If the user leaves the login flow without signing in, nothing is posted and
            // listeners see no change.
            if (BuildType.isLoggedIn()) {
                event.getNotifyModule().postNotify("StartUserDataChange", JsonObject2())
            }
        }
    }

    /**
     * body only hands the container to the static layoutPage, so every instance builds the same
     * tree.
     */
    override fun body(): BodyBuilder<*, *>.() -> Unit = { layoutPage(this) }

    override fun createAttr(): ModelRecordB = ModelRecordB()

    override fun createEvent(): ModelRecordC = ModelRecordC()

}
