package app.common

import android.content.Context
import android.media.MediaScannerConnection
import androidx.lifecycle.viewModelScope
import com.tencent.start.ui.BaseStartActivity
import kotlinx.coroutines.launch
import viewmodel2.BaseViewModel2

/**
 * Saving pictures to the phone's album: how a save ended, and the media scan that makes a saved
 * file show in the gallery.
 */
object StartAlbumFileManager {

    enum class SaveResult {
        SUCCESS,
        FAILED,
        PERMISSION_DENY
    }

    /**
     * Copies a downloaded picture into the album under the given name, in the view model's scope.
     */
    fun save(
        activity: BaseStartActivity,
        viewModel: BaseViewModel2,
        path: String,
        showName: String,
        callback: (SaveResult) -> Unit
    ) {
        viewModel.viewModelScope.launch {
            saveImageToGallery(activity, callback, showName, path)
        }
    }

    fun scanFileToMediaLibrary(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
