package com.tencent.start.uicomponent.util

import android.content.Context
import com.tencent.start.common.extension.any
import com.tencent.start.common.extension.startErrorMap

/** The platform's error codes as the launch and play screens read them (the app's error table). */
object GameErrorMapper {
    fun errorMessageMap(): Map<Pair<Int, Int?>, Int> = startErrorMap

    fun anySubCode(): Int? = any

    fun isLoginExpired(context: Context, module: Int, code: Int, subCode: Int) =
        com.tencent.start.common.extension.isLoginExpired(module, code, subCode)

    fun isLoginUnauthorized(context: Context, module: Int, code: Int, subCode: Int) =
        com.tencent.start.common.extension.isLoginUnauthorized(module, code, subCode)
}
