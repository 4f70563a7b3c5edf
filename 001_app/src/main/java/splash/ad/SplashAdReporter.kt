package splash.ad

import ad.model.AdSource
import app.storage.KeyValueStore
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keeps the times splash ads were shown: per source (for the daily and weekly limits) and per ad
 * (for an ad's own show limit).
 */
class SplashAdReporter : KoinComponent {

    fun reportExpose(source: AdSource, id: String) {
        Logger2.d("SplashAdReporter,reportExpose source is $source, id is $id")
        val store: KeyValueStore = get()
        val now = System.currentTimeMillis()
        store.putString(sourceKey(source), (exposeTimes(source) + now).joinToString(","))
        store.putInt(adKey(id), exposeCount(id) + 1)
    }

    fun exposeTimes(source: AdSource): List<Long> {
        val text = get<KeyValueStore>().getString(sourceKey(source), "")
        return text.split(",").mapNotNull { it.toLongOrNull() }
    }

    fun exposeCount(id: String): Int = get<KeyValueStore>().getInt(adKey(id), 0)

    private fun sourceKey(source: AdSource) = "splash_ad_expose_$source"

    private fun adKey(id: String) = "splash_ad_expose_id_$id"

    companion object {
        fun exposeCount(id: String): Int = SplashAdReporter().exposeCount(id)
    }
}
