/*
 * Holds one game's display, launch, input, streaming, tag and payment settings as an immutable
 * Parcelable value that can be passed between Android components. The secondary constructor builds
 * it from a GameInfo and an optional GameExtraInfo, and most of those values come from
 * GameInfoConfig lookups by key, each with a default. The Parcel constructor and writeToParcel
 * save and rebuild it field by field in one fixed order. Computed properties then answer questions
 * about the stored values: input-device bits in inputDeviceSupport, tag bits in showTagBit checked
 * against time windows through the companion's isWithinTimeWindow, substring flags in
 * extensionType, and a parsed payment-button map. Nothing is cached, so every derived property is
 * computed again on each read.
 */
package com.tencent.start.vo

import android.os.Parcel
import android.os.Parcelable
import com.tencent.start.sdk.StartSDK
import config.GameInfoConfig
import game.search.GameExtraInfo
import app.game.store.GameInfo

/**
 * Every primary-constructor property is a val, so an instance never changes after it is created. A
 * new setting needs a property here, a write in writeToParcel, a read at the same position in the
 * Parcel constructor and usually a mapping in the GameInfo constructor. Non-null String and List
 * properties must hold values before parceling, because the Parcel constructor asserts them
 * non-null with !!.
 */
class GameItem(
    val iconUrl: String,
    val imagePager: String,
    val imageBig: String,
    val imageSmall: String,
    val imageSquare: String,
    val imageVertical: String,
    val name: String,
    val shortDesc: String,
    val pagerDesc: String,
    val description: String,
    val id: String,
    val type: Int,
    val loginType: Int,
    val launchType: Int, // 启动平台
    val zoneType: Int, // 分区方式
    val wxLoginType: Int, // 微信登录类型
    val wxLaunchType: Int, // 微信启动平台
    val wxZoneType: Int, // 微信分区方式
    val isSupportBindAccount: Boolean, // 是否支持绑定帐号变更功能
    val checkWxCodeConfig: String,
    val serviceId: String,
    val skipPayment: Boolean, // 跳过付费
    val hideQueueVipBtn: Boolean, // 隐藏排队vip入口
    val showTagBit: Int,
    val freeTagStartTs: Long,
    val freeTagEndTs: Long,
    val openTagStartTs: Long,
    val openTagEndTs: Long,
    val extensionType: String,
    val maxControllerCount: Int,
    val imageBanner: List<String>,
    val videosInfo: String,
    val operatorCompany: String,
    val developCompany: String,
    val categoryList: List<String>,
    val gameRating: Int,
    // 订阅状态
    val subscribeMode: Int,
    // 剩余游戏时长
    val playTimeLeft: Long,
    // 是否我的游戏
    val isMyGame: Boolean,
    // 购买按钮文案
    val buyGameButtonText: String,
    val buyGameTarget: String,
    @Deprecated("use value from getUserGameTime")
    val gamingEnable: Int,
    // 跳过会话归档
    val archiveIfCanSkip: String,
    // 输入设备支持
    val inputDeviceSupport: Int,
    val mouseAndKeyboardIntercept: Boolean,
    // 是否可预约
    val isReserve: Boolean,
    // 预约url
    val reserveUrl: String,
    // 功能类别
    val funcCategory: List<String>,
    // 游戏原始宽高比
    val scaleRadioOrigin: Float,
    // 画面缩放是否可用
    val scaleEnable: Boolean,
    // 默认画面缩放样式
    val defaultScaleType: Int,
    // 强制使用默认缩放样式
    val forceUseDefaultScaleType: Boolean,
    // 分辨率列表
    val directResolutionList: List<String>,
    // 分辨率列表抽取分辨率
    val resolutionList: List<String>,
    // 分辨率列表抽取码率
    val streamRateList: List<String>,
    // 清晰画质列表
    val qualityEnhanceList: List<String>,
    // 帧率列表
    val fpsList: List<String>,
    // 是否展示鼠标模式
    val showMouseMode: Boolean,
    // 是否试玩游戏
    val isTryGame: Boolean,
    // 语音输入是否开启
    val voiceInputEnable: Boolean,
    // 默认是否开启语音输入
    val defaultVoiceInputOpen: Boolean,
    // 语音输入按钮是否展示
    val voiceButtonVisible: Boolean,
    // 语音输入悬浮按钮x
    val voiceButtonX: Float,
    // 语音输入悬浮按钮y
    val voiceButtonY: Float,
    // 语音输入无法使用文案
    val voiceDisableText: String,
    val mbEnable: Int,
    // 指引资源
    val guideResource: List<String>,
    // 指触控类型
    val touchType: Int,
    // 点击时是否支持移动
    val touchClickMove: Boolean,
    // 是否显示准心
    val cursorEnable: Boolean,
    // 默认当前的布局模式
    val layoutType: Int,
    // 接入wegame
    val weGameLaunch: Int,
    // wegame游戏参数
    val weGameConfig: String,
    // 强制支持虚拟触控
    val forceSupportVL: Boolean,
    // 虚拟触控编辑按钮是否显示
    val layoutEditEnable: Boolean,
    // 虚拟触控模板功能是否开启
    val layoutTemplateEnable: Boolean,
    // 虚拟触控透明度是否可调
    val layoutAlphaEnable: Boolean,
    // 虚拟触控最小透明度
    val layoutAlphaMin: Float,
    // 虚拟触控最大透明度
    val layoutAlphaMax: Float,
    // 虚拟触控默认透明度
    val layoutAlphaDefault: Float,
    // 是否支持灵敏度调整
    val sensitivityAdjustmentEnable: Boolean,
    val detailGetBtnText: String,
    val detailGetBtnTarget: String,
    val playGetBtnText: String,
    val playGetBtnTarget: String,
    val playVipGameQuitText: String,
    val playVipGameExpireText: String,
    // 权益游戏权益类型
    val permissionType: Int,
    val tryTime: Int,
    // 权益游戏权益值
    val permissionValue: Int,
    // 充值系数
    val consumptionFactor: Float,
    // 付费剩余时长
    val paidTimeLeft: Int,
    // 充值折扣系数
    val consumptionDiscountFactor: Float,
    // 充值折扣截至时间
    val consumptionDiscountEndTime: Long,
    // 充值链接模板
    val gamePayUrlTemplate: String,
    // 充值配置
    val gamePayBtnConfig: String,
    // 充值文案
    val gamePayBtnNormal: String,
    // 充值文案点击态
    val gamePayBtnPressed: String,
    // 充值文案指引
    val gamePayGuide: String,
    val gameLevel: Int,
    val recommRate: String = "",
    val reserveClientTypes: List<String>,
    val armGameTag: String? = "",
    val armBizId: String? = "",
    val isArmTestEnv: Boolean? = false,
    val qqAppId: String? = "",
    val wxAppId: String? = "",
    val qqCode: String? = "",
    val isPcMobileCrossPlay: Boolean, // 跨端联机
    val gamePlatId: Int = 0,
    val allowPreLaunch: Boolean = false,
    val aiKeyDismissConfig: String? = "",
    val detailEnhanceSwitch: Boolean = true,
    val enableInputBar: Boolean = false
) : Parcelable {

    // True only when subscribeMode is 2, the value also named SUBSCRIBE_MODE_SUBSCRIBE.
    // SUBSCRIBE_MODE_BUY (1) and every other value give false.
    val isSubscribe: Boolean
        get() = subscribeMode == 2

    // A subscription game that isMyGame does not mark as the user's own. needPurchase returns this
    // same result.
    val isSubscribeNotOwned: Boolean
        get() = isSubscribe && !isMyGame

    // The same values under the names the launch and play screens read.
    val gameId: String get() = id
    val gameName: String get() = name
    val gameType: Int get() = type
    val buyUrl: String get() = buyGameTarget
    val buyButtonText: String get() = buyGameButtonText
    val needPurchase: Boolean get() = isSubscribeNotOwned
    // isFreeGame follows the free-time tag bit and its time window, so it becomes false once
    // freeTagEndTs has passed, even though the stored fields do not change.
    val isFreeGame: Boolean get() = isFreeTimeTagActive
    // A non-zero freeTagEndTs makes the free time limited, as the tag image shows it.
    val isLimitedTimeFree: Boolean get() = isFreeTimeTagActive && freeTagEndTs != 0L
    // Together with isLimitedTimeFree, this splits an active free tag by its end time: a
    // freeTagEndTs of 0 means the window has no end, so the free time counts as permanent.
    val isPermanentFree: Boolean get() = isFreeTimeTagActive && freeTagEndTs == 0L
    val freeStartTime: Long get() = freeTagStartTs
    val freeEndTime: Long get() = freeTagEndTs

    // Only positive permissionType values count; 0 and negative values mean there is no permission
    // type.
    val hasPermissionType: Boolean
        get() = permissionType > 0

    // Layout type 1 is the simple layout. The GameInfo constructor defaults layoutType to 0, so
    // this is false unless layout_type is configured.
    val isLayoutTypeSimple: Boolean
        get() = layoutType == 1

    /**
     * 确认是否支持键盘操作
     */
    fun supportsKeyboardInput(): Boolean {
        // inputDeviceSupport is a bit set made from the *_OPERATION_SUPPORTED masks. NO_CONFIG (0)
        // means nothing was configured and is treated as support for every device. For example, a
        // value of 3 (keyboard 1 plus mouse 2) passes the keyboard and mouse checks and fails the
        // gamepad check.
        return (inputDeviceSupport and KEYBOARD_OPERATION_SUPPORTED) == KEYBOARD_OPERATION_SUPPORTED ||
                inputDeviceSupport == NO_CONFIG
    }

    /**
     * 确认是否支持鼠标操作
     */
    fun supportsMouseInput(): Boolean {
        // Same rule as the keyboard check, but it tests the mouse bit: 2, 3, 6 and 7 pass, and so
        // does 0.
        return (inputDeviceSupport and MOUSE_OPERATION_SUPPORTED) == MOUSE_OPERATION_SUPPORTED ||
                inputDeviceSupport == NO_CONFIG
    }

    /**
     * 确认是否支持游戏手柄操作
     */
    fun supportsGamepadInput(): Boolean {
        // Tests the gamepad bit: 4, 5, 6 and 7 pass, and so does 0.
        return (inputDeviceSupport and GAMEPAD_OPERATION_SUPPORTED) == GAMEPAD_OPERATION_SUPPORTED ||
                inputDeviceSupport == NO_CONFIG
    }

    /**
     * 确认是否仅支持键盘操作
     */
    fun supportsKeyboardOnly(): Boolean {
        // This is exact equality, not a bit test. Only the value 1 passes, so both 0 and keyboard
        // combined with any other device give false.
        return KEYBOARD_OPERATION_SUPPORTED == inputDeviceSupport
    }

    /**
     * 确认是否支持鼠标和游戏手柄操作
     */
    fun supportsMouseAndGamepad(): Boolean {
        // The value must be exactly mouse plus gamepad (6), or 0. A value of 7, which adds the
        // keyboard, does not pass.
        return (MOUSE_OPERATION_SUPPORTED or GAMEPAD_OPERATION_SUPPORTED) == inputDeviceSupport ||
                inputDeviceSupport == NO_CONFIG
    }

    // Unlike supportsMouseAndGamepad, a value of 0 does not pass here. forceSupportVL also makes
    // the answer false even when the value is exactly 6.
    fun isMouseAndGamepadOnly(): Boolean {
        return !forceSupportVL && ((MOUSE_OPERATION_SUPPORTED or GAMEPAD_OPERATION_SUPPORTED) == inputDeviceSupport)
    }

    // The comparison is strict, so a factor of exactly 1 gives false.
    val isConsumptionFactorAboveOne: Boolean
        get() = consumptionFactor > 1;

    /**
     * 解析充值按钮配置：条目以";"分隔，每条以","分隔为整数key与三个数值
     */
    val gamePayBtnConfigMap: Map<Int, Triple<Float, Float, Float>>
        get() = mutableMapOf<Int, Triple<Float, Float, Float>>().apply {
            // One runCatching wraps the whole loop, so a malformed entry stops parsing at that
            // point. Entries set before it stay in the map and later ones are dropped. An empty
            // gamePayBtnConfig splits into one empty entry whose toInt() throws, which gives an
            // empty map.
            kotlin.runCatching {
                // Example: "1,0.5,0.6,0.7;2,1,1,1" maps key 1 to (0.5, 0.6, 0.7) and key 2 to
                // (1.0, 1.0, 1.0). Each entry is trimmed before its comma split, and the key part
                // must be a plain integer. An entry with fewer than four parts throws on indexing,
                // and parts after the fourth are ignored. If a key repeats, the later entry's
                // values are kept.
                gamePayBtnConfig.split(";")
                    .map { config -> config.trim().split(",") }
                    .forEach { config ->
                        set(
                            config[0].toInt(), Triple(
                                config[1].toFloat(),
                                config[2].toFloat(),
                                config[3].toFloat()
                            )
                        )
                    }
            }
        }

    /**
     * 确认所有的充值相关数据是否都有
     */
    fun hasAllGamePayTexts(): Boolean {
        // gamePayGuide is not part of this check, so it may be empty while this still returns
        // true.
        return listOf(
            gamePayUrlTemplate,
            gamePayBtnConfig,
            gamePayBtnNormal,
            gamePayBtnPressed
        ).all { it.isNotEmpty() }
    }

    // The free-time, test, idle-free and VIP checks each test their own tag bit against the same
    // freeTagStartTs and freeTagEndTs window. The openTag times are read only by
    // isIdleFreeTagInWindow and isSpecialTagActive, which need both windows to be open.
    val isFreeTimeTagActive: Boolean
        get() = hasFreeTimeTag() && CREATOR.isWithinTimeWindow(
            freeTagStartTs,
            freeTagEndTs
        )

    val isTestTagActive: Boolean
        get() = hasTestTag() && CREATOR.isWithinTimeWindow(
            freeTagStartTs,
            freeTagEndTs
        )

    val isIdleFreeTagActive: Boolean
        get() = hasIdleFreeTag() && CREATOR.isWithinTimeWindow(
            freeTagStartTs,
            freeTagEndTs
        )

    // tagImageUrls does not read this property; it checks only the VIP bit when choosing its
    // image.
    val isVipFreeTagActive: Boolean
        get() = hasVipFreeTag() && CREATOR.isWithinTimeWindow(
            freeTagStartTs,
            freeTagEndTs
        )

    /**
     * 起始时间和结束时间均在有效期内闲时免费有效
     */
    val isIdleFreeTagInWindow: Boolean
        get() = hasIdleFreeTag() && CREATOR.isWithinTimeWindow(
            freeTagStartTs,
            freeTagEndTs
        ) && CREATOR.isWithinTimeWindow(openTagStartTs, openTagEndTs)


    /**
     * 起始时间和结束时间均在有效期内
     */
    val isSpecialTagActive: Boolean
        get() = hasSpecialTag() && CREATOR.isWithinTimeWindow(
            freeTagStartTs,
            freeTagEndTs
        ) && CREATOR.isWithinTimeWindow(openTagStartTs, openTagEndTs)

    // Only positive values count, so 0 means no permission value. In hasTryTime, by contrast, 0
    // passes.
    fun hasPermissionValue(): Boolean = permissionValue > 0

    /**
     * 确认是否可以尝试
     */
    fun hasTryTime(): Boolean = tryTime >= 0

    // The list is rebuilt on every read in a fixed order: idle-free, time-free, test, VIP-free,
    // hot. Example: showTagBit 6 (free-time bit 2 plus hot bit 4), with an open window and a
    // non-zero freeTagEndTs, gives the limited time-free image followed by the hot image.
    val tagImageUrls: List<String>
        get() {
            // A local list with the same name as the property; each read returns a new list, so
            // changes a caller makes to it are not kept.
            val tagImageUrls = ArrayList<String>()
            if (isIdleFreeTagActive && !tagImageUrls.contains("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_IDLE_FREE")) {
                tagImageUrls.add("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_IDLE_FREE")
            }
            if (isFreeTimeTagActive) {
                // A non-zero end time picks the limited time-free image. An end of 0, meaning the
                // window has no end, picks the plain one.
                val tagFree = if (freeTagEndTs != 0L) "$IMAGE_TAG_BASE_URL/$IMAGE_TAG_TIME_FREE_LIMITED"
                else "$IMAGE_TAG_BASE_URL/$IMAGE_TAG_TIME_FREE"
                if (!tagImageUrls.contains(tagFree)) {
                    tagImageUrls.add(tagFree)
                }
            }
            // The test image needs the test bit and the shared free-tag window.
            if (isTestTagActive && !tagImageUrls.contains("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_TEST")) {
                tagImageUrls.add("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_TEST")
            }
            // The VIP and hot images depend only on their bits in showTagBit, with no time-window
            // check.
            if (hasVipFreeTag() && !tagImageUrls.contains("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_VIP_FREE")) {
                tagImageUrls.add("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_VIP_FREE")
            }
            if (hasHotTag() && !tagImageUrls.contains("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_HOT")) {
                tagImageUrls.add("$IMAGE_TAG_BASE_URL/$IMAGE_TAG_HOT")
            }
            return tagImageUrls
        }

    // In Kotlin the infix and binds tighter than !=, so this reads (showTagBit and mask) != 0, and
    // every tag test below has the same form. For showTagBit 6, the free-time (2) and hot (4)
    // tests are true and the rest are false.
    private fun hasFreeTimeTag(): Boolean = showTagBit and FREE_TIME_TAG_SUPPORTED != NO_CONFIG

    private fun hasIdleFreeTag(): Boolean = showTagBit and IDLE_FREE_TAG_SUPPORTED != NO_CONFIG

    private fun hasSpecialTag(): Boolean = showTagBit and SPECIAL_TAG_SUPPORTED != NO_CONFIG

    private fun hasVipFreeTag(): Boolean = showTagBit and VIP_FREE_TAG_SUPPORTED != NO_CONFIG

    private fun hasTestTag(): Boolean = showTagBit and TEST_TAG_SUPPORTED != NO_CONFIG

    private fun hasHotTag(): Boolean = showTagBit and HOT_TAG_SUPPORTED != NO_CONFIG

    // Each extension flag is a plain substring test on extensionType, with no splitting on
    // separators, so any text that contains the key turns the flag on. An empty extensionType
    // turns all of them off.
    val hasPluginAhead: Boolean
        get() = extensionType.contains(EXT_PLUGIN_AHEAD)

    val isHandleNonSdkImeEnabled: Boolean
        get() = extensionType.contains(EXT_HANDLE_NON_SDK_IME_ENABLE)

    val isHandleStartImeEnabled: Boolean
        get() = extensionType.contains(EXT_HANDLE_START_IME_ENABLE)

    // Either the original scene key or the v2 key enables this. Neither key contains the other, so
    // each must appear in full.
    val isHandleStartPlatformScene: Boolean
        get() = extensionType.contains(EXT_HANDLE_SYSTEM_SCENE) ||
                extensionType.contains(EXT_HANDLE_V2_SYSTEM_SCENE)

    val isIgnoreWaitNonBlackFrame: Boolean
        get() = extensionType.contains(EXT_KEY_IGNORE_WAIT_NON_BLACK_FRAME)

    /**
     * 是否开启 WeGame 拉起
     */
    val isWeGameLaunchEnabled: Boolean
        get() = weGameLaunch == 1

    // Writes every property in exactly the order the Parcel constructor reads them back. A Parcel
    // carries no field names, so adding, removing or moving a line here without the same change
    // there shifts every later value into the wrong property or type. Booleans are written as one
    // byte, 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(imagePager)
        parcel.writeString(imageBig)
        parcel.writeString(imageSmall)
        parcel.writeString(imageSquare)
        parcel.writeString(imageVertical)
        parcel.writeString(name)
        parcel.writeString(shortDesc)
        parcel.writeString(pagerDesc)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeInt(loginType)
        parcel.writeInt(launchType)
        parcel.writeInt(zoneType)
        parcel.writeInt(wxLoginType)
        parcel.writeInt(wxLaunchType)
        parcel.writeInt(wxZoneType)
        parcel.writeByte(if (isSupportBindAccount) 1 else 0)
        parcel.writeString(checkWxCodeConfig)
        parcel.writeString(serviceId)
        parcel.writeByte(if (skipPayment) 1 else 0)
        parcel.writeByte(if (hideQueueVipBtn) 1 else 0)
        parcel.writeInt(showTagBit)
        parcel.writeLong(freeTagStartTs)
        parcel.writeLong(freeTagEndTs)
        parcel.writeLong(openTagStartTs)
        parcel.writeLong(openTagEndTs)
        parcel.writeString(extensionType)
        parcel.writeInt(maxControllerCount)
        // Each writeStringList here is read back with createStringArrayList at the same position.
        parcel.writeStringList(imageBanner)
        parcel.writeString(videosInfo)
        parcel.writeString(operatorCompany)
        parcel.writeString(developCompany)
        parcel.writeStringList(categoryList)
        parcel.writeInt(gameRating)
        parcel.writeInt(subscribeMode)
        parcel.writeLong(playTimeLeft)
        parcel.writeByte(if (isMyGame) 1 else 0)
        parcel.writeString(buyGameButtonText)
        parcel.writeString(buyGameTarget)
        parcel.writeInt(gamingEnable)
        parcel.writeString(archiveIfCanSkip)
        parcel.writeInt(inputDeviceSupport)
        parcel.writeByte(if (mouseAndKeyboardIntercept) 1 else 0)
        parcel.writeByte(if (isReserve) 1 else 0)
        parcel.writeString(reserveUrl)
        parcel.writeStringList(funcCategory)
        parcel.writeFloat(scaleRadioOrigin)
        parcel.writeByte(if (scaleEnable) 1 else 0)
        parcel.writeInt(defaultScaleType)
        parcel.writeByte(if (forceUseDefaultScaleType) 1 else 0)
        parcel.writeStringList(directResolutionList)
        parcel.writeStringList(resolutionList)
        parcel.writeStringList(streamRateList)
        parcel.writeStringList(qualityEnhanceList)
        parcel.writeStringList(fpsList)
        parcel.writeByte(if (showMouseMode) 1 else 0)
        parcel.writeByte(if (isTryGame) 1 else 0)
        parcel.writeByte(if (voiceInputEnable) 1 else 0)
        parcel.writeByte(if (defaultVoiceInputOpen) 1 else 0)
        parcel.writeByte(if (voiceButtonVisible) 1 else 0)
        parcel.writeFloat(voiceButtonX)
        parcel.writeFloat(voiceButtonY)
        parcel.writeString(voiceDisableText)
        parcel.writeInt(mbEnable)
        parcel.writeStringList(guideResource)
        parcel.writeInt(touchType)
        parcel.writeByte(if (touchClickMove) 1 else 0)
        parcel.writeByte(if (cursorEnable) 1 else 0)
        parcel.writeInt(layoutType)
        parcel.writeInt(weGameLaunch)
        parcel.writeString(weGameConfig)
        parcel.writeByte(if (forceSupportVL) 1 else 0)
        parcel.writeByte(if (layoutEditEnable) 1 else 0)
        parcel.writeByte(if (layoutTemplateEnable) 1 else 0)
        parcel.writeByte(if (layoutAlphaEnable) 1 else 0)
        parcel.writeFloat(layoutAlphaMin)
        parcel.writeFloat(layoutAlphaMax)
        parcel.writeFloat(layoutAlphaDefault)
        parcel.writeByte(if (sensitivityAdjustmentEnable) 1 else 0)
        parcel.writeString(detailGetBtnText)
        parcel.writeString(detailGetBtnTarget)
        parcel.writeString(playGetBtnText)
        parcel.writeString(playGetBtnTarget)
        parcel.writeString(playVipGameQuitText)
        parcel.writeString(playVipGameExpireText)
        parcel.writeInt(permissionType)
        parcel.writeInt(tryTime)
        parcel.writeInt(permissionValue)
        parcel.writeFloat(consumptionFactor)
        parcel.writeInt(paidTimeLeft)
        parcel.writeFloat(consumptionDiscountFactor)
        parcel.writeLong(consumptionDiscountEndTime)
        parcel.writeString(gamePayUrlTemplate)
        parcel.writeString(gamePayBtnConfig)
        parcel.writeString(gamePayBtnNormal)
        parcel.writeString(gamePayBtnPressed)
        parcel.writeString(gamePayGuide)
        parcel.writeInt(gameLevel)
        parcel.writeString(recommRate)
        parcel.writeStringList(reserveClientTypes)
        // These nullable strings are written as they are, and the constructor reads them back with
        // plain readString(), so a null value survives the round trip.
        parcel.writeString(armGameTag)
        parcel.writeString(armBizId)
        // A null isArmTestEnv is written as 0, so it comes back as false rather than null.
        parcel.writeByte(if (isArmTestEnv == true) 1 else 0)
        parcel.writeString(qqAppId)
        parcel.writeString(wxAppId)
        parcel.writeString(qqCode)
        parcel.writeByte(if (isPcMobileCrossPlay) 1 else 0)
        parcel.writeInt(gamePlatId)
        parcel.writeByte(if (allowPreLaunch) 1 else 0)
        parcel.writeString(aiKeyDismissConfig)
        parcel.writeByte(if (detailEnhanceSwitch) 1 else 0)
        parcel.writeByte(if (enableInputBar) 1 else 0)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Reads values in the same order and with the same types that writeToParcel used. The
    // arguments are positional and map one to one onto the primary constructor's parameter list,
    // so they must also follow that declaration order. Each !! throws a NullPointerException if a
    // non-null String or List arrived as null. Any byte other than 0 reads back as true.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readFloat(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    // Most fields come from GameInfoConfig lookups by key, each given the default shown, and
    // extraInfo fills only shortDesc and pagerDesc, which are empty when it is null. Some values
    // are derived: inputDeviceSupport adds up the listed ints, so [1, 4] becomes 5, meaning
    // keyboard and gamepad. layoutEditEnable is true whenever force_support_vl is non-zero.
    // categoryList splits the trimmed category on runs of whitespace, so an empty category gives
    // one empty string. gameRating is fixed at 5. isArmTestEnv, detailEnhanceSwitch and
    // enableInputBar are true only for the exact string "1".
    constructor(gameInfo: GameInfo, extraInfo: GameExtraInfo? = null) : this(
        iconUrl = GameInfoConfig.getImageUrl(
            gameInfo,
            ICON_WIDTH,
            ICON_HEIGHT
        ),
        imagePager = GameInfoConfig.getImageUrl(
            gameInfo,
            IMAGE_PAGER_WIDTH,
            IMAGE_PAGER_HEIGHT
        ),
        imageBig = gameInfo.imageLandscape,
        imageSmall = GameInfoConfig.getImageUrl(
            gameInfo,
            IMAGE_SMALL_WIDTH,
            IMAGE_SMALL_HEIGHT
        ),
        imageSquare = GameInfoConfig.getImageUrl(
            gameInfo,
            ICON_WIDTH,
            ICON_HEIGHT
        ),
        imageVertical = gameInfo.imagePortrait,
        name = gameInfo.name,
        shortDesc = extraInfo?.shortDesc ?: "",
        pagerDesc = extraInfo?.pagerDesc ?: "",
        description = gameInfo.description,
        id = gameInfo.gameId,
        type = gameInfo.type,
        loginType = GameInfoConfig.getIntConfig(
            gameInfo,
            "game_login_type",
            gameInfo.loginType
        ),
        launchType = GameInfoConfig.getIntConfig(
            gameInfo,
            "game_launch_type",
            0
        ),
        zoneType = GameInfoConfig.getIntConfig(
            gameInfo, "game_zone_type", 0
        ),
        wxLoginType = GameInfoConfig.getIntConfig(
            gameInfo,
            "wx_game_login_type",
            -1
        ),
        wxLaunchType = GameInfoConfig.getIntConfig(
            gameInfo,
            "wx_game_launch_type",
            0
        ),
        wxZoneType = GameInfoConfig.getIntConfig(
            gameInfo,
            "wx_game_zone_type", 0
        ),
        isSupportBindAccount = GameInfoConfig.getIntConfig(
            gameInfo,
            "clien_support_account_bind",
            0
        ) == 1,
        checkWxCodeConfig = GameInfoConfig.getStringConfig(
            gameInfo,
            "check_wx_code_config", ""
        ),
        serviceId = gameInfo.serviceId,
        skipPayment = gameInfo.skipPayment != 0,
        hideQueueVipBtn = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "hide_queue_vip_btn", 0
        ),
        archiveIfCanSkip = GameInfoConfig.getStringConfig(
            gameInfo,
            "archive_if_can_skip",
            ""
        ),
        showTagBit = gameInfo.showTagBit,
        freeTagStartTs = gameInfo.freeTagStartTs,
        freeTagEndTs = gameInfo.freeTagEndTs,
        openTagStartTs = gameInfo.openTagStartTs,
        openTagEndTs = gameInfo.openTagEndTs,
        extensionType = gameInfo.extensionType,
        maxControllerCount = gameInfo.maxControllerCount,
        imageBanner = GameInfoConfig.getImageBannerList(
            gameInfo,
            emptyList()
        ),
        videosInfo = GameInfoConfig.getStringConfig(
            gameInfo,
            "game_detail_banner_video_insert",
            ""
        ),
        operatorCompany = gameInfo.operatorCompany,
        developCompany = gameInfo.developCompany,
        categoryList = Regex("\\s+").split(
            gameInfo.category.trim()
        ),
        gameRating = 5,
        subscribeMode = gameInfo.subscribeMode,
        playTimeLeft = gameInfo.playTimeLeft,
        isMyGame = gameInfo.isMyGame == 1,
        gamingEnable = gameInfo.gamingEnable,
        mbEnable = gameInfo.mbEnable,
        permissionType = gameInfo.permissionType,
        permissionValue = gameInfo.permissionValue,
        consumptionFactor = gameInfo.consumptionFactor,
        consumptionDiscountFactor = gameInfo.consumptionDiscountFactor,
        consumptionDiscountEndTime = gameInfo.consumptionDiscountEndTime,
        tryTime = gameInfo.tryTime,
        inputDeviceSupport = GameInfoConfig.getIntListConfig(
            gameInfo,
            "input_device_support",
            emptyList()
        ).sum(),
        mouseAndKeyboardIntercept = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "mouse_keyboard_intercept", 0
        ),
        isReserve = 0 != GameInfoConfig.getIntConfig(gameInfo, "reserve", 0),
        reserveUrl = GameInfoConfig.getStringConfig(
            gameInfo, "reserve_url", ""
        ),
        funcCategory = GameInfoConfig.getStringListConfig(
            gameInfo,
            "func_category",
            emptyList()
        ),
        scaleRadioOrigin = kotlin.runCatching {
            // Parses a "w:h" ratio; the default "16:9" gives about 1.778. A value without a colon
            // leaves only one part, so the destructuring throws and runCatching falls back to
            // 16/9. A non-numeric side falls back the same way through toFloat, and parts after
            // the second are ignored.
            val (w, h) = GameInfoConfig.getStringConfig(
                gameInfo,
                "scale_radio_origin",
                "16:9"
            ).split(":")
            val (nw, nh) = Pair(
                w.trim().toFloat(),
                h.trim().toFloat()
            )
            // The result is width divided by height, so "4:3" gives about 1.333.
            nw / nh
        }.getOrNull() ?: 16f / 9,
        scaleEnable = 0 != GameInfoConfig.getIntConfig(gameInfo, "scale_enable", 1),
        defaultScaleType = GameInfoConfig.getIntConfig(
            gameInfo, "default_scale_type", 0
        ),
        forceUseDefaultScaleType = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "force_default_scale_type", 1
        ),
        directResolutionList = kotlin.runCatching {
            // Splits the setting into one resolution per line, trims each line and drops blank
            // ones; a leading '*' stays as it is. The fallback list after getOrNull repeats the
            // default text. The three lists that follow take the first, second and third parts of
            // separate getResolutionStreams calls.
            GameInfoConfig.getStringConfig(
                gameInfo,
                "resolution_list",
                "1024x576\n1280x720\n*1920x1080"
            )
                .lines()
                .map(String::trim)
                .filter(String::isNotEmpty)
        }.getOrNull() ?: listOf(
            "1024x576",
            "1280x720",
            "*1920x1080"
        ),
        resolutionList = GameInfoConfig.getResolutionStreams(gameInfo).first,
        streamRateList = GameInfoConfig.getResolutionStreams(gameInfo).second,
        qualityEnhanceList = GameInfoConfig.getResolutionStreams(gameInfo).third,
        fpsList = kotlin.runCatching {
            // Uses the same line-based parsing as the resolution list, with "30" and "*60" as both
            // the default text and the fallback.
            GameInfoConfig.getStringConfig(gameInfo, "fps_list", "30\n*60")
                .lines()
                .map(String::trim)
                .filter(String::isNotEmpty)
        }.getOrNull() ?: listOf("30", "*60"),
        showMouseMode = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "show_mouse_mode", 0
        ),
        isTryGame = 0 != GameInfoConfig.getIntConfig(gameInfo, "trial", 0),
        buyGameButtonText = GameInfoConfig.getStringConfig(
            gameInfo,
            "purchase_btn",
            ""
        ),
        buyGameTarget = GameInfoConfig.getStringConfig(
            gameInfo, "buy_game_target", ""
        ),
        voiceInputEnable = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "voice_input_enable", 0
        ),
        defaultVoiceInputOpen = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "default_open_voice_input", 0
        ),
        voiceButtonVisible = 0 != GameInfoConfig.getIntConfig(
            gameInfo, "voice_button_visible", 0
        ),
        voiceButtonX = kotlin.runCatching {
            // voice_button_pos is an "x,y" pair, and X keeps the first part, so "0.2,0.8" gives
            // 0.2. If there are fewer than two parts, or either part is not a number, parsing
            // throws and X falls back to 0.
            val (x, y) = GameInfoConfig.getStringConfig(gameInfo, "voice_button_pos", "0,0")
                .split(",")
            Pair(x.trim().toFloat(), y.trim().toFloat()).first
        }.getOrNull() ?: 0f,
        voiceButtonY = kotlin.runCatching {
            // Parses the same pair again and keeps the second part. Because both parts are
            // converted before either is chosen, a bad X value also sends Y to its fallback of 0.
            val (x, y) = GameInfoConfig.getStringConfig(gameInfo, "voice_button_pos", "0,0")
                .split(",")
            Pair(x.trim().toFloat(), y.trim().toFloat()).second
        }.getOrNull() ?: 0f,
        voiceDisableText = GameInfoConfig.getStringConfig(
            gameInfo, "voice_disable_text", ""
        ),
        guideResource = kotlin.runCatching {
            // An empty setting skips parsing and gives an empty list. Otherwise each trimmed,
            // non-blank line becomes one entry.
            GameInfoConfig.getStringConfig(gameInfo, "guide_resource_list", "")
                .takeIf(String::isNotEmpty)
                ?.lines()
                ?.map(String::trim)
                ?.filter(String::isNotEmpty) ?: emptyList()
        }.getOrNull() ?: emptyList(),
        touchType = GameInfoConfig.getIntConfig(
            gameInfo,
            "touch_type",
            1
        ),
        touchClickMove = 0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "touch_click_move",
            1
        ),
        cursorEnable = 0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "cursor_enable",
            1
        ),
        layoutType = GameInfoConfig.getIntConfig(
            gameInfo,
            "layout_type",
            0
        ),
        weGameLaunch = GameInfoConfig.getIntConfig(
            gameInfo, "wegame_launch", 0
        ),
        weGameConfig = GameInfoConfig.getStringConfig(
            gameInfo, "wegame_config", ""
        ),
        forceSupportVL = (0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "force_support_vl",
            0
        )),
        layoutEditEnable = (0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "force_support_vl",
            0
        )) || (0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "layout_edit_enable",
            0
        )),
        layoutTemplateEnable = 0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "layout_template_enable",
            0
        ),
        layoutAlphaEnable = 0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "layout_alpha_enable",
            0
        ),
        layoutAlphaMin = kotlin.runCatching {
            // layout_alpha_range is a "min,max" pair with the default "0.1,1.0", and min keeps the
            // first part. Each side converts both parts, so a failure anywhere in the pair sends
            // this value to 0.1 and the max below to 1.0.
            val (min, max) = GameInfoConfig.getStringConfig(gameInfo, "layout_alpha_range", "0.1,1.0")
                .split(",")
            Pair(min.trim().toFloat(), max.trim().toFloat()).first
        }.getOrNull() ?: 0.1f,
        layoutAlphaMax = kotlin.runCatching {
            // Parses the pair again and keeps the second part, with 1.0 as the fallback.
            val (min, max) = GameInfoConfig.getStringConfig(gameInfo, "layout_alpha_range", "0.1,1.0")
                .split(",")
            Pair(min.trim().toFloat(), max.trim().toFloat()).second
        }.getOrNull() ?: 1f,
        layoutAlphaDefault = GameInfoConfig.getFloatConfig(
            gameInfo,
            "layout_alpha_default",
            0.75f
        ),
        sensitivityAdjustmentEnable = 0 != GameInfoConfig.getIntConfig(
            gameInfo,
            "sen_adj_enable",
            0
        ),
        detailGetBtnText = GameInfoConfig.getStringConfig(
            gameInfo,
            "detail_get_btn_text",
            ""
        ),
        detailGetBtnTarget = GameInfoConfig.getStringConfig(
            gameInfo,
            "detail_get_btn_target",
            ""
        ),
        playGetBtnText = GameInfoConfig.getStringConfig(
            gameInfo,
            "play_get_btn_text",
            ""
        ),
        playGetBtnTarget = GameInfoConfig.getStringConfig(
            gameInfo,
            "play_get_btn_target",
            ""
        ),
        playVipGameQuitText = GameInfoConfig.getStringConfig(
            gameInfo,
            "play_vip_game_quit_text",
            ""
        ),
        playVipGameExpireText = GameInfoConfig.getStringConfig(
            gameInfo,
            "play_vip_game_expire_text",
            ""
        ),
        paidTimeLeft = gameInfo.paidTimeLeft,
        gamePayUrlTemplate = GameInfoConfig.getStringConfig(
            gameInfo,
            "game_pay_url_template",
            ""
        ),
        gamePayBtnConfig = GameInfoConfig.getStringConfig(
            gameInfo,
            "game_pay_btn_config",
            ""
        ),
        gamePayBtnNormal = GameInfoConfig.getStringConfig(
            gameInfo,
            "game_pay_btn_normal",
            ""
        ),
        gamePayBtnPressed = GameInfoConfig.getStringConfig(
            gameInfo,
            "game_pay_btn_pressed",
            ""
        ),
        gamePayGuide = GameInfoConfig.getStringConfig(
            gameInfo,
            "game_pay_guide",
            ""
        ),
        gameLevel = gameInfo.gameLevel,
        recommRate = gameInfo.recommRate,
        reserveClientTypes = GameInfoConfig.getReserveClientTypes(
            gameInfo,
            emptyList()
        ),
        armGameTag = GameInfoConfig.getStringConfig(
            gameInfo, "xianfeng_arm_game_id", ""
        ),
        armBizId = GameInfoConfig.getStringConfig(
            gameInfo, "xianfeng_arm_custom_bussid", ""
        ),
        isArmTestEnv = GameInfoConfig.getStringConfig(
            gameInfo,
            "xianfeng_arm_game_env",
            "0"
        ) == "1",
        qqAppId = GameInfoConfig.getStringConfig(
            gameInfo,
            "xianfeng_qq_app_id", ""
        ),
        wxAppId = GameInfoConfig.getStringConfig(
            gameInfo, "xianfeng_wx_app_id", ""
        ),
        qqCode = GameInfoConfig.getStringConfig(
            gameInfo, "xianfeng_qq_code", ""
        ),
        isPcMobileCrossPlay = gameInfo.isPcMobileCrossPlay == 1,
        gamePlatId = gameInfo.gamePlatId,
        allowPreLaunch = gameInfo.allowPre == 1,
        aiKeyDismissConfig = GameInfoConfig.getStringConfig(
            gameInfo,
            "ai_key_dismiss_config",
            ""
        ),
        detailEnhanceSwitch = GameInfoConfig.getSpecialConfig(
            gameInfo,
            "game_special_config", "detail_enhance_switch", "1"
        ) == "1",
        enableInputBar = GameInfoConfig.getSpecialConfig(
            gameInfo,
            "game_special_config",
            "enable_input_bar",
            "0"
        ) == "1"
    )

    // Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
    // unparcel it. The companion also holds the image sizes, tag file names, bit masks, extension
    // keys and the shared time-window test.
    companion object CREATOR : Parcelable.Creator<GameItem> {

        // 图片尺寸
        const val IMAGE_PAGER_WIDTH = 1125
        const val IMAGE_PAGER_HEIGHT = 976
        const val IMAGE_PAGER_ALT_HEIGHT = 975
        const val IMAGE_SMALL_WIDTH = 1280
        const val IMAGE_SMALL_HEIGHT = 720
        const val IMAGE_BIG_WIDTH = 1280
        const val IMAGE_BIG_HEIGHT = 720
        // The GameInfo constructor requests this icon size for both iconUrl and imageSquare, so
        // both hold the same square image.
        const val ICON_WIDTH = 180
        const val ICON_HEIGHT = 180
        const val IMAGE_VERTICAL_WIDTH = 300
        const val IMAGE_VERTICAL_HEIGHT = 400

        // 游戏标记图片
        const val IMAGE_TAG_BASE_URL = "https://images.cdn.example/cdn/androidphone.client/images/tag"
        // Each tag file name is joined to IMAGE_TAG_BASE_URL with a '/' by tagImageUrls.
        const val IMAGE_TAG_TEST = "tag-test.png"
        const val IMAGE_TAG_HOT = "tag-hot.png"
        const val IMAGE_TAG_TIME_FREE = "tag_time_free.png"
        const val IMAGE_TAG_TIME_FREE_LIMITED = "tag_time_free_limited.png"
        const val IMAGE_TAG_VIP_FREE = "tag_vip_free.png"
        const val IMAGE_TAG_IDLE_FREE = "tag_idle_free.png"

        // 无配置全默认开启
        const val NO_CONFIG = 0

        // 键盘，2进制 0001 (2^0)
        const val KEYBOARD_OPERATION_SUPPORTED: Int = 1 shl 0

        // 鼠标, 2进制 0010 (2^1)
        const val MOUSE_OPERATION_SUPPORTED: Int = 1 shl 1

        // 游戏手柄, 2进制 0100 (2^2)
        const val GAMEPAD_OPERATION_SUPPORTED: Int = 1 shl 2

        // 2进制 1000 (2^3)
        const val INPUT_DEVICE_SUPPORTED = 1 shl 3

        // 游戏标记的掩码
        const val TEST_TAG_SUPPORTED: Int = (1 shl 0)
        // Each tag mask is one bit of showTagBit, so several tags can be set at once; for example,
        // 3 sets both the test and free-time bits.
        const val FREE_TIME_TAG_SUPPORTED: Int = (1 shl 1)
        const val HOT_TAG_SUPPORTED: Int = (1 shl 2)
        const val VIP_FREE_TAG_SUPPORTED: Int = (1 shl 3)
        const val IDLE_FREE_TAG_SUPPORTED: Int = (1 shl 4)
        // The special bit is read only by isSpecialTagActive and adds no image to tagImageUrls.
        const val SPECIAL_TAG_SUPPORTED: Int = (1 shl 5)

        // These are the subscribeMode values, but isSubscribe compares against 2 directly rather
        // than through this name.
        const val SUBSCRIBE_MODE_BUY = 1
        const val SUBSCRIBE_MODE_SUBSCRIBE = 2

        // 插件先行
        private const val EXT_PLUGIN_AHEAD = "plugin_ahead"

        // The extension properties search for these keys as substrings of extensionType.
        private const val EXT_HANDLE_SYSTEM_SCENE = "handle_start_platform_scene"

        private const val EXT_HANDLE_V2_SYSTEM_SCENE = "handle_v2_start_platform_scene"

        private const val EXT_HANDLE_NON_SDK_IME_ENABLE = "handle_non_sdk_ime_enabled"

        private const val EXT_HANDLE_START_IME_ENABLE = "handle_start_ime_enabled"

        private const val EXT_KEY_IGNORE_WAIT_NON_BLACK_FRAME = "ignore_wait_non_black_frame"

        // Rebuilds an item from a Parcel through the Parcel constructor.
        override fun createFromParcel(parcel: Parcel): GameItem {
            return GameItem(parcel)
        }

        // A bound of 0 is open. Both 0 means always active, only a start means active from then
        // on, only an end means active until then, and both set means a closed range that includes
        // its endpoints. Example: with start 100 and end 200, now 150 or 200 gives true and 250
        // gives false; with start 100 and end 0, any now of 100 or more gives true. A negative
        // bound reaches the last branch and gives false, and a start later than the end matches no
        // time.
        fun isWithinTimeWindow(startTs: Long, endTs: Long): Boolean {
            // Each call reads StartSDK.timeNow() again, so the tag properties can change their
            // result between reads while the item stays the same. The bounds must use the same
            // unit and base as that clock.
            val timeNow = StartSDK.timeNow()
            return if (startTs == 0L && endTs == 0L) {
                true
            } else {
                if (startTs > 0L && endTs == 0L) { // 大于起始时间
                    timeNow >= startTs
                } else if (startTs > 0L && endTs > 0L) {  // 闭区间内
                    startTs <= timeNow && timeNow <= endTs
                } else if (startTs == 0L && endTs > 0L) { // 小于结束时间
                    timeNow <= endTs
                } else {
                    false
                }
            }
        }

        // Returns an array of nulls of the requested size, as Parcelable.Creator needs for typed
        // arrays.
        override fun newArray(size: Int): Array<GameItem?> {
            return arrayOfNulls(size)
        }
    }
}
