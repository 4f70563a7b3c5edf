/*
 * Collects the integer codes the SDK compares against, with one group per kind: feature flags,
 * gamepad, client and device types, user, login, open, zone and launch types, blacklist results,
 * codecs, backend and game status, maintenance tips, instruction ids, SDK state, user rights,
 * multi-process states, user preferences, event ids and timing-service message types. The class
 * holds only static final ints and no behavior. Some groups are declared out of numeric order and
 * some leave gaps, so a value's meaning rests on its number, not its place in the list.
 */
package com.tencent.start.sdk;

/*
 * Start 使用的通用定义的枚举表
 */
public class StartCommonDefine {

    /**
     * The three feature values are distinct single bits (4, 16 and 32), so they can be combined
     * with | and tested with &; for example, enhance plus super resolution gives 20, and 20 & 32
     * is 0, so that combination lacks the SDR bit.
     */
    public static final int kFeatureTypeEnhance         =   4;     // 场景识别
    public static final int kFeatureTypeSuperResolution =   (1<<4); // 超分
    public static final int kFeatureTypeSDR             =   (1<<5);

    /**
     * Gamepad types run 0 to 2, with 0 as the normal pad.
     */
    public static final int GamePadTypeNormal   = 0; // 普通
    public static final int GamePadTypeRemote   = 1; // 移动端遥控
    public static final int GamePadTypeVirtual  = 2; // 移动端虚拟

    /**
     * Client types run 0 to 4, one value per platform.
     */
    public static final int ClientTypeWindowsPC     = 0; // Start Windows
    public static final int ClientTypeIos           = 1; // Start IOS
    public static final int ClientTypeMacPC         = 2; // Start Mac
    public static final int ClientTypeAndroidPhone  = 3; // Start Android Phone
    public static final int ClientTypeAndroidTV     = 4; // Start Android TV

    // 开通类型
    public static final int StartUserTypeDefault      = 0;  // 默认
    /**
     * Together with the default of 0, these user types run 0 to 3.
     */
    public static final int StartUserTypeProjectGroup = 1;  // 项目组
    public static final int StartUserTypeCompany      = 2;  // 公司
    public static final int StartUserTypeOutside      = 3;  // 外部

    // 黑名单类型
    public static final int kBlackListTypeSupported        = 0;     // 不属于黑名单
    /**
     * Zero means not blacklisted and the positive values give a reason, while negative values mark
     * a failed test (-1) or an invalid result (-999).
     */
    public static final int kBlackListTypeHighLatency      = 1;     // 高网络延迟
    public static final int kBlackListTypeDecodeErrorOccurred = 2;     // 出现解码错误
    public static final int kBlackListTypeTestError           = -1;    // 测试失败
    public static final int kBlackListTypeInvalid             = -999;  // 无效

    // 支持的硬件解码类型
    public static final int kVideoCodecUnknown = 0;
    /**
     * Codec ids start at 0 for unknown, and the known codecs follow as 1 to 3.
     */
    public static final int kVideoCodecH264    = 1;
    public static final int kVideoCodecH265    = 2;
    public static final int kVideoCodecH266    = 3;

    // 游戏图片缓存路径定义
    public static final int kPictureCachePath = 0;

    /**
     * Login types run -1 to 8: -1 invalid, 0 not logged in, and 1 to 8 the delegated token and
     * login variants.
     */
    public static final int STARTLoginTypeInvalid = -1;  // 无效的登录类型
    public static final int STARTLoginTypeNone   = 0;  // 非登录态
    public static final int STARTLoginTypeDelegateTokenToCTLogin   = 1;  // CTLogin委托Token
    public static final int STARTLoginTypeDelegateTokenToWTOpenLogin = 2;  // 微信开放平台登录
    public static final int STARTLoginTypeDelegateTokenToCTOpenLogin = 3;  // CTOpen委托Token
    public static final int STARTLoginTypeDelegateTokenToWeGameLogin = 4;  // 登录Wegame
    public static final int STARTLoginTypeDelegateTokenToCTAndWeGameLogin = 5; // CTOpen委托Token并登录Wegame
    public static final int STARTLoginTypeDelegateTokenToMSDKOpenLogin = 6; // 以MSDK的方式 取Token登录Wegame
    public static final int STARTLoginTypeDelegateTokenToCTAndWTOpenLogin = 7; // CTOpen委托Token并登录微信
    public static final int STARTLoginTypeDelegateTokenToWTOpenAndWeGameLogin = 8; // 微信开放平台登录并登录Wegame

    // 鉴权登录类型
    public static final int AUTH_LOGIN_TYPE_DEFAULT   = 0;
    /**
     * Auth login types are 0 for default and 1 for account binding.
     */
    public static final int AUTH_LOGIN_TYPE_BIND_ACCOUNT        = 1;

    // 游戏登录的开放类型
    public static final int StartOpenTypeWX     = 0;  // 微信渠道
    /**
     * Open types 0 to 4 are login channels, and -1 is kept apart for automated tests.
     */
    public static final int StartOpenTypeQQ     = 1;  // QQ渠道
    public static final int StartOpenTypeWEGAME = 2;  // Wegame渠道
    public static final int StartOpenTypeIDIP   = 3;  // IDIP 渠道
    public static final int StartOpenTypeAccount = 4; // Start登录方式
    public static final int StartOpenTypeAUTOTEST = -1; // 专门用于自动化测试中

    /**
     * Zone types run 0 to 2; 1 means a server was named but its parameter is empty, which differs
     * from 0, where none was named.
     */
    public static final int STARTZoneTypeNotSpecified = 0;  // 没有指定服务器
    public static final int STARTZoneTypeNone         = 1;  // 有指定服务器，但是参数为空的情况
    public static final int STARTZoneTypeZoneId       = 2;  // 指定zoneid来选分区

    /**
     * Launch types run 0 to 3, with 0 used when the server names no launch type.
     */
    public static final int STARTLaunchTypeNotSpecified = 0;  // 服务器不指定launchtype的情况
    public static final int STARTLaunchTypeNormal       = 1;  // 普通云手机
    public static final int STARTLaunchTypeWeGameNormal = 2;  // 指定云手机
    public static final int STARTLaunchTypeWeGameHidden = 3;  // 指定隐藏云手机

    ///////////Start后台状态  begin
    //Start该状态是用于启动云游时，各种状态的定义
    public static final int ONLINE          = 1;                    //线上环境
    /**
     * ONLINE is 1, not 0; MAINTENANCE is 0, so an int that is never assigned, and so keeps Java's
     * default of 0, reads as maintenance.
     */
    public static final int MAINTENANCE     = 0;                    //维护(杀进程，无缓冲期)
    public static final int SCHEDULED_MAINTENANCE   = 2;            //预约维护(非杀进程，有缓冲期)
    public static final int OFFLINE         = 3;                    //游戏下架
    ///////////Start后台状态 end

    ///////////底层服务-103协议-广告/游戏状态  begin
    //底层服务协议-103提供的游戏状态
    public static final int GameOnline          = 20;                    //线上环境
    /**
     * Game status codes start at 20; 21 is GlobalMaintain in the next group and 23 to 26 are
     * status changes there, so the two groups share the range 20 to 26 and must not reuse each
     * other's numbers.
     */
    public static final int GameMaintain        = 22;                    //维护(杀进程，无缓冲期)
    ///////////底层服务-103协议-广告/游戏状态  end


    ///////////底层服务-103协议-广告/游戏状态  begin
    public static final int MaintainDefault                   = 0; //默认状态
    /**
     * Tip states run 0 to 6, and each tip kind has a game-level value and a global value.
     */
    public static final int GameMaintainNotifyTips            = 1; //维护提前提示
    public static final int GlobalMaintainNotifyTips          = 2; //全区维护提前提示
    public static final int GameMaintainLoopTips              = 3; //维护中,服务不可用
    public static final int GlobalMaintainLoopTips            = 4; //全区维护中,服务不可用
    public static final int GameMaintainCountdownTips         = 5; //维护倒计时(时间精度为小时)
    public static final int GlobalMaintainCountdownTips       = 6; //全区维护倒计时(时间精度为小时)
    /**
     * Declared out of order, the change codes follow a pattern: odd numbers are per-game (23 back
     * online, 25 time change) and even numbers are global (24 back online, 26 time change).
     */
    public static final int GameChangeToOnline                = 23; //维护恢复上线
    public static final int GameChangeMaintainTime            = 25; //维护时间变更
    public static final int GlobalChangeToOnline              = 24; //全区维护恢复上线
    public static final int GlobalChangeMaintainTime          = 26; //全区维护时间变更
    public static final int GlobalMaintain                    = 21; //全区维护
    ///////////底层服务-103协议-广告/游戏状态  end

    ///////////底层服务-103协议-扩展/方案 begin
    //底层服务-103协议-扩展/方案 定义
    public static final int InstructionIdOpenUrl              = 3; //打开浏览器,直接在浏览器中打开地址openUrl
    /**
     * Instruction ids are declared out of order, but each value from 1 to 7 is used exactly once.
     */
    public static final int InstructionIdProfit1              = 5;  //活动1
    public static final int InstructionIdProfit2              = 6;  //活动2
    public static final int InstructionIdTips                 = 1; //单纯的提示,弹出tips弹框
    public static final int InstructionIdUserCustomDef        = 4; //用户自定,自定义用户扩展
    public static final int InstructionIdPlayForbidden        = 2; //游戏禁玩，游戏已下架，展示游戏下架弹框
    public static final int InstructionIdOperationStop        = 7; //用于服务不可用的时候,会弹出运营停止窗口
    ///////////底层服务-103协议-扩展/方案 end

    ///////////Start SDK状态 begin
    public static final int START_SDK_STATE_NONE                 = 0;//初始状态，侦测中,非就绪
    /**
     * SDK states run 0 to 3, from detecting (0) through init and start to stop.
     */
    public static final int START_SDK_INIT                       = 1;//初始化就绪
    public static final int START_SDK_START                      = 2;//启动就绪
    public static final int START_SDK_STOP                       = 3;//停止或者一轮流程结束
    ///////////Start SDK状态 end

    /////////// 设备信息-设备型号 begin
    public static final int StartDeviceTypeUnknown                   = 0;                    //未知设备
    /**
     * Device types run 0 to 6, with 0 for unknown.
     */
    public static final int StartDeviceTypeDesktop                   = 1;                    //台式机
    public static final int StartDeviceTypeLaptop                    = 2;                    //笔记本
    public static final int StartDeviceTypePhone                     = 3;                    //手机
    public static final int StartDeviceTypePad                       = 4;                    //平板
    public static final int StartDeviceTypeStb                       = 5;                    //机顶盒
    public static final int StartDeviceTypeTV                        = 6;                    //电视
    /////////// 设备信息-设备型号 end


       ///////////////////////////////////////////////////////////////////////////
       // 用户权益类型 BEGIN
       ///////////////////////////////////////////////////////////////////////////
       public static final  int kUserSpeedUpTypeNone = 0; // 无权益
       /**
        * User right types run 0 to 6, with 0 meaning no rights.
        */
       public static final  int kUserSpeedUpTypeStartVIP = 1; // 云游盒子vip权益
       public static final  int kUserSpeedUpTypeTVVIP = 2; // 云游TV版权益
       public static final  int kUserSpeedUpTypeInterests = 3; // 横屏拉伸权益
       public static final  int kUserSpeedUpTypePaidHourTime = 4; // 会包时长权益
       public static final  int kUserSpeedUpTypeStartSVIP = 5; // 云游盒子svip权益
       public static final  int kUserSpeedUpTypeStartDiamond = 6; // 云游钻石权益
    ///////////////////////////////////////////////////////////////////////////
    // 用户权益类型 END
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 主动开启的 多进程状态 BEGIN
    ///////////////////////////////////////////////////////////////////////////
    public static final  int kTypeMultiEnableNone = 0; //默认非多进程状态
    /**
     * Multi-process states cover 0 to 11, each used once; 6 and 7 are declared in reverse order.
     */
    public static final  int kTypeMultiEnableInit = 1; // 权益状态初始化
    public static final  int kTypeMultiEnableMonthLimit = 2; // 流量防护 - 月期限 多进程状态
    public static final  int kTypeMultiEnableHourLimit = 3;  // 流量防护 - 时进程状态
    public static final  int kTypeMultiEnableContinued = 4; // 流量防护 - 时持续时长达到上限

    public static final  int kTypeMultiEnableForbiddenByUser = 5;  // 用于 手动停止
    public static final  int kTypeMultiEnableDetectDelayGuide = 7; // 检测延时引导多进程状态
    public static final  int kTypeMultiEnableRttBadGuide = 6; // rtt填补引导多进程状态
    public static final  int kTypeMultiEnableForbiddenByNoUserAction = 8;  //无操作禁玩
    public static final  int kTypeMultiEnableRejectAccByUser = 9;  // 用于 切换生效用户的时候，暂停加速
    public static final  int kTypeMultiEnableRejectAccByNoAction = 10;  // 开启自动回收的时候，暂停加速

    public static final  int kTypeMultiEnableDayLimit = 11; // 流量防护 - 天期限 多进程状态
    ///////////////////////////////////////////////////////////////////////////
    // 主动开启的 多进程状态 END
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 用户偏好 生效 BEGIN
    ///////////////////////////////////////////////////////////////////////////
    public static final  int kUserInterestsNone = 0; //无生效
    /**
     * Preference values run 0 to 5 and then 7; no constant here is 6.
     */
    public static final  int kUserInterestsUnlimit = 1; //不限
    public static final  int kUserInterestsAccelerate = 2; // 加速低延时
    public static final  int kUserInterestsGiftGame = 3; // 划算省流
    public static final  int kUserInterestsQuality = 4; //画质稳定
    public static final  int kUserInterestsHang = 5; //卡顿聊胜于无
    public static final  int kUserInterestsFps = 7; // 60帧版优先
    ///////////////////////////////////////////////////////////////////////////
    // 用户偏好 生效 END
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 服务端 事件ID 状态返回 BEGIN
    ///////////////////////////////////////////////////////////////////////////
    public static final  int kEventIdMultiStatusOn = 1; // 进入就绪
    /**
     * Event ids run 1 to 8, with no zero value.
     */
    public static final  int kEventIdMultiStatusClose = 2; // 流量防护 - 全部关闭
    public static final  int kEventIdMultiStatusWifiRttBad = 3; // WIFI网络RTT高弹窗事件id
    public static final  int kEventIdMultiStatusHourTrafficLimit = 4;  // 时流量防护
    public static final  int kEventIdMultiStatusMonthTrafficLimit = 5;  // 月流量防护
    public static final  int kEventIdMultiStatusTrafficNotify = 6; //  99%阈值提醒
    public static final  int kEventIdMultiStatusGuideHitTrafficLimit = 7;  // 引导命中的时长流量限制场景
    public static final  int kEventIdMultiStatusDayTrafficLimit = 8;  // 天流量防护
    ///////////////////////////////////////////////////////////////////////////
    // 服务端 事件ID 状态返回 END
    ///////////////////////////////////////////////////////////////////////////

    public static final  int kClientToTimingServiceMessageTypeQueryVipInfo = 0x01;  // QueryVipInfo
    /**
     * The client-to-service query is 0x01 and the service-to-client response is 101, so the two
     * directions use separate number ranges.
     */
    public static final  int kTimingServiceToClientMessageTypeVipInfoResp = 101;

}
