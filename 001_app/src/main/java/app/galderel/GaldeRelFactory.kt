package app.galderel

import app.callback3.SuccessCallback
import app.galderel.ResourceTaskHolder as LoadState
import app.galderel.UpdateController as NotifyListener

interface GaldeRelFactory {
    /**
     * @param appId 应用ID，用于标识不同的项目/应用
     * @param appKey 应用密钥
     * @param target 工程类型，默认为 AndroidApp
     * @param env 运行环境，默认为"online"
     * @return 返回 DownloadManager 接口实例，用于后续的下载操作
     */
    fun createWithEnv(
        appId: String,
        appKey: String,
        target: ProjectType = ProjectType.AndroidApp,
        env: String = "online"
    ): DownloadManager {
        // Passes null for listener, notifyListener and checkerFunction. Every overload ends in the
        // seven-parameter one, the only one implementers must provide.
        return createGaldeRel(appId, appKey, target, env, null, null, null)
    }

    /**
     * @param appId 应用ID，用于标识不同的项目/应用
     * @param appKey 应用密钥
     * @param target 工程类型，默认为 AndroidApp
     * @param env 运行环境，默认为"online"
     * @param listener 回调监听器
     * @return 返回 DownloadManager 接口实例，用于后续的下载操作
     **/
    fun createWithListener(
            appId: String,
            appKey: String,
            target: ProjectType = ProjectType.AndroidApp,
            env: String = "online",
            listener: SuccessCallback?=null,
    ): DownloadManager {
        return createGaldeRel(appId, appKey, target, env, listener, null, null)
    }
    /**
     * @param appId 应用ID，用于标识不同的项目/应用
     * @param appKey 应用密钥
     * @param target 工程类型，默认为 AndroidApp
     * @param env 运行环境，默认为"online"
     * @param listener 回调监听器
     * @return 返回 DownloadManager 接口实例，用于后续的下载操作
     **/
    fun createGaldeRel(
        appId: String,
        appKey: String,
        target: ProjectType = ProjectType.AndroidApp,
        env: String = "online",
        listener: SuccessCallback ?=null,
        notifyListener: NotifyListener? = null,
        checkerFunction: LoadState? = null,
    ): DownloadManager

    fun createDefault(appId:String,appKey:String):DownloadManager {
        // Four positional arguments bind to createWithEnv, so this still reaches the full version
        // with nulls.
        return createWithEnv(appId,appKey,ProjectType.AndroidApp,"online")
    }
}
