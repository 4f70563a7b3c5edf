/*
 * Requests zone lists through the bridge, either by game id or by service id, and wraps the
 * listener's answer in a DataResource holding the zone list string. Both methods start from a
 * loading resource with empty data and overwrite it from the listener callbacks.
 */
package app.data2

import app.data.DataResource
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.listener.CGZoneListResultListener
import app.util2.Logger2

class ZoneListLoader(val api: ZennoRioBridge) {

    /**
     * The returned value holds the listener's result only if requestStartZoneList calls the
     * listener before it returns. Otherwise the caller still gets the loading resource with empty
     * data.
     */
    fun loadGameData(gameId: String, pre: Boolean): DataResource<String> {
        Logger2.d("loadData gameId $gameId pre $pre")
        var resource: DataResource<String> = DataResource.loading("")
        api.requestStartZoneList(
            gameId,
            pre,
            object : CGZoneListResultListener {

                override fun onSuccess(zoneList: String) {
                    resource = DataResource.success(zoneList)
                }

                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.e("Error when requestStartGameZoneList(pre=$pre) $module $errorCode $subCode")
                    resource = DataResource.errorWithCodes(module, errorCode, subCode)
                }
            })
        return resource
    }

    /**
     * Follows loadGameData but calls requestZoneList, which also takes the detail flag. That flag
     * is passed through unchanged and appears in the error log.
     */
    fun loadServiceData(serviceId: String, pre: Boolean, detail: Boolean): DataResource<String> {
        Logger2.d("loadData serviceId $serviceId pre $pre")
        var resource: DataResource<String> = DataResource.loading("")
        api.requestZoneList(
            serviceId,
            pre,
            detail,
            object : CGZoneListResultListener {

                override fun onSuccess(zoneList: String) {
                    resource = DataResource.success(zoneList)
                }

                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.e("Error when requestGameZoneList(pre=$pre, detail=$detail) $module $errorCode $subCode")
                    resource = DataResource.errorWithCodes(module, errorCode, subCode)
                }
            })
        return resource
    }

}
