/*
 * Shows a user VIP card and reloads it when a "StartUserDataChange" notification targets
 * "UserVipCardPage". The listener is added on the page's first appearance and removed on destroy,
 * using the id returned when it was added.
 */
package app.gamedetail2

import app.components.BaseJalderelPager
import app.components.build as UserVipCard
import app.components.UserVipCardView
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import app.jalderel.base.getNotifyModule

internal class UserVipCardPage : BaseJalderelPager() {
    private var vipCard: ModalRef<UserVipCardView>? = null

    private var observerId: String? = null

    private fun registerUserDataObserver() {
        observerId = getNotifyModule().addListener("StartUserDataChange") {
            // A missing payload or a different target name is ignored.
            if (it?.optString("targetPageName", "") != "UserVipCardPage") {
                return@addListener
            }
            vipCard?.get()?.reload()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        observerId?.let {
            getNotifyModule().removeListener("StartUserDataChange", it)
        }
    }

    override fun onAppear() {
        super.onAppear()
        // The null check keeps repeated appearances from adding a second listener.
        if (observerId == null) registerUserDataObserver()
    }

    override fun createRootBuilder(): BodyBuilder<*, *>.() -> Unit = {
        UserVipCard {
            ref {
                this@UserVipCardPage.vipCard = it
            }
        }
    }
}
