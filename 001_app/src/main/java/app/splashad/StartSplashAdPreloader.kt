package app.splashad

import android.content.Context
import ad.model.AdPlatform
import app.util2.Logger2
import splash.ad.MultiSplashAdRepoImpl
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Loads the app's own splash ads from the platform ahead of the next splash, and the files of
 * their videos into the cache the video ads play from.
 */
object StartSplashAdPreloader {

    fun preload(context: Context) {
        thread(name = "StartSplashAdPreloader") {
            try {
                val repo = MultiSplashAdRepoImpl()
                repo.refreshStartSplashAds()
                for (ad in repo.getStartSplashAds()) {
                    val path = ad.localResourcePath ?: continue
                    if (ad.resourceType == AdPlatform.VIDEO && !File(path).exists() && !ad.imgUrl.isNullOrEmpty()) {
                        try {
                            val tmp = File("$path.tmp")
                            URL(ad.imgUrl).openStream().use { input ->
                                tmp.outputStream().use { input.copyTo(it) }
                            }
                            tmp.renameTo(File(path))
                        } catch (e: Exception) {
                            Logger2.error("StartSplashAdPreloader,preload exception is $e")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.error("StartSplashAdPreloader,preload exception is $e")
            }
        }
    }
}
