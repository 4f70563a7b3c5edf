/*
 * Copies an image file from a given path into a StartResource folder under the shared Pictures
 * directory, registers it with the media library and deletes the source. saveImageToGallery
 * reports the outcome through the callback as PERMISSION_DENY, SUCCESS or FAILED. It must be
 * called from a coroutine because the file work runs on the IO dispatcher.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.widget.Toast
import app.download2.PermissionCheckUtil
import app.util2.Logger2 as Logger
import resources.AppStrings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveImageToGallery(context: Context,
                               callback:  (StartAlbumFileManager.SaveResult) -> Unit,
                               showName: String,
                               path: String) {
    // The storage permission check runs only for an Activity context; any other context goes
    // straight to the copy.
    if (context is Activity) {
        if (!PermissionCheckUtil.hasStoragePermission(context)) {
            Toast.makeText(context, AppStrings.ErrorCodes.storage_permission_denied,
                Toast.LENGTH_SHORT).show()
            PermissionCheckUtil.openAppSettings(context)
            callback(StartAlbumFileManager.SaveResult.PERMISSION_DENY)
            return
        }
    }
    // The callback is invoked on an IO dispatcher thread for both success and failure.
    withContext(Dispatchers.IO) {
        try {
            val dstPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
            val appDir = File(dstPath, "StartResource")
            if (!appDir.exists()) appDir.mkdirs()
            // An existing file with the same showName is overwritten.
            val targetFile = File(appDir, showName)

            FileInputStream(path).use { fis ->
                FileOutputStream(targetFile).use { fos ->
                    var bytesRead: Int
                    val buffer = ByteArray(1024)
                    while (fis.read(buffer).also { bytesRead = it } > 0) {
                        fos.write(buffer, 0, bytesRead)
                    }
                    fos.close()
                }
                fis.close()
            }
            Logger.debug("BitmapUtil scanFileToMediaLibrary targetFile=${targetFile.path}");
            StartAlbumFileManager.scanFileToMediaLibrary(context.applicationContext, targetFile.path)

            // The source is removed only after the copy and the scan succeed; any exception before
            // this leaves it in place and reports FAILED.
            File(path).delete()
            callback(StartAlbumFileManager.SaveResult.SUCCESS)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("BitmapUtil saveImageToGalleryLow=${e.message}")
            callback(StartAlbumFileManager.SaveResult.FAILED)
        }
    }
}
