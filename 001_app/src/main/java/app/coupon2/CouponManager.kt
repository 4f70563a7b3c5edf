/*
 * Fetches the signed-in user's coupons on a background coroutine, parses the JSON reply into
 * CouponData objects and publishes a summary on the main thread. updateCouponList waits for a
 * token and, without one, resets the state; otherwise it queries the bridge, whose success
 * callback feeds parseCouponInfo, which posts applyCouponList to the main looper. applyCouponList
 * replaces the stored list and derives the best coupon and the number of codes with status 1 or 9,
 * exposed through validCouponCount, validCouponCountLive and maxCoupon. Some errors log the user
 * out, and others show a toast.
 */
package app.coupon2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import android.app.Activity
import app.alerts.currentToast
import app.auth.UserAuthManager
import app.coupon.CodeInfo
import app.coupon.CouponData
import crash.CrashReporter
import app.download2.MainThreadUtils
import app.errormsg.ErrorMessages
import app.errormsg.setValueOnMain
import app.util2.Logger2
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import com.tencent.start.sdk.listener.CGCouponListListener
import com.tencent.start.ui.BaseStartActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class CouponManager(
    val api: ZennoRioBridge,
    val authManager: UserAuthManager,
) {
    companion object {

        const val TAG = "CouponManager"

        const val TYPE_COUPON = 1

        const val TYPE_SPECIAL = 9

    }

    /**
     * 解析优惠券数据
     */
    private fun parseCouponInfo(data: String) {
        // Any parse failure is caught and reported instead of escaping into the listener callback,
        // such as a top level that is not an object or a primitive that is not a number where int
        // or long is read.
        runCatching {
            val element = Json.parseToJsonElement(data)
            // A missing code becomes -1, so only an explicit 0 with a data object goes on to parse
            // coupons.
            val code = element.jsonObject["code"]?.jsonPrimitive?.int ?: -1
            val dataObject = element.jsonObject["data"]?.jsonObject

            Logger2.info("CouponManager parseCouponInfo code: $code")
            if (code == 0 && dataObject != null) {
                val coupons = mutableListOf<CouponData>()

                // 计算服务器时间和客户端时间差值
                var ts = dataObject["ts"]?.jsonPrimitive?.long ?: 0L
                var timeOffset = 0L
                // The offset is client time minus server time: a client clock of 1,000,500 and a
                // ts of 1,000,000 give 500, while an absent or zero ts leaves 0.
                if (ts > 0) {
                    timeOffset = System.currentTimeMillis() - ts
                }

                // All three arrays go into one shared list in this order, tagged as type 1, 2 and
                // 3, which applyCouponList uses to rank them.
                dataObject["coupons"]?.let {
                    parseCoupons(it, coupons, TYPE_COUPON)
                }
                dataObject["svip_coupons"]?.let {
                    parseCoupons(it, coupons, 2)
                }
                dataObject["goods_coupons"]?.let {
                    parseCoupons(it, coupons, 3)
                }

                // The stored list, maxCoupon and the observables are written only from the main
                // thread, which the LiveData value setter requires.
                Handler(Looper.getMainLooper()).post {
                    applyCouponList(coupons, timeOffset)
                }
            }
        }.onFailure {
            CrashReporter.reportCatchedException(it)
            Logger2.exception(it, "CouponManager parseCouponInfo")
        }
    }

    /**
     *	解析优惠券信息
     */
    private fun parseCoupons(
        element: JsonElement?,
        coupons: MutableList<CouponData>,
        type: Int,
    ) {
        // A value that is not an array adds nothing.
        val couponArray = element as? JsonArray ?: return
        couponArray.forEach {
            val coupon = CouponData()

            coupon.batchId = it.jsonObject["batch_id"]?.jsonPrimitive?.content ?: ""
            coupon.name = it.jsonObject["name"]?.jsonPrimitive?.content ?: ""
            coupon.leastPrice = it.jsonObject["least_price"]?.jsonPrimitive?.long ?: 0L
            coupon.amt = it.jsonObject["amt"]?.jsonPrimitive?.long ?: 0L
            coupon.type = type

            // return@forEach skips only this coupon, so a coupon without a code_infos array is
            // dropped while the rest of the array is still read.
            val codeInfos = it.jsonObject["code_infos"] as? JsonArray ?: return@forEach
            val codeInfoList = mutableListOf<CodeInfo>()
            codeInfos.forEach { codeInfo ->
                val info = CodeInfo()
                info.codeId = codeInfo.jsonObject["code_id"]?.jsonPrimitive?.content ?: ""
                info.beginTime = codeInfo.jsonObject["begin_time"]?.jsonPrimitive?.long ?: 0L
                info.endTime = codeInfo.jsonObject["end_time"]?.jsonPrimitive?.long ?: 0L
                info.presentTime = codeInfo.jsonObject["present_time"]?.jsonPrimitive?.long ?: 0L
                info.payTime = codeInfo.jsonObject["pay_time"]?.jsonPrimitive?.long ?: 0L
                info.status = codeInfo.jsonObject["status"]?.jsonPrimitive?.int ?: 0
                codeInfoList.add(info)
            }
            // A coupon whose code_infos array is empty is also left out of the list.
            if (codeInfoList.size > 0) {
                coupon.codeInfos = codeInfoList
                coupons.add(coupon)
            }
        }
    }

    /**
     * 应用处理后的优惠券列表
     * @param coupons 处理后的优惠券列表
     */
    private fun applyCouponList(coupons: MutableList<CouponData>, timeOffset: Long) {
        this.timestamp = timeOffset
        this.coupons = coupons

        var maxAmt = 0L
        var maxType = 0
        var size = 0
        var totalCouponSize = 0
        // Type 2 outranks type 1: once a type 2 is seen, later type 1 amounts are ignored. For
        // example, type 1 at 50, type 2 at 20 and type 1 at 80 end as (2, 20). Type 3 and any
        // other type never affect the maximum, but their codes are still counted.
        coupons.forEach { it ->
            when (it.type) {
                1 -> {
                    when (maxType) {
                        2 -> {}
                        else -> {
                            maxAmt = maxOf(maxAmt, it.amt)
                            maxType = 1
                        }
                    }
                }
                2 -> {
                    when (maxType) {
                        2 -> maxAmt = maxOf(maxAmt, it.amt)
                        else -> {
                            maxAmt = it.amt
                            maxType = it.type
                        }
                    }
                }
                else -> {}
            }
            // totalCouponSize counts every code of every coupon, and size counts only the codes
            // whose status is 1 or 9, so one coupon with three usable codes adds three to both.
            it.codeInfos?.forEach { codeInfo ->
                totalCouponSize ++
                if (codeInfo.status == 1 || codeInfo.status == 9) {
                    size++
                }
            }
        }
        this.maxCoupon = Pair(maxType, maxAmt)

        Logger2.info("CouponManager checkValidCoupon currentMaxCouponType: $maxType ,currentMaxCouponAmt: $maxAmt")
        Logger2.info("CouponManager checkValidCoupon couponSize: $size ,totalCouponSize: $totalCouponSize")
        // Both observables receive the same count, for data-binding and LiveData observers alike.
        this.validCouponCount.set(size)
        this.validCouponCountLive.value = size
    }

    // 客户端与服务器时间差值
    private var timestamp: Long = 0

    // 有效可用券数量
    var validCouponCount: ObservableInt = ObservableInt(0)

    //  Live 有效可用券数量
    val validCouponCountLive: MutableLiveData<Int> = MutableLiveData(0)

    // 最高优惠券(类型, 值)
    var maxCoupon: Pair<Int, Long> = Pair(0, 0L)

    //  当前优惠券列表
    private var coupons: MutableList<CouponData> = mutableListOf();

     /**
     * 重置数据
     */
    private fun reset() {
        // Clearing the list means the next onActivityCreated triggers a fresh fetch, and the
        // stored timestamp is left unchanged.
        this.coupons.clear()
        this.validCouponCount.set(0)
        this.maxCoupon = Pair(0, 0L)
         // Uses setValueOnMain so the value is always delivered on the main thread.
         validCouponCountLive.setValueOnMain(0)
    }

    /**
     * The first screen that opens while no coupons are loaded has them fetched.
     */
    fun onActivityCreated(activity: Activity) {
        // If a fetch failed or returned no coupons that have codes, the list stays empty, so every
        // new activity fetches again.
        if (coupons.isEmpty()) {
            updateCouponList(activity)
        }
    }

    /**
     * 从服务器拉取优惠券信息
     */
    fun updateCouponList(context: Context?) {
        // The coroutine runs in GlobalScope, so it outlives the calling screen, and the passed
        // context is held until the listener answers.
        GlobalScope.launch(Dispatchers.IO) {
            val token = authManager.awaitToken()
            Logger2.info("CouponManager updateCouponList token empty: ${token.isEmpty()}")
            if (token.isEmpty()) {
                // reset writes the observables, so it is moved to the main thread.
                MainThreadUtils.runOnMainThread {
                    reset()
                }
                return@launch
            }
            api.queryCouponList(token, object : CGCouponListListener {
                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.error("CouponManager updateCouponList onError module: $module ,errorCode: $errorCode ,subCode: $subCode")
                    when {
                        // The recoverable check comes first, so an error matching both conditions
                        // logs the user out without a toast; any other error is only logged.
                        ErrorMessages.isRecoverableError(module, errorCode, subCode) -> authManager.logout()
                        ErrorMessages.isShortCode(module, errorCode, subCode) -> {
                            MainThreadUtils.runOnMainThread{
                                showToast(context)
                            }
                        }
                        else -> {}
                    }

                }

                override fun onSuccess(data: String?) {
                    Logger2.info("CouponManager updateCouponList onSuccess")
                    // A null payload is ignored, and the previous coupon state stays as it was.
                    data?.let { parseCouponInfo(it) }
                }

                private fun showToast(context: Context?) {
                    context?.run {
                        // Any failure while building or showing the toast is only logged.
                        runCatching {
                            val text = getString(AppResources.ColorIds.couponErrorMessage)
                            // A context that is not a BaseStartActivity gets a custom toast that
                            // replaces the shared currentToast, while a BaseStartActivity routes
                            // the message through its startViewHelper for 2000 ms at priority 10.
                            if(this !is BaseStartActivity){
                                currentToast?.cancel()
                                CustomToastBuilder(this, AppResources.DrawableIds.toastIcon).apply {
                                    setText(text)
                                }.build().also {
                                    currentToast = it.show()
                                }
                            }else{
                                startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                            }

                        }.onFailure {
                            Logger2.exception(it, "Context.startToast")
                        }
                    }
                }
            })
        }
    }
}
