/*
 * Page holding a launch button and an AccountBind component. Each child's ref is captured through
 * a q0 callback into a lateinit field. E0 copies "gameId" from the page data. When the button's
 * onLaunch fires and isLogin is true, the stored AccountBind ref is asked to showAccountBind with
 * that gameId and the clicked index. AccountBind results are only logged: a zone launch as one
 * pipe-joined line, and a cancel as "cancel".
 */
package pages.test

import account.AccountBind
import account.AccountBindComp
import account.AccountBindEvent
import qm.LoginOpenType as AccountType
import app.dsl.LaunchBtn
import app.dsl.LaunchBtnAttr
import app.dsl.LaunchBtnEvent
import app.dsl.LaunchBtnView
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.Color as j0_2
import start.module.StartModuleHost
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2
import com.tencent.kuikly.core.reactive.handler.observable

class ZoneDemoPage : StartModuleHost() {

    /**
     * Assigned only by onLaunchBtnBound. Reading it before that callback runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launchBtnRef : f2_2<LaunchBtnView>

    /**
     * Assigned only by onAccountBound and read in onLaunchClicked, so that callback must have run
     * before any launch click, or the read throws.
     */
    lateinit var modalAccountRef : f2_2<AccountBindComp>

    /**
     * Stays empty until E0 copies the "gameId" entry from the page data.
     */
    var gameId :String = ""

    /**
     * Observable and starts true. It both gates onLaunchClicked and is handed to the button
     * through applyLoginVisibility.
     */
    var isLogin: Boolean by observable(true)

    override fun P3(): (e2_2<*, *>) -> Unit {
        return {
            buildBody(it)
        }
    }

    private fun buildBody(body: e2_2<*, *>) {
        body.attr {
            V0(j0_2.c_3.a())
        }
        body.View {
            buildLaunchView(this)
        }

        // AccountBind is added after the launch view, so it is the body's second child.
        body.AccountBind {
            buildAccountBind(this)
        }

    }

    private fun buildAccountBind(accountBind: AccountBindComp) {
        accountBind.q0(accountBind) {
            onAccountBound(it)
        }
        accountBind.event {
            bindAccountEvents(this)
        }
    }

    private fun bindAccountEvents(event: AccountBindEvent) {
        // All ten values are forwarded positionally in the same order. Reordering either list
        // would mislabel the logged fields.
        event.setEventHandlerNonNull { serverId, gameId, code, launchAccount, launchUserId, zoneId, zoneName, zoneIdip, charactorId, charactorName ->
            onZoneLaunch(
                serverId,
                gameId,
                code,
                launchAccount,
                launchUserId,
                zoneId,
                zoneName,
                zoneIdip,
                charactorId,
                charactorName
            )
        }

        event.setClickHandlerNonNull {
            onZoneCancel()
        }

    }

    private fun onZoneLaunch(
        serverId : Int,
        gameId: String,
        code: Int,
        launchAccount: AccountType,
        launchUserId: String,
        zoneId: String,
        zoneName: String,
        zoneIdip: String,
        charactorId: String,
        charactorName: String
    ) {
        // Worked example: serverId 1, gameId "g" and code 0 start the line as "1|g|0|…", followed
        // by the other seven values in parameter order.
        KLog.i("zonedemo", "$serverId|$gameId|$code|$launchAccount|$launchUserId|$zoneId|$zoneName|$zoneIdip|$charactorId|$charactorName")
    }

    private fun onZoneCancel() {
        KLog.i("zonedemo","cancel")

    }

    private fun onAccountBound(modalRef: f2_2<AccountBindComp>) {
        modalAccountRef = modalRef
    }


    private fun buildLaunchView(view: i6_2) {

        view.attr {
            styleLaunchBtn(this)
        }

        view.LaunchBtn {
            buildLaunchBtn(this)
        }

    }

    private fun styleLaunchBtn(attr: g6_2) {
        attr.q3()
        // Worked example: if attr.V1().o().h() were 20f, U0 receives 120f.
        attr.U0(attr.V1().o().h() + 100.0f)
        attr.p1(0f)
        attr.t(0f)
        attr.q4(16.0f)
    }

    private fun buildLaunchBtn(launchBtn: LaunchBtnView) {
        // The component itself is passed to q0, and the callback receives a ref to it, which is
        // stored for later clicks.
        launchBtn.q0(launchBtn) {
            onLaunchBtnBound(it)
        }

        launchBtn.attr {
            applyLoginVisibility(this)
        }

        launchBtn.event {
            bindLaunchEvents(this)
        }

    }

    private fun onLaunchBtnBound(launchRef: f2_2<LaunchBtnView>) {
        launchBtnRef = launchRef
    }

    private fun applyLoginVisibility(attr: LaunchBtnAttr) {
        attr.isLogin(isLogin)
    }

    private fun bindLaunchEvents(event: LaunchBtnEvent) {
        event.onLaunch { _, index ->
            onLaunchClicked(index)
        }
    }

    private fun onLaunchClicked(index: Int) {
        // When isLogin is false the click is ignored. When c() returns null, the safe call skips
        // showAccountBind without error.
        if (isLogin) {
            // Passes this page, the literal 0, the gameId taken from page data and the button's
            // index.
            modalAccountRef.c()?.showAccountBind(this,0,gameId, index)
        }
    }

    override fun E0(pagerId: String, pageData: f_2) {
        super.E0(pagerId, pageData)
        // Runs after super.E0, overwriting the empty default with the "gameId" value from
        // pageData.
        gameId = pageData.q("gameId")
    }

    /**
     * Only delegates to super.
     */
    override fun Q3() {
        super.Q3()
    }
}
