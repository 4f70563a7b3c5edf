/*
 * Immutable set of game launch options assembled through a nested Builder. The Builder constructor
 * takes six core values (business, user and game IDs, launch parameter, command line, token); the
 * other values default to empty strings or false and are changed with chained setters. build()
 * passes the builder to the private constructor, which copies all thirteen fields into a new
 * object read through its getters.
 */
package com.tencent.start.sdk.listener;

/**
 * start游戏的参数类
 */
public class CGStartGameParam {
    private final int businessId;       // 业务ID
    private final String userId;        // 用户ID
    private final String gameId;        // 游戏的ID
    private final String launchParam;   // 拉起游戏的业务参数，或是活动等的一些定制参数
    private final String gameCmdLine;   // 游戏启动参数
    private final String zoneId;        // 大区ID
    private final String token;         // 游戏登录态的token
    private final String gameUserId;    // 游戏用户ID
    /**
     * This field, gameScheduleResult and allowPreLaunch carry initializers, but the constructor
     * always assigns them from the builder, so the builder's defaults are the ones that take
     * effect.
     */
    private String gameInstanceId = ""; // 游戏机的实例ID

    /**
     * Kept as raw text; nothing here parses it, so malformed JSON passes through build()
     * undetected.
     */
    private String gameScheduleResult = ""; // 调度请求结果JSON

    /**
     * 是否由调用方接管排队流程
     */
    private final boolean isCallerTakeOverQueue;

    /**
     * 是否由调用方接管拉机流程，默认为false
     */
    private final boolean isCallerTakeOverMachineLaunch;

    /**
     * 是否申请抢占机器，默认为false
     */
    private boolean allowPreLaunch = false;

    /**
     * Copies every builder field; strings are immutable, so a built param is unaffected by later
     * setter calls on the same builder.
     */
    private CGStartGameParam(Builder builder) {
        this.businessId = builder.businessId;
        this.userId = builder.userId;
        this.gameId = builder.gameId;
        this.launchParam = builder.launchParam;
        this.gameCmdLine = builder.gameCmdLine;
        this.zoneId = builder.zoneId;
        this.token = builder.token;
        this.gameUserId = builder.gameUserId;
        this.gameInstanceId = builder.gameInstanceId;
        this.gameScheduleResult = builder.gameScheduleResult;
        this.isCallerTakeOverQueue = builder.isCallerTakeOverQueue;
        this.isCallerTakeOverMachineLaunch = builder.isCallerTakeOverMachineLaunch;
        this.allowPreLaunch = builder.allowPreLaunch;
    }

    public int getBusinessId() { return businessId; }

    public String getGameCmdLine() { return gameCmdLine; }

    public String getGameId() { return gameId; }

    public String getGameInstanceId() { return gameInstanceId; }

    public String getGameScheduleResult() { return gameScheduleResult; }

    public String getGameUserId() { return gameUserId; }

    public String getLaunchParam() { return launchParam; }

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public String getZoneId() { return zoneId; }

    public boolean isAllowPreLaunch() { return allowPreLaunch; }

    public boolean isCallerTakeOverMachineLaunch() { return isCallerTakeOverMachineLaunch; }

    public boolean isCallerTakeOverQueue() { return isCallerTakeOverQueue; }

    public static class Builder {
        /**
         * Fields supplied through the constructor have no initializer and no setter, so passing
         * null there yields null from the getter; only the optional strings default to "".
         */
        private int businessId; // 业务ID
        private String userId;  // 用户ID
        private String gameId;  // 游戏的ID
        private String launchParam; // 拉起游戏的业务参数，或是活动等的一些定制参数
        private String gameCmdLine; // 游戏启动参数
        private String token;   // 游戏登录态的token
        private String gameUserId = "";  // 游戏用户ID
        private String zoneId = ""; // 大区ID
        private String gameInstanceId = ""; // 游戏机的实例ID
        private String gameScheduleResult = ""; // 调度请求结果JSON
        private boolean isCallerTakeOverQueue = false;  // 是否由调用方接管排队流程（默认值为false，内置排队流程）
        private boolean isCallerTakeOverMachineLaunch = false;  // 是否由调用方接管拉机流程（默认值为false，内置拉机流程）
        private boolean allowPreLaunch = false; // 是否申请抢占机器

        /**
         * launchParam, gameCmdLine and token are all strings, so passing them in the wrong order
         * still compiles; keep launchParam before gameCmdLine and token last.
         */
        public Builder(int businessId, String userId, String gameId, String launchParam, String gameCmdLine, String token) {
            this.businessId = businessId;
            this.userId = userId;
            this.gameId = gameId;
            this.launchParam = launchParam;
            this.gameCmdLine = gameCmdLine;
            this.token = token;
        }

        /**
         * Can be called more than once for independent snapshots: setZoneId("1").build() then
         * setZoneId("2").build() give two params with zone IDs "1" and "2".
         */
        public CGStartGameParam build() {
            return new CGStartGameParam(this);
        }

        public Builder setAllowPreLaunch(boolean allowPreLaunch) {
            this.allowPreLaunch = allowPreLaunch;
            return this;
        }

        /**
         * Setter names drop the is prefix of the fields they assign, while the matching getters
         * keep it, e.g. isCallerTakeOverMachineLaunch().
         */
        public Builder setCallerTakeOverMachineLaunch(boolean callerTakeOverMachineLaunch) {
            isCallerTakeOverMachineLaunch = callerTakeOverMachineLaunch;
            return this;
        }

        public Builder setCallerTakeOverQueue(boolean callerTakeOverQueue) {
            isCallerTakeOverQueue = callerTakeOverQueue;
            return this;
        }

        public Builder setGameInstanceId(String gameInstanceId) {
            this.gameInstanceId = gameInstanceId;
            return this;
        }

        public Builder setGameScheduleResult(String gameScheduleResult) {
            this.gameScheduleResult = gameScheduleResult;
            return this;
        }

        public Builder setGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public Builder setZoneId(String zoneId) {
            this.zoneId = zoneId;
            return this;
        }
    }
}
