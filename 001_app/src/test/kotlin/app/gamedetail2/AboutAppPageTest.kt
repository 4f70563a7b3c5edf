package app.gamedetail2

import android.os.Looper
import android.view.View
import com.tencent.start.ui.GeneralJalderelRenderActivity
import com.tencent.start.ui.SettingsActivity
import host.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class AboutAppPageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSettingsAboutRowOpensTheAboutPageWithItsTitleInPlaceOfTheLoadingLayer() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = ArrayList<View>()
        settings.window.decorView.findViewsWithText(rows, settings.getString(com.tencent.start.R.string.settings_row_about), View.FIND_VIEWS_WITH_TEXT)
        (rows.single().parent as View).performClick()

        val opened = shadowOf(settings).nextStartedActivity
        assertEquals("AboutAppPage", opened.getStringExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME))
        val about = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(about._binding.pageContainer).contains("关于我们"))
        assertEquals(View.VISIBLE, about._binding.pageContainer.visibility)
        assertEquals(View.GONE, about._binding.pageLoadingLayout.visibility)
        // the page is as high as the view that shows it (its page-high background ends at the view's bottom)
        val shown = about._binding.pageContainer.getChildAt(0) as android.view.ViewGroup
        assertEquals(shown.height, (shown.getChildAt(0) as android.view.ViewGroup).getChildAt(0).height)
    }

    @Test
    fun theAboutPagesBackArrowClosesTheRenderScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val about = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, android.content.Intent(app, GeneralJalderelRenderActivity::class.java)
            .putExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME, "AboutAppPage")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the navigation bar's back arrow: the clickable picture of back_icon.svg
        val back = generateSequence(listOf<View>(about._binding.pageContainer)) { views -> views.flatMap { v ->
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().single { it is android.widget.ImageView && it.isClickable &&
                ((it.tag as com.tencent.kuikly.core.base.DeclarativeBaseView<*, *>).attr.props[com.tencent.kuikly.core.views.ImageAttr.SRC] as? String).orEmpty().contains("back_icon") }
        back.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun theRenderScreenTellsItsPageOfTheUserOnce() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, android.content.Intent(app, GeneralJalderelRenderActivity::class.java)
            .putExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME, "AboutAppPage")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(app).broadcastIntents.count { broadcast.EventReporter.getEventName(it) == "StartUserDataChange" })
    }

    @Test
    fun aGrayBuildsAboutPageShowsTheAppVersionThatThePageHostsDeviceModuleGives() {
        System.setProperty("start.build.mode", "gray")
        try {
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            val about = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java,
                android.content.Intent(app, GeneralJalderelRenderActivity::class.java)
                    .putExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME, "AboutAppPage")).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
            assertTrue(texts(about._binding.pageContainer).contains("版本号: $versionName"))
            // over the page's background picture, not below it
            assertTrue(host.shows(about, "版本号: $versionName")!!.getGlobalVisibleRect(android.graphics.Rect()))
        } finally {
            System.clearProperty("start.build.mode")
        }
    }
}
