package app.route

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.constants.RouteKeys
import app.model2.CommonModule
import app.report2.StartUrls
import jalderel.ResFetchChecker
import jalderel.SceneEditComponent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartRouteMapTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        StartRoute.setRouteHandlers(StartRouteMap().routeTable())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun aPagesPlayNowLinkOpensThePrePlayTabWithTheGameToLaunch() {
        ResFetchChecker(activity, FrameLayout(activity), object : SceneEditComponent {}).onCreate()

        CommonModule().openUrl(StartUrls.getPrePlayGameUrl("g1", true))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.start.ui.MainActivity", started.component?.className)
        assertEquals(1, started.getIntExtra("tab", 0))
        assertEquals("g1", started.getStringExtra(RouteKeys.LAUNCH_GAME_ID))
        assertEquals(true, started.getBooleanExtra(RouteKeys.LAUNCH_GAME_NOW, false))
    }

    @Test
    fun unknownPathFallsBackToTheUpgradePage() {
        val response = StartRoute.navigate(activity, RouteConstant.buildStartUrl("/no_such_page"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RouteConstant.RESULT_NOT_FOUND, response.resultType)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.start.ui.UpgradeActivity", started.component?.className)
        assertEquals(true, started.getBooleanExtra("errorWhenLatestVersion", false))
    }

    @Test
    fun navigateRejectsBadInputAndOpensAWebPageWithItsFragmentAndParameters() {
        assertEquals(RouteConstant.RESULT_INVALID_ARGS, StartRoute.navigate(activity, "").resultType)
        assertEquals(RouteConstant.RESULT_UNSUPPORTED_SCHEME, StartRoute.navigate(activity, "http://route.example/h5").resultType)

        StartRoute.navigate(activity, RouteConstant.buildStartUrl("/h5?url=https://page.example/a#/tab"), 3)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.start.web.WebViewActivity", started.component?.className)
        assertEquals("https://page.example/a#/tab", started.getStringExtra("url"))
        assertEquals(3, started.getIntExtra("source", -1))
    }
}
