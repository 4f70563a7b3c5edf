/*
 * Wraps Glide requests for local drawables, remote URLs and custom targets, and every entry point
 * first stops when the context is null or a destroyed Activity, or when createRequestManager
 * returns null. Each load starts from buildRequestOptions for format, cache and crop settings. It
 * then adds its own placeholder, error drawable and transformations, and passes the request to an
 * ImageView, a background target, a callback or Glide's preload. Several loaders pass the decoded
 * Drawable to checkAndPostImageSize. That method lazily reads a "maxMB,scale" pair from
 * KeyValueStore into two fields, and reports bitmaps that exceed the byte limit or are more than
 * scale times the size of their view. Both fields stay 0 until a parse succeeds, and a 0 in either
 * one turns every check off.
 */
package app.imagedecode

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import bitmap.QualityTransformation
import zennorio.bridge.ZennoRioBridge
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.download2.FileCacheManager
import com.bumptech.glide.load.engine.GlideException as LoadException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import com.bumptech.glide.load.DataSource as ImageDataSource
import app.util2.Logger2 as Logger
import app.manager.AppManager
import com.bumptech.glide.load.model.LazyHeaders as ImageHeaders
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.bumptech.glide.request.RequestListener as ImageLoadListener
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import app.storage.KeyValueStore
import com.bumptech.glide.request.target.CustomTarget as CustomImageTarget
import com.bumptech.glide.request.target.Target as ImageTarget
import transform.OffsetTransformation
import com.bumptech.glide.request.transition.Transition as ImageTransition

/**
 * 图片加载器。
 *
 * 提供图片加载、本地资源加载、占位图处理、预加载和图片尺寸监控等功能。
 */
object StartImageLoader : KoinComponent {

    // region 常量

    /** 图片尺寸监控的配置键 */
    const val SIZE_MONITOR_KEY = "gs_v1_android-phone-image-size-monitor"

    // endregion

    // region 私有属性

    private val monitorLazy = inject<ZennoRioBridge>()
    /**
     * Koin resolves this on first access, and that happens only when a size report is sent.
     */
    private val monitor by monitorLazy

    private val appContextLazy = inject<Context>()
    /**
     * Resolved lazily and read only for the cache-path comparison in checkAndPostImageSize, and
     * only when the url there is non-null.
     */
    private val appContext by appContextLazy

    /** 图片尺寸监控最大阈值（字节） */
    private var maxImageSize: Long = 0L

    /** 图片尺寸缩放比例阈值 */
    private var minImageScale: Int = 0

    // endregion

    // region 公开方法

    /**
     * 加载本地资源图片到 ImageView 前景
     *
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @param defaultResource 默认资源 ID
     * @param dataString 本地资源名称（可为 null，此时使用默认资源）
     */
    fun loadLocalResToForeground(
        context: Context?,
        imageView: ImageView,
        defaultResource: Int,
        dataString: String?
    ) {
        // A null context or a destroyed Activity ends the call before any request is made, so the
        // view keeps whatever it already showed.
        if (isContextInvalid(context)) {
            return
        }

        // Null here means the app is not ready or Glide.with threw, and the method returns quietly
        // without setting defaultResource.
        val requestManager = createRequestManager(context) ?: return

        try {
            // context cannot be null here because isContextInvalid returned false. An unknown name
            // gives an empty string, which picks the default resource instead of a request.
            val localResourceUri = getLocalResourceUri(context!!, dataString)

            if (TextUtils.isEmpty(localResourceUri)) {
                imageView.setImageResource(defaultResource)
            } else {
                // Loads the android.resource URI with the shared options. This loader runs no size
                // check.
                requestManager
                    .load(Uri.parse(localResourceUri))
                    .apply(buildRequestOptions())
                    .into(imageView)
            }
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError is only logged and the ImageView is left unchanged, while any
            // other exception falls back to defaultResource below.
            Logger.error("loadLocalResToForeground " + e.message)
        } catch (e: Exception) {
            Logger.error("loadLocalResToForeground " + e.message)
            imageView.setImageResource(defaultResource)
        }
    }

    /**
     * 加载本地资源图片到 View 背景
     *
     * @param context 上下文
     * @param view 目标 View
     * @param defaultResource 默认资源 ID
     * @param dataString 本地资源名称（可为 null，此时使用默认资源）
     */
    fun loadLocalResToBackground(
        context: Context?,
        view: View,
        defaultResource: Int,
        dataString: String?
    ) {
        if (isContextInvalid(context)) {
            return
        }

        val requestManager = createRequestManager(context) ?: return

        // Glide's ImageView target cannot set a background, so this custom target assigns the
        // drawable itself. It also passes the view so the ratio check can compare the image with
        // the view's measured size.
        val target = object : CustomImageTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
                view.background = resource
                checkAndPostImageSize(view, resource, dataString)
            }

            // Empty, so no placeholder is shown as the background while loading.
            override fun onLoadStarted(placeholder: Drawable?) {
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        try {
            val localResourceUri = getLocalResourceUri(context!!, dataString)

            if (TextUtils.isEmpty(localResourceUri)) {
                view.setBackgroundResource(defaultResource)
            } else {
                requestManager
                    .load(Uri.parse(localResourceUri))
                    .apply(buildRequestOptions())
                    .into(target)
            }
        } catch (e: OutOfMemoryError) {
            // Same split as the foreground loader: an OOM is only logged, and any other exception
            // restores defaultResource as the background.
            Logger.error("loadLocalResToBackground " + e.message)
        } catch (e: Exception) {
            Logger.error("loadLocalResToBackground " + e.message)
            view.setBackgroundResource(defaultResource)
        }
    }

    /**
     * 加载图片（带占位图和错误图）
     *
     * @param context 上下文
     * @param url 图片 URL
     * @param imageView 目标 ImageView
     * @param options 显示选项（可为 null，使用默认配置）
     */
    fun loadWithPlaceholderAndError(
        context: Context?,
        url: String?,
        imageView: ImageView,
        options: DisplayOptions?
    ) {
        if (isContextInvalid(context)) {
            return
        }

        val requestManager = createRequestManager(context) ?: return

        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)
        val quality = ImageDecodeOptions.getQualityLimit(context, options)

        // Both callbacks return false, so Glide still applies the result or the error drawable to
        // the ImageView. On success the listener only adds the size check against this ImageView.
        val listener = object : ImageLoadListener<Drawable> {
            override fun onLoadFailed(
                e: LoadException?,
                model: Any?,
                target: ImageTarget<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: ImageTarget<Drawable>?,
                dataSource: ImageDataSource,
                isFirstResource: Boolean
            ): Boolean {
                checkAndPostImageSize(imageView, resource, url)
                return false
            }
        }

        // The flag is read from the parameter before the next line reuses the name options for the
        // built RequestOptions.
        val centerCrop = options?.centerCrop == true
        var options = buildRequestOptions(options).placeholder(maxHeight).error(maxWidth)

        // A positive quality adds QualityTransformation. transform() replaces the transformations
        // set earlier, including the centerCrop from buildRequestOptions, so CenterCrop is listed
        // again ahead of QualityTransformation when cropping was asked for.
        if (quality > 0) {
            options = if (centerCrop) options.transform(CenterCrop(), QualityTransformation(quality))
                else options.transform(QualityTransformation(quality))
        }

        // Unlike loadTransformed, no early return guards a null or empty url here.
        requestManager
            .load(url)
            .listener(listener)
            .apply(options)
            .into(imageView)
    }

    /**
     * 加载图片（带变换和占位图）
     *
     * @param context 上下文
     * @param url 图片 URL
     * @param imageView 目标 ImageView
     * @param options 显示选项（可为 null，使用默认配置）
     */
    fun loadTransformed(
        context: Context?,
        url: String?,
        imageView: ImageView,
        options: DisplayOptions?
    ) {
        if (isContextInvalid(context)) {
            return
        }

        // A null or empty URL ends the call, so the view is not touched and no placeholder is
        // shown.
        if (url == null || url.isEmpty()) {
            return
        }

        val requestManager = createRequestManager(context) ?: return

        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)
        // Missing options give an offset of 0 on both axes.
        val textOffsetLeft = options?.offsetLeft() ?: 0
        val textOffsetTop = options?.offsetTop() ?: 0

        val listener = object : ImageLoadListener<Drawable> {
            override fun onLoadFailed(
                e: LoadException?,
                model: Any?,
                target: ImageTarget<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: ImageTarget<Drawable>?,
                dataSource: ImageDataSource,
                isFirstResource: Boolean
            ): Boolean {
                checkAndPostImageSize(imageView, resource, url)
                return false
            }
        }

        requestManager
            .load(url)
            .listener(listener)
            .apply(
                buildRequestOptions(options).placeholder(maxHeight).error(maxWidth)
                    .let {
                        // As in loadWithPlaceholderAndError, CenterCrop is repeated inside the
                        // transform call so cropping still runs before the offset. Without
                        // centerCrop only OffsetTransformation runs.
                        if (options?.centerCrop == true) it.transform(CenterCrop(), OffsetTransformation(textOffsetLeft, textOffsetTop))
                        else it.transform(OffsetTransformation(textOffsetLeft, textOffsetTop))
                    }

            )
            .into(imageView)
    }

    /**
     * 创建 RequestManager
     *
     * @param context 上下文
     * @return RequestManager，失败时返回 null
     */
    private fun createRequestManager(context: Context?): RequestManager? {
        // Every public loader gets its RequestManager here, so each one returns without work when
        // this gives null.
        if (context == null) {
            return null
        }

        // Until AppManager.ready is true, no Glide request is created at all, and this warning is
        // the only trace.
        if (!AppManager.ready) {
            Logger.warn("createRequestManager has not accept protocol")
            return null
        }

        // Glide.with can throw, for example for a destroyed Activity, so the exception is logged
        // and turned into null.
        return try {
            Glide.with(context)
        } catch (e: Exception) {
            Logger.info("createRequestManager " + e.message)
            null
        }
    }

    /**
     * 构建请求选项
     *
     * @param options 显示选项（可为 null，使用默认配置）
     * @return 请求选项
     */
    fun buildRequestOptions(options: DisplayOptions? = null): ImageRequestOptions {
        // This is the base for every request except preload. Decode format and disk cache strategy
        // come from ImageDecodeOptions, and a null options passes null to resolveCacheStrategy.
        // centerCrop is added only when options asks for it, so callers that add transform() later
        // must repeat CenterCrop themselves.
        return ImageRequestOptions()
            .format(ImageDecodeOptions.defaultDecodeFormat())
            .diskCacheStrategy(ImageDecodeOptions.resolveCacheStrategy(options?.useDiskCache()))
            .skipMemoryCache(ImageDecodeOptions.isEnabled)
            .disallowHardwareConfig()
            .let { if (options?.centerCrop == true) it.centerCrop() else it }
    }

    /**
     * 获取本地资源的 URI
     *
     * @param context 上下文
     * @param dataString 资源名称
     * @return 资源 URI 字符串，资源不存在时返回空串
     */
    private fun getLocalResourceUri(context: Context, dataString: String?): String {
        val resources = context.resources
        // getIdentifier returns 0 when this package has no drawable with that name. That 0 is the
        // only not-found signal, and callers see it as an empty string.
        val resId =
            resources.getIdentifier(dataString, "drawable", context.packageName)

        return if (resId == 0) {
            "" // 使用空字符串表示未找到
        } else {
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    resources.getResourcePackageName(resId) + '/' +
                    "drawable" + '/' + dataString
        }
    }

    /**
     * 检查 Context 是否无效
     *
     * @param context 上下文
     * @return 是否无效
     */
    private fun isContextInvalid(context: Context?): Boolean {
        // A destroyed Activity is rejected here as well, before Glide.with is reached.
        return context == null ||
               (context is Activity && context.isDestroyed)
    }

    /**
     * 加载图片（通过 ImageLoadCallback 回调）
     *
     * 直接回调 Drawable 而非填充 View。
     *
     * @param context  上下文
     * @param model    图片地址模型
     * @param options  解码选项
     * @param callback 图片加载回调
     */
    fun loadWithBitmapCallback(
        context: Context?,
        model: ImageUrl?,
        options: DisplayOptions?,
        callback: ImageLoadCallback?
    ) {
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return

        val startTime = System.currentTimeMillis()
        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)

        // Passes results to the callback with the URL string from toStringUrl, which is null when
        // model is null, and a null second argument. This loader runs no size check.
        val target = object : CustomImageTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
                callback?.onResourceReady(model?.toStringUrl(), null, resource)
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onLoadFailed(model?.toStringUrl(), null)
            }
        }

        // model is loaded as a GlideUrl, so any headers it carries go with the HTTP fetch.
        requestManager
            .load(model)
            .apply(buildRequestOptions(options).placeholder(maxHeight).error(maxWidth))
            .into(target)
    }

    /**
     * 加载图片（通过 ImageLoadCallback 回调）
     *
     * 直接回调 Drawable 而非填充 View。
     *
     * @param context  上下文
     * @param url      图片 URL
     * @param options  显示选项
     * @param callback 图片加载回调
     */
    fun loadWithDrawableCallback(
        context: Context?,
        url: String?,
        options: DisplayOptions?,
        callback: ImageLoadCallback?
    ) {
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return

        val startTime = System.currentTimeMillis()
        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)

        // On success the callback is notified first, then the size check runs without a view, so
        // only the byte limit is tested and not the view ratio.
        val target = object : CustomImageTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
                callback?.onResourceReady(url, null, resource)
                checkAndPostImageSize(drawable = resource, url = url)
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onLoadFailed(url, null)
            }
        }

        requestManager
            .load(url)
            .apply(buildRequestOptions(options).placeholder(maxHeight).error(maxWidth))
            .into(target)
    }

    // endregion

    // region 附加加载方法

    /**
     * 加载图片到 ImageView（简单版本，无变换）
     *
     * @param context 上下文
     * @param url 图片 URL
     * @param imageView 目标 ImageView
     * @param options 显示选项（可为 null，使用默认配置）
     */
    fun loadInto(
        context: Context?,
        url: String?,
        imageView: ImageView,
        options: DisplayOptions? = null
    ) {
        // Plain load into the ImageView with the shared options. It has no listener, so no size
        // check runs.
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return
        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)

        requestManager
            .load(url)
            .apply(buildRequestOptions(options).placeholder(maxHeight).error(maxWidth))
            .into(imageView)
    }

    /**
     * 加载图片并通过回调返回，可按选项附带 webp 的 Accept 请求头
     *
     * @param context 上下文
     * @param url 图片 URL
     * @param options 显示选项（可为 null，使用默认配置）
     * @param callback 图片加载回调（可为 null）
     */
    fun loadWebp(
        context: Context?,
        url: String?,
        options: DisplayOptions?,
        callback: ImageLoadCallback?
    ) {
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return

        // A null url becomes an empty string, and that string is both the loaded model and the
        // value passed to the callback.
        val safeUrl = url ?: ""
        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)

        // The same callback-plus-size-check target as loadWithDrawableCallback, keyed by the
        // non-null safeUrl.
        val target = object : CustomImageTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
                callback?.onResourceReady(safeUrl, null, resource)
                checkAndPostImageSize(drawable = resource, url = safeUrl)
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onLoadFailed(safeUrl, null)
            }
        }

        // The Accept header is sent only when the url is non-empty and options is present and asks
        // for webp. Otherwise the plain url is loaded.
        if (options != null && options.acceptWebp() && safeUrl.isNotEmpty()) {
            // Wrapping the URL in a GlideUrl with LazyHeaders adds the Accept header to the HTTP
            // request Glide makes for it.
            val glideUrl = ImageUrl(safeUrl, ImageHeaders.Builder()
                .addHeader("Accept", "image/webp,*/*").build())
            requestManager
                .load(glideUrl)
                .apply(buildRequestOptions(options).placeholder(maxHeight).error(maxWidth))
                .into(target)
        } else {
            requestManager
                .load(safeUrl)
                .apply(buildRequestOptions(options).placeholder(maxHeight).error(maxWidth))
                .into(target)
        }
    }

    /**
     * 加载图片到自定义 Target
     *
     * @param context 上下文
     * @param url 图片 URL
     * @param custom 自定义 Target
     * @param options 显示选项（可为 null，使用默认配置）
     */
    fun <T : ImageTarget<Drawable>> loadIntoTarget(
        context: Context?,
        url: String?,
        custom: T?,
        options: DisplayOptions?
    ) {
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return

        val maxHeight = ImageDecodeOptions.getHeightLimit(context!!, options)
        val maxWidth = ImageDecodeOptions.getWidthLimit(context, options)
        // A quality above 0 adds QualityTransformation, with CenterCrop repeated when cropping was
        // asked for, the same as in loadWithPlaceholderAndError.
        val quality = ImageDecodeOptions.getQualityLimit(context, options)

        var requestOptions = buildRequestOptions(options).placeholder(maxHeight).error(maxWidth)
        if (quality > 0) {
            requestOptions = if (options?.centerCrop == true) requestOptions.transform(CenterCrop(), QualityTransformation(quality))
                else requestOptions.transform(QualityTransformation(quality))
        }

        val r = requestManager
            .load(url)
            .apply(requestOptions)

        // When custom is null the request is built but never started, so nothing loads.
        if (custom != null) {
            r.into(custom)
        }
    }

    // endregion

    // region 附加加载方法（圆形裁剪）

    /**
     * 加载圆形裁剪图片到 ImageView（带占位图）
     *
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     * @param placeholderRes 占位图资源 ID
     */
    fun loadCircleCrop(
        context: Context?,
        imageView: ImageView,
        url: String?,
        placeholderRes: Int
    ) {
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return

        val listener = object : ImageLoadListener<Drawable> {
            override fun onLoadFailed(
                e: LoadException?,
                model: Any?,
                target: ImageTarget<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: ImageTarget<Drawable>?,
                dataSource: ImageDataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Passing the ImageView lets the ratio check compare the image with its measured
                // size once it has been laid out.
                checkAndPostImageSize(imageView, resource, url)
                return false
            }
        }

        // buildRequestOptions gets no options here, so centerCrop is never added and the disk
        // cache strategy comes from resolveCacheStrategy(null). circleCrop is then applied on top.
        requestManager
            .load(url)
            .listener(listener)
            .apply(buildRequestOptions().placeholder(placeholderRes).circleCrop())
            .into(imageView)
    }

    /**
     * 加载本地资源图片并圆形裁剪到 ImageView
     *
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @param placeholderRes 资源不存在或加载出错时使用的资源 ID
     * @param ref 本地资源名称
     */
    fun loadCircleCropLocal(
        context: Context?,
        imageView: ImageView,
        placeholderRes: Int,
        ref: String?
    ) {
        if (isContextInvalid(context)) return
        val requestManager = createRequestManager(context) ?: return

        try {
            // Resolved the same way as in the other local loaders: an unknown name shows
            // placeholderRes directly, and no size check is run.
            val localResourceUri = getLocalResourceUri(context!!, ref)
            if (TextUtils.isEmpty(localResourceUri)) {
                imageView.setImageResource(placeholderRes)
            } else {
               requestManager
                    .load(Uri.parse(localResourceUri))
                   .apply(buildRequestOptions().circleCrop())
                    .into(imageView)
            }
        } catch (e: OutOfMemoryError) {
            // An OOM leaves the view unchanged, and any other exception shows placeholderRes.
            Logger.error("loadCircleCropWithLocal " + e.message)
        } catch (e: Exception) {
            Logger.error("loadCircleCropWithLocal " + e.message)
            imageView.setImageResource(placeholderRes)
        }
    }

    // endregion

    // region 预加载方法

    /**
     * 预加载图片到缓存
     *
     * @param context 上下文
     * @param url 图片 URL
     */
    fun preload(context: Context?, url: String?) {
        if (isContextInvalid(context)) {
            return
        }

        val requestManager = createRequestManager(context) ?: return
        // Fetches into Glide's caches at high priority without a target. None of the options from
        // buildRequestOptions are applied, so Glide's own defaults hold.
        requestManager.load(url)?.priority(Priority.HIGH)?.preload()
    }

    // endregion

    // region 图片尺寸监控

    /**
     * 检查图片大小并上报监控
     *
     * 传入 view 时，在其完成测量后额外比较视图尺寸与图片尺寸。
     *
     * @param view 展示图片的 View（可为 null）
     * @param drawable 加载完成的图片 Drawable
     * @param url 图片 URL（可为 null）
     */
    fun checkAndPostImageSize(
        view: View? = null,
        drawable: Drawable,
        url: String?
    ) {
        // Loads the thresholds on first use. Until a parse succeeds both stay 0, and the next
        // check then turns the whole method off.
        initImageConfig()

        // 配置未就绪时不做检查
        if (minImageScale == 0 || maxImageSize == 0L) {
            return
        }

        // Skips any URL that contains the app's file cache path from FileCacheManager. The match
        // is case-sensitive.
        if (url?.let { it.contains(FileCacheManager.getCachePath(appContext), false) } == true) {
            Logger.error("StartImageLoader checkImageSize  ignore black path")
            return
        }

        // 在 View 的消息队列中执行，此时已可取到测量尺寸
        if (view != null) {
            // Posting delays the work until the view's queued layout has run, so the measured
            // sizes are set. checkImageSize also runs inside the runnable, later than in the
            // no-view branch.
            view.post(object : Runnable {
                override fun run() {
                        val viewWidth = view.measuredWidth
                        val viewHeight = view.measuredHeight
                        val imageW = drawable.intrinsicWidth
                        val imageH = drawable.intrinsicHeight

                        checkImageSize(drawable, url)
                        // Worked example with scale 3: a 100x100 view showing a 400x200 bitmap
                        // gives 300 < 400, so it is reported. A measured size of 0 skips the ratio
                        // test, but the byte check above has already run.
                        if (viewWidth > 0 && viewHeight > 0 &&
                            (minImageScale * viewWidth < imageW || minImageScale * viewHeight < imageH)
                        ) {
                            Logger.info(
                                "StartImageLoader checkImageSize url is $url, " +
                                        "[view.width:view.height] is [$viewWidth:$viewHeight], " +
                                        "imageSize is [$imageW:$imageH]"
                            )

                            // The final code 75004 tells this ratio report apart from the 75003
                            // byte-size report in checkImageSize. The other codes are the same in
                            // both.
                            monitor.reportError(
                                0,
                                8,
                                70003,
                                75004,
                                "image too big, $url,viewSize is [$viewWidth,$viewHeight]," +
                                        " imageSize is [$imageW,$imageH]"
                            )
                        }

                }
            })
        } else {
            // Without a view only the byte size can be checked, and the check runs at once on the
            // caller's thread.
            checkImageSize(drawable, url)
        }
    }

    /**
     * 初始化监控配置
     */
    private fun initImageConfig() {
        // Once both values are non-zero the store is never read again. While either is still 0,
        // the store is read on every call.
        if (minImageScale != 0 && maxImageSize != 0L) {
            return
        }

        val keyValueStore = get<KeyValueStore>()
        // The default "15,3" gives a 15 MB byte limit and a scale factor of 3 when the key is
        // absent.
        val result = keyValueStore.getStringWithDefault(
            SIZE_MONITOR_KEY,
            "15,3"
        )

        Logger.info(
            "StartImageLoader getImageConfig  result is $result"
        )

        // 解析异常时只写日志，不抛异常
        runCatching {
            // With "15,3" this gives 15 * 1024 * 1024 = 15,728,640 bytes, computed in Long. A
            // value such as "15" sets maxImageSize but then throws on index 1, so minImageScale
            // stays 0, checks stay off, and the store is read again next time.
            maxImageSize = result.split(",")[0].toLong() * 1024 * 1024 // MB to byte
            minImageScale =  result.split(",")[1].toInt()
        }.onFailure {
            // A failed parse keeps the earlier values, and no exception reaches the load
            // callbacks.
            Logger.error("StartImageLoader getImageConfig parse error")
        }
    }

    /**
     * 执行图片大小检查
     */
    private fun checkImageSize(drawable: Drawable, url: String?) {
        // Non-bitmap drawables count as 0 bytes, so they are never reported by this check.
        val imageSize = getImageByteCount(drawable)
        if (imageSize > maxImageSize) {
            // For example, a 2000x2000 bitmap at 4 bytes per pixel is 16,000,000 bytes, which is
            // above 15,728,640. It logs as 15.26 MB against a limit printed as 15.0 MB.
            val sizeInMB = imageSize / 1024f / 1024f
            Logger.info(
                "StartImageLoader checkImageSize url is $url, imageSize is ${
                    String.format(
                        "%.2f",
                        sizeInMB
                    )
                } MB, maxImageSize is ${maxImageSize/1024/1024.0} MB"
            )
            monitor.reportError(
                0,
                8,
                70003,
                75003,
                "image too big,url  is $url, size is  ${
                    String.format(
                        "%.2f",
                        sizeInMB
                    )
                }  MB"
            )
        }
    }

    /**
     * 获取图片字节数
     *
     * @param drawable 图片 Drawable
     * @return 字节数
     */
    fun getImageByteCount(drawable: Drawable): Float {
        return if (drawable is BitmapDrawable) {
            // getByteCount gives the size of the decoded pixel buffer, not of the downloaded file,
            // so the limit applies to memory use after decoding.
            drawable.bitmap.getByteCount().toFloat()
        } else {
            0f
        }
    }

    // endregion
}
