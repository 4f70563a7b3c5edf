package ad.model

/**
 * 广告基类属性
 *
 * @property resourceType 资源种类
 * @property adResourcePath 资源路径
 * @property id 广告id
 * @property adBizType 业务类型
 */
open class SplashAd(
        open var id: String,
        open var resourceType: AdPlatform? = AdPlatform.UNKNOWN,
        open var adBizType: Int = 1,
        open var adResourcePath: String? = null
) {
    // 广告点击
    open fun onClick() {}

    // 广告曝光
    open fun onExpose() {}

    // 广告关闭
    open fun onClose() {}
}
