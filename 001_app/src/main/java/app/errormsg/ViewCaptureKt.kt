/*
 * Saves a view's current pixels as a JPEG at quality 80. A SurfaceView is copied with PixelCopy, a
 * TextureView uses its own bitmap, and any other View is drawn through a Canvas. Each function
 * returns true only once the file is written; it logs any exception and returns false rather than
 * throwing.
 */
package app.errormsg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.ConditionVariable
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.annotation.RequiresApi
import app.util2.Logger2
import java.io.File
import java.io.FileOutputStream

@RequiresApi(Build.VERSION_CODES.N)
fun SurfaceView.captureSurfaceView(file: File, createWidth: Int, createHeight: Int): Boolean {
    return runCatching {
        val bitmap = Bitmap.createBitmap(createWidth, createHeight, Bitmap.Config.ARGB_8888)
        val handlerThread = HandlerThread("copy back")
        handlerThread.start()
        // The callback sets this on the handler thread; it stays ERROR_UNKNOWN if no callback
        // arrives in time.
        var pixelCopyResult = PixelCopy.ERROR_UNKNOWN
        var copied = false
        try {
            // The callback runs on its own thread, so the calling thread can block on the
            // condition variable without stopping the result from being delivered.
            val handler = Handler(handlerThread.looper)
            val conditionVar = ConditionVariable()
            PixelCopy.request(
                this,
                bitmap,
                { copyResult ->
                    copyResult.onPixelCopy()
                    pixelCopyResult = copyResult
                    conditionVar.openConditionVariable(copyResult)
                },
                handler
            )
            // wait at most 50 ms for the copy
            copied = conditionVar.block(50)
        } finally {
            // Quitting the looper in finally ends the helper thread even when the request throws.
            handlerThread.looper.quit()
        }
        // A timeout or any result other than success returns false before the file is touched; the
        // inlined lambda makes this return leave the whole function.
        if (!copied || pixelCopyResult != PixelCopy.SUCCESS) return false
        file.createNewFile()
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        return true
    }.getOrElse {
        Logger2.f(it, "Error when capture $this to $file: ${it.message}")
        return false
    }
}


fun Int.onPixelCopy() {}

fun ConditionVariable.openConditionVariable(copyResult: Int) {
    this.open()
}

fun TextureView.captureTextureView(file: File): Boolean {
    return runCatching {
        // TextureView.bitmap is null until the surface texture is available, so in that case
        // nothing is written.
        val bitmap = this.bitmap ?: return false
        file.createNewFile()
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        true
    }.getOrElse {
        Logger2.f(it, "Error when capture $this to $file: ${it.message}")
        false
    }
}


/**
 * Use [Canvas] to capture view
 */
fun View.captureView(file: File): Boolean {
    return runCatching {
        // A width or height of zero makes createBitmap throw, which ends in the logged false
        // result.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        draw(canvas)
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
        }
        true
    }.getOrElse {
        Logger2.f(it, "Error when capture $this to $file: ${it.message}")
        false
    }
}
