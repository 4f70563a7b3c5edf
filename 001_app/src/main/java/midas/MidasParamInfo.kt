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
    val clientType: String) {
    // The cloud device's session reads the params under these names: the link id as its key type, the open id
    // as its token, the open key as its pf and the client type as its extra.
    fun keyType() = linkId
    fun offerId() = offerId
    fun token() = pOpenId
    fun pf() = pOpenKey
    fun extra() = clientType
}
