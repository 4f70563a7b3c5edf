/*
 * Tip banner that inflates a data-bound layout and drives its status text and loading flag through
 * a shared ViewState2. It offers two buttons. Showing the tip schedules an automatic hide on this
 * view's message queue. The negative button only hides the view. The positive button hides it and
 * then notifies the registered quality-enhance listener, if there is one.
 */
package com.tencent.start.business.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.ConfirmDialogBinding9
import com.tencent.start.AppResources
import org.koin.core.component.KoinComponent
import app.obnodex.ui.ViewState2

class FpsTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, View.OnClickListener {

    private lateinit var binding: ConfirmDialogBinding9
    private val tipsState: ViewState2
    private val positiveText: TextView
    private val negativeText: TextView
    /**
     * Null until setEnhanceListener is called, so until then the positive button only hides the
     * view.
     */
    private var enhanceListener: OnQualityEnhanceListener? = null

    /**
     * The layout is attached to this view as it is inflated. The state object is bound before the
     * click listeners are set.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            AppResources.LayoutIds.viewFpsTips,
            this,
            true
        )
        negativeText = binding.tvNegative
        positiveText = binding.tvPositive
        tipsState = ViewState2()
        binding.dialogData = tipsState
        negativeText.setOnClickListener(this)
        positiveText.setOnClickListener(this)
    }

    /**
     * When visible is false, only the visibility changes, and the text and loading state keep
     * their last values.
     */
    fun showTips(visible: Boolean, loading: Boolean, text: String) {
        if (visible) {
            visibility = View.VISIBLE
            tipsState.statusText.set(text)
            tipsState.loading.set(loading)
            // 20 秒后自动隐藏
            postDelayed({ hideView(this) }, 20000)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Clicks from any other view are ignored.
     */
    override fun onClick(view: View?) {
        if (view == negativeText) {
            visibility = View.GONE
        } else if (view == positiveText) {
            visibility = View.GONE
            enhanceListener?.onEnhance()
        }
    }

    fun setEnhanceListener(onQualityEnhanceListener: OnQualityEnhanceListener) {
        enhanceListener = onQualityEnhanceListener
    }

    fun interface OnQualityEnhanceListener {
        fun onEnhance()
    }

    companion object {
        private fun hideView(view: FpsTipsView) {
            view.visibility = View.GONE
        }
    }
}
