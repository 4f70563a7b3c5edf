/*
 * Holds the URLs, cache repository and HTTP helper passed in at construction, plus a log tag, and
 * adds no methods to BaseViewModel2.
 */
package viewmodel2

import org.koin.core.component.KoinComponent
import com.tencent.start.di.InstanceCollection
import app.common.VirtualLayoutCacheRepository
import app.config3.AppUrls
import app.download2.HttpUtil

class HotSplashViewModel(
    val instance: InstanceCollection,
    val url: AppUrls,
    private val generalCloudSwitch: VirtualLayoutCacheRepository,
    val httpUtil: HttpUtil
) : BaseViewModel2(instance), KoinComponent {
    private val TAG = "HotSplashViewModel"

}
