package midas

/**
 * linkId is derived from the user, while offerId and clientType are fixed when built by
 * MidasSdkHelper.buildParamInfo.
 */
data class MidasParamInfo(
    val linkId: String,
    val pOpenId: String,
    val pOpenKey: String,
    val offerId: String,
    val clientType: String)
