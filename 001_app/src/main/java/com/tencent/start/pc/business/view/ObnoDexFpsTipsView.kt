/*
 * Tip overlay with two buttons, inflated from cloud_pc_fps_tips. The text and loading state go
 * through a ViewState2 bound as the layout's view model. showTips drives visibility and schedules
 * an automatic hide. A positive click hides the view and calls the registered
 * QualityEnhanceListener.
 */
package com.tencent.start.pc.business.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.tencent.start.AppResources
import app.ui.binding.DialogButtonsBinding4
import org.koin.core.component.KoinComponent
import app.obnodex.ui.ViewState2

class ObnoDexFpsTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, View.OnClickListener {
    private var binding: DialogButtonsBinding4
    private val tipsModel: ViewState2

    val negativeText:TextView
    val positiveText:TextView

    /**
     * Inflating with attachToRoot true places the layout inside this view. The button references
     * are cached so onClick can compare them by identity.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            AppResources.LayoutIds.cloud_pc_fps_tips,
            this,
            true
        )
        negativeText = binding.negativeText
        positiveText = binding.positiveText
        tipsModel = ViewState2()
        binding.viewModel = tipsModel

        negativeText.setOnClickListener(this)
        positiveText.setOnClickListener(this)
    }

    /**
     * When show is true, the text and loading flag are set on the bound model. A hide is then
     * queued on this view for 20,000 ms later. When show is false, the view is hidden at once and
     * the model is left unchanged.
     */
    fun showTips(show: Boolean, loading: Boolean, text: String) {
        if (show) {
            visibility = View.VISIBLE
            tipsModel.statusText.set(text)
            tipsModel.loading.set(loading)
            // 20 秒后自动隐藏
            postDelayed(::hide,20*1000)
        } else {
            visibility = View.GONE
        }
    }

    private fun hide(){
        visibility = View.GONE
    }

    /**
     * Both buttons hide the view. Only the positive button notifies the listener, and only if one
     * has been set.
     */
    override fun onClick(v: View?) {
        if(v == negativeText){
            visibility = View.GONE
        }else if(v == positiveText){
            visibility = View.GONE
            qualityEnhanceListener?.onEnhance()
        }
    }

    /**
     * Holds a single listener that each setEnhanceListener call replaces. It stays null until the
     * first call.
     */
    private var qualityEnhanceListener:QualityEnhanceListener? = null
    fun setEnhanceListener(onQualityEnhanceListener: QualityEnhanceListener){
        qualityEnhanceListener = onQualityEnhanceListener
    }

    interface QualityEnhanceListener {
        fun onEnhance()
    }
}
