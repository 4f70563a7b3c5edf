package app.common

import android.content.Context
import android.media.MediaScannerConnection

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

    fun scanFileToMediaLibrary(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
