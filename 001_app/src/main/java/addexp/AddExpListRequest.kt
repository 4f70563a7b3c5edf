/*
 * Adds a list of experiment IDs for a user tied to a scanned QR code, and reports the outcome
 * through a ResultCallback. createRequest fills the fields from an RDeliverySetting and signs
 * them. doRequest then turns the fields into JSON, encrypts that JSON with a fresh AES key,
 * encrypts the key with an RSA public key, and POSTs both. The AES key stays on the instance, so
 * the response handler can decrypt the server's reply with the same key. The reply's outer
 * ret_code is checked first, then its decrypted inner code decides whether the callback gets
 * onSuccess or onFail.
 */
package addexp

import android.util.Base64
import app.callback3.ResultCallback
import com.tencent.raft.standard.net.IRNetwork
import org.json.JSONArray
import org.json.JSONObject
import java.security.Key
import setting.RDeliverySetting
import util.CryptoUtil
import util.DigestUtil
import util.LogTag
import util.RDeliveryLogger

internal class AddExpListRequest : ConfigProtocol {

    var systemId: String = ""
    var envId: String? = null
    var appId: String = ""
    var sign: String? = null
    var timestamp: Long? = null
    var target: ConfigProtocol.ScopeLevel? = ConfigProtocol.ScopeLevel.PROJECT
    var qrCodeId: String? = null

    var idType: String = "guid"
    var idValue: String = ""

    /**
     * Written by buildEncryptedBody on every call and read by decryptResponse, so a reply is
     * decrypted with the key from this instance's most recent encryption.
     */
    var aesKey: Key? = null

    var callback: ResultCallback? = null
    /**
     * Copied from the setting by createRequest, which also uses it as the default idValue.
     */
    var userToken: String = ""
    
    var expIds: List<Long> = ArrayList()

    /**
     * putOpt leaves out a key whose value is null, so a null envId, sign, timestamp, target or
     * qrCodeId is omitted rather than written as null. expIds keep their order, and an empty list
     * gives "expIDs":[].
     */
    fun buildPlainJson(): String {
        val expIdsArray = JSONArray()
        this.expIds.forEach {
            expIdsArray.put(it)
        }

        val reqJson = JSONObject().apply {
            putOpt("systemID", this@AddExpListRequest.systemId)
            putOpt("envID", this@AddExpListRequest.envId)
            putOpt("appID", this@AddExpListRequest.appId)
            putOpt("sign", this@AddExpListRequest.sign)
            putOpt("timestamp", this@AddExpListRequest.timestamp)
            putOpt("target", this@AddExpListRequest.target?.code)
            putOpt("QRCodeID", this@AddExpListRequest.qrCodeId)
            putOpt("IDType", this@AddExpListRequest.idType)
            putOpt("IDValue", this@AddExpListRequest.idValue)
            putOpt("expIDs", expIdsArray)
        }
        return reqJson.toString()
    }

    fun buildEncryptedString(logger: RDeliveryLogger?, isDebug: Boolean = true, tagName: String? = null): String {
        return buildEncryptedBody(logger, isDebug, tagName).toString()
    }

    /**
     * The body carries cipher_text (Base64 of the AES-encrypted UTF-8 JSON), a fixed
     * public_key_version and pull_key (Base64 of the RSA-encrypted raw AES key bytes), so the AES
     * key travels with the payload and can be read only with the matching private key.
     */
    fun buildEncryptedBody(logger: RDeliveryLogger?, isDebug: Boolean = true, tagName: String? = null): JSONObject {
        val plainJson = buildPlainJson().also {
            logger?.info(LogTag.build(REQUEST_NAME, tagName), "origin reqStr = $it", isDebug)
        }

        return JSONObject().apply {

            // 使用 AES 密钥对 JSON 字符串进行加密
            aesKey = CryptoUtil.genAesRandomKey()
            val cipherTextBytes = CryptoUtil.aesEncrypt(
                srcData = plainJson.toByteArray(Charsets.UTF_8),
                aesKey = aesKey!!
            )
            // NO_WRAP produces Base64 with no line breaks, so the string sits in one JSON value as
            // is.
            val cipherTextStr = String(
                bytes = Base64.encode(cipherTextBytes, Base64.NO_WRAP),
                charset = Charsets.UTF_8
            )
            put("cipher_text", cipherTextStr)

            put("public_key_version", 1)

            // 使用公钥对 AES 密钥进行加密
            val aesKeyBytes = CryptoUtil.rsaEncrypt(
                srcData = aesKey!!.encoded,
                rsaKey = CryptoUtil.parsePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/rT6ULqXC32dgz4t/Vv4WS9pT\nks5Z2fPmbTHIXEVeiOEnjOpPBHOi1AUz+Ykqjk11ZyjidUwDyIaC/VtaC5Z7Bt/W\n+CFluDer7LiiDa6j77if5dbcvWUrJbgvhKqaEhWnMDXT1pAG2KxL/pNFAYguSLpO\nh9pK97G8umUMkkwWkwIDAQAB")
            )
            val pullKeyStr = String(
                bytes = Base64.encode(aesKeyBytes, Base64.NO_WRAP),
                charset = Charsets.UTF_8
            )
            put("pull_key", pullKeyStr)
        }
    }

    /**
     * Joins the fields with '$' in a fixed order, with appKey prefixed by "rdelivery". A null
     * envId becomes empty, but a null timestamp or qrCodeId renders as "null". Example: systemId
     * "s", appId "a", timestamp 10, appKey "k", qrCodeId "q", idType "guid", idValue "u" and envId
     * null give "s$a$10$rdeliveryk$q$guid$u$", which DigestUtil then hashes.
     */
    fun generateSign(appKey: String, tagName: String?, logger: RDeliveryLogger?): String {
        val orgSign = "$systemId\$$appId\$" +
                "$timestamp\$rdelivery$appKey\$" +
                "$qrCodeId\$$idType\$$idValue" +
                "\$${envId ?: ""}"
        return DigestUtil.digest(orgSign).also {
            logger?.debug(LogTag.build(REQUEST_NAME, tagName), "generateSign $orgSign, $it")
        }
    }

    companion object {

        const val REQUEST_NAME = "RDeliveryAddExpListRequest"

        // 错误码
        const val ERROR_NETWORK = -100
        /**
         * ERROR_NETWORK goes to the callback when the transport fails. ERROR_DECRYPT goes to it
         * when the reply cannot be parsed or decrypted.
         */
        const val ERROR_DECRYPT = -200
        const val ERROR_REQ_DECODE = "get_req_decode_error"
        const val ERROR_REQ_RET_MSG = "get_req_ret_error"

        const val CODE_100 = 100
        const val CODE_101 = 101
        const val CODE_102 = 102
        const val CODE_103 = 103

        /**
         * qrCodeContent is parsed as JSON for qr_code_id. A parse failure is swallowed by
         * runCatching and leaves qrCodeId null, while a missing key gives an empty string. The
         * timestamp is in whole seconds.
         */
        fun createRequest(
            qrCodeContent: String,
            idType: String? = null,
            idValue: String? = null,
            callback: ResultCallback? = null,
            setting: RDeliverySetting
        ): AddExpListRequest {
            setting.logger?.debug(LogTag.build(REQUEST_NAME, setting.tagName), "createRequest ")
            return AddExpListRequest().apply {
                runCatching {
                    this@apply.qrCodeId = JSONObject(qrCodeContent).optString("qr_code_id")
                }

                this@apply.systemId = setting.systemId
                this@apply.envId = setting.envId
                this@apply.appId = setting.appId
                this@apply.target = setting.target
                this@apply.timestamp = currentTimeMillis() / 1000

                // 当没有主动指定 idType 和 idValue 的时候，使用默认的配置
                this@apply.userToken = setting.userToken
                // By default idType stays "guid" and idValue is the user token. Non-null arguments
                // override each of them separately.
                this@apply.idValue = setting.userToken
                idType?.also { this@apply.idType = it }
                idValue?.also { this@apply.idValue = it }

                // Must run last, because the signature reads every field set above.
                this@apply.sign = generateSign(setting.appKey, setting.tagName, setting.logger)
                this@apply.callback = callback
            }
        }

        /**
         * If encryption throws, the error is logged and the POST still goes out with an empty
         * body. Each outcome reaches the callback exactly once, through the network onFail, a
         * ret_code failure, a decrypt failure or handleResponse.
         */
        fun doRequest(
            request: AddExpListRequest,
            netInterface: IRNetwork,
            setting: RDeliverySetting
        ) {
            val payload = runCatching {
                request.buildEncryptedString(setting.logger, setting.isDebug, setting.tagName)
            }.getOrElse {
                setting.logger?.error(LogTag.build(REQUEST_NAME, setting.tagName), "getFinalRequestString err", it)
                ""
            }
            setting.logger?.debug(REQUEST_NAME, "doRequest payload = $payload")
            netInterface.requestWithMethod(
                IRNetwork.HttpMethod.POST,
                getServerUrl(setting),
                mapOf("content-type" to "application/json"),
                emptyMap(),
                payload,
                object : IRNetwork.INetworkResult {
                    override fun onFail(result: IRNetwork.ResultInfo) {
                        setting.logger?.debug(REQUEST_NAME, "doRequest onFail")
                        request.callback?.onFail(
                            errorCode = ERROR_NETWORK,
                            errorMessage = result.errorMessage ?: ""
                        )
                    }

                    override fun onSuccess(result: Any) {
                        setting.logger?.info(LogTag.build(REQUEST_NAME, setting.tagName), "doRequest onSuccess = $result", setting.isDebug)

                        // When ret_code is missing it reads as -1. When it is not the success
                        // code, onFail gets that code and message, and the return leaves onSuccess
                        // so no second callback fires. A result that is not a String parses as "",
                        // which throws and ends as ERROR_DECRYPT.
                        val decryptRespData = try {
                            val retJson = JSONObject(result as? String ?: "")
                            val retCode = retJson.optInt("ret_code", -1)
                            val retMsg = retJson.optString("ret_msg")
                            setting.logger?.info(LogTag.build(REQUEST_NAME, setting.tagName), "decryptRespData code = $retCode, msg = $retMsg", setting.isDebug)
                            if (retCode != ConfigProtocol.ResultCode.SUCCESS.code) {
                                request.callback?.onFail(retCode, retMsg)
                                return
                            }
                            decryptResponse(retJson, request.aesKey)
                        } catch (e: Exception) {
                            setting.logger?.error(LogTag.build(REQUEST_NAME, setting.tagName), "handleSuccess fail to decrypt response", e)
                            null
                        }

                        if (decryptRespData == null) {
                            request.callback?.onFail(ERROR_DECRYPT, "decrypt_fail")
                        } else {
                            handleResponse(decryptRespData.toString(), request.callback, setting.logger)
                        }
                    }
                }
            )
        }

        fun currentTimeMillis() = System.currentTimeMillis()

        /**
         * Resolves the URL for the encrypted add-exp-list endpoint from the setting.
         */
        fun getServerUrl(setting: RDeliverySetting): String {
            return ServerUrlConfig.ServerUrlResolver.resolve(setting, ServerUrlConfig.ServerUrlType.ADD_EXP_LIST_ENCRYPT)
                .also { setting.logger?.debug(REQUEST_NAME, "getServerUrl, result = $it") }
        }

        /**
         * Decrypts the Base64 cipher_text with the raw bytes of the request's AES key and parses
         * the plaintext as JSON. A null key yields null, which the caller reports as
         * ERROR_DECRYPT.
         */
        private fun decryptResponse(response: JSONObject, aesKey: Key?): JSONObject? {
            return if (aesKey != null) {
                return String(
                    CryptoUtil.aesDecrypt(
                        srcData = Base64.decode(response.optString("cipher_text"), Base64.NO_WRAP),
                        aesKey = aesKey.encoded
                    ),
                    Charsets.UTF_8
                ).let {
                    JSONObject(it)
                }
            } else {
                null
            }
        }

        /**
         * Reads the inner "code" from the decrypted JSON. If parsing fails, the code is -1 and
         * json stays null, so errMsg falls back to ERROR_REQ_RET_MSG. Otherwise errMsg is the
         * "msg" value, or an empty string when that is absent, because optString does not return
         * null. The returned pair mirrors the callback outcome, with an empty message on success.
         */
        fun handleResponse(
            result: String?,
            callback: ResultCallback?,
            logger: RDeliveryLogger?
        ): Pair<Boolean, String> {
            logger?.debug(REQUEST_NAME, "handleSuccess result = $result")
            var isSuccess: Boolean
            var errMsg = ""

            var json: JSONObject? = null
            val code = try {
                json = JSONObject(result)
                json.optInt("code", -1)
            } catch (e: Exception) {
                logger?.error(REQUEST_NAME, "handleSuccess fail to decode code", e)
                -1
            }

            if (code == ConfigProtocol.ResultCode.SUCCESS.code) {
                isSuccess = true
                callback?.onSuccess()
            } else {
                isSuccess = false
                errMsg = json?.optString("msg")
                    ?: ERROR_REQ_RET_MSG
                callback?.onFail(
                    errorCode = code,
                    errorMessage = errMsg
                )
            }

            return isSuccess to errMsg
        }
    }
}
