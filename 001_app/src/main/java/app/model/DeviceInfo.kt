/*
 * Holds one device record as an immutable value and converts it to and from the Kuikly JSONObject
 * and JSONArray types. Reading goes through fromJson into fromJsonObject, which fills each
 * property from its own key when a guard call on that key returns true, and otherwise keeps the
 * property's default: empty string, zero, false, empty list, or a nested placeholder built with
 * true as its first argument. Lists of devices go through listFromJson into listFromJsonArray,
 * which re-parses each element on its own. Writing goes through toJson, which puts every property
 * except _is_null under the key it was read from, and toJsonString renders that object as text. No
 * state is shared, and every call builds new objects.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two devices are
 * equal only when all fields match, including list contents and nested objects. Every property has
 * a default, so DeviceInfo() is a valid all-empty record.
 */
data class DeviceInfo(
    // true on the placeholder instances built when the JSON lacks a nested object
    val _is_null: Boolean = false,
    val deviceID: String = "",
    val name: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val area: String = "",
    val cluster: String = "",
    val zone: Int = 0,
    val identity: String = "",
    val controlkey: String = "",
    val tag: String = "",
    val type: Int = 0,
    val h5Url: String = "",
    val webrtcUrl: String = "",
    val webrtcIP: List<String> = emptyList(),
    val sessionStartTime: String = "",
    val currentTime: String = "",
    val frameworkType: Int = 0,
    val bizInfo: String = "",
    val saveArchive: Boolean = false,
    val autoLogin: Boolean = false,
    val setResolution: Boolean = false,
    val reallocated: Boolean = false,
    val freeFlow: Boolean = false,
    val keepIdleTime: Int = 0,
    val role: String = "",
    val userDeviceInfo: UserDeviceInfo = UserDeviceInfo(true),
    val clusterLabel: List<ClusterLabel> = emptyList(),
    val fps: Int = 0,
    val superResolution: SuperResolution = SuperResolution(true),
    val signalServer: SignalServer = SignalServer(true),
    val httpSignal: Boolean = false,
    val streamType: Int = 0,
    val supportBitrate: Boolean = false,
    val hardwareType: String = "",
    val keymapType: String = "",
    val proxyStream: ProxyStream = ProxyStream(true),
    val appid: String = "",
    val fatherAppid: String = "",
    val provider: String = "",
    val bot: Boolean = false,
    val keepaliveState: Int = 0,
    val keepaliveLeftTime: Int = 0,
    val subIdentity: String = "",
    val isCreatedByOther: Boolean = false,
    val userAbilities: List<String> = emptyList(),
    val streamParam: StreamParam = StreamParam(true)
) {
    companion object {
        /**
         * Builds a JSONObject from the text and hands it to fromJsonObject. Any JSONException
         * raised while building that object reaches the caller before any field is read.
         */
        @Throws(e_2::class)
        fun fromJson(json: String): DeviceInfo = fromJsonObject(f_2(json))

        /**
         * Never passes _is_null, so every device parsed here has it false. Each property follows
         * the same shape: a guard call on the key, then a typed read of the same key, else the
         * default. For example, when the guard returns false for "fps", fps stays 0.
         */
        fun fromJsonObject(json: f_2): DeviceInfo {
            return DeviceInfo(
                deviceID = if (json.b("deviceID")) json.q("deviceID") else "",
                name = if (json.b("name")) json.q("name") else "",
                width = if (json.b("width")) json.k("width") else 0,
                height = if (json.b("height")) json.k("height") else 0,
                area = if (json.b("area")) json.q("area") else "",
                cluster = if (json.b("cluster")) json.q("cluster") else "",
                zone = if (json.b("zone")) json.k("zone") else 0,
                identity = if (json.b("identity")) json.q("identity") else "",
                controlkey = if (json.b("controlkey")) json.q("controlkey") else "",
                tag = if (json.b("tag")) json.q("tag") else "",
                type = if (json.b("type")) json.k("type") else 0,
                h5Url = if (json.b("h5Url")) json.q("h5Url") else "",
                webrtcUrl = if (json.b("webrtcUrl")) json.q("webrtcUrl") else "",
                webrtcIP = if (json.b("webrtcIP")) {
                    // The !! throws a NullPointerException if m returns null even though the guard
                    // passed. Indices run from 0 up to but not including b(), so b() = 3 visits 0,
                    // 1 and 2. Any element for which n returns null is dropped, so the list can be
                    // shorter than the array.
                    val jsonArray = json.m("webrtcIP")!!
                    (0 until jsonArray.b()).mapNotNull { jsonArray.n(it) }
                } else {
                    emptyList()
                },
                sessionStartTime = if (json.b("sessionStartTime")) json.q("sessionStartTime") else "",
                currentTime = if (json.b("currentTime")) json.q("currentTime") else "",
                frameworkType = if (json.b("frameworkType")) json.k("frameworkType") else 0,
                bizInfo = if (json.b("bizInfo")) json.q("bizInfo") else "",
                saveArchive = if (json.b("saveArchive")) json.g("saveArchive") else false,
                autoLogin = if (json.b("autoLogin")) json.g("autoLogin") else false,
                setResolution = if (json.b("setResolution")) json.g("setResolution") else false,
                reallocated = if (json.b("reallocated")) json.g("reallocated") else false,
                freeFlow = if (json.b("freeFlow")) json.g("freeFlow") else false,
                keepIdleTime = if (json.b("keepIdleTime")) json.k("keepIdleTime") else 0,
                role = if (json.b("role")) json.q("role") else "",
                userDeviceInfo = if (json.b("userDeviceInfo")) {
                    // The if yields null when the guard fails. The ?: after the whole if/else
                    // turns that null, or a null from n, into the placeholder
                    // UserDeviceInfo(true), so this property is never null.
                    json.n("userDeviceInfo")?.let { UserDeviceInfo.fromJsonObject(it) }
                } else {
                    null
                } ?: UserDeviceInfo(true),
                clusterLabel = if (json.b("clusterLabel")) {
                    // Only non-null values from k are passed to ClusterLabel.fromJson. Nulls are
                    // skipped rather than becoming placeholders.
                    val jsonArray = json.m("clusterLabel")!!
                    (0 until jsonArray.b()).mapNotNull { index ->
                        jsonArray.k(index)?.let { ClusterLabel.fromJson(it) }
                    }
                } else {
                    emptyList()
                },
                fps = if (json.b("fps")) json.k("fps") else 0,
                superResolution = if (json.b("superResolution")) {
                    json.n("superResolution")?.let { SuperResolution.fromJsonObject(it) }
                } else {
                    null
                } ?: SuperResolution(true),
                signalServer = if (json.b("signalServer")) {
                    json.n("signalServer")?.let { SignalServer.fromJsonObject(it) }
                } else {
                    null
                } ?: SignalServer(true),
                httpSignal = if (json.b("httpSignal")) json.g("httpSignal") else false,
                streamType = if (json.b("streamType")) json.k("streamType") else 0,
                supportBitrate = if (json.b("supportBitrate")) json.g("supportBitrate") else false,
                hardwareType = if (json.b("hardwareType")) json.q("hardwareType") else "",
                keymapType = if (json.b("keymapType")) json.q("keymapType") else "",
                proxyStream = if (json.b("proxyStream")) {
                    // This else branch builds the placeholder directly instead of yielding null.
                    // The trailing ?: still covers a null from n, so the result matches the other
                    // nested fields.
                    json.n("proxyStream")?.let { ProxyStream.fromJsonObject(it) }
                } else {
                    ProxyStream(true)
                } ?: ProxyStream(true),
                appid = if (json.b("appid")) json.q("appid") else "",
                fatherAppid = if (json.b("fatherAppid")) json.q("fatherAppid") else "",
                provider = if (json.b("provider")) json.q("provider") else "",
                bot = if (json.b("bot")) json.g("bot") else false,
                keepaliveState = if (json.b("keepaliveState")) json.k("keepaliveState") else 0,
                keepaliveLeftTime = if (json.b("keepaliveLeftTime")) json.k("keepaliveLeftTime") else 0,
                subIdentity = if (json.b("subIdentity")) json.q("subIdentity") else "",
                isCreatedByOther = if (json.b("isCreatedByOther")) json.g("isCreatedByOther") else false,
                userAbilities = if (json.b("userAbilities")) {
                    val jsonArray = json.m("userAbilities")!!
                    (0 until jsonArray.b()).mapNotNull { jsonArray.n(it) }
                } else {
                    emptyList()
                },
                streamParam = if (json.b("streamParam")) {
                    json.n("streamParam")?.let { StreamParam.fromJsonObject(it) }
                } else {
                    StreamParam(true)
                } ?: StreamParam(true)
            )
        }

        /**
         * Builds a JSONArray from the text and delegates to listFromJsonArray, so a JSONException
         * from that step reaches the caller.
         */
        @Throws(e_2::class)
        fun listFromJson(arr: String): List<DeviceInfo> = listFromJsonArray(b_2(arr))

        /**
         * Each element from w() is turned back into a string and parsed again through fromJson.
         * Output order follows w(). Because map stops at the first exception, one failing element
         * means no list is returned at all.
         */
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<DeviceInfo> =
            arr.w().map { fromJson(it.toString()) }
    }

    // Writes the keys in declaration order onto a fresh JSONObject. Nested values use their own
    // types' methods: createJsonObject for superResolution, toJson for proxyStream and
    // toJsonObject for the rest. Placeholders are written like real values. Because _is_null is
    // never written, parsing this output again gives false at the top level.
    fun toJson(): f_2 = f_2().apply {
        v("deviceID", deviceID)
        v("name", name)
        t("width", width)
        t("height", height)
        v("area", area)
        v("cluster", cluster)
        t("zone", zone)
        v("identity", identity)
        v("controlkey", controlkey)
        v("tag", tag)
        t("type", type)
        v("h5Url", h5Url)
        v("webrtcUrl", webrtcUrl)
        // The fold starts from one new JSONArray and calls s once per element, in list order.
        // apply returns that same array, so the accumulator never changes identity. An empty list
        // writes an empty array rather than leaving the key out.
        v("webrtcIP", webrtcIP.fold(b_2()) { j, i -> j.apply { s(i) } })
        v("sessionStartTime", sessionStartTime)
        v("currentTime", currentTime)
        t("frameworkType", frameworkType)
        v("bizInfo", bizInfo)
        w("saveArchive", saveArchive)
        w("autoLogin", autoLogin)
        w("setResolution", setResolution)
        w("reallocated", reallocated)
        w("freeFlow", freeFlow)
        t("keepIdleTime", keepIdleTime)
        v("role", role)
        v("userDeviceInfo", userDeviceInfo.toJsonObject())
        // Each ClusterLabel goes through toJsonObject before s, so the array holds objects rather
        // than the label instances themselves.
        v("clusterLabel", clusterLabel.fold(b_2()) { j, i -> j.apply { s(i.toJsonObject()) } })
        t("fps", fps)
        v("superResolution", superResolution.createJsonObject())
        v("signalServer", signalServer.toJsonObject())
        w("httpSignal", httpSignal)
        t("streamType", streamType)
        w("supportBitrate", supportBitrate)
        v("hardwareType", hardwareType)
        v("keymapType", keymapType)
        v("proxyStream", proxyStream.toJson())
        v("appid", appid)
        v("fatherAppid", fatherAppid)
        v("provider", provider)
        w("bot", bot)
        t("keepaliveState", keepaliveState)
        t("keepaliveLeftTime", keepaliveLeftTime)
        v("subIdentity", subIdentity)
        w("isCreatedByOther", isCreatedByOther)
        v("userAbilities", userAbilities.fold(b_2()) { j, i -> j.apply { s(i) } })
        v("streamParam", streamParam.toJsonObject())
    }

    // Rebuilds the JSONObject on every call, so nothing is cached, and a copy made with changed
    // fields prints its own values.
    fun toJsonString(): String = toJson().toString()
}
