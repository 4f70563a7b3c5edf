package norrevex.listener

import dynamic.so.NorreVexInfo

/** Outcome of one biz type in the so pipeline, with the code that tells why and where the list stands. */
interface SoPipelineListener {
    fun onFailure(errorCode: Int, info: NorreVexInfo?, index: Int, bizTypeList: List<String>)

    fun onSkip(errorCode: Int, info: NorreVexInfo?, index: Int, bizTypeList: List<String>)

    fun onSuccess(errorCode: Int, norreVexInfo: NorreVexInfo, index: Int, bizTypeList: List<String>)
}
