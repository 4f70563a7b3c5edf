/*
 * Each onClick call invokes CrashReport's native crash test.
 */
package com.tencent.start.common.utils

import com.tencent.feedback.eup.CrashReport

class CrashTestClickHandler {
    fun onClick() {
        CrashReport.testNativeCrash()
    }
}
