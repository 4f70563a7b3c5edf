package app.route

import android.app.Activity
import android.os.Looper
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
