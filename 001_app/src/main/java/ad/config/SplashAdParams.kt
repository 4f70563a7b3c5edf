package ad.config

import android.content.Context
import app.binding.Pair2
import com.qq.e.tg.nativ.NativeADUnifiedListener
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.tangram.ad.TangramAdListener
import com.tencent.start.business.ad.view.GDTAdCustomContainer
import game.search.AdEventType
import game.search.VideoStatus

/**
 * One native ad slot: its placement, how many ads to load and with which listener (a tangram
 * listener loads through the tangram manager), the view that shows the ad, and the ad once loaded.
 */
class SplashAdParams(
    val appContext: Context,
    val posId: String,
    var count: Int = 1,
    var requestId: String? = null,
    var adListener: NativeADUnifiedListener? = null,
    var tangramListener: TangramAdListener? = null,
    var loaderExtras: VideoConfig? = null,
    var adSpec: GDTAdCustomContainer? = null,
    var viewStyle: Boolean = false,
    var adData: NativeUnifiedADData? = null,
    var needReload: Boolean = false,
    var paramsProvider: Pair2<AdEventType, Map<String, String>>? = null,
    var reportParamsProvider: Pair2<VideoStatus, Map<String, String>>? = null
)
