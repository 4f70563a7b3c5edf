/*
 * Sends analytics events through either StartSDK or the Beacon reporter, and useSdkReporting
 * chooses between them at each call. The constructor starts the shared Beacon reporter once with
 * the app version and supply id, and logs how long that start took. Each Beacon-path event gets a
 * fresh map from buildCommonParams, which merges extra data with device, network, session and
 * config values before the event's own fields are added. The many report-named overloads all lead
 * into reportCommonEvent or the named reportEvent, and map data is serialized to JSON text on the
 * way; error variants first wrap result, code and data into a JSON object. gameId, source,
 * clientMac and clientIp are read at every build, so each event carries their values at the moment
 * it is sent.
 */
package report2

import android.content.Context

import app.data2.CloudSession
import app.download2.DeviceInfo
import app.download2.DeviceUtil
import app.download2.SystemUtils
import com.tencent.start.common.extension.measureDuration
import app.storage.KeyValueStore

import com.tencent.beacon.event.open.BeaconConfig
import com.tencent.beacon.event.open.BeaconEvent
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.sdk.StartSDK

import app.util2.Logger2

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

import config.AppConfig

/**
 * appId is only handed to the Beacon reporter's start call during init.
 */
class BeaconApi(
    val applicationContext: Context,
    val deviceMatrix: DeviceInfo,
    val userRepository: CloudSession,
    val storageAPI: KeyValueStore,
    val startConfig: AppConfig,
    private val appId: String,
    val testMode: Boolean,
) : KoinComponent {

    /**
     * Read at every call, so switching it at runtime redirects later events; when true, no Beacon
     * map is built.
     */
    var useSdkReporting = false
    var source = ""
    var gameId = ""
    /**
     * Only updateDeviceId changes this, and each event carries it twice: under START_DEVICE_ID_KEY
     * and as start_client_extra_id.
     */
    var deviceId = ""
        private set
    var clientMac = ""
    var clientIp = ""
    /**
     * Copied first into every common map, so a fixed field with the same key written later in
     * buildCommonParams overrides it.
     */
    private val extraData = mutableMapOf<String, String>()

    /**
     * Runs initBeacon once per instance, so constructing another BeaconApi calls start on the
     * shared BeaconReport singleton again.
     */
    init {
        val supplyId = startConfig.getSupplyId()
        val duration = measureDuration { initBeacon(supplyId) }
        Logger2.info("[perf]BeaconAPI initDuration=$duration supplyId=$supplyId")
    }

    private fun initBeacon(supplyId: String) {
        val builder: BeaconConfig.Builder = BeaconConfig.builder()
        // The builder is left unconfigured, so the reporter starts with BeaconConfig defaults.
        val config: BeaconConfig = builder.build()
        val reporter = BeaconReport.getInstance()
        reporter.setLogAble(false)
        reporter.setAppVersion(SystemUtils.getEffectiveVersionName())
        // The supply id is fixed as the channel here at init; later config changes reach events
        // only through start_supply_id in buildCommonParams.
        reporter.setChannelID(supplyId)
        reporter.start(applicationContext, appId, config)
    }

    /**
     * Updates the in-memory id and also persists it through a KeyValueStore fetched from Koin, not
     * through the storageAPI field.
     */
    fun updateDeviceId(xid: String) {
        deviceId = xid
        get<KeyValueStore>().putString2(START_DEVICE_ID_KEY, xid)
    }

    /**
     * Returns a new HashMap on each call, so callers can add event fields without touching shared
     * state. Because extraData goes in first, keys such as start_game_id or start_open_id always
     * end up with the fixed values below.
     */
    fun buildCommonParams(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params.putAll(extraData)
        params["start_version_number"] = StartSDK.getVersion()
        params["start_app_version"] = SystemUtils.getEffectiveVersionName()
        params["start_user_id"] = userRepository.getId()
        params["start_game_id"] = gameId

        params["start_open_id"] = "unknown"
        params[START_DEVICE_ID_KEY] = deviceId

        // Translate the local network type into the code expected by the report backend
        params["start_net_type"] = when (NetworkUtils.getNetworkType(applicationContext)) {
            // For example, a network type of 2 is sent as "1", and any value outside 0 to 3, such
            // as -1, is sent as "4".
            0 -> 2
            1 -> 3
            2 -> 1
            3 -> 0
            else -> 4
        }.toString()

        params["sys_os"] = deviceMatrix.getRelease()
        params["mobile_brand"] = deviceMatrix.getBrand()
        params["mobile_model"] = deviceMatrix.getModel()
        params["mobile_board"] = deviceMatrix.getBoard()
        params["mobile_hardware"] = deviceMatrix.getHardware()

        params["start_client_type"] = "3"
        params["start_source"] = source
        params["start_client_extra_id"] = deviceId

        params["start_client_mac_addr"] = clientMac
        params["start_client_ip"] = clientIp

        params["start_device_type"] = DeviceUtil.getDeviceCategory(applicationContext).toString()
        // Read fresh for each event, unlike the channel id set once at init.
        params["start_supply_id"] = startConfig.getSupplyId()
        params["start_build_supply_id"] = startConfig.getBuildInSupplyId()
        return params
    }

    /**
     * If either the key or the value is empty, the call does nothing. A repeated key replaces the
     * earlier value, and the pair is also passed to StartSDK.addExtraReportData.
     */
    fun addExtraData(key: String, value: String) {
        if (key.isNotEmpty() && value.isNotEmpty()) {
            extraData[key] = value
            StartSDK.addExtraReportData(key, value)
        }
    }

    @Deprecated(
        message = "Internal use only",
        replaceWith = ReplaceWith("reportWithData", "com.tencent.start.api.report.reportWithData")
    )
    /**
     * With useSdkReporting on, the four arguments go to StartSDK unchanged. Otherwise they are
     * written into the common map as start_event_* fields, sent as an EVENT_COMMON Beacon event,
     * and logged. Because the event fields are written last, they win over extra data that uses
     * the same keys.
     */
    fun reportCommonEvent(
        eventId: Int,
        eventCode: Int,
        eventData: String = "",
        eventExt: String = ""
    ) {
        if (useSdkReporting) {
            StartSDK.reportCommonEvt(eventId, eventCode, eventData, eventExt)
        } else {
            val params = buildCommonParams()
            params["start_event_id"] = eventId.toString()
            params["start_event_code"] = eventCode.toString()
            params["start_event_data"] = eventData
            params["start_event_ext"] = eventExt
            val event = BeaconEvent.builder()
                .withCode("EVENT_COMMON")
                .withParams(params)
                .build()
            BeaconReport.getInstance().report(event)
            Logger2.info("onBeaconReport eventId: $eventId eventCode: $eventCode eventData: $eventData eventExt: $eventExt")
        }
    }

    /** An event with data: the map goes out as the JSON text of the event data. */
    fun reportEvent(eventId: Int, eventCode: Int, eventData: Map<String, String> = mapOf()) {
        // For example, mapOf("a" to "1") is sent as the event data {"a":"1"} with an empty ext,
        // and an empty map gives {}.
        reportCommonEvent(eventId, eventCode, Json.encodeToString(eventData))
    }

    /**
     * Overload resolution sends a Map argument here and a String argument to the next overload, so
     * both forms end in the same cores.
     */
    fun report(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun report(eventId: Int, eventCode: Int, eventData: String = "") = reportCommonEvent(eventId, eventCode, eventData)

    fun reportTrace(eventId: Int, eventCode: Int, eventData: String) = reportCommonEvent(eventId, eventCode, eventData)

    fun reportCommonEvent(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportCommon(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportEventWithArgs(eventId: Int, eventCode: Int, eventData: Map<String, String> = mapOf()) = reportEvent(eventId, eventCode, eventData)

    fun reportEventWithDetails(eventId: Int, subEvent: Int, params: Map<String, String>) = reportEvent(eventId, subEvent, params)

    fun reportMap(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportMapEvent(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportParams(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportSplashEvent(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportStatusEvent(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportVideoEvent(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportWithParams(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    fun reportEventWithParams(eventId: Int, eventCode: Int, eventData: Map<String, String>) = reportEvent(eventId, eventCode, eventData)

    /**
     * A map, or no data at all, is wrapped in the error envelope with result "1". The String
     * overload below skips the envelope and sends the text as plain event data.
     */
    fun reportError(eventId: Int, eventCode: Int, eventData: Map<String, String> = mapOf()) =
        reportErrorWithPayload(eventId, eventCode, eventData)

    fun reportError(eventId: Int, eventCode: Int, eventData: String) = report(eventId, eventCode, eventData)

    /**
     * Sends result "1", an empty code and {} as data.
     */
    fun reportErrorCode(eventId: Int, eventCode: Int) = reportErrorWithPayload(eventId, eventCode)

    /**
     * A positional call with a map resolves to this form rather than to the named-parameter
     * reportErrorWithData below, whose result defaults to "0".
     */
    fun reportErrorWithData(eventId: Int, eventCode: Int, eventData: Map<String, String>) =
        reportErrorWithPayload(eventId, eventCode, eventData)

    fun putCommonParam(key: String, value: String) = addExtraData(key, value)

    /**
     * The event code is the name itself and no numbered fields are added. On the SDK path the call
     * passes null params, not the common map.
     */
    fun reportEvent(eventName: String) {
        if (useSdkReporting) {
            StartSDK.reportEvent(eventName, null)
        } else {
            val params = buildCommonParams()
            val event = BeaconEvent.builder()
                .withCode(eventName)
                .withParams(params)
                .build()
            BeaconReport.getInstance().report(event)
        }
    }

    /**
     * The caller's params are put after the common map, so they override any common key such as
     * start_game_id.
     */
    fun reportEventWithParams(eventName: String, param: Map<String, String>) {
        if (useSdkReporting) {
            StartSDK.reportEvent(eventName, param)
        } else {
            val params = buildCommonParams()
            params.putAll(param)
            val event = BeaconEvent.builder()
                .withCode(eventName)
                .withParams(params)
                .build()
            BeaconReport.getInstance().report(event)
        }
    }

    /**
     * Builds an object whose result is a string: resultCode 5, errorCode "E" and empty data give
     * {"result":"5","code":"E","data":{}}, sent with an empty ext.
     */
    fun reportErrorWithData(
        eventId: Int,
        eventCode: Int,
        errorCode: String = "",
        resultCode: Int = 0,
        eventData: Map<String, String> = mapOf()
    ) {
        val errorData = mapOf(
            "result" to Json.encodeToJsonElement(resultCode.toString()),
            "code" to Json.encodeToJsonElement(errorCode),
            "data" to Json.encodeToJsonElement(eventData),
        )
        reportCommonEvent(
            eventId = eventId,
            eventCode = eventCode,
            eventData = Json.encodeToString(errorData),
            eventExt = ""
        )
    }

    /**
     * Same envelope as reportErrorWithData, but result defaults to 1 and data is the third
     * positional parameter.
     */
    fun reportErrorWithPayload(
        eventId: Int,
        eventCode: Int,
        eventData: Map<String, String> = mapOf(),
        resultCode: Int = 1,
        errorCode: String = ""
    ) {
        val errorData = mapOf(
            "result" to Json.encodeToJsonElement(resultCode.toString()),
            "code" to Json.encodeToJsonElement(errorCode),
            "data" to Json.encodeToJsonElement(eventData),
        )
        reportCommonEvent(
            eventId = eventId,
            eventCode = eventCode,
            eventData = Json.encodeToString(errorData),
            eventExt = ""
        )
    }

    /**
     * The static reportEvent looks up BeaconApi in the global Koin context at each call, so Koin
     * must already be started. Its opt_type is added last with +, replacing any opt_type already
     * in params. For example, pageId 10, itemId 2 and optType 1 send event 10 with code 2 and data
     * that includes opt_type "1".
     */
    companion object {
        /** A page's item event, sent through the app's reporter: the item is the event code, the operation goes with the params. */
        fun reportEvent(pageId: Int, itemId: Int, optType: Int, params: Map<String, String>) =
            org.koin.core.context.GlobalContext.get().get<BeaconApi>().reportEvent(pageId, itemId, params + ("opt_type" to optType.toString()))

        const val START_UNIQUE_ID_KEY = "start_unique_id"
        /**
         * Serves both as the event param key and as the key that deviceId is persisted under.
         */
        const val START_DEVICE_ID_KEY = "start_device_id"
        const val PLUGIN_VERSION_KEY = "plugin_version"
        const val PLUGIN_VERSION_NAME_KEY = "plugin_version_name"
        const val VIRTUAL_DEVICE_KEY = "virtual_device"
        const val SUB_GAME_ID_KEY = "sub_game_id"
    }
}
