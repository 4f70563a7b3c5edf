/*
 * Starts the SDK's launch flow from a button click, passing the button's context.
 */
package com.tencent.start.common.utils

import android.widget.Button

import com.tencent.start.entry.TencentStartSDK

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LaunchStartClickHandler(private val button: Button) {
    fun onClick() {
        // The launch runs on the IO dispatcher, so onClick returns at once, and because it is in
        // GlobalScope it is not cancelled with the button.
        GlobalScope.launch(Dispatchers.IO) {
            TencentStartSDK.launchStart(button.context)
        }
    }
}
