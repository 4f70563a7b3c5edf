/*
 * Shows a game's remaining play time, consumption rate, benefit tags and an action entry in a
 * side-menu banner, driven by one EventStrategyQueryResponseV2. updateBanner tests the response
 * against a fixed chain of predicates and hands it to exactly one mode method. Each mode writes
 * observable fields on the DetailViewModel that the inflated data-binding layout observes, and
 * installs click commands that resolve the hosting activity only when clicked. buildTags picks
 * tags from the response and the GameItem and sorts them; each tag's click listener builds tip
 * text and passes it to showTipPopup. Shared formatting helpers turn server times in seconds and
 * minute counts into day-relative text.
 */
package com.tencent.start.common.view

import android.content.Context
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.base.common.view.MenuTagView
import com.tencent.start.vo.GameItem
import com.tencent.start.web.VipCenterActivity
import app.binding.BindingCommand
import common.R as CommonR
import app.config3.AppUrls
import app.coupon2.CouponManager
import app.ui.binding.BottomBannerBinding
import app.ui.binding.NegativeFeedbackBinding2
import app.event.EventStrategyQueryResponseV2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi
import app.route.StartRoute
import app.common.TimeUtil
import viewmodel2.DetailViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor

class SideMenuBottomBannerViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    companion object {
        const val TAG = "SideMenuBottomBannerViewV2"
        /**
         * Keys looked up in queryResponse.interestsMap. Whether a key is present decides whether
         * its tag (and, for TESTING_KEY, test mode) applies. The entry's closeTs and openTs supply
         * only the times shown.
         */
        const val PID_NEW_USER_KEY = "pid-new-user-unlimitplay"
        const val UNLIMITED_PLAY_KEY = "unlimited-play"
        const val IDLE_TIME_KEY = "idle-time"
        const val LIMITED_FREE_KEY = "limited-free"
        const val TESTING_KEY = "testing"
        /**
         * 86,400,000 ms fits in an Int, and so does twice that value. In the date helpers it is
         * added to a Long midnight value and promoted to Long there.
         */
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
    }

    /**
     * Resolved eagerly with get() so it already exists when init binds it to the layout. Every set
     * call in the mode methods goes to this instance.
     */
    private val viewModel: DetailViewModel = get()
    /**
     * Lazily injected. Only the normal, SVIP and VIP modes read it, to derive busy from the valid
     * coupon count.
     */
    private val couponManager: CouponManager by inject()
    /**
     * Assigned only in init. It stays nullable so the init code uses safe calls.
     */
    private var binding: BottomBannerBinding?

    private val activity: AppCompatActivity?
        get() {
            // A view's context is often a ContextWrapper (a theme wrapper, for example) around the
            // activity, so the getter unwraps baseContext until it finds an AppCompatActivity. It
            // returns null if the chain ends without one, such as with an application context. It
            // is recomputed on every access, so command lambdas look it up at click time.
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is AppCompatActivity) {
                    return current
                }
                current = current.baseContext
            }
            return null
        }

    init {
        // Inflates with attachToRoot set to true, which makes the layout's root a child of this
        // ConstraintLayout.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_side_menu_bottom_bannder_v2, this, true)
        binding?.viewModel = viewModel
        // A lifecycle owner lets the binding observe LiveData expressions. If no AppCompatActivity
        // is found, none is set.
        activity?.let { binding?.setLifecycleOwner(it) }

        // Installed once at construction rather than per mode. It routes to the welfare center
        // with source "3", using whatever activity the context chain yields when the command runs.
        viewModel.setRemoveCommand(BindingCommand {
            StartRoute.dispatchNavigate(
                activity,
                "/welfare_center",
                mapOf("start_android_source" to "3")
            )
        })
    }

    /**
     * Worked cases, with gameCoin null and no subscription. permissionType 2 with permissionValue
     * 0 goes to updatePermissionMode. Testing key present with valid permission goes to
     * updateTestMode. svip.vipFlag 1 goes to updateSvipMode. vip.vipFlag 1 or 2 goes to
     * updateVipMode. Any other vip flag, including 0 or 3, goes to updateNormalMode.
     */
    fun updateBanner(game: GameItem, queryResponse: EventStrategyQueryResponseV2) {
        // The first matching mode wins
        if (hasSpecialType(queryResponse)) {
            updateCoinGameMode(game, queryResponse)
        } else if (hasBuyoutInfo(queryResponse)) {
            updateBuyoutMode(game, queryResponse)
        } else if (isPermissionExpired(queryResponse)) {
            updatePermissionMode(game, queryResponse)
        } else if (hasTestingFlag(queryResponse)) {
            updateTestMode(game, queryResponse)
        } else if (hasVipCard(queryResponse)) {
            updateSvipMode(game, queryResponse)
        } else if (!isVipTypeOne(queryResponse) && !isVipTypeTwo(queryResponse)) {
            updateNormalMode(game, queryResponse)
        } else {
            updateVipMode(game, queryResponse)
        }
    }

    /**
     * A positive originFactor makes every mode color rating gold and allows the rate tip. A zero
     * or negative originFactor shows the duration tip instead.
     */
    fun hasDiscountFlag(queryResponse: EventStrategyQueryResponseV2): Boolean {
        return queryResponse.consumptionInfo.originFactor > 0
    }

    /**
     * True for any positive inSubscribeMode, whether or not the user owns the game.
     */
    fun hasBuyoutInfo(queryResponse: EventStrategyQueryResponseV2) =
        queryResponse.ownerShip.inSubscribeMode > 0

    /**
     * Used inside updateBuyoutMode to split owners, who get a static title with every flag
     * cleared, from non-owners, who get the full purchase banner.
     */
    fun isBuyoutGame(queryResponse: EventStrategyQueryResponseV2): Boolean {
        return hasBuyoutInfo(queryResponse) && queryResponse.ownerShip.isGameOwner > 0
    }

    /**
     * Strictly greater than 1, so a factor of exactly 1.0 counts as not high. buildTags treats 1.0
     * separately for the no-high-config tag.
     */
    fun hasHighRate(queryResponse: EventStrategyQueryResponseV2): Boolean =
        queryResponse.consumptionInfo.factor > 1

    /**
     * The explicit null check is what lets updateCoinGameMode rely on gameCoin being present
     * when called from updateBanner.
     */
    fun hasSpecialType(queryResponse: EventStrategyQueryResponseV2) =
        queryResponse.gameCoin != null && queryResponse.gameCoin?.startCoinAgree == 1

    /**
     * The discount factor only changes the wording. The high-config tag and the config tip show a
     * discount text instead of a multiplier when it is positive.
     */
    fun hasDiscountRate(queryResponse: EventStrategyQueryResponseV2): Boolean =
        queryResponse.consumptionInfo.discountFactor > 0.0f

    /**
     * Examples: type 2 with value 0 gives true; type 2 with value 3 gives false; type 0 gives
     * false whatever the value.
     */
    fun isPermissionExpired(queryResponse: EventStrategyQueryResponseV2): Boolean =
        queryResponse.permissionInfo.permissionType > 0 && queryResponse.permissionInfo.permissionValue < 1

    /**
     * This can only be true when permissionValue is above 0 and, through isPermissionExpired, also
     * below 1 while permissionType is positive.
     */
    fun hasRemainingPermission(queryResponse: EventStrategyQueryResponseV2):Boolean =
        isPermissionExpired(queryResponse) && queryResponse.permissionInfo.permissionValue > 0

    /**
     * Reads svip, not vip. Checked before the vip flags, so a user with both memberships is shown
     * in SVIP mode.
     */
    fun hasVipCard(queryResponse: EventStrategyQueryResponseV2) =
        queryResponse.svip.vipFlag > 0

    /**
     * A null interestsMap yields false. Only the key's presence matters, not its closeTs.
     */
    fun hasTestingFlag(queryResponse: EventStrategyQueryResponseV2) =
        queryResponse.interestsMap?.containsKey(TESTING_KEY) ?: false

    /**
     * Compared for equality, not ordering. Flag values other than 1 and 2 are not treated as VIP
     * by updateBanner.
     */
    fun isVipTypeOne(queryResponse: EventStrategyQueryResponseV2) = queryResponse.vip.vipFlag == 1

    fun isVipTypeTwo(queryResponse: EventStrategyQueryResponseV2) = queryResponse.vip.vipFlag == 2

    /**
     * Owners get a static title, gold count color and every boolean flag cleared. They get no
     * subtitle, tags or save command. Non-owners get the same rate, discount and tag logic as the
     * other modes, plus a purchase entry.
     */
    fun updateBuyoutMode(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ) {
        // progress and total take drawable resource ids. count, rating, position and index take
        // color ints already resolved through ContextCompat.
        viewModel.progress.set(R.drawable.vector_drawable_progress_nor)
        if (isBuyoutGame(queryResponse1)) {
            Logger2.info("$TAG updateModeBuyoutGame hasBuyoutGame")
            viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_buyout_installed))
            viewModel.count.set(ContextCompat.getColor(context, R.color.color_e4c155))
            viewModel.favorite.set(false)
            viewModel.selectable.set(false)
            viewModel.multiSelect.set(false)
            viewModel.pinned.set(false)
            viewModel.active.set(false)
            viewModel.dirty.set(false)
            viewModel.busy.set(false)
        } else {
            Logger2.info("$TAG updateModeBuyoutGame")
            viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_buyout_titile))
            viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
            // Remaining time after the current rate. The rate tip further down uses
            // originLeftMinute instead.
            viewModel.subtitle.set(formatDuration(queryResponse1.timeInfo.leftMinute))
            if (hasDiscountFlag(queryResponse1)) {
                viewModel.rating.set(ContextCompat.getColor(context, R.color.color_e4c155))
            } else {
                viewModel.rating.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
            }
            viewModel.favorite.set(true)
            // With a discount flag but no rate above 1, selectable is cleared and description and
            // position are not written, so they keep whatever an earlier call set.
            if (hasDiscountFlag(queryResponse1)) {
                if (hasHighRate(queryResponse1)) {
                    viewModel.selectable.set(true)
                    viewModel.description.set(
                        formatLeftMinutes(
                            R.string.page_configured_gamer_rate_tips,
                            queryResponse1.timeInfo.originLeftMinute
                        )
                    )
                    viewModel.position.set(ContextCompat.getColor(context, CommonR.color.base_color_ff5b1f))
                } else {
                    viewModel.selectable.set(false)
                }
            } else {
                viewModel.selectable.set(true)
                viewModel.description.set(context.getString(R.string.page_configured_gamer_duration_tips))
                viewModel.position.set(ContextCompat.getColor(context, R.color.color_e4c155))
            }
            // The list is cleared and refilled so it never keeps tags from a previous response.
            // multiSelect then reflects whether any tag came back.
            viewModel.tagItems.clear()
            viewModel.tagItems.addAll(buildTags(gameItem, queryResponse1))
            if (viewModel.tagItems.isEmpty()) {
                viewModel.multiSelect.set(false)
            } else {
                viewModel.multiSelect.set(true)
            }
            viewModel.pinned.set(false)
            viewModel.active.set(false)
            viewModel.busy.set(false)
            viewModel.code.set(context.getString(R.string.text_bottom_fav_enter_game))
            viewModel.index.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
            viewModel.total.set(R.drawable.vector_icon_action_arrow_game)
            viewModel.dirty.set(true)
            // The third argument passed to StartRoute.navigate is 3 here, as in the permission
            // mode's command.
            viewModel.setSaveCommand(BindingCommand {
                StartRoute.navigate(
                    activity,
                    gameItem.buyGameTarget,
                    3
                )
            })
        }
    }

    /**
     * Shares the time, rate and tag logic with the SVIP and VIP modes. It differs in the normal
     * progress drawable, no expiry hint (active false), and a save command that opens the SVIP
     * center with 2 as its last argument.
     */
    fun updateNormalMode(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ) {
        Logger2.info("$TAG updateModeNormal")
        viewModel.progress.set(R.drawable.vector_drawable_progress_nor)
        viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_normal))
        viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.subtitle.set(formatDuration(queryResponse1.timeInfo.leftMinute))
        if (hasDiscountFlag(queryResponse1)) {
            viewModel.rating.set(ContextCompat.getColor(context, R.color.color_e4c155))
        } else {
            viewModel.rating.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        }
        viewModel.favorite.set(true)
        if (hasDiscountFlag(queryResponse1)) {
            if (hasHighRate(queryResponse1)) {
                viewModel.selectable.set(true)
                viewModel.description.set(
                    formatLeftMinutes(
                        R.string.page_configured_gamer_rate_tips,
                        queryResponse1.timeInfo.originLeftMinute
                    )
                )
                viewModel.position.set(ContextCompat.getColor(context, CommonR.color.base_color_ff5b1f))
            } else {
                viewModel.selectable.set(false)
            }
        } else {
            viewModel.selectable.set(true)
            viewModel.description.set(context.getString(R.string.page_configured_gamer_duration_tips))
            viewModel.position.set(ContextCompat.getColor(context, R.color.color_e4c155))
        }
        viewModel.tagItems.clear()
        viewModel.tagItems.addAll(buildTags(gameItem, queryResponse1))
        if (viewModel.tagItems.isEmpty()) {
            viewModel.multiSelect.set(false)
        } else {
            viewModel.multiSelect.set(true)
        }
        viewModel.pinned.set(true)
        viewModel.active.set(false)
        // Reads the coupon count once, when this method runs. A later change in the count does not
        // update busy until the banner is refreshed.
        viewModel.busy.set(couponManager.validCouponCount.get() > 0)
        viewModel.code.set(context.getString(R.string.text_bottom_fav_enter_svip_center))
        viewModel.index.set(ContextCompat.getColor(context, CommonR.color.base_color_accent))
        viewModel.total.set(R.drawable.vector_icon_action_arrow)
        viewModel.dirty.set(true)
        viewModel.setSaveCommand(BindingCommand {
            activity?.let {
                // Runs only if an AppCompatActivity is found at click time. Otherwise the click
                // does nothing.
                with(VipCenterActivity) { it.openSvipCenterActivity(3, "ad.4", 2) }
            }
        })
    }

    /**
     * Same layout as normal mode, with the SVIP progress drawable, active set to true and an
     * expiry hint. Its save command passes 1, where the normal and VIP modes pass 2.
     */
    fun updateSvipMode(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ) {
        Logger2.info("$TAG updateModeSvip")
        viewModel.progress.set(R.drawable.vector_drawable_progress_svip)
        viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_normal))
        viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.subtitle.set(formatDuration(queryResponse1.timeInfo.leftMinute))
        if (hasDiscountFlag(queryResponse1)) {
            viewModel.rating.set(ContextCompat.getColor(context, R.color.color_e4c155))
        } else {
            viewModel.rating.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        }
        viewModel.favorite.set(true)
        if (hasDiscountFlag(queryResponse1)) {
            if (hasHighRate(queryResponse1)) {
                viewModel.selectable.set(true)
                viewModel.description.set(
                    formatLeftMinutes(
                        R.string.page_configured_gamer_rate_tips,
                        queryResponse1.timeInfo.originLeftMinute
                    )
                )
                viewModel.position.set(ContextCompat.getColor(context, CommonR.color.base_color_ff5b1f))
            } else {
                viewModel.selectable.set(false)
            }
        } else {
            viewModel.selectable.set(true)
            viewModel.description.set(context.getString(R.string.page_configured_gamer_duration_tips))
            viewModel.position.set(ContextCompat.getColor(context, R.color.color_e4c155))
        }
        viewModel.tagItems.clear()
        viewModel.tagItems.addAll(buildTags(gameItem, queryResponse1))
        if (viewModel.tagItems.isEmpty()) {
            viewModel.multiSelect.set(false)
        } else {
            viewModel.multiSelect.set(true)
        }
        viewModel.pinned.set(true)
        viewModel.active.set(true)
        // Example: server time at 10:00 on one day and closeTs at 09:00 three days later gives the
        // three-day expiry text.
        viewModel.hint.set(
            formatVipExpire(
                queryResponse1.currentServerTime,
                queryResponse1.svip.closeTs
            )
        )
        // SVIP uses svip.closeTs for the hint, while VIP mode uses vip.closeTs.
        viewModel.busy.set(couponManager.validCouponCount.get() > 0)
        viewModel.code.set(context.getString(R.string.text_bottom_fav_renew_vip))
        viewModel.index.set(ContextCompat.getColor(context, CommonR.color.base_color_accent))
        viewModel.total.set(R.drawable.vector_icon_action_arrow)
        viewModel.dirty.set(true)
        viewModel.setSaveCommand(BindingCommand {
            activity?.let {
                with(VipCenterActivity) { it.openSvipCenterActivity(3, "ad.4", 1) }
            }
        })
    }

    /**
     * Reached only when vip.vipFlag is 1 or 2 and svip.vipFlag is not positive. It differs from
     * SVIP mode only in the progress drawable, the hint's close time and the save command
     * argument.
     */
    fun updateVipMode(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ) {
        Logger2.info("$TAG updateModeVip")
        viewModel.progress.set(R.drawable.vector_drawable_progress_vip)
        viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_normal))
        viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.subtitle.set(formatDuration(queryResponse1.timeInfo.leftMinute))
        if (hasDiscountFlag(queryResponse1)) {
            viewModel.rating.set(ContextCompat.getColor(context, R.color.color_e4c155))
        } else {
            viewModel.rating.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        }
        viewModel.favorite.set(true)
        if (hasDiscountFlag(queryResponse1)) {
            if (hasHighRate(queryResponse1)) {
                viewModel.selectable.set(true)
                viewModel.description.set(
                    formatLeftMinutes(
                        R.string.page_configured_gamer_rate_tips,
                        queryResponse1.timeInfo.originLeftMinute
                    )
                )
                viewModel.position.set(ContextCompat.getColor(context, CommonR.color.base_color_ff5b1f))
            } else {
                viewModel.selectable.set(false)
            }
        } else {
            viewModel.selectable.set(true)
            viewModel.description.set(context.getString(R.string.page_configured_gamer_duration_tips))
            viewModel.position.set(ContextCompat.getColor(context, R.color.color_e4c155))
        }
        viewModel.tagItems.clear()
        viewModel.tagItems.addAll(buildTags(gameItem, queryResponse1))
        if (viewModel.tagItems.isEmpty()) {
            viewModel.multiSelect.set(false)
        } else {
            viewModel.multiSelect.set(true)
        }
        viewModel.pinned.set(true)
        viewModel.active.set(true)
        viewModel.hint.set(
            formatVipExpire(
                queryResponse1.currentServerTime,
                queryResponse1.vip.closeTs
            )
        )
        viewModel.busy.set(couponManager.validCouponCount.get() > 0)
        viewModel.code.set(context.getString(R.string.text_bottom_fav_renew_vip))
        viewModel.index.set(ContextCompat.getColor(context, CommonR.color.base_color_accent))
        viewModel.total.set(R.drawable.vector_icon_action_arrow)
        viewModel.dirty.set(true)
        viewModel.setSaveCommand(BindingCommand {
            activity?.let {
                with(VipCenterActivity) { it.openSvipCenterActivity(3, "ad.4", 2) }
            }
        })
    }

    /**
     * Only the title, progress, colors, tags and flags are updated. subtitle, description, code,
     * hint and the save command are not written here, so they keep values from an earlier call.
     */
    fun updateTestMode(gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2) {
        Logger2.info("$TAG updateModeTestGame")
        viewModel.progress.set(R.drawable.vector_drawable_progress_nor)
        viewModel.title.set(context.getString(R.string.text_bottom_banner_testing_game))
        viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.favorite.set(false)
        viewModel.selectable.set(false)
        viewModel.tagItems.clear()
        viewModel.tagItems.addAll(buildTags(gameItem, queryResponse1))
        if (viewModel.tagItems.isEmpty()) {
            viewModel.multiSelect.set(false)
        } else {
            viewModel.multiSelect.set(true)
        }
        viewModel.pinned.set(false)
        viewModel.active.set(false)
        viewModel.dirty.set(false)
        viewModel.busy.set(false)
    }

    /**
     * Reached from updateBanner only when isPermissionExpired holds. The save command routes to
     * playGetBtnTarget rather than buyGameTarget.
     */
    fun updatePermissionMode(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ) {
        Logger2.info("$TAG updateModePermissionGame")
        viewModel.progress.set(R.drawable.vector_drawable_progress_nor)
        viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_permission))
        viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.subtitle.set(formatDuration(queryResponse1.timeInfo.leftMinute))
        if (hasDiscountFlag(queryResponse1)) {
            viewModel.rating.set(ContextCompat.getColor(context, R.color.color_e4c155))
        } else {
            viewModel.rating.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        }
        viewModel.favorite.set(true)

        if (hasDiscountFlag(queryResponse1)) {
            // On the updateBanner path the first clause reduces to "no remaining permission".
            // Example: factor 1.5 with permissionValue 0 clears selectable; factor 0.8 clears it
            // regardless of permission.
            if ((isPermissionExpired(queryResponse1) && !hasRemainingPermission(queryResponse1)) || !hasHighRate(queryResponse1)) {
                viewModel.selectable.set(false)
            } else {
                viewModel.selectable.set(true)
                viewModel.description.set(
                    formatLeftMinutes(
                        R.string.page_configured_gamer_rate_tips,
                        queryResponse1.timeInfo.originLeftMinute
                    )
                )
                viewModel.position.set(ContextCompat.getColor(context, CommonR.color.base_color_ff5b1f))
            }
        } else {
            viewModel.selectable.set(true)
            viewModel.description.set(context.getString(R.string.page_configured_gamer_duration_tips))
            viewModel.position.set(ContextCompat.getColor(context, R.color.color_e4c155))
        }
        viewModel.tagItems.clear()
        viewModel.tagItems.addAll(buildTags(gameItem, queryResponse1))
        if (viewModel.tagItems.isEmpty()) {
            viewModel.multiSelect.set(false)
        } else {
            viewModel.multiSelect.set(true)
        }
        viewModel.pinned.set(false)
        viewModel.active.set(false)
        viewModel.busy.set(false)
        viewModel.code.set(context.getString(R.string.text_bottom_fav_enter_game_detail))
        viewModel.index.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.total.set(R.drawable.vector_icon_action_arrow_game)
        viewModel.dirty.set(true)
        viewModel.setSaveCommand(BindingCommand {
            StartRoute.navigate(
                activity,
                gameItem.playGetBtnTarget,
                3
            )
        })
    }

    /**
     * Shows the game-coin balance and a coin-specific entry in place of the membership entry.
     * Unlike the other modes with tags, it does not rebuild tagItems.
     */
    fun updateCoinGameMode(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ) {
        Logger2.info("$TAG updateGameCoinGame")
        viewModel.progress.set(R.drawable.vector_drawable_progress_nor)
        viewModel.title.set(context.getString(R.string.text_bottom_banner_mode_normal))
        viewModel.count.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        viewModel.subtitle.set(formatDuration(queryResponse1.timeInfo.leftMinute))
        if (hasDiscountFlag(queryResponse1)) {
            viewModel.rating.set(ContextCompat.getColor(context, R.color.color_e4c155))
        } else {
            viewModel.rating.set(ContextCompat.getColor(context, CommonR.color.base_color_white))
        }
        viewModel.favorite.set(true)
        if (hasDiscountFlag(queryResponse1)) {
            if (hasHighRate(queryResponse1)) {
                viewModel.selectable.set(true)
                viewModel.description.set(
                    formatLeftMinutes(
                        R.string.page_configured_gamer_rate_tips,
                        queryResponse1.timeInfo.originLeftMinute
                    )
                )
                viewModel.position.set(ContextCompat.getColor(context, CommonR.color.base_color_ff5b1f))
            } else {
                viewModel.selectable.set(false)
            }
        } else {
            viewModel.selectable.set(true)
            viewModel.description.set(context.getString(R.string.page_configured_gamer_duration_tips))
            viewModel.position.set(ContextCompat.getColor(context, R.color.color_e4c155))
        }
        // Hides the tag row without clearing tagItems, so the list keeps what an earlier mode put
        // there.
        viewModel.multiSelect.set(false)
        // When reached through updateBanner, gameCoin is non-null and startCoinAgree is
        // 1, so locked ends up true and pinned false.
        queryResponse1.gameCoin?.let {
            // hidden, locked, label and level are written only when gameCoin is non-null. The
            // balance click command is also installed only then.
            viewModel.hidden.set(true)
            viewModel.locked.set(it.startCoinAgree == 1)
            viewModel.label.set(queryResponse1.consumptionInfo.coinName)
            viewModel.level.set(it.balance)
            viewModel.setClickCommand(BindingCommand {
                // AppUrls is resolved when clicked, not at construction. A missing scheduleInfo
                // sends an empty zone id, and need_token "1" is passed to the /h5 route.
                val appUrls: AppUrls = get()
                StartRoute.dispatchNavigate(
                    activity,
                    "/h5",
                    mapOf(
                        "url" to appUrls.balanceInfoLinkUrl(
                            gameItem.id,
                            queryResponse1.scheduleInfo?.gameZoneId ?: ""
                        ),
                        "need_token" to "1"
                    )
                )
            })

            viewModel.pinned.set(it.startCoinAgree != 1)
        }
        viewModel.active.set(false)
        viewModel.busy.set(false)
        // The entry text takes consumptionInfo.coinName as its format argument.
        viewModel.code.set(
            context.getString(
                R.string.text_bottom_fav_enter_discount_card,
                queryResponse1.consumptionInfo.coinName
            )
        )
        viewModel.index.set(ContextCompat.getColor(context, CommonR.color.base_color_accent))
        viewModel.total.set(R.drawable.vector_icon_action_arrow)
        // dirty and the save command are set only when extraJson parses and contains "coin_url".
        // runCatching swallows a parse error or the !! failure on a missing key. In that case dirty
        // stays false, so the save action is not shown.
        viewModel.dirty.set(false)
        // An empty extData skips parsing entirely, leaving dirty false.
        if (queryResponse1.consumptionInfo.extData.isNotEmpty()) {
            runCatching {
                // An object with a string "coin_url" yields that string. A missing key, non-object
                // JSON or a non-primitive value throws inside runCatching, and the save command is
                // then not replaced.
                val coinUrlJson = Json.parseToJsonElement(queryResponse1.consumptionInfo.extData)
                    .jsonObject["coin_url"]!!.jsonPrimitive.content
                viewModel.dirty.set(true)
                viewModel.setSaveCommand(BindingCommand {
                    // Navigation runs first, then a Beacon report carrying the game id and the
                    // jump URL.
                    StartRoute.navigate(activity, coinUrlJson)
                    get<BeaconApi>().reportErrorWithPayload(
                        29360,
                        3,
                        mapOf("game_id" to gameItem.id, "jump_url" to coinUrlJson)
                    )
                })
            }
        }
    }

    /**
     * Builds at most one primary tag, checked in this order: unlimited-play key, idle-time key,
     * the game's idle-free or special flag, VIP-free, free-time, limited-free key. Testing and
     * new-user tags are then added independently. A high-config tag follows only when permission
     * allows it. Each branch adds at most one tag of a given type, so the sort in practice follows
     * TagType declaration order.
     */
    fun buildTags(
        gameItem: GameItem, queryResponse1: EventStrategyQueryResponseV2
    ): MutableList<MenuTagView.TagItem> {
        val tags = mutableListOf<MenuTagView.TagItem>()
        // Logging only. The VIP state does not affect which tags are built.
        Logger2.info("$TAG getTags isVipUser=${queryResponse1.vip.vipFlag > 0 || queryResponse1.svip.vipFlag > 0}")
        val interestsMap = queryResponse1.interestsMap
        if (interestsMap != null && interestsMap.isNotEmpty() && interestsMap.containsKey(UNLIMITED_PLAY_KEY)) {
            tags.add(MenuTagView.TagItem().apply {
                type = MenuTagView.TagType.UNLIMITED_PLAY
                iconRes = R.drawable.vector_drawable_tag_unlimited_play
                height = 26
                textSize = 18
                // closeTs is in seconds. A present key whose entry is null gives 0, which
                // formatExpireText places in its first branch as if expiring today.
                val closeTime = interestsMap[UNLIMITED_PLAY_KEY]?.closeTs ?: 0L
                text = formatExpireText(queryResponse1.currentServerTime, closeTime)
                // expireTime is in seconds for interest-map tags but in milliseconds for GameItem
                // tags. The comparator only subtracts expireTime values of tags of the same type.
                expireTime = closeTime
                clickListener = MenuTagView.TagClickListener { view ->
                    showRemainingTip(closeTime, view)
                }
            })
        } else if (interestsMap != null && interestsMap.isNotEmpty() && interestsMap.containsKey(IDLE_TIME_KEY)) {
            tags.add(MenuTagView.TagItem().apply {
                type = MenuTagView.TagType.IDLE_TIME
                iconRes = R.drawable.vector_drawable_tag_free_all
                height = 26
                textSize = 18
                val closeTime = interestsMap[IDLE_TIME_KEY]?.closeTs ?: 0L
                // openTs and closeTs are captured by the listener, so the tip shows the range from
                // this response even if the banner is refreshed later.
                val openTime = interestsMap[IDLE_TIME_KEY]?.openTs ?: 0L
                text = formatExpireText(queryResponse1.currentServerTime, closeTime)
                expireTime = closeTime
                clickListener = MenuTagView.TagClickListener { view ->
                    showTimeRangeTip(openTime, closeTime, view)
                }
            })
        } else {
            // When both GameItem flags are true, the idle-free icon and its height of 57 win over
            // the special icon of 77.
            if (gameItem.isIdleFreeTagInWindow || gameItem.isSpecialTagActive) {
                Logger2.info("$TAG getTags idleFreeGameValidType")
                tags.add(MenuTagView.TagItem().apply {
                    type = MenuTagView.TagType.IDLE_TIME
                    if (gameItem.isIdleFreeTagInWindow) {
                        iconRes = R.drawable.vector_drawable_tag_small_free_category_two
                        height = 57
                    } else {
                        iconRes = R.drawable.vector_drawable_tag_small_free_category_one
                        height = 77
                    }
                    textSize = 18
                    // A freeTagEndTs of 0 means no end, and the text falls back to the open time
                    // range. Otherwise freeTagEndTs is in milliseconds and is divided by 1000,
                    // e.g. 1,700,000,000,000 becomes 1,700,000,000, because formatExpireText
                    // expects seconds.
                    text = if (gameItem.freeTagEndTs == 0L) {
                        context.getString(
                            R.string.tag_menu_experience_time,
                            TimeUtil.formatTimeRange(
                                gameItem.openTagStartTs, gameItem.openTagEndTs
                            )
                        )
                    } else {
                        formatExpireText(
                            queryResponse1.currentServerTime,
                            gameItem.freeTagEndTs / 1000
                        )
                    }
                    // Kept in milliseconds, undivided, unlike the text above.
                    expireTime = gameItem.freeTagEndTs
                    clickListener = MenuTagView.TagClickListener { view ->
                        showFreeGameTimeTip(gameItem, view)
                    }
                })
            } else if (gameItem.isVipFreeTagActive) {
                Logger2.info("$TAG getTags vipFreeGameType")
                // VIP免费类型
                tags.add(MenuTagView.TagItem().apply {
                    type = MenuTagView.TagType.FREE_VIP
                    iconRes = R.drawable.vector_drawable_tag_free_vip
                    height = 57
                    textSize = 18
                    // A zero end time shows the in-trial label instead of an expiry date.
                    text = if (gameItem.freeTagEndTs == 0L) {
                        context.getString(R.string.text_tag_menu_in_trial)
                    } else {
                        formatExpireText(
                            queryResponse1.currentServerTime,
                            gameItem.freeTagEndTs / 1000
                        )
                    }
                    expireTime = gameItem.freeTagEndTs
                    clickListener = MenuTagView.TagClickListener { view ->
                        showFreeVipTip(gameItem, view)
                    }
                })
            } else if (gameItem.isFreeTimeTagActive) {
                Logger2.info("$TAG getTags freeGameType")
                // 免费类型
                tags.add(MenuTagView.TagItem().apply {
                    type = MenuTagView.TagType.FREE_ALL
                    iconRes = R.drawable.vector_drawable_tag_free_experience
                    height = 36
                    textSize = 18
                    // A zero end time shows the permanent-experience label.
                    text = if (gameItem.freeTagEndTs == 0L) {
                        context.getString(R.string.text_tag_menu_permanent_experience)
                    } else {
                        formatExpireText(
                            queryResponse1.currentServerTime,
                            gameItem.freeTagEndTs / 1000
                        )
                    }
                    expireTime = gameItem.freeTagEndTs
                    clickListener = MenuTagView.TagClickListener { view ->
                        showFreeAllTip(gameItem, view)
                    }
                })
            } else if (interestsMap != null && interestsMap.isNotEmpty() && interestsMap.containsKey(LIMITED_FREE_KEY)) {
                tags.add(MenuTagView.TagItem().apply {
                    type = MenuTagView.TagType.LIMITED_FREE
                    iconRes = R.drawable.vector_drawable_tag_limited_free
                    height = 26
                    textSize = 18
                    val closeTime = interestsMap[LIMITED_FREE_KEY]?.closeTs ?: 0L
                    // A nonzero close time gets the day-relative expiry text. Zero shows the plain
                    // limited-free label.
                    if (closeTime.toInt() != 0) {
                        text = formatExpireText(queryResponse1.currentServerTime, closeTime)
                    } else {
                        text = context.getString(R.string.tag_limited_free)
                    }

                    // A zero close time is stored as Long.MAX_VALUE, so it counts as the latest
                    // expiry among tags of this type.
                    expireTime = if (closeTime == 0L) Long.MAX_VALUE else closeTime
                    clickListener = MenuTagView.TagClickListener { view ->
                        showLimitedFreeTip(closeTime, view)
                    }
                })
            }
        }
        // Added after whichever primary tag was chosen. Its presence also blocks the high-config
        // tag below.
        if (interestsMap != null && interestsMap.isNotEmpty() && interestsMap.containsKey(TESTING_KEY)) {
            tags.add(MenuTagView.TagItem().apply {
                type = MenuTagView.TagType.TESTING
                iconRes = R.drawable.vector_drawable_tag_testing
                height = 26
                textSize = 18
                val closeTime = interestsMap[TESTING_KEY]?.closeTs ?: 0L
                text = if (closeTime.toInt() != 0) {
                    formatExpireText(queryResponse1.currentServerTime, closeTime)
                } else {
                    context.getString(R.string.tag_testing)
                }
                expireTime = closeTime
                clickListener = MenuTagView.TagClickListener { view ->
                    showTestingTip(closeTime, view)
                }
            })
        }
        // Added independently of the other tags. Its text always uses formatExpireText, even when
        // closeTs is 0.
        if (interestsMap != null && interestsMap.isNotEmpty() && interestsMap.containsKey(PID_NEW_USER_KEY)) {
            tags.add(MenuTagView.TagItem().apply {
                type = MenuTagView.TagType.NEW_USER
                iconRes = R.drawable.vector_drawable_tag_new_user
                height = 35
                textSize = 18
                val closeTime = interestsMap[PID_NEW_USER_KEY]?.closeTs ?: 0L
                text = formatExpireText(queryResponse1.currentServerTime, closeTime)
                expireTime = closeTime
                clickListener = MenuTagView.TagClickListener { view ->
                    showNewUserTip(closeTime, view)
                }
            })
        }
        // Skips the config tag while the testing key is present, or when permission is expired
        // with no remaining value.
        if (!hasTestingFlag(queryResponse1) && (isPermissionExpired(queryResponse1).not() || hasRemainingPermission(queryResponse1))) {
            // Exactly 1.0 with rateExemption gives a disabled no-high-config tag, but only when no
            // other tag was added. Any factor above 1 gives the rate tag instead.
            if (queryResponse1.consumptionInfo.factor == 1f && queryResponse1.consumptionInfo.rateExemption && tags.size == 0) {
                tags.add(MenuTagView.TagItem().apply {
                    type = MenuTagView.TagType.HIGH_CONFIG
                    iconRes = R.drawable.vector_drawable_menu_tag_no_config
                    height = 66
                    textSize = 18
                    text = context.getString(R.string.tag_menu_no_high_config)
                    enabled = false
                })
            } else if (hasHighRate(queryResponse1)) {
                tags.add(MenuTagView.TagItem().apply {
                    type = MenuTagView.TagType.HIGH_CONFIG
                    iconRes = R.drawable.vector_drawable_tag_high_config
                    height = 26
                    textSize = 18
                    // Example: discountFactor 8.0 gives the integer discount text with 8. With no
                    // discount, factor 2.5 gives the float multiplier text.
                    text = if (hasDiscountRate(queryResponse1)) {
                        formatDiscount(queryResponse1.consumptionInfo.discountFactor)
                    } else {
                        formatMultiplier(queryResponse1.consumptionInfo.factor)
                    }
                    expireTime = 0L
                    clickListener = MenuTagView.TagClickListener { view ->
                        showConfigTip(queryResponse1, view)
                    }
                })
            }
        }
        // Tags of the same type: later expiry first; otherwise by type order
        tags.sortWith { left, right ->
            if (left.type == right.type) {
                (right.expireTime - left.expireTime).toInt()
            } else {
                // Different types are ordered by ascending TagType ordinal, so the enum's
                // declaration order decides the display order.
                left.type.ordinal - right.type.ordinal
            }
        }
        return tags
    }

    /**
     * Converts both second timestamps to milliseconds. It finds the current day's local midnight
     * by formatting and re-parsing yyyy-MM-dd in the default time zone, then compares closeTs with
     * the next two midnights. Example: server time 10:00 on one day and close time 09:00 three
     * days later gives a day difference of 3. Any past close time gives the today text.
     */
    fun formatVipExpire(curTs: Long, closeTs: Long): String {
        val closeTsMillis = closeTs * 1000
        val curTsMillis = curTs * 1000

        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to a date-only string and parsing it back drops the time of day, leaving
        // local midnight in milliseconds.
        val localTimeZero = sdf.parse(sdf.format(curTsMillis)).time

        var result: String = if (closeTsMillis < localTimeZero + ONE_DAY_MILLIS) {
            context.getString(R.string.text_svip_expire_today)
        } else if (closeTsMillis < localTimeZero + 2 * ONE_DAY_MILLIS) {
            context.getString(R.string.text_svip_expire_tomorrow)
        } else {
            val sdfCloseTs: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Both values are local midnights, so the division counts whole calendar days rather
            // than elapsed 24-hour periods.
            val closeTimeZero = sdfCloseTs.parse(sdfCloseTs.format(closeTsMillis)).time
            val diffDay = (closeTimeZero - localTimeZero) / ONE_DAY_MILLIS
            context.getString(R.string.text_svip_expire_days, diffDay.toInt())
        }

        Logger2.info("getVipExpireDay: $result")
        return result
    }

    /**
     * Follows formatVipExpire's day bucketing and also passes the close time as HH:mm for the
     * today and tomorrow strings. Example: close at 23:30 on the current local day gives the today
     * text with "23:30". A closeTs of 0 also lands in the today branch.
     */
    fun formatExpireText(curTs: Long, closeTs: Long): String {
        val closeTsMillis = closeTs * 1000
        val curTsMillis = curTs * 1000

        val sdfCloseTime: SimpleDateFormat = SimpleDateFormat("HH:mm")
        val closeTimeStr = sdfCloseTime.format(closeTsMillis)

        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val localTimeZero = sdf.parse(sdf.format(curTsMillis)).time

        val result: String = if (closeTsMillis < localTimeZero + ONE_DAY_MILLIS) {
            context.getString(R.string.text_tag_menu_expire_today, closeTimeStr)
        } else if (closeTsMillis < localTimeZero + 2 * ONE_DAY_MILLIS) {
            context.getString(R.string.text_tag_menu_expire_tomorrow, closeTimeStr)
        } else {
            val sdfCloseTs: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val closeTimeZero = sdfCloseTs.parse(sdfCloseTs.format(closeTsMillis)).time
            val diffDay = (closeTimeZero - localTimeZero) / ONE_DAY_MILLIS
            context.getString(R.string.text_tag_menu_expire_day, diffDay.toInt())
        }

        Logger2.info("getVipExpireDay: $result")
        return result
    }

    /**
     * Example: 135 gives "2 <hour unit> 15 <minute unit>", with the digits "2" and "15" enlarged
     * to 16dp through the span's dip flag. Negative input keeps Kotlin's truncating division, e.g.
     * -5 gives hour 0 and minute -5.
     */
    fun formatDuration(leftMinute: Int): CharSequence {
        val hourCount = leftMinute / 60
        val minCount = leftMinute % 60

        val hour = hourCount.toString()
        val min = minCount.toString()
        val hourUnit = resources.getString(CommonR.string.text_free_time_s_hour)
        val minUnit = resources.getString(CommonR.string.text_free_time_s_minutes)
        val hourWithUnit = "$hour $hourUnit "
        val minWithUnit = "$min $minUnit"
        val totalMsg = hourWithUnit + minWithUnit
        // The minute part is located in the joined string so the second span covers only its
        // digits, after the hour unit and the space.
        val startIndex = totalMsg.indexOf(minWithUnit)
        return SpannableString(totalMsg).apply {
            setSpan(
                AbsoluteSizeSpan(16, true), 0, hour.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(16, true),
                startIndex,
                startIndex + min.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Integer division and remainder. Example: 135 fills the string's two arguments with 2 and 15.
     */
    fun formatLeftMinutes(@StringRes stringId: Int, leftMinute: Int): String {
        val hourCount = leftMinute / 60
        val minCount = leftMinute.rem(60)
        return resources.getString(stringId, hourCount, minCount)
    }

    /**
     * Takes seconds and formats HH:mm in the default time zone. Used for the idle-time range tip.
     */
    fun formatTime(ticket: Long): String {
        val time = ticket * 1000
        Calendar.getInstance().timeInMillis = time
        val formatter = SimpleDateFormat("HH:mm")
        return formatter.format(time)
    }

    /**
     * Takes seconds. Callers holding GameItem milliseconds divide by 1000 before calling it.
     */
    fun formatCloseTime(closeTs: Long): String {
        val time = closeTs * 1000
        Calendar.getInstance().timeInMillis = time
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(time)
    }

    /**
     * floor(x) - x lies in (-1, 0], so only values up to 1e-5 above a whole number take the
     * integer branch. Example: 8.0 gives 8; 8.5 and 7.999999 use the float string.
     */
    fun formatDiscount(factor: Float): String {
        val factorDouble: Double = factor.toDouble()
        return if (abs(floor(factorDouble) - factorDouble) < 1.0E-5) {
            context.getString(R.string.text_configured_gamer_discount_integer, floor(factorDouble).toInt())
        } else {
            context.getString(R.string.text_configured_gamer_discount_float, factor)
        }
    }

    /**
     * Same near-integer test as formatDiscount. Example: 2.0 gives the integer rate text with 2;
     * 1.5 the float one.
     */
    fun formatMultiplier(factor: Float): String {
        val factorDouble: Double = factor.toDouble()
        return if (abs(floor(factorDouble) - factorDouble) < 1.0E-5) {
            context.getString(R.string.text_configured_gamer_rate_integer, floor(factorDouble).toInt())
        } else {
            context.getString(R.string.text_configured_gamer_rate_float, factor)
        }
    }

    /**
     * Builds the rate sentence. When discountFactor is positive it adds the discount sentence, and
     * also the end-time note when discountEndTime is positive. The parts are concatenated with no
     * separator.
     */
    private fun showConfigTip(
        queryResponse1: EventStrategyQueryResponseV2, view: View
    ) {
        val rate = queryResponse1.consumptionInfo.factor
        val discount = queryResponse1.consumptionInfo.discountFactor
        val text: String
        var additionalText = ""
        var tips = ""
        if (queryResponse1.consumptionInfo.discountFactor > 0.0f) {
            val rateDouble: Double = rate.toDouble()
            text = if (abs(floor(rateDouble) - rateDouble) < 1.0E-5) {
                context.getString(R.string.text_config_tip_rate_integer_with_discount, floor(rateDouble).toInt())
            } else {
                context.getString(R.string.text_config_tip_rate_float_with_discount, rate)
            }
            val discountDouble: Double = discount.toDouble()
            additionalText = if (abs(floor(discountDouble) - discountDouble) < 1.0E-5) {
                context.getString(R.string.text_config_tip_discount_integer, floor(discountDouble).toInt())
            } else {
                context.getString(R.string.text_config_tip_discount_float, discount)
            }
            // discountEndTime is treated as seconds, since formatCloseTime multiplies it by 1000.
            if (queryResponse1.consumptionInfo.discountEndTime > 0L) {
                tips = context.getString(
                    R.string.text_configured_gamer_discount_tips, formatCloseTime(
                        queryResponse1.consumptionInfo.discountEndTime
                    )
                )
            }
        } else {
            val rateDouble: Double = rate.toDouble()
            text = if (abs(floor(rateDouble) - rateDouble) < 1.0E-5) {
                context.getString(R.string.text_config_tip_rate_integer, floor(rateDouble).toInt())
            } else {
                context.getString(R.string.text_config_tip_rate_float, rate)
            }
        }
        showTipPopup(view, view.measuredWidth, view.measuredHeight, text + additionalText + tips)
    }

    /**
     * formatCloseTime receives the interest entry's closeTs, in seconds.
     */
    private fun showNewUserTip(closeTs: Long, view: View) {
        showTipPopup(
            view,
            view.measuredWidth,
            view.measuredHeight,
            context.getString(R.string.base_free_tips_new_user, formatCloseTime(closeTs))
        )
    }

    /**
     * A nonzero close time shows the dated tip. Zero shows the no-end tip, matching the tag text's
     * zero handling.
     */
    private fun showTestingTip(closeTs: Long, view: View) {
        val tips = if (closeTs.toInt() != 0) {
            context.getString(R.string.tag_testing_tips, formatCloseTime(closeTs))
        } else {
            context.getString(R.string.tag_testing_forever_tips)
        }
        showTipPopup(view, view.measuredWidth, view.measuredHeight, tips)
    }

    /**
     * Mirrors the limited-free tag: zero means no end. The captured closeTime is the raw value,
     * not the Long.MAX_VALUE used for sorting.
     */
    private fun showLimitedFreeTip(closeTs: Long, view: View) {
        val tips = if (closeTs.toInt() != 0) {
            context.getString(R.string.text_tag_menu_limited_time_free_content, formatCloseTime(closeTs))
        } else {
            context.getString(R.string.text_tag_menu_limited_time_free_forever)
        }
        showTipPopup(view, view.measuredWidth, view.measuredHeight, tips)
    }

    /**
     * Here freeTagEndTs is passed to TimeUtil.formatDate in milliseconds, without the division
     * used elsewhere.
     */
    private fun showFreeAllTip(gameItem: GameItem, view: View) {
        val tips = if (gameItem.freeTagEndTs == 0L) {
            context.getString(R.string.text_tag_menu_permanent_experience_tips)
        } else {
            context.getString(
                R.string.text_tag_menu_temporary_permanent_experience_tips,
                TimeUtil.formatDate(context, gameItem.freeTagEndTs)
            )
        }
        showTipPopup(view, view.measuredWidth, view.measuredHeight, tips)
    }

    private fun showFreeVipTip(gameItem: GameItem, view: View) {
        val tips = if (gameItem.freeTagEndTs == 0L) {
            context.getString(R.string.text_tag_menu_permanent_experience_tips_year)
        } else {
            context.getString(
                R.string.text_tag_menu_temporary_permanent_experience_tips_year,
                TimeUtil.formatDate(context, gameItem.freeTagEndTs)
            )
        }
        showTipPopup(view, view.measuredWidth, view.measuredHeight, tips)
    }

    /**
     * Both bounds are seconds from the idle-time interest entry, shown as HH:mm.
     */
    private fun showTimeRangeTip(startTs: Long, endTs: Long, view: View) {
        showTipPopup(
            view,
            view.measuredWidth,
            view.measuredHeight,
            context.getString(R.string.text_tag_menu_time_range, formatTime(startTs), formatTime(endTs))
        )
    }

    private fun showRemainingTip(closeTs: Long, view: View) {
        showTipPopup(
            view,
            view.measuredWidth,
            view.measuredHeight,
            context.getString(R.string.text_tag_menu_tips, formatCloseTime(closeTs))
        )
    }

    /**
     * Always shows the game's open time range. When freeTagEndTs is nonzero it also adds the end
     * date, after converting milliseconds to seconds for formatCloseTime.
     */
    private fun showFreeGameTimeTip(gameItem: GameItem, view: View) {
        val tips = if (gameItem.freeTagEndTs == 0L) {
            context.getString(
                R.string.banner_menu_experience_time_tips,
                TimeUtil.formatTimeRange(
                    gameItem.openTagStartTs, gameItem.openTagEndTs
                )
            )
        } else {
            context.getString(
                R.string.banner_menu_experience_time_time_limit_tips,
                TimeUtil.formatTimeRange(
                    gameItem.openTagStartTs, gameItem.openTagEndTs
                ),
                formatCloseTime(gameItem.freeTagEndTs / 1000)
            )
        }
        showTipPopup(view, view.measuredWidth, view.measuredHeight, tips)
    }

    /**
     * Each call inflates a fresh, unattached popup layout and shows a new PopupWindow. No
     * reference is kept, so touching outside or pressing back dismisses it. Example: anchor at
     * screen x 100 with width 60 and a 200px popup gives x 30; anchor top at 500 with an 80px
     * popup gives y 420.
     */
    fun showTipPopup(
        view: View,
        anchorWidth: Int,
        anchorHeight: Int,
        text: String
    ) {
        val inflater = LayoutInflater.from(context)
        val binding: NegativeFeedbackBinding2 =
            DataBindingUtil.inflate(
                inflater,
                R.layout.layout_menu_tag_pop_window,
                null,
                false
            )
        binding.menuTagPopTips.text = text

        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        popupWindow.isFocusable = true

        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural size before the window
        // is shown, so the offsets below can be computed.
        binding.root.measure(0, 0)
        val windowHeight = binding.root.measuredHeight
        val windowWidth = binding.root.measuredWidth
        Logger2.info("$TAG windowWidth = $windowWidth, windowHeight=$windowHeight")

        // Centered horizontally above the anchor view
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        popupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0] + anchorWidth / 2 - windowWidth / 2,
            location[1] - windowHeight
        )
    }
}
