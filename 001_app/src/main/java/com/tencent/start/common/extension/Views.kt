/*
 * Three captureTo extensions take a view's current pixels into a bitmap and write it to a file as
 * JPEG at quality 80, returning true on success. A plain View draws itself onto a canvas, a
 * TextureView hands over its own bitmap, and a SurfaceView (API 24+) asks PixelCopy on a
 * short-lived background thread. Any thrown error is caught and turned into false.
 */
package com.tencent.start.common.extension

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

import e.l.a.j_2

import k.f.a.x

import java.io.File
import java.io.FileOutputStream

fun View.captureTo(file: File): Boolean {
  try {
    // The bitmap uses the view's current size; a zero width or height makes createBitmap throw, so
    // an unlaid-out view yields false.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas()
    canvas.setBitmap(bitmap)
    draw(canvas)
    FileOutputStream(file).use { fileOS -> bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOS) }
    return true
  } catch (e: Throwable) {
    // The caught throwable goes through x(null, e).c(); j_2.a is called only when that is
    // non-null, and false is returned either way.
    val error = x<Any?>(null, e).c()
    if (error != null) {
      j_2.a(error, "Error when capture $this to $file: ${error.message}")
    }
    return false
  }
}

fun TextureView.captureTo(file: File): Boolean {
  try {
    // The bitmap is null when the surface is not yet available, so nothing is written.
    val bitmap = this.bitmap ?: return false
    file.createNewFile()
    FileOutputStream(file).use { fos -> bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos) }
    return true
  } catch (e: Throwable) {
    val error = x<Any?>(null, e).c()
    if (error != null) {
      j_2.a(error, "Error when capture $this to $file: ${error.message}")
    }
    return false
  }
}

@RequiresApi(Build.VERSION_CODES.N)
fun SurfaceView.captureTo(file: File, width: Int, height: Int): Boolean {
  try {
    // The caller picks the size; PixelCopy scales the surface content to fit this bitmap.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val thread = HandlerThread("copy back").apply { start() }
    val handler = Handler(thread.looper)
    val lock = ConditionVariable()
    var copyResult = PixelCopy.ERROR_UNKNOWN
    // Wait at most 50 ms for the pixel copy to finish
    val copied = try {
      // The callback runs on the handler thread, so lock.open wakes the caller blocked below.
      PixelCopy.request(this@captureTo, bitmap, { copyResult = it; lock.open() }, handler)
      // The file is written only when the copy finished in time and its result code is success.
      lock.block(50) && copyResult == PixelCopy.SUCCESS
    } finally {
      // Quitting in finally stops the thread even on timeout or exception.
      handler.looper.quit()
    }
    if (!copied) return false
    with(file) {
      createNewFile()
      FileOutputStream(this).use { output ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
      }
    }
    return true
  } catch (e: Throwable) {
    val error = x<Any?>(null, e).c()
    if (error != null) {
      j_2.a(error, "Error when capture $this to $file: ${error.message}")
    }
    return false
  }
}
