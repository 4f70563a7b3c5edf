package com.tencent.start.di

import androidx.room.Room
import app.config3.StartConfigImpl
import app.data2.StartGameRepository
import app.data2.StartGameRepositoryImpl
import app.game.store.StartDatabaseManager
import app.settings.CustomAppConfig
import app.storage.KeyValueStore
import app.storage.MmkvStorage
import com.tencent.start.base.db.StartDatabase
import config.AppConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.dsl.module
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.auth.UserAuthManager
import app.config2.AppBuildConfig
import app.login2.AuthCodeLoginProvider
import app.login2.NoLoginProvider
import app.login2.QQCodeLogin
import app.login2.QQCodeScanLogin
import app.login2.QQDelegateLogin
import app.login2.QQLogin
import app.login2.QQThirdGameLogin
import login2.LoginApi
import login2.LoginType
import app.data2.CloudSession
import app.user.UserRepositoryImpl
import org.koin.android.ext.koin.androidContext
import app.login.MultiBizSwitchLogin
import app.auth.HomeBottomBannerManager
import app.auth.WelfareActListManager
import app.auth.UserInterestsManager
import app.auth.PopupWindowRepository
import app.sysavo.download.SysaVoDownloadManager
import app.login2.WXCodeLogin
import org.koin.androidx.viewmodel.dsl.viewModel
import viewmodel2.LoginViewModel

/**
 * The app's Koin definitions. StartApplicationProxy loads this class by the name that
 * CoreApplication.getModules() gives and reads its declared field `modules`.
 */
class StartModules {
    val modules: Module = module {
        // part start
        single<ExecutorService>(named("initPipeLineDispatcher")) { Executors.newSingleThreadExecutor() }
        single { app.download2.DisplayAdapter() }
        factory { app.dialog.StartDialogManager() }
        single { app.auth.ConnectionMonitor() }
        single { app.hangup.FloatManager() }
        single { app.hangup.HangupHelper(get()) }
        single { app.hangup.ForegroundServiceManager(get()) }
        single { plugin2.PluginComponent() }
        single { app.coupon2.CouponManager(get(), get()) }
        single { app.obnodex.ObnoDexGeneralCloudSwitch() }
        single {
            app.cloud.ObnoDexConfigAPI(androidContext(), get(), get(), get(), get(), app.download2.SystemUtils.versionName)
        }
        single { app.hangup.AccountBindingBase() }
        single { app.hangup.VmStateManager2() }
        single { app.hangup.VmStateManager(get(), get(), get(), get(), get()) }
        single { InstanceCollection(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { viewmodel2.BaseViewModel2(get()) }
        viewModel { viewmodel2.InstanceViewModel3(get()) }
        viewModel { viewmodel2.SplashAdViewModel(get(), get()) }
        viewModel { viewmodel2.UpgradeModel(get(), get()) }
        single { app.upgrade.UpgradeApi(get(), get()) }
        single { start.norrevex.NorreVexChecker() }
        single { plugin.download.PluginChecker() }
        single { app.download.apk.ApkDeleteManager() }
        single { app.download.ApkDownloadManagerDecorator(androidContext(), get()) }
        viewModel { viewmodel2.DownloadManagerViewModel(get()) }
        single { app.auth.PopupWindowManager() }
        single { obnodex.ObnoDexCommandManager() }
        single { app.game.queue.GameQueueComponent(get(), get()) }
        single { app.game.queue.GameQueueManager(get(), get(), get()) }
        single { app.game.hang.GameHangComponent(androidContext(), get()) }
        single { app.auth.CommandManager(get(), get(), get(), get(), get()) }
        single { app.auth.PersistentConnectionManager(get(), get(), get()) }
        factory { app.game.wrapper.GamePlayingBizWrapper() }
        factory { app.game.wrapper.PlayActivityNotifier() }
        // A cloud-phone game (the launch's arm flag) plays its allocated device.
        viewModel { p -> if (p.getOrNull<Boolean>() == true) viewmodel2.GamePlayViewModel(get()) else viewmodel2.PlayViewModel(get()) }

        // part core
        single<KeyValueStore> { MmkvStorage(androidContext()) }
        single<AppConfig> { StartConfigImpl(androidContext()) }
        single { CustomAppConfig() }
        single {
            Room.databaseBuilder(androidContext(), StartDatabase::class.java, StartDatabaseManager.CURRENT_DB_NAME).build()
        }
        single { get<StartDatabase>().gameInfoDao() }
        single<StartGameRepository> { StartGameRepositoryImpl(get(), get(), get(), get()) }
        single { app.common.VirtualLayoutCacheRepository(get()) }
        single { app.config3.AppUrls(get()) }
        single { manager.PopupManager() }
        single { manager.PageManager(get(), get()) }
        single { auth.PermissionDialogChecker() }
        single { app.user.assets.UserVipTimeManager() }
        // A cloud-phone game (the launch page's arm flag) logs in to the cloud-device SDK and is allocated a device.
        viewModel { p -> if (p.getOrNull<Boolean>() == true) viewmodel2.GameLaunchViewModel(get()) else viewmodel2.DialogViewModel(get()) }
        single(named("playLock")) { java.util.concurrent.locks.ReentrantLock() }
        single<kotlinx.coroutines.ExecutorCoroutineDispatcher>(named("gameEnterDispatcher")) {
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }

        // part bind
        viewModel { app.obnodex.home.ObnoDexInfoViewModel(get()) }
        viewModel { viewmodel2.GameZoneViewModel(get()) }
        single { gamezone.GameZoneComponent(get(), get(), get()) }

        // part home
        single { business.search.SearchHotWordManager() }
        viewModel { viewmodel2.SearchViewModel(get()) }
        viewModel { viewmodel2.GeneralJalderelViewModel(get()) }
        viewModel { viewmodel2.HomeViewModel(get(), get()) }
        viewModel { viewmodel2.SceneDialogViewModel(get()) }
        viewModel { viewmodel.AllGameViewModel(get()) }
        viewModel { viewmodel.ErrorViewModel(get()) }

        // part play
        single { logincheck.LoginChecker(get()) }
        single { tracker.LaunchTracker(get()) }
        viewModel { viewmodel.StartViewModel(get()) }
        single { com.tencent.start.sdk.StartCGSettings() }
        single(named("GameHangDispatcher")) { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }
        single { app.account.RewardSceneRepo(get()) }
        single { app.account.SceneManager() }
        viewModel { viewmodel2.DetailViewModel(get()) }
        single<activityhook.ActivityHook> { activityhook.InnerFloatView() }

        // part sdk
        single { zennorio.bridge.ZennoRioBridge().apply { setGameStateCallback(app.lifecycle.GameLifecycle()) } }
        single { com.tencent.start.uicomponent.api.game.CloudGameSdk(androidContext(), get()) }
        single { com.tencent.start.uicomponent.api.report.StatisticsReporter(get()) }
        factory { com.tencent.start.uicomponent.api.feedback.BeaconReporter() }
        single { app.cloud.CloudConfigHelper(androidContext(), get()) }
        factory { (gameId: String) -> com.tencent.start.uicomponent.ZennoRioManager(gameId, get(), get(), get()) }

        // part pad
        single { app.game.store.KvStorage(get<StartDatabase>().kvStorageDao()) }
        viewModel { viewmodel2.LayoutEditViewModel(get()) }

        // part account
        single<CloudSession> { UserRepositoryImpl(androidContext(), get(), get()) }
        single { UserAuthManager(get()) }
        single { MultiBizSwitchLogin() }
        viewModel { LoginViewModel(get()) }
        viewModel { viewmodel.WXLoginViewModel(get()) }
        viewModel { viewmodel2.MainMenuViewModel(get(), get()) }
        viewModel { viewmodel2.NotificationViewModel(get()) }
        viewModel { viewmodel2.ConfirmDialogViewModel(get()) }
        single { WelfareActListManager(get(), get(), get()) }
        single { HomeBottomBannerManager(get(), get()) }
        single { UserInterestsManager(get(), get()) }
        single { SysaVoDownloadManager(get()) }
        single { PopupWindowRepository() }
        factory<LoginApi>(named(LoginType.NONE.name)) { NoLoginProvider() }
        factory<LoginApi>(named(LoginType.AUTH_CODE.name)) { AuthCodeLoginProvider() }
        factory<LoginApi>(named(LoginType.QQ.name)) { QQLogin(AppBuildConfig.qqAppId, get()) }
        factory<LoginApi>(named(LoginType.QQ_CODE.name)) { QQCodeLogin(AppBuildConfig.qqAppId, get()) }
        factory<LoginApi>(named("QQ_DELEGATE_LOGIN")) { QQDelegateLogin(AppBuildConfig.qqAppId, get()) }
        factory<LoginApi>(named(LoginType.QQ_CODE_SCAN.name)) { QQCodeScanLogin(AppBuildConfig.qqAppId) }
        factory<LoginApi>(named(LoginType.QQ_THIRD_GAME.name)) { QQThirdGameLogin() }
        factory<LoginApi>(named(LoginType.WX_CODE.name)) { WXCodeLogin(AppBuildConfig.wechatAppId) }

        // part web
        single { app.webview.StartCookieManager() }
        viewModel { viewmodel2.PageStateViewModel(get()) }
        viewModel { viewmodel2.InstanceViewModel(get()) }
        viewModel { viewmodel2.ContentStateViewModel(get()) }

        // part money
        viewModel { viewmodel2.HotSplashViewModel(get(), get(), get(), get()) }
        single { com.tencent.start.common.utils.GeneralCloudSwitch() }

        // part support
        single { app.sysavo.download.ApkMaticManager(get()) }
        single { app.download2.DeviceInfo(androidContext()) }
        single { app.download2.HttpUtil(app.sdk.CommonHeaderProvider()) }
        single<app.data2.SettingsStore> { app.data2.SettingsRepositoryImpl() }
        viewModel { viewmodel2.SettingsViewModel(get(), get()) }
        viewModel { viewmodel2.NetworkSettings(get(), get()) }
        viewModel { viewmodel2.ControlViewModel2(get()) }
        viewModel { viewmodel2.StreamViewModel(get()) }

        // part pc
        single { app.solution.SolutionPathProvider(androidContext()) }
        single { cache.CacheStore(get(), get()) }
        single { app.scene.SceneHandlerUtil(androidContext()) }
        single { app.solution.SolutionDataCache(androidContext()) }
        single { zennorio.solution.net.ZennoRioSolutionNet() }
        viewModel { app.obnodex.home.SolutionAdminViewModel(get()) }
        viewModel { app.obnodex.home.SolutionViewModel(get()) }
        viewModel { app.obnodex.home.ObnoDexLayoutEditViewModel(get()) }
        single { app.hangup.ObnoDexStateHolder() }
        single { app.hangup.ObnoDexPageManager(get()) }
        viewModel { app.obnodex.home.MainViewModel(get()) }
        viewModel { app.obnodex.home.ObnoDexHomeViewModel(get()) }
        viewModel { app.obnodex.home.ObnoDexNotificationViewModel(get()) }
        viewModel { app.obnodex.home.ObnoDexLaunchViewModel(get()) }
        single { app.hangup.ObnoDexHangupManager(androidContext(), get()) }
        factory { ui.MultiBizSwitchLaunch() }
        single { app.obnodex.queue.ObnoDexLaunchQueueManager() }
        viewModel { app.obnodex.home.SettingsViewModel(get()) }
        viewModel { app.obnodex.home.DialogViewModel(get()) }
        viewModel { app.obnodex.home.ObnoDexSceneDialogViewModel(get()) }
        viewModel { app.obnodex.home.ObnoDexPlayViewModel(get()) }
        single<kotlinx.coroutines.ExecutorCoroutineDispatcher>(named("microDispatcher")) {
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }

        // part dynamic

        // part net
        single { manager.PermissionGuideManager() }
        single { app.httpdns.HttpDnsProxy() }
        single { config.BaseUrlConfig(get()) }
        single {
            report2.BeaconApi(androidContext(), get(), get(), get(), get(), "YOUR_BEACON_APP_KEY", get<AppConfig>().isTestEnv())
        }
        single {
            app.cloud.CloudConfigAPI(androidContext(), get(), get(), get(), get(), get(), app.download2.SystemUtils.versionName)
                .apply { reporter = get() }
        }
        single { app.cloud.CloudModuleConfigAPI(androidContext(), get(), get(), get(), get(), app.download2.SystemUtils.versionName) }
        // The download engine that the plug-in download proxy asks for.
        single { app.download.StartDownloadManager(androidContext(), get()) }
    }
}
