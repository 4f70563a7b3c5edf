/*
 * Hosts one ad in a data-bound layout, fetches it through a Tangram or native delegate, and closes
 * the ad's lifecycle together with the host activity's. Call setGDTContainerConfig first: it
 * stores the caller's listeners and the config in adStateHolder, gives the layout the
 * negative-feedback command, then runs loadAdData. Load callbacks keep the returned list for
 * pause, resume and destroy, and put its first ad into the holder and back into the config. For
 * Tangram ads, an exposure checker on the container reports exposure. When the layout fires the
 * command, a feedback popup opens under the negative text view.
 */
package com.tencent.start.business.ad.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util2.Logger2 as ExceptionReporter
import com.qq.e.comm.adevent.ADEvent
import com.qq.e.comm.pi.TangramExposureCallback
import com.qq.e.comm.util.AdError
import com.qq.e.tg.TangramExposureChecker
import com.qq.e.tg.nativ.NativeADUnifiedListener
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.tangram.TangramAdManager
import com.qq.e.tg.tangram.action.TangramAdActionParams
import com.qq.e.tg.tangram.ad.TangramAdListener
import com.qq.e.tg.tangram.module.TangramAd
import com.tencent.start.R
import report2.BeaconApi as BeaconAPI
import ad.config.SplashAdParams as GDTAdCustomConfig
import ad.delegate.NativeAdDelegate
import ad.delegate.TangramAdDelegate
import app.alerts.currentToast
import app.binding.BooleanCommand as DelegateCommandWithParam
import app.binding.Pair2
import app.toast.TextToastComponent
import app.ui.binding.ItemTextBinding2 as LayoutAdtTipsPopWindowBinding
import app.ui.binding.NativeAdItemBinding as ViewGdtCustomContainerBindingImpl
import app.ui2.CustomToastBuilder as CustomToast
import app.viewitem.GdtTipsWindowData as NegativeTipsItem
import app.viewmodel.AdViewModel as GDTAdViewItem
import com.tencent.start.ui.BaseStartActivity
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDTAdCustomContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver, KoinComponent {
    private val tag = "GDTAdCustomContainerTAG"

    /**
     * Single state object bound as the layout's model: adData is the shown ad, adInfo the config,
     * and adClicked marks that a fetch was already issued.
     */
    private val adStateHolder = GDTAdViewItem()
    /**
     * Ads from the latest load, either path, since TangramAd is assignable to NativeUnifiedADData;
     * only index 0 is shown, but lifecycle calls and clearAdData touch every entry.
     */
    private var adDataList: List<NativeUnifiedADData>? = null
    /**
     * Refilled on each feedback click and handed to the popup item as the same list object.
     */
    private val negativeTextList = ArrayList<String>()
    private lateinit var binding: ViewGdtCustomContainerBindingImpl

    private val reportApi by inject<BeaconAPI>()
    private var gdtTipsPopWindow: PopupWindow? = null        // 点x标问题的窗口
    private var exposureChecker: TangramExposureChecker? = null
    private var tangramAdListener: TangramAdListener? = null
    private var originAdListener: NativeADUnifiedListener? = null

    /**
     * Held in a field because the checker gets it only through a WeakReference; without this
     * strong reference the callback could be collected before exposure fires.
     */
    private var exposureCallback = object : TangramExposureCallback {
        override fun onExposure(reference: WeakReference<View>?) {
            // Native loads may hold plain NativeUnifiedADData, so exposure is reported only when
            // the first ad is a TangramAd.
            if (adDataList?.get(0) is TangramAd) {
                val ad = adDataList?.get(0) as TangramAd
                ExceptionReporter.debug("$tag Kpl onExpose  ad is $ad")
                //renderAdPosition  代表的是当前广告在页面的呈现位置
                val params = TangramAdActionParams()
                // Only the first ad is rendered, so its position is 0.
                params.renderPosition = 0
                TangramAdManager.getInstance().adActionTrigger.onExposure(ad, binding.adContainer, 0, params)
                val data = mapOf(
                    "id" to "AD_PLACEMENT_ID", "title" to (ad.title ?: ""),
                    "type" to ad.adShowType.toString()
                )
                reportApi.report(
                    29031,
                    -1,
                    data
                )
            }
        }

    }

    private val adListener = object : TangramAdListener {
        override fun onADEvent(event: ADEvent?) {
            ExceptionReporter.info("$tag,onADEvent p0 is $event")
        }

        // The caller's listener runs first; the checker is then started on the first ad's JSON.
        // Writing the ad into config.adData lets a later setGDTContainerConfig with the same
        // config show it again without refetching.
        override fun onADLoaded(data: MutableList<TangramAd>?) {
            ExceptionReporter.info("$tag,onADLoaded data is $data")
            adDataList = data
            tangramAdListener?.onADLoaded(data)
            data?.get(0)?.let {
                ExceptionReporter.debug("$tag,onADLoaded data title is ${it.title}")
                // Any older checker was already destroyed by clearAdData before this fetch began.
                exposureChecker =
                    TangramAdManager.getInstance()
                        .getExposureChecker(it.jsonData, WeakReference(exposureCallback))
                exposureChecker?.startCheck(WeakReference(binding.adContainer))

                adStateHolder.adData.set(it)
                (adStateHolder.adInfo.get() as GDTAdCustomConfig?)?.let { config ->
                    config.adData = it
                }
            }
        }

        override fun onADStatusChanged(ad: TangramAd?) {
            ExceptionReporter.info("$tag,onADStatusChanged p0 is $ad")
        }

        // With a null error, both codes are reported as the string "null", because toString is
        // called on a nullable value.
        override fun onNoAd(error: AdError?) {
            ExceptionReporter.info(
                "$tag,onNoAD error subErrorCode is  ${error?.subErrorCode}" +
                        "   errorCode is ${error?.errorCode}"
            )
            tangramAdListener?.onNoAd(error)
            val data = mapOf(
                "id" to "AD_PLACEMENT_ID", "errorCode" to error?.errorCode.toString(),
                "subErrorCode" to error?.subErrorCode.toString()
            )
            reportApi.report(
                29033,
                -1,
                data
            )
        }
    }

    /**
     * Same flow as the Tangram listener, but with no exposure checking and no reporting; a null
     * list sets adData to null.
     */
    private val nativeAdListener = object : NativeADUnifiedListener {
        override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
            ExceptionReporter.info("$tag,onADLoaded data is $list")
            adDataList = list
            originAdListener?.onADLoaded(list)
            val data = list?.get(0)
            adStateHolder.adData.set(data)
            (adStateHolder.adInfo.get() as GDTAdCustomConfig?)?.let { config ->
                config.adData = data
            }
        }

        override fun onNoAD(error: AdError?) {
            ExceptionReporter.info(
                "$tag,onNoAD error subErrorCode is  ${error?.subErrorCode}" +
                        "   errorCode is ${error?.errorCode}"
            )
            originAdListener?.onNoAD(error)
        }

    }

    /**
     * The layout is attached to this view, so binding is ready once construction ends, before any
     * listener reads binding.adContainer.
     */
    private fun initView(context: Context) {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_gdt_custom_container, this, true
        )
        binding.let {
            it.model = adStateHolder
        }
    }


    /**
     * These three methods run only while this view is a registered observer, that is, between
     * attach and detach with a ComponentActivity context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ExceptionReporter.info("$tag Kpl onDestroy")
        exposureChecker?.onExposureDestroy()
        adDataList?.forEach { ad -> ad.destroy() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        ExceptionReporter.info("$tag Kpl onPause")
        exposureChecker?.onExposurePause()
        adDataList?.forEach { ad -> ad.pause() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        ExceptionReporter.info("$tag Kpl onResume")
        exposureChecker?.onExposureResume()
        adDataList?.forEach { ad -> ad.resume() }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ExceptionReporter.info("$tag Kpl onAttachedToWindow")
        val ctx = this.context
        // Only a context that is itself a ComponentActivity is checked; a wrapped context gets no
        // lifecycle forwarding.
        if (ctx is ComponentActivity) {
            val activity = ctx as ComponentActivity
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * After removal, activity pause, resume and destroy no longer reach this view's ads or
     * checker.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ExceptionReporter.info("$tag Kpl onDetachedFromWindow")
        val ctx = this.context
        if (ctx is ComponentActivity) {
            val activity = ctx as ComponentActivity
            activity.lifecycle.removeObserver(this)
        }

    }

    init {
        initView(context)
    }

    /**
     * Changes only what the layout shows; adDataList is untouched, so lifecycle calls do not reach
     * this ad.
     */
    fun setGDTAd(adData: NativeUnifiedADData) {
        adStateHolder.adData.set(adData)
    }

    /**
     * Listeners are assigned before loadAdData so callbacks from the fetch reach them. adData is
     * restored from the config first, so a skipped fetch still shows the earlier ad.
     */
    fun setGDTContainerConfig(gdtAdCustomConfig: GDTAdCustomConfig) {
        ExceptionReporter.debug("$tag,setGDTContainerConfig gdtAdCustomConfig is $gdtAdCustomConfig")
        tangramAdListener = gdtAdCustomConfig.tangramListener
        originAdListener = gdtAdCustomConfig.adListener
        adStateHolder.adVisible.set(gdtAdCustomConfig.viewStyle)
        adStateHolder.adInfo.set(gdtAdCustomConfig)
        adStateHolder.adDataState.set(negativeCommand)
        adStateHolder.adData.set(gdtAdCustomConfig.adData)
        loadAdData()
    }

    /**
     * Fetches when no fetch was issued yet or when the config asks for reload. Example: first
     * call, adClicked false → fetch; a second call with needReload false → skipped. The config's
     * tangramListener picks the Tangram delegate; otherwise the native one is used.
     */
    private fun loadAdData() {
        ExceptionReporter.debug("$tag,loadAdData,hasLoadData is ${adStateHolder.adClicked.get()}")
        (adStateHolder.adInfo.get() as GDTAdCustomConfig?)?.let { config ->
            if (!adStateHolder.adClicked.get() || (adStateHolder.adInfo.get() as GDTAdCustomConfig?)?.needReload == true) {
                ExceptionReporter.debug("$tag,fetchAd----- ")
                clearAdData()
                if ((adStateHolder.adInfo.get() as GDTAdCustomConfig?)?.tangramListener != null) {
                    TangramAdDelegate().fetchAdWithListener(config, adListener)
                } else {
                    NativeAdDelegate().fetchAdWithListener(config, nativeAdListener)
                }
                // Set as soon as the request is issued, not on success, so a failed load is not
                // retried until needReload is set.
                adStateHolder.adClicked.set(true)
                (adStateHolder.adInfo.get() as GDTAdCustomConfig?)?.let { it.needReload = false }
            }
        }
    }

    /**
     * Releases the earlier ads and the exposure checker before a new fetch replaces them; the
     * checker reference stays until the next Tangram load reassigns it.
     */
    private fun clearAdData() {
        adDataList?.forEach { ad -> ad.destroy() }
        adDataList = null
        exposureChecker?.onExposureDestroy()
    }

    /**
     * Each feedback item must be a JSONObject with a "text" key; org.json's getString throws when
     * it is missing.
     */
    private fun updateNegativeFeedbackLayout(data: NativeUnifiedADData) {
        negativeTextList.clear()
        data.negativeFeedbackItemsInfo?.let {
            if (it.length() >= 0) {
                for (i in 0 until it.length()) {
                    negativeTextList.add((it[i] as JSONObject).getString("text"))
                }
            }
        }
        ExceptionReporter.info(
            "$tag,updateNegativeFeedbackLayout " +
                    " negativeTextList is $negativeTextList "
        )
    }

    /**
     * Given to the layout through adDataState; a null ad is ignored, so no popup opens.
     */
    private val negativeCommand = DelegateCommandWithParam<NativeUnifiedADData?> { data ->
        ExceptionReporter.info(
            "$tag,negative this ad is ${data?.title}，" +
                    " text is : ${data?.negativeFeedbackItemsInfo}"
        )
        data?.let {
            updateNegativeFeedbackLayout(data)
            showNegativePopup(it)
        }

    }

    /**
     * The item's callback closes the popup and shows a confirmation toast. It uses the activity's
     * toast helper when available, otherwise a custom toast that replaces the global currentToast.
     */
    private fun showNegativePopup(data: NativeUnifiedADData) {
        val tips = ""
        val uiResult =
            NegativeTipsItem(tips, data, negativeTextList,
                Pair2<NegativeTipsItem, Int> { item, _ ->
                    gdtTipsPopWindow?.dismiss()
                    val activity = context
                    val tip = context.getString(R.string.negative_ad_user)
                    if (activity is BaseStartActivity) {
                        activity.startViewHelper
                            .showToast(TextToastComponent(tip, duration = 2000, priority = 10))
                    } else {

                        currentToast?.cancel()
                        val customToast = CustomToast(activity, R.layout.layout_custom_toast).apply {
                            setText(tip)
                        }
                        currentToast = customToast.build().show()
                    }
                })
        val popViewBinding = DataBindingUtil.inflate<LayoutAdtTipsPopWindowBinding>(
            LayoutInflater.from(context),
            R.layout.layout_adt_tips_pop_window, null, false
        )
        popViewBinding.let {
            it.viewModel = uiResult
        }
        // -2 is WRAP_CONTENT for both dimensions. Focusable plus outside-touchable lets a tap
        // outside close the popup.
        gdtTipsPopWindow = PopupWindow(popViewBinding.root, -2, -2)
        gdtTipsPopWindow?.apply {
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
        }
        // A popup needs an attached window and a live Activity; otherwise only an error is logged.
        if (windowToken == null) {
            ExceptionReporter.error("$tag showNegativePopup windowToken is null")

        } else {
            (context as? Activity)?.let {
                if (it.isFinishing || it.isDestroyed) {
                    ExceptionReporter.error("$tag showNegativePopup hostActivity isDestroyed")
                } else {
                    val view: TextView = binding.negativeText
                    // The popup is moved left by 1.5 times the anchor's width, e.g. a 40px-wide
                    // text gives leftPos 60 and an x offset of -60 below it.
                    val leftPos = (view.width * 1.5).toInt()
                    ExceptionReporter.info("KplTest, leftPos is $leftPos")
                    gdtTipsPopWindow?.showAsDropDown(view, -leftPos, 0)
                }
            }
        }
    }

}
