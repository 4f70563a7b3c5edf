/*
 * Renders a membership card that loads two things in parallel: the user's membership status and
 * points, and a list of benefits. It switches between a skeleton, the card, and an error view.
 * onAppear and the retry tap both go through reload, which clears the readiness flags, fires
 * loadVipData and requestVipItems, and starts a five-second timer. Each successful callback sets
 * its own flag and calls tryFinishLoad. Only when both flags are set is the timer cancelled and
 * hasLoadedData set, which shows the card. A failed benefit request or an expired timer sets
 * hasLoadError instead, which shows a tappable error view.
 */
package app.components

import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import app.report2.getUserModule
import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import ui.conditional.addIf as vif
import app.hostapi.ApiUrls
import app.view2.SKEmptyView as SKEmptyComponent
import app.view2.skEmptyView
import app.tips.secondary.view
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.model.VipBenefit
import app.model.VipBenefitListRsp
import app.model.VipInfo
import app.report2.SchemeNavigator
import app.report2.StartNetwork
import app.tips.secondary.HomeTabSkeleton
import app.tips.secondary.HomeTabSkeleton as HomeTabSkeletonView
import app.tips.secondary.SkeletonRow
import ui.dsl.resetLayout
import com.tencent.kuikly.core.timer.clearTimeout as cancelTimer
import com.tencent.kuikly.core.timer.setTimeout as startTimer
import time.ServerTime
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

/**
 * The observable fields below drive what is rendered. The two readiness flags are plain fields
 * because only tryFinishLoad reads them.
 */
class UserVipCardView : GameBaseComponent<EmptyCardModel, TipsCornerMarkBase>() {
    companion object {
        const val VIEW_NAME = "UserVipCardView"
        /**
         * Target length of vipItems: requestVipItems pads the filtered benefits up to this count
         * from the rest of the response.
         */
        const val DEFAULT_ITEM_COUNT = 4
        const val CARD_WIDTH = 392f
        /**
         * Used as the left margin of each benefit item after the first, so it sets the horizontal
         * gap between items.
         */
        const val ITEM_TOP_MARGIN = 30f
        /**
         * Side of each icon's box; the image inside is drawn at half this size, 30.
         */
        const val ITEM_ICON_SIZE = 60f
    }

    var vipLevel: Int by observable(0)
    var points: UInt by observable(0u)
    var nextLevelPoints: UInt by observable(0u)
    /**
     * Holds normal, vip, svip or expire as set by loadVipData; the predicates, button text and
     * purchase routing all branch on this string.
     */
    var vipType: String by observable("normal")

    // 是否从userinfo接口获取到了vipLevel、points等数据
    private var isVipDataReady: Boolean = false
    
    // 是否获取到了vipItems列表数据
    private var isItemListReady: Boolean = false

    /** 当前是否为 vip 或 svip 会员 */
    private fun isVipOrSvip(): Boolean {
        return vipType == "vip" || vipType == "svip"
    }

    fun isNormalType(): Boolean {
        return vipType == "normal"
    }

    fun isExpired(): Boolean {
        return vipType == "expire"
    }

    var vipItems: List<VipBenefit> = ArrayList()

    // 计算积分进度百分比
    private fun computePointsPercent(): Float {
        // Zero next-level points would divide to infinity or NaN, so this reports no progress
        // instead.
        if (nextLevelPoints == 0u) return 0f
        
        // 首先转换为浮点数并计算百分比
        val percentage = (points.toFloat() / 
                         nextLevelPoints.toFloat()) * 100f
        
        // 处理溢出情况
        return if (percentage > 100f) {
            100f
        } else {
            percentage
        }
    }

    var hasLoadedData: Boolean by observable(false)
    var hasLoadError: Boolean by observable(false)
    private var retryTimerId: String = ""
    /**
     * Records the tier held most recently so an expired user is routed to the matching center; it
     * stays VIP until loadVipData sets it.
     */
    var lastVipLevel: String by observable("VIP")

    /**
     * 打开开通页：超级会员，或过期前为超级会员时，跳超级会员中心，否则普通会员中心。
     */
    fun openVipPurchase() {
        // The SVIP center opens for an active svip user or an expired user whose last tier was
        // SVIP; an active vip user, or an expired one whose last tier was VIP, gets the VIP
        // center.
        if ((isExpired() && lastVipLevel == "SVIP") || vipType == "svip") {
            SchemeNavigator.openSvipCenter(this)
        } else {
            SchemeNavigator.openVipCenter(this)
        }
    }

    // 重试定时器相关
    fun startRetryTimer() {
        // Cancels the timer from any earlier reload first, so only the latest round can flag a
        // timeout error.
        cancelTimer(this, retryTimerId)

        // 超时仍未加载完成则显示错误
        retryTimerId =
            startTimer(this, 5000) {
                if (!hasLoadedData) {
                    hasLoadError = true
                }
            }
    }

    override fun createAttr(): EmptyCardModel = EmptyCardModel()

    fun reload() {
        // 重置状态
        hasLoadError = false
        // Clearing the observables returns the view to the skeleton, and clearing the readiness
        // flags makes tryFinishLoad wait for both new responses.
        hasLoadedData = false
        isVipDataReady = false
        isItemListReady = false
        
        // 重新加载数据
        loadVipData()
        // Both requests run at once; their completion order does not matter because tryFinishLoad
        // checks both flags.
        requestVipItems()
        startRetryTimer()
    }

    override fun onAppear() {
        super.onAppear()

        // Data is fetched again every time the card appears, not only the first time.
        reload()
    }

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        return {
            buildRoot(this)
        }
    }

    private fun buildLoadingBranch(b: BranchNode) {
        b.View {
            buildMainContent(this)
        }
    }

    private fun buildSkeleton(view: HomeTabSkeletonView) {
        // Reuses the card's height ratio as a width: on a 400-wide device the rows are about 164.7
        // and 58.9 wide.
        val contentMaxWidth = view.pageData().deviceWidth * 0.5889213f
        view.attr {
            skeletonItems = (mutableListOf(
                SkeletonRow(contentMaxWidth * 0.75f - 12, 1),
                SkeletonRow(contentMaxWidth * 0.25f, 1),
            ))
        }
    }

    private fun buildElseSkeleton(b: BranchNode) {
        b.view {
            buildSkeleton(this)
        }
    }

    // 空视图和错误提示
    private fun buildEmptyView(b: DivView) {
        b.attr {
            // The error view fills the whole screen and centers its content.
            allCenter()
            width(pagerData.deviceWidth)
            height(pagerData.deviceHeight)
        }
        b.skEmptyView {
            buildEmptyStateView(this)
        }

    }

    private fun buildRoot(b: BodyBuilder<*, *>) {
        // Loaded content takes priority over the error flag. If the timer has already set
        // hasLoadError and the data then arrives, the card still shows.
        b.vif({ this@UserVipCardView.hasLoadedData }) { buildLoadingBranch(this) }
        b.velseif({ this@UserVipCardView.hasLoadError }) { buildErrorBranch(this) }
        b.velse { buildElseSkeleton(this) }
    }

    private fun buildMainContent(container: DivView) {
        
        // 卡片高度按背景图比例：1508 / 2560 = 0.5889213
        container.attr {
            width(pagerData.deviceWidth)
            // On a 400-wide device this gives a height of about 235.6.
            height(pagerData.deviceWidth * 0.5889213f)
            // Content is packed toward the bottom, and the benefit area flexes to fill the space
            // above the divider and button.
            justifyContentFlexEnd()
            alignItemsCenter()
            flexDirectionColumn()
        }
        
        // 会员权益区域
        View {
            attr {
                width(pagerData.deviceWidth)
                flex(1f)
                borderRadius(10f)
                border(Border(1f, BorderStyle.SOLID, Color(255, 255, 255, 0.1f)))
                backgroundColor(Color(0, 0, 0, 0.2f))
                allCenter()
            }
            // The background image is drawn only for active vip or svip members, not for normal or
            // expired ones.
            vif({ this@UserVipCardView.isVipOrSvip() }) {
                // 会员背景底图
                Image {
                    attr {
                        resetLayout()
                        loadCommonImage("vip/free-play-bg.png")
                    }
                }
            }
            
            // 等级行与权益列表
            View {
                attr {
                    width(pagerData.deviceWidth)
                    padding(19f, 19f, 19f, 19f)
                }

                buildHeaderSection(this)
                buildItemList(this)
            }
        }

        buildDivider(container)
        // The purchase button sits at the bottom, below the 6-high spacer added by buildDivider.
        container.vipExperience {
            buildVipButton(this)
        }

    }

    // 顶部等级行
    private fun buildHeaderSection(container: DivView) {
        View {
            attr {
                flexDirectionRow()
                justifyContentSpaceBetween()
                alignItemsCenter()
                marginBottom(3f)
            }
            View {
                attr { flex(1f) }
                addContentBlock {
                    bindVipExperience(this)
                }
            }
            buildVipCardContainer(this)
        }
    }

    /**
     * 绑定会员类型、等级与积分进度
     */
    private fun bindVipExperience(vipCard: VipCard) {
        vipCard.attr {
            // The card's values are copied from this component, and the progress comes from
            // computePointsPercent.
            vipType = this@UserVipCardView.vipType
            vipLevel = this@UserVipCardView.vipLevel
            points = this@UserVipCardView.points
            nextLevelPoints = this@UserVipCardView.nextLevelPoints
            progressRate = this@UserVipCardView.computePointsPercent()
        }
    }

    // 会员中心入口
    private fun buildVipCardContainer(container: DivView) {
        View {
            attr {
                marginLeft(8f)
                width(68f)
                height(24f)
                allCenter()
                border(Border(1f, BorderStyle.SOLID, Color(186, 159, 115, 0.4f)))
                borderRadius(4f)
            }

            event {
                click {
                    // This entry opens openVipCenterNew, a different route from the purchase
                    // button's openVipPurchase.
                    openVipCenter()
                }
            }

            Text {
                attr {
                    text("会员中心")
                    fontSize(10f)
                    fontWeightBold()
                    linearGradient(
                        GradientDirection.TO_LEFT,
                        ColorStop(Color(0xFFFFE7C0), 0.0338f),
                        ColorStop(Color(0xFFBA9F73), 0.5169f),
                        ColorStop(Color(0xFF84653F), 1.0f)
                    )
                }
            }
        }
    }

    // 构建会员权益列表
    private fun buildItemList(container: DivView) {
        // Items are laid out in one centered row, in vipItems order. requestVipItems assigns
        // vipItems before hasLoadedData becomes true, so this row sees the final list.
        View {
            attr {
                marginTop(4f)
                flexDirectionRow()
                justifyContentCenter()
                alignItemsCenter()
                // Expired members see their benefits dimmed to half opacity.
                if (isExpired()) {
                    opacity(0.5f)
                }
            }
            // 渲染权益项
            vipItems.forEachIndexed { index, item ->
                buildVipItem(index, item, this)
            }
        }
    }

    // 构建单个权益项，使用传入的权益项参数
    private fun buildVipItem(index: Int, item: VipBenefit, container: DivView) {
        View {
            attr {
                alignItemsCenter()
                // The first item has no left margin, so only the gaps between items are added.
                if (index > 0) {
                    marginLeft(ITEM_TOP_MARGIN)
                }
            }
            event {
                click {
                    // The detail page receives the benefit id and the user's current level.
                    SchemeNavigator.openVipBenefitDetail(this@UserVipCardView, item.id, this@UserVipCardView.vipLevel)
                }
            }
            // 图标容器
            View {
                attr {
                    width(ITEM_ICON_SIZE)
                    height(ITEM_ICON_SIZE)
                    allCenter()
                }
                Image {
                    attr {
                        width(ITEM_ICON_SIZE / 2)
                        height(ITEM_ICON_SIZE / 2)
                        loadUrl(item.icon)
                        contentModeAspectFill()
                    }
                }
            }

            // 名称
            Text {
                attr {
                    // The negative margin pulls the name up into the empty space around the
                    // half-size icon.
                    marginTop(-5f)
                    text(item.name)
                    fontSize(14f)
                    fontWeightBold()
                    alignSelfStretch()
                    color(Color(0xFFDFDFE0))
                }
            }

            // 副标题 + 与名称之间间距（5f）
            Text {
                attr {
                    text(item.subtitle)
                    fontSize(10f)
                    alignSelfStretch()
                    color(Color(0xFFB4B4B6))
                    marginTop(5f)
                }
            }
        }
    }

    // 构建分割线
    private fun buildDivider(container: DivView) {
        View {
            attr {
                width(pagerData.deviceWidth)
                height(6f)
            }
        }
    }

    // 构建开通/续费按钮
    private fun buildVipButton(container: VipExperienceView) {
        container.attr {
            // The button text is computed from vipType when this view is built.
            text = getButtonText()
        }
        container.event {
            onClick = {
                openVipPurchase()
            }
        }
    }
    
    // 按钮文本属性
    fun getButtonText(): String {
        // expire and any active member (vip or svip) get the renew text; only normal gets the open
        // text.
        return when {
            isExpired() -> "立即续费"
            isNormalType() -> "立即开通"
            else -> "立即续费"
        }
    }


    /**
     * 加载用户会员信息：等级与积分，并按 vip/svip 到期时间（Unix 秒）计算当前会员类型；
     * 若 SVIP 到期不早于 VIP，最近会员等级记为 SVIP，否则 VIP。
     */
    fun loadVipData() {
        KLog.d(VIEW_NAME, "loadVipData")
        
        // A null response or null border does nothing, so the ready flag stays false and the timer
        // later shows the error.
        getUserModule(this).getUserVipInfo { response ->
            response?.border?.let { responseData: VipInfo ->
                vipLevel = responseData.vipLevelPointsValue.level.value
                points = responseData.vipLevelPointsValue.points
                nextLevelPoints = responseData.vipLevelPointsValue.next_level_points

                val vipItem = responseData.list.firstOrNull { it.type == "vip" }
                val svipItem = responseData.list.firstOrNull { it.type == "svip" }
                val nowMs: Long = ServerTime.now()

                // Turns Unix seconds into milliseconds; a missing or non-numeric value becomes 0,
                // which counts as never having held that tier.
                fun toEndTsMs(endTime: String?): Long = endTime?.toLongOrNull()?.times(1000) ?: 0L

                val vipEndTsMs: Long = toEndTsMs(vipItem?.endTs)
                val svipEndTsMs: Long = toEndTsMs(svipItem?.endTs)
                // A tie goes to SVIP, including when both tiers are absent (0 and 0).
                val lastLevel: String = if (svipEndTsMs >= vipEndTsMs) "SVIP" else "VIP"
                lastVipLevel = lastLevel
                // svip is checked first, so a user with both tiers active is shown as svip.
                val (displayType: String, displayEndTsMs: Long) =
                    if (svipEndTsMs > nowMs) "svip" to svipEndTsMs
                    else if (vipEndTsMs > nowMs) "vip" to vipEndTsMs
                    else "normal" to 0L

                // If nothing is active but an end time exists, the user is expired: a vip end time
                // in the past with no svip gives expire and a last tier of VIP.
                vipType = if (displayEndTsMs == 0L) {
                    if (svipEndTsMs > 0L || vipEndTsMs > 0L) "expire" else "normal"
                } else {
                    displayType
                }

                // Set after all the fields above, so the card reads complete data once
                // tryFinishLoad lets it render.
                isVipDataReady = true
                tryFinishLoad()
            } ?: Unit
        }
    }
    
    fun requestVipItems() {
        // Posts an empty JSON body; only code 0 with a non-null payload counts as success.
        StartNetwork.postJsonWithTrace(this, ApiUrls.vipBenefitListUrl(), 73013, JsonObject2()) { code, message, traceId, data, updatedAt ->
            if (code == 0 && data != null) {
                try {
                    val rsp = VipBenefitListRsp.fromJsonObject(data)
                    // The filter keeps the server's order, not the order of this id list.
                    val ids: List<String> = listOf("1", "3", "2", "5")
                    val filtered: List<VipBenefit> = rsp.benefitList.filter { it.id in ids }
                    val fourItems: MutableList<VipBenefit> = filtered.toMutableList()

                    if (fourItems.size < DEFAULT_ITEM_COUNT) {
                        val needed: Int = DEFAULT_ITEM_COUNT - fourItems.size
                        // 补足时跳过已选中的权益项
                        val additional: List<VipBenefit> = rsp.benefitList.filterNot { it in fourItems }.take(needed)
                        fourItems.addAll(additional)
                    }
                    vipItems = fourItems
                    isItemListReady = true
                    tryFinishLoad()
                } catch (e: Exception) {
                    // A parse failure is handled like a network failure: the error shows at once,
                    // the ready flag stays false, and the timer is cancelled.
                    hasLoadError = true
                    cancelTimer(this, retryTimerId)
                }
            } else {
                hasLoadError = true
                cancelTimer(this, retryTimerId)
            }
        }
    }

    // 两份数据都准备好后结束加载
    fun tryFinishLoad() {
        // Whichever callback arrives second passes this check and finishes the load.
        if (isVipDataReady && isItemListReady) {
            cancelTimer(this, retryTimerId)
            hasLoadedData = true
        }
    }

    fun openVipCenter() {
        SchemeNavigator.openVipCenterNew(this)
    }

    private fun buildErrorBranch(b: BranchNode) {
        // The error branch shows the empty view, whose tap handler calls reload.
        View { buildEmptyView(this) }
    }

    private fun buildEmptyStateView(empty: SKEmptyComponent) {
        empty.attr {
            defaultTips = "数据加载异常，请点击重试"
        }
        empty.event {
            click {
                // Retrying resets both flags and restarts both requests and the timeout.
                reload()
            }
        }
    }
}
