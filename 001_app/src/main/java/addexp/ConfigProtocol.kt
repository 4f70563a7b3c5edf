package addexp

/**
 * Config Protocol Constants
 * 配置协议常量
 */
interface ConfigProtocol {

    // ============== Protocol Enums (协议枚举值) ==============

    /**
     * Config kind classification
     * 配置类型分类
     */
    enum class ConfigKind(val code: Int) {
        /**
         * The explicit code is the value that is exchanged, not the declaration order, so entries
         * can be reordered without changing any code. Two entries sharing a code would make a
         * find-by-code lookup return only the first.
         */
        UNKNOWN(0),
        DEPRECATED(1),
        GROUP(2),
        CONFIG(3),
        ALL(4)
    }

    /**
     * Config scope level
     * 配置作用域级别
     */
    enum class ScopeLevel(val code: Int) {
        PROJECT(0),
        APP(1),
        APP_AND_PROJECT(2)
    }

    /**
     * Policy kind (rule or strategy)
     * 策略类型
     */
    enum class PolicyKind(val code: Int) {
        RULE(0),
        STRATEGY(1)
    }

    /**
     * Pull result code
     * 拉取结果码
     */
    enum class ResultCode(val code: Int) {
        SUCCESS(0),
        SYSTEMERROR(1),
        SIGNERROR(2),
        SIGNEXPIRE(3)
    }

    /**
     * Config change action
     * 配置变更动作
     */
    enum class ChangeAction(val code: Int) {
        NOOP(0),
        UPDATE(1),
        DELETE(2)
    }

    /**
     * Config value type
     * 配置值类型
     */
    enum class ValueType(val code: Int) {
        STRING(0),
        JSON(1),
        INT(2),
        BOOL(3),
        FLOAT(4),
        LIST(5),
        MAP(6);

        companion object {
            /**
             * Returns null rather than throwing when no entry has the given code, so callers must
             * handle any code outside 0..6. values() builds a fresh array on every call, so each
             * lookup allocates and scans all seven entries.
             */
            fun fromCode(code: Int): ValueType? = values().find { it.code == code }
        }
    }

    /**
     * Platform type (平台类型)
     */
    enum class Platform(val code: Int) {
        UNKNOWN(0),
        COMMON(1),
        ANDROID(2),
        IOS(3),
        WEB(4),
        SERVER(5),
        MICROAPP(6),
        IPAD(7),
        APAD(8),
        WINDOWS(9),
        MAC(10)
    }

    /**
     * Switch state (开关状态)
     */
    enum class SwitchState(val code: Int) {
        NOSWITCH(0),
        ON(1),
        OFF(2)
    }

    /**
     * Switch mode (开关模式)
     */
    enum class SwitchMode(val code: Int) {
        UNKNOW(0),
        CONFIGSWITCH(1),
        SWITCH(2),
        CONFIG(3)
    }

    /**
     * Report infra type (上报基础设施类型)
     */
    enum class ReportInfra(val code: Int) {
        REPORT_INFRA_UNSPECIFIED(0),
        /**
         * These codes jump from 0 to 100, so ordinal and code differ here; store and match on
         * code, never on ordinal.
         */
        REPORT_INFRA_ATTA(100),
        REPORT_INFRA_DATONG(101),
        REPORT_INFRA_BEACON(102)
    }

    /**
     * Resource group code
     * 资源组代码
     */
    enum class ResourceGroup(val code: String) {
        /**
         * These codes are strings, not integers, so they must be compared as text; the string
         * "10001" does not equal the Int 10001.
         */
        DEFAULT("10001"),
        RES_HUB("10010"),
        TAB("10013"),
        GRAY_PKG("10016")
    }

    // ============== Request Keys (请求参数键) ==============

    /**
     * PullConfig request parameters
     * 配置拉取请求参数
     */
    object PullParamKeys {
        /**
         * Every key in these objects is a const val, which Kotlin inlines into callers at compile
         * time, so changing a string here reaches other modules only after they are recompiled.
         * These keys use camelCase with capital "ID" (systemID, appID), unlike system_id and
         * app_id in ClientInfoKeys; the two sets are not interchangeable.
         */
        const val systemId = "systemID"
        const val appId = "appID"
        const val sign = "sign"
        const val timestamp = "timestamp"
        const val pullType = "pullType"
        const val target = "target"
        const val pullParams = "pullParams"
        const val env = "env"
        const val context = "context"
        const val systemBizParams = "systemBizParams"
        const val configType = "configType"
        const val taskChecksum = "taskChecksum"
        const val taskCheckCount = "taskCheckCount"
    }

    /**
     * Encrypted request parameters
     * 加密请求参数
     */
    object EncryptedRequest {
        /**
         * EncryptedPushRequest and EncryptedPullRequest repeat these four strings as separate
         * constants, so editing one object leaves the others unchanged.
         */
        const val cipherText = "cipher_text"
        const val debugInfo = "debug_info"
        const val publicKeyVersion = "public_key_version"
        const val pullKey = "pull_key"
    }

    /**
     * Encrypted response parameters
     * 加密响应参数
     */
    object EncryptedResponse {
        /**
         * The same strings are defined again in EncryptedPushResponse, EncryptedPullResponse,
         * BatchResponseKeys and ResultKeys; each copy must be kept in step by hand.
         */
        const val cipherText = "cipher_text"
        const val retCode = "ret_code"
        const val retMsg = "ret_msg"
    }

    // ============== Response Keys (响应参数键) ==============

    /**
     * Base response structure
     * 基础响应结构
     */
    object BaseResponseKeys {
        const val code = "code"
        const val msg = "msg"
    }

    /**
     * PullConfig response
     * 配置拉取响应
     */
    object ConfigResponseKeys {
        /**
         * These repeat BaseResponseKeys.code and msg as independent constants.
         */
        const val code = "code"
        const val msg = "msg"
        const val configs = "configs"
        const val context = "context"
        const val interval = "interval"
        const val softInterval = "softInterval"
        const val hardInterval = "hardInterval"
        const val isOverwrite = "isOverwrite"
        const val isCfgChangeReport = "isCfgChangeReport"
        const val closeBuglyReport = "closeBuglyReport"
        const val bizData = "bizData"
        const val hasNext = "hasNext"
        const val hitSubTaskTag = "hitSubTaskTag"
        const val debugInfo = "debugInfo"
        const val sampling = "sampling"
        const val isRightlyFullReport = "isRightlyFullReport"
        const val serverTime = "serverTime"
    }

    // ============== Common Keys ==============

    /**
     * Common key-value operation
     * 通用键值操作
     */
    object KeyValueOperation {
        const val key = "key"
        const val value = "value"
        const val op = "op"
        const val debugInfo = "debugInfo"
        const val report = "report"
        const val bizContent = "bizContent"
    }

    /**
     * Device info structure
     * 设备信息结构
     */
    object DeviceInfoKeys {
        const val platform = "platform"
        const val language = "language"
        const val sdkVersion = "sdkVersion"
        const val guid = "guid"
        const val appVersion = "appVersion"
        const val osVersion = "osVersion"
        const val is64Bit = "is64Bit"
        const val bundleId = "bundleId"
        const val qimei = "qimei"
        const val uniqueId = "uniqueId"
        const val manufacturer = "manufacturer"
        const val model = "model"
        const val appChannel = "appChannel"
    }

    /**
     * Property structure
     * 属性结构
     */
    object PropertyKeys {
        /**
         * The Kotlin name ends in "Id" but the key string is "groupID"; the string, not the
         * property name, fixes the casing that is sent.
         */
        const val groupId = "groupID"
        const val key = "key"
        const val keys = "keys"
        const val properties = "properties"
        const val isDebugPackage = "isDebugPackage"
        const val customProperties = "customProperties"
    }

    // ============== Message Protocol Keys (消息协议键) ==============

    /**
     * Batch request parameters
     * 批量请求参数
     */
    object BatchRequestKeys {
        const val jsonData = "json_data"
        const val type = "type"
        const val batch = "batch"
        const val getV1 = "get_v1"
        const val getV2 = "get_v2"
    }

    /**
     * Batch response parameters
     * 批量响应参数
     */
    object BatchResponseKeys {
        const val retCode = "ret_code"
        const val retMsg = "ret_msg"
        const val rspList = "rsp_list"
        const val notBatchMerge = "not_batch_merge"
    }

    /**
     * Encrypted push request parameters
     * 加密推送请求参数
     */
    object EncryptedPushRequest {
        const val cipherText = "cipher_text"
        const val debugInfo = "debug_info"
        const val publicKeyVersion = "public_key_version"
        const val pullKey = "pull_key"
    }

    /**
     * Encrypted push response parameters
     * 加密推送响应参数
     */
    object EncryptedPushResponse {
        const val cipherText = "cipher_text"
        const val retCode = "ret_code"
        const val retMsg = "ret_msg"
    }

    /**
     * Encrypted pull request parameters
     * 加密拉取请求参数
     */
    object EncryptedPullRequest {
        const val cipherText = "cipher_text"
        const val debugInfo = "debug_info"
        const val publicKeyVersion = "public_key_version"
        const val pullKey = "pull_key"
    }

    /**
     * Encrypted pull response parameters
     * 加密拉取响应参数
     */
    object EncryptedPullResponse {
        const val cipherText = "cipher_text"
        const val retCode = "ret_code"
        const val retMsg = "ret_msg"
    }

    /**
     * Client info parameters
     * 客户端信息参数
     */
    object ClientInfoKeys {
        const val systemId = "system_id"
        const val appId = "app_id"
        const val platform = "platform"
        const val appVersion = "app_version"
        const val qimei = "qimei"
        /**
         * This key is camelCase "uniqueId" in an otherwise snake_case set. It matches
         * DeviceInfoKeys.uniqueId, so changing it to a snake_case form would send a different key.
         */
        const val uniqueId = "uniqueId"
    }

    /**
     * Request list array keys
     * 请求列表数组键
     */
    object ReqListKeys {
        const val reqList = "req_list"
    }

    /**
     * Data list array keys
     * 数据列表数组键
     */
    object DataListKeys {
        const val dataList = "data_list"
    }

    /**
     * Return code field keys
     * 返回码字段键
     */
    object ResultKeys {
        const val retCode = "ret_code"
        const val retMsg = "ret_msg"
        const val data = "data"
    }

    // ============== Tab Configuration Keys (Tab配置键) ==============

    /**
     * 懒加载参数
     * Lazy load parameters
     */
    object TabLoadKeys {
        const val tabGray = "tab_gray"
        const val tabDataCheck = "tab_data_check"
        const val lazyLoadData = "lazy_load_data"
    }

    /**
     * Tab business parameters (tabBizParams)
     * Tab业务参数
     */
    object TabBizParams {
        const val tabBizParams = "tabBizParams"
    }

    /**
     * Tab response data (tabBizData)
     * Tab响应数据
     */
    object TabBizData {
        const val tabBizData = "tabBizData"
    }

    /**
     * Tab data structure
     * Tab数据结构
     */
    object TabKeys {
        const val tab = "tab"
    }

    /**
     * Control data structure
     * 控制数据结构
     */
    object ControlDataKeys {
        const val controlData = "controlData"
        const val gray = "gray"
    }

    /**
     * Experiment data structure
     * 实验数据结构
     */
    object ExperimentKeys {
        const val expData = "expData"
        const val conditionId = "conditionID"
    }

    /**
     * Gray experiment parameters
     * 灰度实验参数
     */
    object GrayExperimentKeys {
        const val sGrayPolicyId = "sGrayPolicyId"
        const val bucket = "bucket"
        const val percentage = "percentage"
        const val params = "params"
        const val assignment = "assignment"
        const val expName = "expName"
        const val moduleBuckets = "moduleBuckets"
    }

    /**
     * Matched sub-task fields
     * 命中子任务字段
     */
    object HitSubTaskKeys {
        /**
         * The key string ends in capital "ID" even though the property name ends in "Id".
         */
        const val hitSubTaskId = "hitSubTaskID"
    }

    // ============== Report Configuration Keys (上报配置键) ==============

    /**
     * Report infrastructure config
     * 上报基础设施配置
     */
    object ReportConfigKeys {
        const val refreshDuration = "refresh_duration"
        const val enableReport = "enable_report"
        const val reportInfra = "report_infra"
        const val attaInfraConfig = "atta_infra_config"
        const val datongInfraConfig = "datong_infra_config"
        const val beaconInfraConfig = "beacon_infra_config"
        const val reportTimeInterval = "report_time_interval"
    }

    /**
     * ATTA infrastructure config
     * ATTA基础设施配置
     */
    object AttaKeys {
        const val attaId = "atta_id"
        const val attaToken = "atta_token"
    }

    // ============== AppKey Configuration Keys (AppKey配置键) ==============

    /**
     * AppKey request params
     * AppKey请求参数
     */
    object AppKeyRequestKeys {
        /**
         * The request and the response use the same "app_key" string, held in two separate
         * objects.
         */
        const val appKey = "app_key"
    }

    /**
     * AppKey response params
     * AppKey响应参数
     */
    object AppKeyKeys {
        const val appKey = "app_key"
    }

    // ============== Init Request Keys (初始化请求键) ==============

    /**
     * Init request params
     * 初始化请求参数
     */
    object InitRequestKeys {
        const val sdkVersion = "sdk_version"
        const val modelServerParams = "model_server_params"
        const val extraParams = "extra_params"
        /**
         * Unlike its snake_case siblings, this key is camelCase "isInitRequest".
         */
        const val isInitRequest = "isInitRequest"
    }

    // ============== Task ID Query Keys (任务ID查询键) ==============

    /**
     * Task ID request parameters
     * 任务ID请求参数
     */
    object TaskRequestKeys {
        const val systemId = "systemID"
        const val appId = "appID"
        const val sign = "sign"
        const val timestamp = "timestamp"
        /**
         * The key is "taskIDs" with capital "ID" and a trailing lowercase "s".
         */
        const val taskIds = "taskIDs"
        const val target = "target"
        const val guid = "guid"
        const val isDebugPackage = "isDebugPackage"
    }

    /**
     * Task ID response parameters
     * 任务ID响应参数
     */
    object TaskResponseKeys {
        const val code = "code"
        const val msg = "msg"
        const val taskIdConfig = "taskIDConfig"
    }

    // ============== QR Code Config Registration Keys (二维码配置注册键) ==============

    /**
     * QR code registration parameters
     * 二维码注册参数
     */
    object QrCodeKeys {
        const val appId = "appID"
        const val systemId = "systemID"
        const val target = "target"
        const val sign = "sign"
        const val timestamp = "timestamp"
        /**
         * Keys are case-sensitive, so "QRCodeID", "IDType", "IDValue" and "envID" must keep these
         * exact capitals.
         */
        const val qrCodeId = "QRCodeID"
        const val idType = "IDType"
        const val idValue = "IDValue"
        const val envId = "envID"
    }

    // ============== Data Source Type (数据源类型) ==============

    /**
     * Data source
     * 数据源
     */
    enum class DataSource(val code: Int) {
        FROM_SERVER(0),
        FROM_LOCAL_STORAGE(1)
    }

    // ============== Build Channel Type (构建渠道类型) ==============

    /**
     * Build channel
     * 构建渠道
     */
    enum class BuildChannel(val code: Int) {
        RELEASE(0),       // 正式版本
        PRE_RELEASE(1),   // 预发布版本
        TEST(2)           // 测试版本
    }

    // ============== Switch Configuration Keys (开关配置键) ==============

    /**
     * Switch configuration parameters
     * 开关配置参数
     */
    object SwitchConfigKeys {
        const val configValueType = "config_value_type"
        const val configValue = "config_value"
        const val switchState = "switch_state"
    }
}
