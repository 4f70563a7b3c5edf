package app.hostapi

import com.tencent.kuikly.core.log.KLog
import app.hostapi.ClientEnv as EnvType

object HostConstant {
    private var envType = EnvType.UNKNOWN
    /**
     * All hosts stay empty until setEnvType is called.
     */
    var mwebHost: String = ""
        private set
    var apigwHost: String = ""
        private set
    var myHost: String = ""
        private set
    var startHost: String = ""
        private set
    private var apiHost: String = ""

    // Falls back to PROD while no environment has been set yet
    fun currentEnvType(): EnvType {
        if (envType == EnvType.UNKNOWN) {
            KLog.e("SKHostConstant", "envTypeValueError")
            return EnvType.PROD
        }
        return envType
    }
    fun initHosts() {
        // The setting "start.base.url" points every host at one place, such as a local stand-in.
        System.getProperty("start.base.url")?.let { base ->
            mwebHost = base
            apigwHost = base
            myHost = base
            startHost = base
            apiHost = base
            return
        }
        // Every type other than PROD, including UNKNOWN, gets the test hosts.
        if (envType == EnvType.PROD) {
            mwebHost = "https://mweb.gamehub.example"
            apigwHost = "https://apigw.gamehub.example"
            myHost = "https://my.gamehub.example"
            startHost = "https://gamehub.example"
            apiHost = "https://api.gamehub.example"
        } else {
            mwebHost = "https://test-mweb.gamehub.example"
            apigwHost = "https://test-apigw.gamehub.example"
            myHost = "https://my-test.gamehub.example"
            startHost = "https://test.gamehub.example"
            apiHost = "https://test-api.gamehub.example"
        }
    }
    fun buildApiUrl(suffix: String? = ""): String = apiHost + suffix
    /**
     * This is a substring match, so the test host "test-mweb.gamehub.example" also counts.
     */
    // The app's pages share through the native side's sharePage.
    fun isShareEnabled(): Boolean = true
    // The app sends its events to the pages over its event bus (native-to-jalderel).
    fun isEventBusEnabled(): Boolean = true
    fun isMwebUrl(url: String): Boolean = url.indexOf("mweb.gamehub.example") >= 0
    /**
     * Only the first call takes effect. Later calls are ignored, so the hosts stay fixed once set.
     */
    fun setEnvType(envType: EnvType) {
        println("updateEnvType: $envType")
        if (this.envType == EnvType.UNKNOWN) {
            this.envType = envType
            initHosts()
        }
    }
}
