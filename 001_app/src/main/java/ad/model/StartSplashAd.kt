package ad.model

/**
 * 启动页广告
 *
 * @property resourceType 资源种类
 * @property id 广告id
 * @property imgUrl 资源地址
 * @property exposeStartTime 曝光开始时间
 * @property expireTime 曝光结束时间
 * @property exposeTimes 曝光次数
 * @property countdownText 停留时间
 * @property jumpUrl 跳转地址
 * @property hotEnable 是否热启动
 * @property localResourcePath 资源存储地址
 * @property bizTypeValue 业务类型
 */
data class StartSplashAd (
        override var id: String,
        override var resourceType: AdPlatform?,

        val imgUrl: String? = "",
        val exposeStartTime: String? = "",
        val expireTime: String? = "",
        val exposeTimes: String? = "",
        val countdownText: String? = "",
        val jumpUrl: String? = "",

        val hotEnable: Boolean = false,

        var localResourcePath: String? = null,

        val bizTypeValue: Int = 0,
): SplashAd(id, resourceType, 2)
