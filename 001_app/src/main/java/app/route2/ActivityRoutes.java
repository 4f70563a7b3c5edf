/*
 * Holds string route constants for activities, most equal to a screen class name, plus a singleton
 * INSTANCE. Nothing here resolves routes or navigates to them.
 */
package app.route2;

import androidx.annotation.NonNull;

/**
 * Activity 跳转路径常量
 */
public final class ActivityRoutes {

    /**
     * The class has no instance state, so INSTANCE and the static constants give the same values.
     */
    @NonNull
    public static final ActivityRoutes INSTANCE = new ActivityRoutes();

    @NonNull
    public static final String SPLASH_ACTIVITY = "SplashActivity";
    @NonNull
    public static final String MAIN_ACTIVITY = "MainActivity";
    @NonNull
    public static final String GAME_DETAIL_ACTIVITY = "GameDetailActivity";
    @NonNull
    public static final String LAUNCH_ACTIVITY = "LaunchActivity";
    @NonNull
    public static final String PLAY_ACTIVITY = "PlayActivity";
    @NonNull
    public static final String LAYOUT_EDIT_ACTIVITY = "LayoutEditActivity";
    /**
     * The value spells the CPC part exactly as written; anything matching routes by string must
     * use this exact text.
     */
    @NonNull
    public static final String QUICK_CPC_LAYOUT_EDIT_ACTIVITY = "QuickCPCLayoutEditActivity";
    @NonNull
    public static final String UPGRADE_ACTIVITY = "UpgradeActivity";
    @NonNull
    public static final String WELFARE_CENTER_ACTIVITY = "WelfareCenterActivity";

    @NonNull
    public static final String VIP_CENTER_ACTIVITY = "VipCenterActivity";

    /**
     * Its own route string, distinct from VIP_CENTER_ACTIVITY; both values must stay different for
     * matching to tell them apart.
     */
    @NonNull
    public static final String VIP_CENTER_V3_ACTIVITY = "VipCenterV3Activity";

    @NonNull
    public static final String GAME_MB_ACTIVITY = "GameMbActivity";
    @NonNull
    public static final String HOT_SPLASH_ACTIVITY = "HotSplashActivity";
    @NonNull
    public static final String AISEE_FEEDBACK_ACTIVITY = "AiseeFeedbackActivity";
    @NonNull
    public static final String GAME_QUEUE_ACTIVITY = "GameQueueActivity";
    @NonNull
    public static final String DOWNLOAD_MANAGER_ACTIVITY = "DownloadManagerActivity";

    @NonNull
    public static final String REWARD_AD_SCENE_TASK_ACTIVITY = "RewardAdSceneTaskActivity";

    @NonNull
    public static final String REWARD_AD_SCENE_TASK_LAND_ACTIVITY = "RewardAdSceneTaskLandActivity";

    @NonNull
    public static final String MOBILE_GAME_DETAIL_ACTIVITY = "MobileGameDetailActivity";

    /**
     * Value ends in V2, which keeps it distinct from GAME_DETAIL_ACTIVITY's value.
     */
    @NonNull
    public static final String GAME_DETAIL_ACTIVITY_V2 = "GameDetailActivityV2";

    /**
     * Constant name and value differ: QUICK_CLOUD_PC_INDEX_ACTIVITY holds
     * "QuickObnoDexIndexActivity", so string matching must use the value, not the name.
     */
    @NonNull
    public static final String QUICK_CLOUD_PC_INDEX_ACTIVITY = "QuickObnoDexIndexActivity";

    /**
     * Same pattern: the CLOUD_PC constants hold ObnoDex-prefixed values, and this one is
     * "ObnoDexLaunchActivity".
     */
    @NonNull
    public static final String CLOUD_PC_LAUNCH_ACTIVITY = "ObnoDexLaunchActivity";

    @NonNull
    public static final String CLOUD_PC_PLAY_ACTIVITY = "ObnoDexPlayActivity";

    @NonNull
    public static final String CLOUD_PC_LAYOUT_EDIT_ACTIVITY = "ObnoDexLayoutEditActivity";
    @NonNull
    public static final String CREATE_SOLUTION_ACTIVITY = "CreateSolutionActivity";

    @NonNull
    public static final String ADMIN_SOLUTION_ACTIVITY = "AdminSolutionActivity";
}
