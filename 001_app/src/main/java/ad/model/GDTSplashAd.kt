package ad.model

import com.qq.e.tg.splash.TGSplashAD

/**
 * 广点通广告
 *
 * @property resourceType 资源种类
 * @property id 广告id
 * @property tgsSplashAd 广点通广告
 */
data class GDTSplashAd(
    override var id: String,
    override var resourceType: AdPlatform?,
    var tgsSplashAd: TGSplashAD? = null,
) : SplashAd(id, resourceType, 4)
