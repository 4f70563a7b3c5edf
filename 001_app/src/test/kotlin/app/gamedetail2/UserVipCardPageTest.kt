package app.gamedetail2

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.until
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class UserVipCardPageTest {

    @After
    fun tearDown() = stopKoin()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageRouteOpensTheVipCardWhichOffersARetryWhenTheUsersVipDataNeverComes() {
        CloudPlatform.get().load("""{"vip": {"benefit_list": [{"id": "1", "name": "Queue first"}, {"id": "2", "name": "HD"}]}}""")
        LocalHost.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)

        StartRoute.open(app, "start://route.example/open_jalderel?pageName=UserVipCardPage")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("UserVipCardPage", opened.getStringExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME))
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, opened).setup().get()
        assertEquals(View.VISIBLE, page._binding.pageContainer.visibility)
        assertTrue(texts(page._binding.pageContainer).isEmpty())

        // the card gives up on the user's data after five seconds of the page's clock
        until { texts(page._binding.pageContainer).isNotEmpty().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) } }
        assertEquals(listOf("数据加载异常，请点击重试"), texts(page._binding.pageContainer))
    }
}
