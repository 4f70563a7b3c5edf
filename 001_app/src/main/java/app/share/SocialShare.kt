/*
 * Runs a share in two phases. share() configures a listener through the caller's lambda and fires
 * its click callback. On a single background thread it then caches a remote image and lets the
 * listener adjust the entity. It posts back to the main thread, where the entity is checked, a
 * handler is built from the registered factory and its activity is started with the entity in
 * intent extras. That activity calls handleLaunchIntent, which reads the extras back and passes
 * them to the stored platform with callbacks that notify the caller and release everything.
 * Config, listener, platform and factories live in this object and are shared across both phases.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import app.download2.HttpUtil
import app.share2.ShareHandler
import app.share2.ShareHandlerFactory
import app.share2.ShareTypes
import com.tencent.start.common.share.model.ShareEntity
import crash.CrashReporter
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.core.component.KoinComponent
import share.ShareHandler as OnShareListener
import share.ShareCallbacks
import share2.ShareValidator
import app.shareresult.ShareItem
import com.tencent.start.common.share.SocialLogUtils

object SocialShare : KoinComponent {

    /**
     * Default when the target extra is missing, and the key used by setCreators for factories it
     * does not recognise.
     */
    const val INVALID_TARGET = -1
    const val ACTION_SHARE = 1
    /**
     * These three extra keys are written in doShare and read back in parseShareIntent, so both
     * sides must use the same constants.
     */
    const val MEDIA_OBJ_KEY = "KEY_SHARE_MEDIA_OBJ"
    const val TARGET_KEY = "KEY_SHARE_TARGET"
    const val ACTION_TYPE_KEY = "KEY_ACTION_TYPE"

    private var _config: SocialGoConfig? = null
    private var _executor: ExecutorService? = null
    /**
     * Set by share() and cleared by release; parseShareIntent stops while this is null.
     */
    private var shareListener: OnShareListener? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val creators = SparseArray<ShareHandlerFactory>()

    /**
     * Set by initPlatform during the first phase and used by parseShareIntent in the launched
     * activity; release recycles it and sets it to null.
     */
    var platform: ShareHandler? = null
        private set

    /**
     * Created lazily as a single thread, so queued shares run one at a time in submission order.
     */
    val executor: ExecutorService
        get() {
            if (_executor == null) {
                _executor = Executors.newSingleThreadExecutor()
            }
            return _executor!!
        }

    /**
     * Throws IllegalStateException until setConfig has stored a config.
     */
    val config: SocialGoConfig
        get() = _config ?: throw IllegalStateException("invoke SocialShare.init() first please")

    fun setConfig(config: SocialGoConfig): SocialShare {
        this._config = config
        return this
    }

    /**
     * Runs on the executor thread, so the blocking image download happens off the main thread. The
     * image is cached before prepareShareEntity runs, so the listener sees the local path. If
     * prepare throws or returns null, the original entity is used, including any rewritten
     * imageUrl.
     */
    private fun shareInBackground(context: Context, shareEntity: ShareEntity, shareListener: OnShareListener, target: Int) {
        cacheEntityImage(context, shareEntity)
        var prepared: ShareEntity? = null
        try {
            prepared = shareListener.prepareShareEntity(target, shareEntity)
        } catch (e: Exception) {
            SocialLogUtils.t(e)
        }

        if (prepared == null) {
            prepared = shareEntity
        }
        // Returns to the main thread, where the activity launch in doShare runs.
        mainHandler.post {
            dispatchShare(context, target, prepared!!, shareListener)
        }
    }

    private fun dispatchShare(context: Context, target: Int, prepared: ShareEntity, shareListener: OnShareListener) {
        doShare(context, target, prepared, shareListener)
    }

    private fun notifyProgress(target: Int, prepared: ShareEntity) {
        shareListener?.shareDelegate?.getOnShareClick()?.invoke(target, prepared)
    }

    private fun handleShareSuccess(activity: Activity) {
        SocialLogUtils.d("getShareFinishListener -> onSuccess")
        shareListener?.shareDelegate?.getOnShareSuccess()?.invoke()
        finish(activity)
    }

    /**
     * Failures go to the item click hook, the same hook doShare uses for its early error reports.
     */
    private fun handleShareFailure(activity: Activity, item: ShareItem) {
        SocialLogUtils.d("getShareFinishListener -> onFailure")
        shareListener?.shareDelegate?.getOnItemClick()?.invoke(item)
        finish(activity)
    }

    private fun handleShareCancel(activity: Activity) {
        SocialLogUtils.d("getShareFinishListener -> onCancel")
        shareListener?.shareDelegate?.getOnCancel()?.invoke()
        finish(activity)
    }

    /**
     * 预先缓存image
     */
    private fun cacheEntityImage(context: Context, shareEntity: ShareEntity) {
        // Only http URLs are handled. The file is downloaded to MediaPaths.localPathFor(url). If
        // the file is valid, imageUrl becomes that local path. If not and maxCacheSize is above 0,
        // a valid default image path from MediaPaths is used instead. Otherwise imageUrl stays the
        // remote URL.
        val image = shareEntity.imageUrl
        if (!MediaPaths.isEmpty(image)) {
            if (MediaPaths.isHttpUrl(image)) {
                val imageFile = File(MediaPaths.localPathFor(image))
                val httpUtil = getKoin().get<HttpUtil>()
                httpUtil.downloadFile(image, imageFile.absolutePath)
                if (!MediaPaths.isValidFile(imageFile)) {
                    if (config.maxCacheSize > 0) {
                        val bmp = MediaPaths.defaultImagePath(context, config.maxCacheSize)
                        if (MediaPaths.isValidPath(bmp)) {
                            shareEntity.imageUrl = bmp!!
                        }
                    }
                } else {
                    shareEntity.imageUrl = imageFile.absolutePath
                }
            }
        }
    }

    /**
     * 设置平台创建器
     *
     * @param creators 平台创建器
     */
    fun setCreators(vararg creators: ShareHandlerFactory): SocialShare {
        // Removes every earlier registration, including those made by setQqCreator and
        // setWxCreator.
        this.creators.clear()
        for (creator in creators) {
            // Matches the factory's runtime class name: the two listed names get keys 17 and 18,
            // and any other factory is stored under INVALID_TARGET, where a later one replaces an
            // earlier one.
            val id: Int = when (creator.javaClass.name) {
                "com.tencent.start.common.share.qq.QQPlatform\$Creator" -> 17
                "com.tencent.start.common.share.wx.WxPlatform\$Creator" -> 18
                else -> INVALID_TARGET
            }
            this.creators.put(id, creator)
        }
        return this
    }

    /**
     * 设置qq创建器
     *
     * @param creator qq创建器
     */
    fun setQqCreator(creator: ShareHandlerFactory): SocialShare {
        // Uses the same key that setCreators gives to the first listed class name.
        creators.put(17, creator)
        return this
    }

    /**
     * 设置微信创建器
     *
     * @param creator 微信创建器
     */
    fun setWxCreator(creator: ShareHandlerFactory): SocialShare {
        creators.put(18, creator)
        return this
    }

    /**
     * 释放分享时持有的资源
     */
    fun release(activity: Activity) {
        // Recycles and drops the platform, clears the listener, and finishes the activity unless
        // it is already finishing.
        SocialLogUtils.d("SocialShare -> release")
        platform?.recycle()
        platform = null
        shareListener = null
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * Steps run in this order: validate the entity, build the platform, check that it is
     * available, find the activity class, then start it. A validation failure reports
     * ShareItem(104) with the validator's last error. A missing factory or an unavailable platform
     * reports ShareItem(102). An exception while finding the class or launching goes to
     * CrashReporter and the log, with no callback.
     */
    private fun doShare(context: Context, shareTargetType: Int, shareObj: ShareEntity, shareListener: OnShareListener) {
        if (!ShareValidator.canShare(shareObj, shareTargetType)) {
            val lastError = ShareValidator.getLastError()
            shareListener.shareDelegate.getOnItemClick()?.invoke(ShareItem(104, lastError))
            return
        }
        val baseActivity: ShareHandler? = try {
            initPlatform(context, shareTargetType)
        } catch (e: IllegalArgumentException) {
            SocialLogUtils.e("initPlatform error=" + e.message)
            shareListener.shareDelegate.getOnItemClick()?.invoke(ShareItem(102))
            return
        }
        if (baseActivity != null) {
            if (!baseActivity.isAvailable(context)) {
                shareListener.shareDelegate.getOnItemClick()?.invoke(ShareItem(102))
                return
            }
            try {
                // Uses the handler's own activity class first; otherwise the class is loaded by
                // the name from getName, and an empty name leaves no class to start.
                var actionClazz: Class<*>? = baseActivity.activityClass
                if (actionClazz == null) {
                    val action = baseActivity.getName(context)
                    if (action.length > 0) {
                        actionClazz = Class.forName(action)
                    }
                }
                if (actionClazz != null) {
                    val shareIntent = Intent(context, actionClazz)
                    shareIntent.putExtra(ACTION_TYPE_KEY, ACTION_SHARE)
                    shareIntent.putExtra(MEDIA_OBJ_KEY, shareObj)
                    shareIntent.putExtra(TARGET_KEY, shareTargetType)
                    context.startActivity(shareIntent)
                    // overridePendingTransition exists only on Activity, and the zero arguments
                    // turn off the transition animation.
                    if (context is Activity) {
                        context.overridePendingTransition(0, 0)
                    }
                } else {
                    SocialLogUtils.e("startShare actionClazz is null")
                }
            } catch (e: Throwable) {
                CrashReporter.postCatchedException(e)
                SocialLogUtils.e("startShare error=" + e.message)
            }
        }
    }

    private fun initPlatform(context: Context, shareTargetType: Int): ShareHandler? {
        // The target type is converted by ShareTypes into a platform code before lookup, so
        // factories must be registered under platform codes.
        val platform = findPlatform(context, ShareTypes.INSTANCE.toPlatformCode(shareTargetType))
        if (platform == null) {
            // doShare catches this throw and reports a missing creator as an onItemClick
            // callback.
            throw IllegalArgumentException(ShareTypes.INSTANCE.getTypeLabel(shareTargetType) + "  创建platform失败，请检查参数 " + config)
        }
        this.platform = platform
        return platform
    }

    /**
     * Returns null when no factory is registered for the code, or when the factory itself returns
     * null.
     */
    private fun findPlatform(context: Context, platformCode: Int): ShareHandler? {
        val creator = creators.get(platformCode)
        return creator?.create(context, platformCode)
    }

    /**
     * 处理分享Activity启动时携带的动作
     */
    fun handleLaunchIntent(activity: Activity, actionType: Int) {
        // Only ACTION_SHARE is handled; any other action type is ignored.
        when (actionType) {
            ACTION_SHARE -> parseShareIntent(activity)
            else -> {

            }
        }
    }

    /**
     * Checks the extras in order: the target must not be INVALID_TARGET, the entity must exist,
     * and a listener must be stored. A null platform makes the call do nothing.
     */
    private fun parseShareIntent(activity: Activity) {
        val intent = activity.intent
        val shareTarget = intent?.getIntExtra(TARGET_KEY, INVALID_TARGET)
        val actionType = intent?.getIntExtra(ACTION_TYPE_KEY, -1)
        val shareObj: ShareEntity? = intent?.getParcelableExtra(MEDIA_OBJ_KEY)
        when (actionType) {
            ACTION_SHARE -> {
                if (shareTarget != INVALID_TARGET) {
                    if (shareObj == null) {
                        SocialLogUtils.e("shareObj == null")
                        return
                    }
                    if (shareListener == null) {
                        SocialLogUtils.e("请设置 OnShareListener")
                        return
                    }
                    platform?.share(activity, shareTarget ?: 0, shareObj, buildShareListener(activity))
                } else {
                    SocialLogUtils.e("shareTargetType无效")
                    return
                }
            }
            else -> {

            }
        }
    }

    /**
     * A null context returns at once with no callbacks. The lambda configures the wrapper before
     * it is stored, and the click callback fires on the calling thread before any background work
     * is queued.
     */
    fun share(context: Context?, target: Int, entity: ShareEntity, listener: (OnShareListener.() -> Unit)) {
        if (context == null) return
        val shareListener = ShareListenerWrapper(ShareCallbacks())
        listener(shareListener)
        this.shareListener = shareListener
        shareListener.shareDelegate.getOnShareClick()?.invoke(target, entity)
        executor.execute {
            shareInBackground(context, entity, shareListener, target)
        }
    }

    private fun finish(activity: Activity) {
        SocialLogUtils.d("SocialShare -> finish")
        release(activity)
        shareListener = null
    }

    /**
     * Links the platform's start, success, failure and cancel events to the stored listener's
     * callbacks; success, failure and cancel then also release this activity.
     */
    private fun buildShareListener(activity: Activity): OnShareListener {
        return ShareListenerBuilder(ShareCallbacks()).apply {
            setStartCallback { index, shareObj -> notifyProgress(index, shareObj) }
            setSuccessCallback { handleShareSuccess(activity) }
            setFailureCallback { t -> handleShareFailure(activity, t) }
            setCancelCallback { handleShareCancel(activity) }
        }
    }

    /**
     * Both classes only wrap a ShareCallbacks instance as the delegate and add no behaviour of
     * their own.
     */
    private class ShareListenerWrapper(override val shareDelegate: ShareCallbacks) : OnShareListener
    private class ShareListenerBuilder(override val shareDelegate: ShareCallbacks) : OnShareListener
}
