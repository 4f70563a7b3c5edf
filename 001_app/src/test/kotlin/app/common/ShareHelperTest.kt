package app.common

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.download2.DeviceInfo
import app.download2.DisplayAdapter
import app.manager.AppManager
import app.qqshare.QqShareChannel
import app.route.StartRoute
import app.route2.ComponentPaths
import app.route2.Snapshottable
import app.share.SocialGoConfig
import app.share.SocialShare
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.start.AppResources
import com.tencent.start.R
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.di.StartModules
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.xqq.ComponentQQ
import com.tencent.tauth.Tencent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform
import standin.LocalHost
import host.until
import wxshare.WxPlatform
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareHelperTest {
    class Host : BaseStartActivity() {
        override fun layoutId() = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: Host

    @Before
    fun setUp() {
        AppManager.appContext = app
        startKoin { androidContext(app); modules(StartModules().modules) }
        GlobalContext.get().get<DisplayAdapter>().init(app, GlobalContext.get().get<DeviceInfo>())
        // the share SDK's set-up, as the application proxy makes it (initShare)
        SocialShare.setConfig(
            SocialGoConfig.createConfig(app).setQqAppId("qq-app").setWxAppId("wx-app").setAppName("Start")
                .setMaxCacheSize(AppResources.DimenIds.MAX_CACHE_SIZE)
        ).setQqCreator(QqShareChannel.Factory()).setWxCreator(WxPlatform.Factory())
        // the QQ component, as the application proxy registers it
        StartRoute.addComponentSnapshots(hashMapOf<String, Snapshottable>(ComponentPaths.QQ_PATH to ComponentQQ()))
        val thumb = File(app.cacheDir, "thumb.png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", thumb)
        CloudPlatform.get().load(
            JSONObject().put("cdn", JSONObject().put("/share/thumb.png", thumb.path))
                .put("wechat", JSONObject().put("code", "c"))
                .put("qq", JSONObject().put("share", "cancel")).toString()
        )
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    /** Runs the looper and the share SDK's thread until no activity is left to start. */
    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
            } else {
                Thread.sleep(20)
            }
        }
    }

    private fun choose(target: Int, image: String = "/share/thumb.png") {
        val entity = ShareEntity.create("Game", "Play it", LocalHost.start() + image, "https://page.example/game")
        ShareHelper().share(host, 19, entity, "", "act-1")
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(AppResources.ViewIds.shareRecyclerView)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val titles = mapOf(35 to R.string.shareFriend, 33 to R.string.shareQq)
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first {
            it.findViewById<android.widget.TextView>(AppResources.ViewIds.tvShareTitle).text == app.getString(titles[target]!!)
        }
        val shares = { WXAPIFactory.sent().size + Tencent.shares().size }
        val before = shares()
        item.performClick()
        until { settle(); shares() > before } // the share SDK's thread fetches the image first
        settle()
    }

    private fun lastReport(): JSONObject {
        val line = BeaconReport.getInstance().eventFile()!!.readLines().last().split('\t')
        return JSONObject(line[4])
    }

    @Test
    fun aPageSharedToWeChatReachesWeChatAndItsResultIsReported() {
        choose(35)

        val request = WXAPIFactory.sent().last() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene)
        assertEquals("https://page.example/game", (request.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("Game", request.message.title)
        val report = lastReport()
        assertEquals("28204", report.getString("start_event_id"))
        assertEquals("0", JSONObject(report.getString("start_event_data")).getString("result"))
        assertTrue(SocialShare.platform == null)
    }

    @Test
    fun aPageImageThatCannotBeFetchedIsSharedAsTheDefaultImage() {
        val before = WXAPIFactory.sent().size
        choose(35, image = "/share/missing.png")

        assertEquals(before + 1, WXAPIFactory.sent().size)
        val request = WXAPIFactory.sent().last() as SendMessageToWX.Req
        assertEquals("https://page.example/game", (request.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("0", JSONObject(lastReport().getString("start_event_data")).getString("result"))
    }

    @Test
    fun aShareThatQqCancelsIsReportedAsCancelled() {
        choose(33)

        assertEquals("https://page.example/game", Tencent.shares().last().getString("targetUrl"))
        val report = lastReport()
        assertEquals("28204", report.getString("start_event_id"))
        assertEquals("100", JSONObject(report.getString("start_event_data")).getString("result"))
    }
}
