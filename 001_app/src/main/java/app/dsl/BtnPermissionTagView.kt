/*
 * Renders one permission tag for a game button by choosing one of six benefit kinds from timestamp
 * fields and showing that kind's icon and text. applyPermissionTag copies each kind's end time
 * from a TagBitData, or -1 when that kind's isShow is false. updateTag calls it and then refreshes
 * isVip through loadPermission. P3 returns the builder: an outer column View holds a bordered
 * inner View whose attributes depend on whether any time is non-negative, followed by a
 * vif/velseif chain that tests the kinds in a fixed order. For most kinds, an end time of 0 and a
 * positive end time produce different text, and positive times are also passed to calendarModule.B
 * with a date pattern.
 */
package app.dsl

import app.jalderel.base.getUserModule
import app.launch.LaunchBtnIcons.disableConsumptionFactorIcon
import app.launch.LaunchBtnIcons.freeIcon as limitFreeForeverIcon
import app.launch.LaunchBtnIcons.limitFreeIcon
import app.launch.LaunchBtnIcons.spareTimeFreeIcon
import app.launch.LaunchBtnIcons.testIcon
import app.launch.LaunchBtnIcons.v6SpareTimeFreeIcon
import app.launch.LaunchBtnIcons.vipFreeIcon
import app.style.TagBitData
import app.style.InsetStyle
import app.tips.primary.TagItem as BtnPermissionTagItem
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.base.ComposeEvent as BtnPermissionTagEvent
import com.tencent.kuikly.core.base.event.layoutFrameDidChange as e
import ui.conditional.addElseIf as velseif
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.module.CalendarModule as b_2
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection

class BtnPermissionTagView : p0_2<DialogInfo, BtnPermissionTagEvent>() {
    // 当前游戏 id
    private var gameId: String by observable("")

    // 内部维护 vip 状态
    private var isVip: Boolean by observable(false)

    /**
     * A value of -1 hides the testing tag. applyPermissionTag stores testing.endTime here only
     * when testing.isShow is true. Any value of 0 or more, including 0, selects the first branch
     * of the chain in P3.
     */
    var testEndTime: Long by observable(-1L)

    /**
     * A value of -1 means hidden. 0 selects the item that shows no date, and a positive value is
     * passed to calendarModule.B with the "MM月dd日 HH:mm" pattern. For example, testEndTime -1 with
     * limitFreeEndTime 0 produces the limitFreeForeverIcon item.
     */
    var limitFreeEndTime: Long by observable(-1L)

    /**
     * When this is 0 or more, isVip decides which of four texts is shown and whether needVipBtn is
     * set. For example, 0 with isVip false gives "会员用户不限时畅玩" with needVipBtn true.
     */
    var vipFreeEndTime: Long by observable(-1L)

    /**
     * Follows the same -1 / 0 / positive scheme. A positive value also adds a desc line built from
     * this time, and the shown daily window comes from spareTimeFreeOpenStartTime and
     * spareTimeFreeOpenEndTime.
     */
    var spareTimeFreeTime: Long by observable(-1L)

    /**
     * Follows the same -1 / 0 / positive scheme, but the view ignores isVip here, and only a
     * positive value adds the desc line.
     */
    var v6SpareTimeFreeTime: Long by observable(-1L)

    /**
     * Only the check for 0 or more is read by the view. The item's text is fixed and never uses
     * this time's value.
     */
    var disableConsumptionFactorTime: Long by observable(-1L)

    /**
     * This window is shared by three kinds. applyPermissionTag writes it from spareTimeFree, then
     * v6SpareTimeFree, then disableConsumptionFactor, so the last kind with isShow true sets the
     * value that is displayed.
     */
    var spareTimeFreeOpenStartTime: Long by observable(-1L)

    var spareTimeFreeOpenEndTime: Long by observable(-1L)

    /**
     * Starts at 60 before any layout has happened. After that it holds the h() value reported by
     * the layout event on the inner View.
     */
    private var tagHeight: Float by observable(60f)
    override fun Y1(): BtnPermissionTagEvent = BtnPermissionTagEvent()

    override fun X1(): DialogInfo = DialogInfo()

    override fun
            P3(): e2_2<*, *>.() -> Unit {
        // Looked up once for each P3 call and captured by the returned lambda, so every branch
        // that builds text calls B on this same instance.
        val calendarModule = d("KRCalendarModule") as b_2

        return {
                    View {
                        attr {
                            this.H0(FlexDirection.COLUMN)
                            this.b1(FlexAlign.CENTER)
                        }
                        View {
                            attr {
                                this.j(a0_2(1f, c0_2.SOLID, j0_2(255, 255, 255, 0.1f)))
                                this.E2(tagHeight)

                                // Hidden state applies only when all six benefit times are
                                // negative. The spare window times are not part of this check. For
                                // example, all fields at -1 take the first block, while
                                // vipFreeEndTime 0 alone takes the else block with padding
                                // 12/16/12/16.
                                if (
                                        testEndTime  < 0 &&
                                        limitFreeEndTime  < 0 &&
                                        vipFreeEndTime  < 0 &&
                                        spareTimeFreeTime  < 0&&
                                        v6SpareTimeFreeTime  < 0&&
                                        disableConsumptionFactorTime  < 0
                                ) {
                                    this.y(false)
                                    this.V0(j0_2.c_3.f())
                                    this.q4(0f)
                                } else {
                                    this.y(true)
                                    this.V0(j0_2(37, 40, 46, 0.95f))
                                    this.l(12f, 16f, 12f, 16f)
                                }
                            }
                            event {
                                // 布局完成后记录实际高度
                                e { layout ->
                                        this@BtnPermissionTagView.apply { tagHeight = layout.h() }
                                }
                            }
                            // <1> 测试期间
                            vif({ testEndTime >= 0 }) {
                                // The chain is tested from top to bottom in this order: testing,
                                // limitFree 0, limitFree positive, vipFree, spareTimeFree, v6,
                                // disableConsumptionFactor. For example, with testEndTime 5 and
                                // vipFreeEndTime 0, only the testing item is built.
                                BtnPermissionTagItem {
                                    attr {
                                        icon = testIcon
                                        iconWidth = 45.36f
                                        content = "测试期间，不消耗游戏时长"
                                    }
                                }
                            }
                            // 不限期免费时长
                            velseif({ limitFreeEndTime == 0L }) {
                                BtnPermissionTagItem {
                                    attr {
                                        icon = limitFreeForeverIcon
                                        iconWidth = 56f
                                        content = "不消耗云游戏时长"
                                    }
                                }
                            }
                            // 限时免费时长
                            velseif({ limitFreeEndTime  > 0 }) {
                                BtnPermissionTagItem {
                                    attr {
                                        icon = limitFreeIcon
                                        iconWidth = 45.36f
                                        content = "${calendarModule.B(limitFreeEndTime , "MM月dd日 HH:mm")}前，不消耗游戏时长"
                                    }
                                }
                            }
                            // <2> 会员用户免费折扣时长
                            velseif({ vipFreeEndTime >= 0}) {
                                BtnPermissionTagItem {
                                    attr {
                                        icon = vipFreeIcon
                                        iconWidth = 54.44f
                                        // This branch is entered only when vipFreeEndTime is 0 or
                                        // more, so these four cases cover every combination of
                                        // zero or positive with isVip. isVip starts false, so the
                                        // non-member text can appear until the loadPermission
                                        // callback sets it.
                                        when {
                                            vipFreeEndTime == 0L && isVip -> {
                                                content = "畅玩生效中"
                                                needVipBtn = false
                                            }

                                            vipFreeEndTime == 0L && !isVip -> {
                                                content = "会员用户不限时畅玩"
                                                needVipBtn = true
                                            }

                                            vipFreeEndTime > 0L && isVip -> {
                                                content = calendarModule.B(vipFreeEndTime, "yyyy/MM/dd") + "前畅玩生效中"
                                                needVipBtn = false
                                            }

                                            vipFreeEndTime > 0L && !isVip -> {
                                                content = "会员用户${calendarModule.B(vipFreeEndTime, "yyyy/MM/dd")}前不限时畅玩"
                                                needVipBtn = true
                                            }
                                        }
                                    }
                                }
                            }
                            // <3> 闲时折扣间隔折扣
                            velseif({ spareTimeFreeTime >= 0L }) {
                                BtnPermissionTagItem {
                                    attr {
                                        icon = spareTimeFreeIcon
                                        iconWidth = 54.44f
                                        // The content for zero and for positive values is the same
                                        // within each isVip case. Only positive values add desc
                                        // through the "yyyy年MM月dd日" pattern. The else case cannot
                                        // be reached, because the branch condition guarantees a
                                        // value of 0 or more.
                                        when {
                                            // 权益生效 vip 当前
                                            spareTimeFreeTime == 0L && isVip -> {
                                                content = "权益生效中,每日${calendarModule.B(spareTimeFreeOpenStartTime, "HH:mm")}~${calendarModule.B(spareTimeFreeOpenEndTime, "HH:mm")}不消耗时长"
                                                needVipBtn = false
                                            }

                                            // 权益没有生效 非vip 当前
                                            spareTimeFreeTime == 0L && !isVip -> {
                                                content = "会员每日${calendarModule.B(spareTimeFreeOpenStartTime, "HH:mm")}~${calendarModule.B(spareTimeFreeOpenEndTime, "HH:mm")}不消耗时长"
                                                needVipBtn = true
                                            }

                                            spareTimeFreeTime > 0L && isVip -> {
                                                content = "权益生效中,每日${calendarModule.B(spareTimeFreeOpenStartTime, "HH:mm")}~${calendarModule.B(spareTimeFreeOpenEndTime, "HH:mm")}不消耗时长"
                                                needVipBtn = false
                                                desc = "持续至" + calendarModule.B(spareTimeFreeTime, "yyyy年MM月dd日")
                                            }

                                            spareTimeFreeTime > 0L && !isVip -> {
                                                content = "会员每日${calendarModule.B(spareTimeFreeOpenStartTime, "HH:mm")}~${calendarModule.B(spareTimeFreeOpenEndTime, "HH:mm")}不消耗时长"
                                                needVipBtn = true
                                                desc = "持续至" + calendarModule.B(spareTimeFreeTime, "yyyy年MM月dd日")
                                            }

                                            else -> {}
                                        }
                                    }
                                }
                            }
                            // <4> v6 闲时权益
                            velseif({ v6SpareTimeFreeTime >= 0L }) {
                                BtnPermissionTagItem {
                                    attr {
                                        icon = v6SpareTimeFreeIcon
                                        iconWidth = 74.55f
                                        // needVipBtn is fixed to false and isVip is not read here.
                                        // The window text uses the shared spare open times, which
                                        // applyPermissionTag overwrites with v6SpareTimeFree's
                                        // values when that kind is shown.
                                        needVipBtn = false
                                        when {
                                            // 如果永久,不显示持续至
                                            v6SpareTimeFreeTime == 0L -> {
                                                content = "权益生效中 ${calendarModule.B(spareTimeFreeOpenStartTime, "HH:mm")}~${calendarModule.B(spareTimeFreeOpenEndTime, "HH:mm")}不消耗时长"
                                            }

                                            v6SpareTimeFreeTime > 0L -> {
                                                content = "权益生效中 ${calendarModule.B(spareTimeFreeOpenStartTime, "HH:mm")}~${calendarModule.B(spareTimeFreeOpenEndTime, "HH:mm")}不消耗时长"
                                                desc = "持续至" + calendarModule.B(v6SpareTimeFreeTime, "yyyy年MM月dd日")
                                            }

                                            else -> {}
                                        }
                                    }
                                }
                            }

                            // This is the last alternative. It is shown only when every earlier
                            // condition fails, which means testing, limitFree, vipFree,
                            // spareTimeFree and v6 are all negative.
                            velseif({ disableConsumptionFactorTime >= 0 }) {
                                BtnPermissionTagItem {
                                    attr {
                                        icon = disableConsumptionFactorIcon
                                        iconWidth = 82.00f
                                        content = "权益生效中 全站游戏单倍计费"
                                        needVipBtn = false
                                    }
                                }
                            }
                        }
                    }
                }
    }

    override fun Q3() {
        super.Q3()
    }

    /**
     * A null permissionTag leaves every time field at its previous value, but loadPermission runs
     * in every case, so isVip is refreshed even when no tag data arrives.
     */
    fun updateTag(gId: String, permissionTag: TagBitData?) {
        this.gameId = gId
        permissionTag?.let { applyPermissionTag(it) }
        // 自动检测并更新会员状态
        loadPermission()
    }

    // 检测用户是否是会员并更新 vip 状态
    fun loadPermission() {
        // isVip becomes true when either startInset or endInset has vipFlag 1. A null user or null
        // inset makes that side false through the safe calls. For example, startInset.vipFlag 0
        // and endInset.vipFlag 1 give true.
        getUserModule().getUserVipInfo { user: InsetStyle? ->
            this.isVip = user?.startInset?.vipFlag == 1 || user?.endInset?.vipFlag == 1
        }
    }

    // 解析权益标签数据
    fun applyPermissionTag(permissionTag: TagBitData) {
        // Logs limitedFree.endTime even when limitedFree.isShow is false, so the logged value can
        // differ from the limitFreeEndTime that is stored.
        KLog.i("tag", permissionTag.limitedFree.endTime.toString())
        //  设置测试时间
        testEndTime =
                if (permissionTag.testing.isShow) {
                    permissionTag.testing.endTime
                } else {
                    -1
                }

        //  设置限时免费时间
        limitFreeEndTime =
                if (permissionTag.limitedFree.isShow) {
                    permissionTag.limitedFree.endTime
                } else {
                    -1
                }
        //  设置会员免费时间
        vipFreeEndTime =
                if (permissionTag.vipFree.isShow) {
                    permissionTag.vipFree.endTime
                } else {
                    -1
                }
        //  设置闲时权益时间

        if (permissionTag.spareTimeFree.isShow) {
            // The open window is copied only when spareTimeFree is shown. When it is hidden, only
            // spareTimeFreeTime is set to -1.
            spareTimeFreeTime = permissionTag.spareTimeFree.endTime
            spareTimeFreeOpenStartTime = permissionTag.spareTimeFree.freeStartTime
            spareTimeFreeOpenEndTime = permissionTag.spareTimeFree.freeEndTime
        } else {
            spareTimeFreeTime = -1L
        }

        // v6 闲时权益
        if (permissionTag.v6SpareTimeFree.isShow) {
            // Replaces any window written by the spareTimeFree block. So when both kinds are
            // shown, the spareTimeFree item, which wins the chain, displays v6SpareTimeFree's
            // start and end.
            v6SpareTimeFreeTime = permissionTag.v6SpareTimeFree.endTime
            spareTimeFreeOpenStartTime = permissionTag.v6SpareTimeFree.freeStartTime
            spareTimeFreeOpenEndTime = permissionTag.v6SpareTimeFree.freeEndTime
        } else {
            v6SpareTimeFreeTime = -1L
        }

        // 单倍计费
        if (permissionTag.disableConsumptionFactor.isShow) {
            // Applied last, so when disableConsumptionFactor is shown, its freeStartTime and
            // freeEndTime replace both earlier windows, even though its own item never displays
            // them.
            disableConsumptionFactorTime = permissionTag.disableConsumptionFactor.endTime
            spareTimeFreeOpenStartTime = permissionTag.disableConsumptionFactor.freeStartTime
            spareTimeFreeOpenEndTime = permissionTag.disableConsumptionFactor.freeEndTime
        } else {
            disableConsumptionFactorTime = -1L
        }
    }
}
