package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.obnodex.PhotoFileUtils
import org.koin.core.component.KoinComponent
import app.util2.Logger2

/**
 * Web view screen whose page can ask for a file. onShowFileChooser stores the WebView's callback
 * and opens a picker; onActivityResult sends the chosen Uri back through that callback, or a
 * compressed-photo Uri when no data is returned, and then clears the callback. Titles that start
 * with "http" are shown as blank, and openFeedback starts the screen for a result, passing the url
 * and uiFlag.
 */
class AiSeeFeedbackActivity : ObnoDexWebViewActivity() , KoinComponent {

    /**
     * The pending chooser callback: at most one is held, set in onShowFileChooser and cleared
     * after each delivery in onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        private const val TAG = "AiSeeFeedbackActivity"
        private const val REQUEST_CODE_PICK_IMAGE = 1
        private const val REQUEST_CODE_CHOOSE_FILE = 1

        /**
         * requestCode defaults to 10001 and uiFlag to 1; uiFlag may also be null.
         */
        fun Activity.openFeedback(
            requestCode: Int = 10001,
            url: String,
            uiFlag: Int? = 1
        ) {
            val args = bundleOf(
                "url" to url,
                "uiFlag" to (uiFlag)
            )
            startActivityForResult(Intent(this, AiSeeFeedbackActivity::class.java).apply {
                putExtras(args)
            }, requestCode)
        }

    }

    private var saveDir: String = ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info("$TAG,onActivityResult requestCode is $requestCode, resultCode is $resultCode, result is $data")
        // Any other result or request code sends null to the pending callback, which the WebView
        // treats as a cancelled pick.
        val result = if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_FILE) {
            if (filePathCallback == null) {
                return
            }
            if (data == null) {
                // 没有返回数据时使用压缩后的图片路径
                val compressPath = PhotoFileUtils.getCompressPath(this)
                Logger2.info("$TAG,onActivityResult compressPath is $compressPath")
                val path = PhotoFileUtils.getFileUri(saveDir, compressPath)
                arrayOf(path)
            } else {
                // If the returned data has no dataString, the result is null and the pick counts
                // as cancelled.
                data.dataString?.let {
                    val uri = Uri.parse(it)
                    Logger2.info("AiSeeFeedbackActivity onActivityResult $data")
                    arrayOf(uri)
                }
            }
        } else {
            null
        }
        filePathCallback?.onReceiveValue(result)
        // Clearing the callback means a later result for the same request is not delivered again.
        filePathCallback = null
    }

    override fun setWebViewPageTitle(title: String) {
        // Titles that start with "http" show as a blank title instead.
        if (title.startsWith("http", true)) {
            titleBarVM.setTitleText("")
            return
        }
        super.setWebViewPageTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Any earlier pending callback gets null first, which completes its chooser before the new
        // callback replaces it.
        this.filePathCallback?.takeIf {
            this.filePathCallback != null
        }?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE)

        // Returning true tells the WebView this activity handles the chooser and will call
        // filePathCallback.
        return true
    }

}
