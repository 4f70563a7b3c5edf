/*
 * Sets up the Midas payment API from state held in this singleton. initForQq and initForWechat
 * store the offer id, open id and open key. Each then picks its own session id and type names and
 * a pf built by toZennoRioId, and calls initPay. initPay copies these fields into an
 * APMidasGameRequest, turning nulls into "", and passes it to APMidasPayAPI.init. reserv comes
 * from setClientProperties (also reached through prepare), so it reaches the request only if that
 * runs before initPay. buildParamInfo derives a MidasParamInfo for a user without reading or
 * changing this state.
 */
package midas

import android.app.Activity
import com.tencent.midas.api.APMidasPayAPI
import com.tencent.midas.api.request.APMidasGameRequest
import app.download2.Md5Utils
import app.util2.Logger2

object MidasSdkHelper {

    const val TAG = "MidasSdkHelper"
    const val APP_ID = "YOUR_MIDAS_OFFER_ID"
    const val SCENE = "zennorio_start"
    const val DEVICE_TYPE = "PHONE"
    const val HY_GAME_ID_KEY = "hy_gameid"
    const val WC_ACCESS_TOKEN_KEY = "wc_actoken"
    const val WECHAT_APP_KEY = "wechat_wx-2001-android-gamerufo"
    const val QQ_APP_KEY = "qq_m-2001-android-gamerufo"
    const val PF_KEY_NAME = "pfKey"
    const val OPEN_ID_KEY = "openid"
    const val KP_ACCESS_TOKEN_KEY = "kp_actoken"
    const val LINK_ID_PROPERTY = "linkid"
    const val CLOUD_PLATFORM_PROPERTY = "cloud_platform"
    const val CLIENT_OFFER_ID_PROPERTY = "client_offerid"
    const val CLIENT_OPEN_ID_PROPERTY = "client_openid"
    const val PLATFORM_ID_PROPERTY = "platformid"

    /**
     * Holds APP_ID until initForQq or initForWechat replaces it; buildParamInfo ignores it and
     * always uses APP_ID.
     */
    var offerId: String = APP_ID
    private var openId: String? = null
    private var openKey: String? = null
    private var sessionId: String? = null
    private var sessionType: String? = null
    private var pf: String? = null
    private var pfKey: String? = null

    fun buildParamInfo(userId: String, userType: String?): MidasParamInfo {
        // The link id is the MD5 of "userId-userType", and a null userType hashes "userId-null".
        // The !! throws if md5 returns null. For userId "42", the open id is "m42" and the open
        // key is "42".
        return MidasParamInfo(
            Md5Utils.md5("${userId}-${userType}")!!,
            "m$userId",
            userId,
            APP_ID,
            DEVICE_TYPE
        )
    }

    /**
     * Keeps everything after the first hyphen, so "qq_m-2001-android-gamerufo" gives
     * "zennorio-2001-android-gamerufo". A null key or one without a hyphen gives "zennorio-".
     */
    fun toZennoRioId(appKey: String? = null): String {
        if (appKey?.contains("-") == true) {
            val arr = appKey.split("-", limit = 2)
            if (arr.size > 1) {
                return "zennorio-${arr[1]}"
            }
        }
        return "zennorio-"
    }

    fun initPay(activity: Activity, useEnvDebug: Boolean, debugTest: Boolean = false) {
        val req = APMidasGameRequest().apply {
            this.offerId = MidasSdkHelper.offerId
            this.openId = MidasSdkHelper.openId ?: ""
            this.openKey = MidasSdkHelper.openKey ?: ""
            this.sessionId = MidasSdkHelper.sessionId ?: ""
            this.sessionType = MidasSdkHelper.sessionType ?: ""
            this.pf = MidasSdkHelper.pf ?: ""
            this.pfKey = MidasSdkHelper.pfKey ?: ""
            this.reserv = MidasSdkHelper.reserv
        }
        Logger2.log("$TAG, init -> offerId: ${req.offerId}, openId: ${req.openId}, reserv: ${req.reserv}, pf: ${req.pf}")

        Logger2.log("$TAG,init -> ${activity.localClassName}")
        // debugTest alone chooses the "test" environment over "release"; useEnvDebug only turns
        // SDK logging on or off.
        APMidasPayAPI.setEnv(if (debugTest) "test" else "release")
        APMidasPayAPI.setLogEnable(useEnvDebug)
        // The request holds the field values read at this moment, so later changes to them take
        // effect only after another initPay.
        APMidasPayAPI.init(activity, req)
    }

    fun initForQq(
        activity: Activity,
        useEnvDebug: Boolean,
        offerId: String, openId: String, openKey: String,
        debugTest: Boolean = false
    ) {
        MidasSdkHelper.offerId = offerId
        MidasSdkHelper.openId = openId
        MidasSdkHelper.openKey = openKey

        // For QQ the session id and type are the openid and kp_actoken names, and pf becomes
        // "zennorio-2001-android-gamerufo".
        sessionId = OPEN_ID_KEY
        sessionType = KP_ACCESS_TOKEN_KEY
        pf = toZennoRioId(QQ_APP_KEY)
        pfKey = PF_KEY_NAME
        initPay(activity, useEnvDebug, debugTest)
    }

    fun initForWechat(
        activity: Activity,
        useEnvDebug: Boolean,
        offerId: String, openId: String, openKey: String,
        debugTest: Boolean = false
    ) {
        this.offerId = offerId
        this.openId = openId
        this.openKey = openKey

        // For WeChat the session names are hy_gameid and wc_actoken, and pf becomes
        // "zennorio-wx-2001-android-gamerufo".
        sessionId = HY_GAME_ID_KEY
        sessionType = WC_ACCESS_TOKEN_KEY
        pf = toZennoRioId(WECHAT_APP_KEY)
        pfKey = PF_KEY_NAME
        initPay(activity, useEnvDebug, debugTest)
    }

    fun release(activity: Activity?) {
        Logger2.log("$TAG,release -> ${activity?.localClassName}")
        // With a null activity the call only logs.
        activity?.let {
            APMidasPayAPI.release(it)
        }
    }

    /** The pay params of the user's session on a cloud device (the device's id in the user's link id). */
    fun getPayParams(userId: String, deviceId: String?) = buildParamInfo(userId, deviceId)
    fun prepare(linkId: String) = setClientProperties(linkId)
    fun initForQQ(activity: Activity, useEnvDebug: Boolean, offerId: String, openId: String, openKey: String, debugTest: Boolean) =
        initForQq(activity, useEnvDebug, offerId, openId, openKey, debugTest)
    fun initForWx(activity: Activity, useEnvDebug: Boolean, offerId: String, openId: String, openKey: String, debugTest: Boolean) =
        initForWechat(activity, useEnvDebug, offerId, openId, openKey, debugTest)

    var reserv = ""
    fun setClientProperties(linkId: String) {
        Logger2.log("$TAG setClientProperty -> linkId: $linkId")
        // Sets these four process-wide system properties to empty strings each time a link id is
        // prepared.
        System.setProperty(LINK_ID_PROPERTY, "")
        System.setProperty(CLOUD_PLATFORM_PROPERTY, "")
        System.setProperty(CLIENT_OFFER_ID_PROPERTY, "")
        System.setProperty(CLIENT_OPEN_ID_PROPERTY, "")
        // For linkId "abc", reserv becomes "linkid=abc&cloud_platform=client".
        reserv = "$LINK_ID_PROPERTY=$linkId&$CLOUD_PLATFORM_PROPERTY=client"
    }
}
