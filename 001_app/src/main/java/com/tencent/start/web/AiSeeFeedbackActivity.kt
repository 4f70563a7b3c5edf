/*
 * Shows a feedback web page and lets the page pick an image from the gallery. onShowFileChooser
 * keeps the WebView's callback and opens a pick intent. onActivityResult then sends the chosen URI
 * back through that callback and clears it, so each request gets one answer. If the result carries
 * no intent data, a compressed image path from ImageCompressor is turned into the URI instead.
 * Page titles that are really URLs are blanked rather than shown.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.common.ImageCompressor
import app.util2.Logger2
import org.koin.core.component.KoinComponent

class AiSeeFeedbackActivity : WebViewActivity(), KoinComponent {

    /**
     * Holds the WebView's pending request. Every call to onActivityResult answers it and resets it
     * to null, whatever the request code.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var imagePath: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.log("${TAG15},onActivityResult requestCode is $requestCode, resultCode is $resultCode, result is $data")
        var result: Array<Uri>? = null
        // On cancel, or for any other request code, result stays null, which tells the page
        // nothing was chosen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (filePathCallback == null) return
            if (data == null) {
                val compressPath = ImageCompressor.compressPath(this)
                Logger2.log("${TAG15},onActivityResult compressPath is $compressPath")
                result = arrayOf(ImageCompressor.buildUri(imagePath, compressPath))
            } else {
                // If the returned intent has no dataString, result stays null.
                data.dataString?.let {
                    result = arrayOf(Uri.parse(it))
                    Logger2.log("${TAG15} onActivityResult $data")
                }
            }
        }
        // The callback gets a value on every path, even null. An unanswered callback would keep
        // the WebView from offering a chooser again.
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    override val pageName: String
        get() = "AiseeFeedbackActivity"

    override fun setWebViewPageTitle(title: String) {
        //网址被当做标题时，需要在这个地方重新设置一下
        if(title.startsWith("http", true)){
            activityViewModel.setMessageText("")
        }else{
            super.setWebViewPageTitle(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        // An older request that is still waiting gets null before it is replaced, so it is never
        // left unanswered.
        if (this.filePathCallback != null) {
            this.filePathCallback?.run {
                onReceiveValue(null)
            }
        }
        this.filePathCallback = filePathCallback
        // 跳转到图片选择界面
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
        // Returning true tells the WebView this activity will answer the callback itself.
        return true
    }

    companion object {

        const val TAG15 = "AiSeeFeedbackActivity"

        const val REQUEST_CODE_FILE_CHOOSER = 100002

        const val FLAG_DEFAULT = 1

        /**
         * source doubles as the request code for startActivityForResult. uiFlag may be passed as
         * null.
         */
        fun Activity.openAiSeeFeedbackActivity(source: Int = 100001, url: String, uiFlag: Int? = FLAG_DEFAULT) {
            val intent = Intent(this, AiSeeFeedbackActivity::class.java)
            intent.putExtras(bundleOf( "url" to url,"uiFlag" to uiFlag))
            startActivityForResult(intent, source)
        }

    }
}
