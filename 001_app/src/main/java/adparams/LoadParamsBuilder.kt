package adparams

import com.qq.e.comm.constants.LoadAdParams

/**
 * Builds the ad SDK's request parameters of an ad load.
 */
class LoadParamsBuilder private constructor() {

    fun buildLoadAdParams(requestId: String? = null): LoadAdParams = LoadAdParams().apply {
        requestId?.let { setPassThroughInfo(mutableMapOf("request_id" to it)) }
    }

    companion object {
        private val instance = LoadParamsBuilder()

        fun getInstance(): LoadParamsBuilder = instance
    }
}
