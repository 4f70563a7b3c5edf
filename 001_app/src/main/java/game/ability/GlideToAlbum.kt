/*
 * Downloads an image through Glide into a local file, copies it into the device album under a
 * generated name, and reports success or failure with a toast. saveImageToAlbum starts the
 * download. The anonymous target acts on the first ready result only and runs the save on the IO
 * dispatcher in the activity's view-model scope. It then switches to Main to show the message.
 * Clearing the target cancels a save that is still running.
 */
package game.ability

import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import app.alerts.currentToast
import app.common.StartAlbumFileManager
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
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object GlideToAlbum {
    const val TAG = "GlideToAlbum"

    /**
     * The extension is the text after the last dot, cut at any query string and lowercased, and
     * any value outside the allowed list becomes jpg. For example, pic.PNG?w=1 gives PNG?w=1, then
     * PNG, then png, so the name is START_<millis>.png. A URL with no dot falls back to jpg.
     */
    private fun buildFileName(imageUrl: String): String {
        val timestamp = System.currentTimeMillis()
        val ext = imageUrl.substringAfterLast('.', "jpg").substringBefore('?').lowercase()
        val allowedExts = listOf("png", "webp", "gif", "jpg", "jpeg")
        val safeExt = if (allowedExts.contains(ext)) ext else "jpg"
        return "START_$timestamp.$safeExt"
    }

    fun saveImageToAlbum(activity: BaseStartActivity, imageUrl: String, sucStr: String, failStr: String) {
        Glide.with(activity)
            .downloadOnly().load(imageUrl).into(object : CustomTarget<File>() {
                // saveJob keeps the launched coroutine so onLoadCleared can cancel it. handled
                // stops a second onResourceReady call from starting a duplicate save.
                private var saveJob: Job? = null
                private var handled = false

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    if (handled) {
                        Logger2.warn("$TAG saveImageToAlbum onResourceReady already handled, skip")
                        return
                    }
                    handled = true
                    Logger2.info("$TAG saveImageToAlbum download success, path=${resource.absolutePath}")
                    // viewModelScope is cancelled when the view model is cleared, so a save still
                    // running at that point stops with it.
                    saveJob = activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        val fileName = buildFileName(imageUrl)
                        // The callback relaunches on Main so the toast code runs on the UI thread,
                        // whichever thread StartAlbumFileManager calls back on.
                        StartAlbumFileManager.save(activity, activity.activityViewModel, resource.absolutePath, fileName) { saveResult ->
                            activity.activityViewModel.viewModelScope.launch(Dispatchers.Main) {
                                Logger2.info("$TAG saveImageToAlbum saveResult=${saveResult.name}")
                                // Only SUCCESS and FAILED show a message; any other result is only
                                // logged above.
                                when (saveResult) {
                                    StartAlbumFileManager.SaveResult.SUCCESS -> {
                                        val text = sucStr
                                        if (activity !is BaseStartActivity) {
                                            currentToast?.cancel()
                                            val toast =
                                                CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).setText(text).build().show()
                                            currentToast = toast
                                        } else {
                                            // Shows the text for 2000 ms at priority 9 through the
                                            // activity's view helper.
                                            activity.startViewHelper.showToast(
                                                TextToastComponent(text = text, priority = 9, duration = 2000))
                                        }
                                    }
                                    StartAlbumFileManager.SaveResult.FAILED -> {
                                        val text = failStr
                                        if (activity !is BaseStartActivity) {
                                            currentToast?.cancel()
                                            val toast =
                                                CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).setText(text).build().show()
                                            currentToast = toast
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

                // A failed download never reaches the save step, so the failure text is shown here
                // directly, in the same way as a failed save.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger2.warn("$TAG saveImageToAlbum download failed")
                    val text = failStr
                    if (activity !is BaseStartActivity) {
                        currentToast?.cancel()
                        val toast = CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).setText(text).build().show()
                        currentToast = toast
                    } else {
                        activity.startViewHelper.showToast(TextToastComponent(text = text, priority = 9, duration = 2000))
                    }
                }

                // Glide calls this when the target is cleared. Cancelling saveJob stops a pending
                // album save, and setting it to null drops the reference to the job.
                override fun onLoadCleared(placeholder: Drawable?) {
                    saveJob?.cancel()
                    saveJob = null
                }
            })
    }
}
