/*
 * Returns the SDK's encrypted common header text, building a new settings object on every call.
 */
package app.sdk

import com.tencent.start.sdk.StartCGSettings
import app.download2.HeaderProvider
import org.koin.core.component.KoinComponent

class CommonHeaderProvider : HeaderProvider, KoinComponent {
    override fun getCommonHeader(): String = StartCGSettings().getStartSDKCommonHeaderEncryptText()
}
