/*
 * A bottom banner for a side menu, with a title, title bubble, subtitle, welfare icon and bubble,
 * own-game tips and an open-VIP button. The view inflates a data-bound layout into itself and
 * hands that layout a view model and an injected coupon manager. setViewData or the single setters
 * fill the parts and move the title to the top or centre, depending on whether the subtitle is
 * visible. The integer tag on the open-VIP button decides two things: which listener callback a
 * click on it fires, and whether the view model's show-coupon flag is set.
 */
package com.tencent.start.common.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.baselayout.utils.ViewUtil
import com.tencent.start.business.CouponManager
import com.tencent.start.databinding.LayoutSideMenuBottomBannderBinding
import com.tencent.start.viewmodel.SideMenuBottomBannerViewModel
import k.e.a.c0
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view inflates its own children and listens for their clicks itself. KoinComponent lets it
 * inject dependencies without any constructor parameters.
 */
class SideMenuBottomBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    KoinComponent, View.OnClickListener {

    /**
     * These values are stored in tvOpenVip.tag. They are read by btnClick to route clicks and by
     * checkCanShowCoupon to decide the coupon flag.
     */
    companion object {
        const val OPEN_VIP_TEXT_TAG_DEFAULT = 0
        const val OPEN_VIP_TEXT_TAG_GET_GAME = 1
        const val OPEN_VIP_TEXT_TAG_WELFARE_CENTER = 2
        const val OPEN_VIP_TEXT_TAG_BACKEND_CUSTOMER = 3
    }
    
    private lateinit var _binding: LayoutSideMenuBottomBannderBinding
    /**
     * The layout binds this model in init. In this class the code only writes its show-coupon
     * flag.
     */
    private var viewModel = SideMenuBottomBannerViewModel()
    /**
     * Koin resolves the manager lazily, the first time it is read, which happens in init when it
     * is handed to the binding.
     */
    private val couponManager: CouponManager by inject()

    private var tvTitleView: TextView? = null
    private var tvTitleBubbleView: TextView? = null
    private var tvSubTitleView: TextView? = null
    private var tvWelfareIconView: TextView? = null
    private var tvWelfareBubbleView: TextView? = null
    private var tvOpenVip: TextView? = null
    private var tvOwnGameTips: TextView? = null
    /**
     * This stays null until setOnBottomBannerListener is called. Until then, the safe calls
     * quietly drop any clicks.
     */
    private var onBannerListener: OnBottomBannerClickListener? = null

    interface OnBottomBannerClickListener {
        fun onTitleBubbleClick()
        fun onWelfareButtonClick()
        fun onOpenVipClick()
        fun onBecomeVipClick()
        fun onCustomerOpenVipButtonClick()
    }

    init {
        // Passing true attaches the inflated layout to this ConstraintLayout, so its views become
        // children of this view.
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_side_menu_bottom_bannder,
            this,
            true
        ) as LayoutSideMenuBottomBannderBinding
        _binding.couponManager = couponManager
        _binding.viewModel = this.viewModel

        tvTitleView = _binding.tvTitle
        tvTitleBubbleView = _binding.tvTitleBubble
        tvSubTitleView = _binding.tvSubTitle
        tvWelfareIconView = _binding.tvWelfareIcon
        tvWelfareBubbleView = _binding.tvWelfareBubble
        tvOpenVip = _binding.tvOpenVip
        tvOwnGameTips = _binding.tvOwnGameTips
        // Only these three views get a listener, and onClick tells them apart by comparing the
        // clicked view against these fields.
        tvOpenVip?.setOnClickListener(this)
        tvTitleBubbleView?.setOnClickListener(this)
        tvWelfareIconView?.setOnClickListener(this)
    }

    private fun btnClick() {
        // The tag is untyped, and a missing tag falls back to 0, the default. For example, tag 2
        // fires onWelfareButtonClick, the same callback the welfare icon fires.
        when (tvOpenVip?.tag ?: 0) {
            OPEN_VIP_TEXT_TAG_GET_GAME -> {
                onBannerListener?.onBecomeVipClick()
            }
            OPEN_VIP_TEXT_TAG_WELFARE_CENTER -> {
                onBannerListener?.onWelfareButtonClick()
            }
            OPEN_VIP_TEXT_TAG_BACKEND_CUSTOMER -> {
                onBannerListener?.onCustomerOpenVipButtonClick()
            }
            else -> onBannerListener?.onOpenVipClick()
        }
    }

    /**
     * A view that matches none of the three fields triggers no callback.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvTitleBubbleView -> onBannerListener?.onTitleBubbleClick()
            tvOpenVip -> btnClick()
            tvWelfareIconView -> onBannerListener?.onWelfareButtonClick()
        }
    }

    fun setOnBottomBannerListener(onBannerListener: OnBottomBannerClickListener) {
        this.onBannerListener = onBannerListener
    }

    private fun updateTitleTop() {
        // The cast needs the title's layout params to be ConstraintLayout.LayoutParams.
        val layoutParams = tvTitleView?.layoutParams as LayoutParams
        layoutParams.topToTop = LayoutParams.PARENT_ID
        // Dropping the bottom constraint leaves the title pinned to the top with an 11 dp margin,
        // so it is no longer centred.
        layoutParams.bottomToBottom = LayoutParams.UNSET
        layoutParams.topMargin = ViewUtil.dp2px(context, 11f)
        tvTitleView?.layoutParams = layoutParams
    }

    private fun updateTitleCenter() {
        val layoutParams = tvTitleView?.layoutParams as LayoutParams
        layoutParams.topToTop = LayoutParams.PARENT_ID
        // Tying both the top and bottom edges to the parent centres the title vertically.
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        // resets the title margin through the layout helper library
        c0.c(layoutParams, 0)
        tvTitleView?.layoutParams = layoutParams
    }

    /**
     * The bubble stays visible until the next setViewData call hides it.
     */
    fun setTitleBubble(content: String) {
        tvTitleBubbleView?.visibility = VISIBLE
        tvTitleBubbleView?.text = content
    }

    fun setWelfareBubbleVisibility(visibility: Boolean) {
        tvWelfareBubbleView?.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Once a subtitle is shown, the title moves to the top so the two lines stack.
     */
    fun setSubTitleTitle(subTitle: String) {
        tvSubTitleView?.visibility = VISIBLE
        tvSubTitleView?.text = subTitle
        updateTitleTop()
    }

    /**
     * Clearing the compound drawables removes any icon that setViewData set. The title's position
     * follows the subtitle's current visibility.
     */
    fun setTitle(title: Spanned) {
        tvTitleView?.visibility = VISIBLE
        tvTitleView?.text = title
        tvTitleView?.setCompoundDrawables(null, null, null, null)
        if (tvSubTitleView?.isVisible == true) {
            updateTitleTop()
        } else {
            updateTitleCenter()
        }
    }

    /**
     * This overrides whatever tag setViewData chose from the button text.
     */
    fun setOpenVipText(text: String) {
        tvOpenVip?.visibility = VISIBLE
        tvOpenVip?.text = text
        // Routes clicks to onCustomerOpenVipButtonClick.
        tvOpenVip?.tag = OPEN_VIP_TEXT_TAG_BACKEND_CUSTOMER
        // With tag 3 set just above, the coupon flag always comes out false here.
        checkCanShowCoupon()
    }

    private fun checkCanShowCoupon() {
        // The coupon shows only when the tag is default or missing and the button is visible. For
        // example, tag 0 and VISIBLE gives true, while tag 0 and GONE gives false.
        val show = when (tvOpenVip?.tag ?: 0) {
            OPEN_VIP_TEXT_TAG_GET_GAME,
            OPEN_VIP_TEXT_TAG_WELFARE_CENTER,
            OPEN_VIP_TEXT_TAG_BACKEND_CUSTOMER -> {
                false
            }
            else -> {
                // A missing button view also counts as showable.
                tvOpenVip?.visibility == VISIBLE || tvOpenVip == null
            }
        }
        viewModel.getShowCoupon().set(show)
    }

    /**
     * Each optional part is hidden first and then shown only if its resource id is non-null. That
     * way, parts from an earlier call do not linger.
     */
    fun setViewData(titleResId: Int?, titleIconRes: Int? = null, titleBubbleResId: Int? = null,
                    subTitleResId: Int? = null, welfareContentResId: Int? = null, openVipStringResId: Int?,
                    ownGameTips: Boolean? = false) {
        tvTitleView?.visibility = View.GONE
        titleResId?.let {
            tvTitleView?.visibility = View.VISIBLE
            tvTitleView?.text = resources.getString(it)
        }
        // A null value leaves the tips' visibility unchanged, while the default of false hides
        // them.
        ownGameTips?.let {
            tvOwnGameTips?.isVisible = it
        }
        tvTitleView?.setCompoundDrawables(null, null, null, null)
        titleIconRes?.let {
            val drawable = ContextCompat.getDrawable(context, titleIconRes)
            // setCompoundDrawables draws with the drawable's own bounds, so the icon is fixed at
            // 56×22 dp whatever its intrinsic size.
            drawable?.setBounds(
                0, 0,
                ViewUtil.dp2px(context, 56f), ViewUtil.dp2px(context, 22f)
            )
            tvTitleView?.setCompoundDrawables(drawable, null, null, null)
        }
        tvTitleBubbleView?.visibility = View.GONE
        titleBubbleResId?.let {
            tvTitleBubbleView?.text = resources.getString(it)
            tvTitleBubbleView?.visibility = View.VISIBLE
        }
        tvSubTitleView?.visibility = View.GONE
        subTitleResId?.let {
            tvSubTitleView?.visibility = View.VISIBLE
            tvSubTitleView?.text = resources.getString(it)
        }
        tvWelfareIconView?.visibility = View.GONE
        // The welfare bubble is always hidden here. Only setWelfareBubbleVisibility can show it
        // again.
        tvWelfareBubbleView?.visibility = View.GONE
        welfareContentResId?.let {
            tvWelfareIconView?.visibility = View.VISIBLE
            tvWelfareIconView?.text = resources.getString(it)
        }
        // This runs after the subtitle's visibility has been decided for this call.
        if (tvSubTitleView?.isVisible == true) {
            updateTitleTop()
        } else {
            updateTitleCenter()
        }
        // When openVipStringResId is null, the button is hidden but its tag keeps the value from
        // the previous call.
        tvOpenVip?.visibility = View.GONE
        openVipStringResId?.let {
            tvOpenVip?.visibility = View.VISIBLE
            tvOpenVip?.text = resources.getString(it)
            val textString = tvOpenVip?.text ?: ""
            // The tag comes from comparing the shown text with two string resources. For example,
            // text equal to game_time_tip_buy gives tag 1, so a click calls onBecomeVipClick and
            // no coupon is shown.
            when (textString) {
                resources.getString(R.string.game_time_tip_buy) ->
                    tvOpenVip?.tag = OPEN_VIP_TEXT_TAG_GET_GAME
                resources.getString(R.string.side_menu_welfare_center_1) ->
                    tvOpenVip?.tag = OPEN_VIP_TEXT_TAG_WELFARE_CENTER
                else -> tvOpenVip?.tag = OPEN_VIP_TEXT_TAG_DEFAULT
            }
        }
        // The coupon flag is recomputed only after the button's visibility and tag are final.
        checkCanShowCoupon()
    }
}
