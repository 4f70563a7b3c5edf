package com.tencent.start.uicomponent.util

import android.widget.Toast

/** The toast that the launch screen shows last, so that the next one replaces it. */
object ToastHolder {
    var current: Toast? = null
}
