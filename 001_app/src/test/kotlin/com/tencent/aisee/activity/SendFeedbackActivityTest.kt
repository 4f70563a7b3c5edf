package com.tencent.aisee.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import app.route.RouteConstant
import app.route.StartRoute
import app.route.StartRouteMap
import com.tencent.aisee.R
import com.tencent.start.ui.StartFeedbackActivity
import host.until
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CloudPlatform
import standin.FeedbackService
import standin.LocalHost
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class SendFeedbackActivityTest {

    @Before
    fun setUp() {
        LocalHost.start()
        CloudPlatform.get().put("feedback", JSONObject("""{"categories": [
            {"levelId": "10", "levelName": "Games", "children": [{"levelId": "11", "levelName": "Lag", "tips": "Which game?"}]},
            {"levelId": "20", "levelName": "Account"}]}"""))
        StartRoute.setRouteHandlers(StartRouteMap().routeTable())
    }

    /** The send screen, opened as the user does: the feedback route's home page, then its send entry. */
    private fun openForm(): SendFeedbackActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, RouteConstant.buildStartUrl("/feedback"))
        val home = Robolectric.buildActivity(StartFeedbackActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        home.findViewById<View>(R.id.ll_feedback).performClick()
        val form = Robolectric.buildActivity(SendFeedbackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        until { form.categoryList.isNotEmpty() }
        return form
    }

    /** Taps the list's row at position and hands what the screen it opens (or the list's own screen) gives back. */
    private fun tapRow(screen: Activity, list: AdapterView<*>, position: Int): Intent? {
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        return shadowOf(screen).nextStartedActivity
    }

    /** Chooses the category at the path of row positions through the category screens; gives back the first level's answer. */
    private fun chooseCategory(form: SendFeedbackActivity, vararg rows: Int) {
        form.findViewById<View>(R.id.rl_belong_to_category).performClick()
        val opened = shadowOf(form).nextStartedActivity
        val levels = ArrayList<Pair<Intent, CategoryActivity>>()
        var next: Intent? = opened
        for (row in rows) {
            val level = Robolectric.buildActivity(CategoryActivity::class.java, next).setup().get()
            levels.add(next!! to level)
            next = tapRow(level, level.categoryListView, row)
        }
        for (i in levels.indices.reversed().drop(1)) {
            shadowOf(levels[i].second).receiveResult(levels[i + 1].first, Activity.RESULT_OK, shadowOf(levels[i + 1].second).resultIntent)
        }
        shadowOf(form).receiveResult(opened, Activity.RESULT_OK, shadowOf(levels[0].second).resultIntent)
    }

    /** A picture under [name] in the user's pictures, picked for the form in the media picker and uploaded. */
    private fun pickPicture(form: SendFeedbackActivity, name: String) {
        val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
        photo.parentFile!!.mkdirs()
        FileOutputStream(photo).use { android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(0xFF2878C8.toInt()) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val pickerIntent = tapRow(form, form.attachGridView, 0)!!
        val picker = Robolectric.buildActivity(com.tencent.mobilebase.mediaselect.media.ui.activity.DVMediaSelectActivity::class.java, pickerIntent).setup().get()
        tapRow(picker, picker.findViewById(lib.media.select.base.core.R.id.gv_media), 0)
        picker.findViewById<View>(lib.media.select.base.core.R.id.btn_confirm).performClick()
        shadowOf(form).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        until { form.datas.size == 1 && form.datas[0]["uploadstatus"] == "0" }
    }

    @Test
    fun aFeedbackWithACategoryTextAndADrawnOnPictureReachesTheServiceAndItsIdShows() {
        val form = openForm()
        chooseCategory(form, 0, 0)
        form.findViewById<EditText>(R.id.et_content).setText("The game lags")

        // The user's picture, picked in the media picker.
        pickPicture(form, "photo.png")
        val pickedUrl = form.mediaBeanList[0].cdnUrl

        // The picture, drawn on with a text mark.
        val scrawlIntent = tapRow(form, form.attachGridView, 0)!!
        val scrawl = Robolectric.buildActivity(PictureScrawlActivity::class.java, scrawlIntent).setup().get()
        scrawl.findViewById<View>(R.id.imb_text).performClick()
        val doodle = scrawl.doodleView
        shadowOf(Looper.getMainLooper()).idle()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            doodle.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, doodle.width / 2f, doodle.height / 2f, 0))
        }
        val editIntent = shadowOf(scrawl).nextStartedActivity
        assertEquals(EditInputActivity::class.java.name, editIntent.component!!.className)
        shadowOf(scrawl).receiveResult(editIntent, Activity.RESULT_OK, Intent().putExtra("result", "Here"))
        scrawl.findViewById<View>(R.id.iv_done).performClick()
        val drawn = shadowOf(scrawl).resultIntent.getStringExtra("labled_image")!!
        shadowOf(form).receiveResult(scrawlIntent, Activity.RESULT_OK, shadowOf(scrawl).resultIntent)
        until { form.mediaBeanList[0].localPath == drawn && form.datas[0]["uploadstatus"] == "0" }
        val drawnUrl = form.mediaBeanList[0].cdnUrl
        assertNotEquals(pickedUrl, drawnUrl)

        val sentBefore = FeedbackService.received().size
        form.findViewById<View>(R.id.btn_submit).performClick()
        until { shadowOf(form).peekNextStartedActivity() != null }

        val sent = FeedbackService.received().drop(sentBefore).single()
        assertEquals("The game lags", sent.getString("message"))
        assertEquals("11", sent.getString("levelId"))
        assertEquals(drawnUrl, sent.getJSONArray("img").getString(0))
        val result = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        assertEquals("fb-${sentBefore + 1}", result.findViewById<TextView>(R.id.tv_feedback_id).text.toString())
    }

    @Test
    fun aPictureWhoseNameHasASpaceIsAttachedAndSent() {
        val form = openForm()
        chooseCategory(form, 1)
        form.findViewById<EditText>(R.id.et_content).setText("See the picture")
        pickPicture(form, "my photo.png")
        assertEquals(1, form.datas.size)

        val sentBefore = FeedbackService.received().size
        form.findViewById<View>(R.id.btn_submit).performClick()
        until { FeedbackService.received().size > sentBefore }
        assertEquals(form.mediaBeanList[0].cdnUrl, FeedbackService.received().last().getJSONArray("img").getString(0))
    }

    @Test
    fun anEarlierPictureIsNotDeletedWhileALaterPicturesRetriedUploadIsUnderway() {
        val form = openForm()
        pickPicture(form, "first.png")
        // The second picture is over the service's limit, so its upload fails and its cell offers a retry.
        val feedback = CloudPlatform.get().`object`("feedback")
        CloudPlatform.get().put("feedback", feedback.put("max_upload_bytes", 1))
        val second = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "first.png").path
        shadowOf(form).receiveResult(tapRow(form, form.attachGridView, 1)!!, Activity.RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(second)))
        until { form.datas.size == 2 && form.datas[1]["uploadstatus"] == "2" }
        CloudPlatform.get().put("feedback", feedback.put("max_upload_bytes", Long.MAX_VALUE))

        // The user retries it and, while it uploads, deletes the first picture.
        tapRow(form, form.attachGridView, 1)
        form.attachGridView.adapter.getView(0, null, form.attachGridView).findViewById<View>(R.id.iv_delete).performClick()

        assertEquals("请等待其他文件上传完毕", ShadowToast.getTextOfLatestToast())
        until { form.datas[1]["uploadstatus"] == "0" }
        assertEquals(2, form.datas.size)
        assertNotEquals(form.mediaBeanList[0].cdnUrl, form.mediaBeanList[1].cdnUrl)
    }

    @Test
    fun aValueTypedIntoAFieldOfTheServicesFormIsSent() {
        CloudPlatform.get().put("feedback", CloudPlatform.get().`object`("feedback").put("user_config", JSONObject(
            """{"moduleList": [{"id": "1", "type": 1, "attr": {"name": "QQ", "isRequire": true, "order": "1", "placeholder": "Your QQ"}}]}""")))
        val form = openForm()
        until { form.userConfigAdapter != null }
        chooseCategory(form, 1)
        form.findViewById<EditText>(R.id.et_content).setText("Cannot sign in")
        val field = form.userConfigAdapter.getView(0, null, form.userConfigLv)
        field.findViewById<EditText>(R.id.userconfig_item_content).setText("12345")

        val sentBefore = FeedbackService.received().size
        form.findViewById<View>(R.id.btn_submit).performClick()
        until { FeedbackService.received().size > sentBefore }
        assertEquals("12345", JSONObject(FeedbackService.received().last().getString("custom")).getString("QQ"))
    }

    @Test
    fun aFormWithoutACategoryOrWithoutTextIsNotSentAndSaysWhatIsMissing() {
        val form = openForm()
        form.findViewById<EditText>(R.id.et_content).setText("The game lags")
        val sentBefore = FeedbackService.received().size

        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请选择反馈分类", ShadowToast.getTextOfLatestToast())

        chooseCategory(form, 1)
        form.findViewById<EditText>(R.id.et_content).setText("")
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast())

        Thread.sleep(500)
        assertEquals(sentBefore, FeedbackService.received().size)
        assertNull(shadowOf(form).nextStartedActivity)
    }
}
