/*
 * Wraps three game-role requests: listing the roles for a game area, binding one of them, and
 * checking which role is already bound. Each public method builds a JSON body, posts it through
 * StartNetwork.postJsonWithCallback with its own numeric argument, and routes the reply to a
 * private companion handler. Every handler treats only a transport success with code 0 as a
 * result. Otherwise it logs the msg and trace_id or the transport error, and in every branch it
 * still invokes the caller's callback, with fallback values.
 */
package solvirix

import app.hostapi.ApiUrls
import app.model2.BaseModule
import app.model2.JsonHelper as JsonParser
import app.report2.StartNetwork
import area.AreaInfo
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2
import com.tencent.kuikly.core.reactive.collection.ObservableList

class CharactorSelectModule: BaseModule() {
    companion object {
        const val TAG = "CharatorSelectModule"
        /**
         * The list is filled in place and handed back in every branch, so on a transport error or
         * a non-zero code the caller receives it empty. Each element of role_list becomes one
         * AreaInfo from its id, name and area_key keys, so a role_list with three entries adds
         * three items.
         */
        private fun getCharactorListCallback(list: ObservableList<AreaInfo>, callback: (ObservableList<AreaInfo>) -> Unit, result: f_2, success: Boolean, err: String) {
            if (success) {
                if (result.k("code") == 0) {
                    val roleList = result.q("data")
                    val data = JsonParser.parseObject(roleList)
                    val roleArray = JsonParser.parseArray(data.q("role_list"))
                    val length = roleArray.b()
                    for (i in 0 until length) {
                        val role = roleArray.n(i)
                        val roleInfo = JsonParser.parseObject(role)
                        val areaInfo = AreaInfo(
                            id = roleInfo.r("id", ""),
                            name = roleInfo.r("name", ""),
                            areaKey = roleInfo.r("area_key", ""),
                        )
                        list.add(areaInfo)
                    }
                } else {
                    KLog.i(TAG, "getCharactorList error ${result.q("msg")} and _trace_id: ${result.q("trace_id")}")
                }
            } else {
                KLog.i(TAG, err)
            }
            callback(list)
        }
        /**
         * On success the server's msg is passed through, with a fixed fallback text when it is
         * absent. On a transport failure the raw err string becomes the message.
         */
        private fun bindCharactorCallback(callback: (success: Boolean, msg: String) -> Unit, result: f_2, success: Boolean, err: String) {
            if (success) {
                if (result.k("code") == 0) {
                    callback(true, result.r("msg", "绑定成功"))
                } else {
                    KLog.i(TAG, "bindCharactor error ${result.q("msg")} and _trace_id: ${result.q("trace_id")}")
                    callback(false, result.r("msg", "绑定角色失败"))
                }
            } else {
                KLog.i(TAG, "bindCharactor: $err")
                callback(false, err)
            }
        }
        private fun getBoundCharactorCallback(callback: (isBound: Boolean, boundId: String) -> Unit, result: f_2, success: Boolean, err: String) {
            // Starts as unbound with an empty id, so any failure reports (false, "").
            var isBound = 0
            var boundId = ""
            if (success) {
                if (result.k("code") == 0) {
                    val data = result.q("data")
                    val roleData = JsonParser.parseObject(data)
                    isBound = roleData.l("area_type", 0) // 1 是已绑定  0 未绑定
                    // The role arrives as a JSON string and is parsed a second time to read its
                    // id. For example, area_type 1 with role {"id":"r1"} yields callback(true,
                    // "r1").
                    val role = roleData.r("role", "{}")
                    val roleInfo = JsonParser.parseObject(role)
                    boundId = roleInfo.r("id", "")
                } else {
                    KLog.i(TAG, "getBoundCharactor error ${result.q("msg")} and _trace_id: ${result.q("trace_id")}")
                }
            } else {
                KLog.i(TAG, "getBoundCharactor: $err")
            }
            callback(isBound == 1, boundId)
        }
    }

    override fun moduleName(): String {
        return TAG
    }

    fun bindCharactor(
        pageScope: j1_2,
        gameId: String,
        zoneIdip: String,
        roleId: String,
        isRoleAcc: Boolean,
        callback: (success: Boolean, msg: String) -> Unit,
    ) {
        val params = f_2()
        params.v("game_id", gameId)
        params.v("area_key", zoneIdip)
        params.v("role_id", roleId)
        // zoneIdip is sent as area_key, and isRoleAcc becomes the integer role_acct, 1 or 0.
        params.t("role_acct", if (isRoleAcc) 1 else 0)

        val url = ApiUrls.bindGameRoleUrl()
        StartNetwork.postJsonWithCallback(pageScope, url, 73007, true, params) { result, success, err ->
            bindCharactorCallback(callback, result, success, err)
        }
    }

    fun getBoundCharactor(
        pageScope: j1_2,
        gameId: String,
        callback: (isBound: Boolean, boundId: String) -> Unit,
    ) {
        val params = f_2()
        params.v("game_id", gameId)
        val url = ApiUrls.boundGameRoleUrl()
        StartNetwork.postJsonWithCallback(pageScope, url, 73009, true, params) { result, success, err ->
            getBoundCharactorCallback(callback, result, success, err)
        }
    }

    fun getCharactorList(
        pageScope: j1_2,
        gameId: String,
        zoneIdip: String,
        isRoleAcc: Boolean,
        callback: (roleList: ObservableList<AreaInfo>) -> Unit,
    ) {
        val params = f_2()
        params.v("game_id", gameId)
        params.v("area_key", zoneIdip)
        params.t("role_acct", if (isRoleAcc) 1 else 0)

        val url = ApiUrls.gameRolesUrl()
        // Created before the request so the handler fills this instance and passes it back to the
        // callback.
        val list = ObservableList<AreaInfo>()
        StartNetwork.postJsonWithCallback(pageScope, url, 73010, true, params) { result, success, err ->
            getCharactorListCallback(list, callback, result, success, err)
        }
    }
}
