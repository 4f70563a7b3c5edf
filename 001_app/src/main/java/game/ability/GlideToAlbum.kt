package game.ability

import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import app.alerts.getCurrentToast
import app.alerts.setCurrentToast
import app.common.SaveToAlbumHelper
import app.util2.Logger2
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import com.bumptech.glide.Glide
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import v0.e_2
import w0.f_2

object GlideToAlbum {
    const val TAG = "GlideToAlbum"

    /**
     * Names are unique only to the millisecond; two saves with the same extension in one
     * millisecond produce the same name.
     */
    private fun buildFileName(imageUrl: String): String {
        val timestamp = System.currentTimeMillis()
        // For "a/b.PNG?v=1" this gives "PNG?v=1", then "png", so the name is START_<ms>.png.
        // Without a '.', the result is "jpg". For ".../img?x=1.5" it gives "5", which then falls
        // back to jpg.
        val ext = imageUrl.substringAfterLast('.', "jpg").substringBefore('?').lowercase()
        val allowedExts = listOf("png", "webp", "gif", "jpg", "jpeg")
        val safeExt = if (allowedExts.contains(ext)) ext else "jpg"
        return "START_$timestamp.$safeExt"
    }

    fun saveImageToAlbum(activity: BaseStartActivity, imageUrl: String, sucStr: String, failStr: String) {
        Glide.with(activity)
            .v().load(imageUrl).into(object : e_2<File>() {
                private var saveJob: Job? = null
                // Makes sure a second delivery of the file does not start a second save.
                private var handled = false

                override fun l(resource: File, transition: f_2<in File>?) {
                    if (handled) {
                        Logger2.warn("$TAG saveImageToAlbum onResourceReady already handled, skip")
                        return
                    }
                    handled = true
                    Logger2.info("$TAG saveImageToAlbum download success, path=${resource.absolutePath}")
                    // The save runs on IO within the view model's scope, so it ends when that
                    // scope is cancelled. The toast step switches back to Main.
                    saveJob = activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        val fileName = buildFileName(imageUrl)
                        SaveToAlbumHelper.save(activity, activity.activityViewModel, resource.absolutePath, fileName) { saveResult ->
                            activity.activityViewModel.viewModelScope.launch(Dispatchers.Main) {
                                Logger2.info("$TAG saveImageToAlbum saveResult=${saveResult.name}")
                                // Results other than SUCCESS and FAILED only get logged.
                                when (saveResult) {
                                    SaveToAlbumHelper.SaveResult.SUCCESS -> {
                                        val text = sucStr
                                        if (activity !is BaseStartActivity) {
                                            getCurrentToast()?.cancel()
                                            val toast =
                                                CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).setText(text).build().makeToast()
                                            setCurrentToast(toast)
                                        } else {
                                            activity.startViewHelper.showToast(
                                                TextToastComponent(text = text, priority = 9, duration = 2000))
                                        }
                                    }
                                    SaveToAlbumHelper.SaveResult.FAILED -> {
                                        val text = failStr
                                        if (activity !is BaseStartActivity) {
                                            getCurrentToast()?.cancel()
                                            val toast =
                                                CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).setText(text).build().makeToast()
                                            setCurrentToast(toast)
                                        } else {
                                            activity.startViewHelper.showToast(
                                                TextToastComponent(text = text, priority = 9, duration = 2000))
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }

                // A failed download shows failStr, the same text as a failed save.
                override fun m(errorDrawable: Drawable?) {
                    Logger2.warn("$TAG saveImageToAlbum download failed")
                    val text = failStr
                    if (activity !is BaseStartActivity) {
                        getCurrentToast()?.cancel()
                        val toast = CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).setText(text).build().makeToast()
                        setCurrentToast(toast)
                    } else {
                        activity.startViewHelper.showToast(TextToastComponent(text = text, priority = 9, duration = 2000))
                    }
                }

                // Cancels any save still in flight. handled stays true, so this target never
                // starts another save.
                override fun i(placeholder: Drawable?) {
                    saveJob?.cancel()
                    saveJob = null
                }
            })
    }
}
