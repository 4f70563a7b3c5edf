/*
 * Serves splash ads on top of SplashAdRepoBase. fetchValidAd joins the local ad ids with a
 * trailing "gdt_id" marker, passes them with the account id to a cloud config request, and returns
 * the raw string. filterValidAds takes a comma list of ids and checks them in order. It returns
 * the first matching local ad that is enabled, ready and in time, or a GDT SplashAd when it
 * reaches the marker id.
 */
package splash.ad

import ad.model.AdPlatform
import ad.model.SplashAd
import app.cloud.CloudConfigAPI
import app.common.AppRiskMgrSwitch
import app.util2.Logger2
import org.koin.core.component.get

class MultiSplashAdRepoImpl : SplashAdRepoBase() {
    @JvmField
    val TAG: String = "MulSplashAdRepoImpl"

    /**
     * 拼接开屏广告 ID 与广点通 ID，从云端获取开屏广告配置
     */
    override fun fetchValidAd(refresh : Boolean): String? {
        // Example: getAdIds giving "a,b" yields "a,b,gdt_id"; an empty result yields "gdt_id"
        // alone, so the marker is always last.
        val sb = StringBuilder()
        val localValidAdIds = getAdIds(refresh)
        if (localValidAdIds.isEmpty()) {
            sb.append("gdt_id")
        } else {
            sb.append(localValidAdIds).append(",").append("gdt_id")
        }
        Logger2.d(TAG + ",fetchValidAd builder is " + sb)
        val fetchAdJson = get<CloudConfigAPI>().getCfgString(
            "android-phone-splash-ad-strategy", getAccount().id, "", null,
            3000L, 3000L, null,
            sb.toString(), null,
        )
        Logger2.d(TAG + ",fetchValidAd fetchAdJson is " + fetchAdJson)
        return fetchAdJson
    }

    /**
     * 筛选有效的开屏广告
     */
    override fun filterValidAds(adIds : String?, checkExpire : Boolean): SplashAd? {
        if (adIds == null) {
            return null
        }

        val validAds = adIds.split(",")
        Logger2.info(TAG + ",filterValidAds validAds is " + validAds)
        val startAds = getStartSplashAds()
        // Ids are tried in list order and the first hit wins. Example: with "a,gdt_id", if ad a
        // fails its checks, the loop moves on to "gdt_id" and returns GDT at the first local ad.
        for (id in validAds) {
            // 本地的云控列表为空，表示本地没有匹配的广告，直接返回广点通对应的广告
            if (startAds.isEmpty() && isGdtId(id)) {
                return SplashAd(id, AdPlatform.GDT, 4) // 广点通
            }
            for (startAd in startAds) {
                if (startAd.id == id) {
                    if (isAdEnabled(startAd) && isAdReady(startAd)
                        && isAdInTime(startAd, checkExpire)) {
                        // continue skips only this local ad inside the inner loop, so later local
                        // ads are still compared against the same id.
                        if (startAd.bizTypeValue == 1 && !AppRiskMgrSwitch.switchEnabled) {
                            continue;// 如果开屏广告是1, 并且开关关闭，那么continue
                        }
                        return startAd
                    }
                }
                // 如果 id 配置为广点通，就走广点通广告
                if (isGdtId(id)) {
                    return SplashAd(id, AdPlatform.GDT, 4) // 广点通
                }
            }
        }
        return null
    }

    fun isGdtId(id: String) = (id == "gdt_id")
}
