/*
 * Routes every image request through one gate. Each public method returns at once when the context
 * is null or is a destroyed Activity. It also stops when createRequestManager gives null.
 * Otherwise it chains a URL or a resource Uri through a fresh h_2 from getDefaultOptions, adding
 * placeholder, error, blur or rounding settings that StartImageOptionUtil derives from the
 * StartImageOption. The result goes to an ImageView, a View background or a caller target. The
 * object keeps no state between calls.
 */
package com.tencent.start.common.img

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.tencent.start.common.StartAppManager

import e.b.a.c
import e.b.a.i_2
import e.b.a.l
import e.b.a.m
import e.b.a.s.r.d.e0
import e.b.a.w.h_2
import e.b.a.w.l.e_2
import e.b.a.w.l.p
import e.b.a.w.m.f_2
import e.l.a.j_2

import f.a.a.a.b_2

import k.f.a.t0

object StartImageLoader {

    /**
     * Returns true when loading must be skipped: for a null context or for an Activity whose
     * isDestroyed is true. Any other Context, including a non-Activity context, passes.
     */
    private fun checkContext(context: Context?): Boolean =
        if (context == null || (context is Activity && context.isDestroyed)) {
            true
        } else {
            false
        }

    /**
     * Yields null in three cases: a null context, StartAppManager.hasAcceptProtocol being false,
     * or c.e throwing an Exception. Callers wrap their work in ?.apply, so a null here skips
     * everything, placeholders included. The protocol check runs first, so c.e is not reached
     * until the protocol is accepted.
     */
    private fun createRequestManager(context: Context?): m? {
        if (context == null) {
            return null
        }
        if (!StartAppManager.hasAcceptProtocol){
            j_2.e("createRequestManager has not accept protocol")
            return null
        }
        try {
            return c.e(context)
        } catch (e: Exception) {
            j_2.c("createRequestManager ${e.message}")
        }
        return null
    }


    private fun getAppImgUri(context: Context, name: String?): String {
        val resources: Resources = context.resources
        val resId = resources.getIdentifier(
            name,
            "drawable",
            context.packageName
        )
        if (resId == 0) {
            return ""
        }
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(
            resId
        ) + '/' + "drawable" + '/' + name
    }


    /**
     * Builds a new h_2 on every call by chaining format, disk-cache and memory-cache settings and
     * then e(). Only the disk-cache choice depends on option, through needCache(), which becomes
     * null for a null option. The final !! throws if any step in the nullable chain returned null.
     */
    private fun getDefaultOptions(option: StartImageOption? = null): h_2 {
        var rs: h_2? = h_2().a(StartImageOptionUtil.defaultAppFormat())
        rs = rs?.a(StartImageOptionUtil.defaultDiskCacheStrategy(option?.needCache()))
        rs = rs?.b(StartImageOptionUtil.defaultMemCache())
        rs = rs?.e()
        return rs!!
    }

    /**
     * Loads url into imageView with placeholder and error ids that StartImageOptionUtil picks from
     * option. A null option is allowed and only changes the cache choice inside getDefaultOptions.
     */
    fun load(
        context: Context?,
        url: String?,
        imageView: ImageView,
        option: StartImageOption? = null
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            val placeHolderResId: Int =
                StartImageOptionUtil.dealPlaceHolder(context!!, option)
            val errorResourceRes: Int =
                StartImageOptionUtil.dealErrorHolder(context, option)
            a(url)?.a(
                getDefaultOptions(option)
                    ?.e(placeHolderResId)?.b(errorResourceRes)
            )?.a(imageView)
        }

    }


    /**
     * Uses the same chain as load plus a b() step carrying a b_2 built from the option's blur
     * sampling and radius. With a null option both values fall back to 0.
     */
    fun loadBlur(
        context: Context?,
        url: String?,
        imageView: ImageView,
        option: StartImageOption?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            val placeHolderResId: Int =
                StartImageOptionUtil.dealPlaceHolder(context!!, option)
            val errorResourceRes: Int =
                StartImageOptionUtil.dealErrorHolder(context, option)
            a(url)?.a(
                getDefaultOptions(option)
                    ?.e(placeHolderResId)?.b(errorResourceRes)
                    ?.b(b_2(option?.getBlurSampling() ?: 0, option?.getBlurRadius() ?: 0))
            )?.a(imageView)
        }

    }


    fun loadRound(
        context: Context?,
        url: String?,
        imageView: ImageView,
        option: StartImageOption?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            val placeHolderResId: Int =
                StartImageOptionUtil.dealPlaceHolder(context!!, option)
            val errorResourceRes: Int =
                StartImageOptionUtil.dealErrorHolder(context, option)
            // The radius comes from StartImageOptionUtil for this context and option and is
            // wrapped in e0 after the placeholder and error steps.
            val roundingRadius: Int =
                StartImageOptionUtil.dealRoundingRadius(context, option)
            a(url)?.a(
                getDefaultOptions(option)?.e(placeHolderResId)?.b(errorResourceRes)
                    ?.b(e0(roundingRadius))
            )?.a(imageView)
        }

    }


    /**
     * Calls getDefaultOptions with no option and applies only defaultResId through e() before d().
     * No separate error id is set. Note that imageView comes before url in the parameter order
     * here.
     */
    fun loadCircleCrop(
        context: Context?,
        imageView: ImageView,
        url: String?,
        defaultResId: Int
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            a(url)?.a(
                getDefaultOptions()
                    ?.e(defaultResId)?.d()
            )?.a(imageView)
        }

    }

    /**
     * 加载本地app图片, 并对图片做圆形裁剪
     */
    fun loadCircleCropWithLocal(
        context: Context?,
        imageView: ImageView,
        localResId: Int,
        url: String?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            try {
                // Here url holds a drawable name, not a web address. An unknown name gives an
                // empty uri, and t0 is then called with localResId instead of building a request.
                val uri: String = getAppImgUri(context!!, url)
                if (TextUtils.isEmpty(uri)) {
                    t0.a(imageView, localResId)
                } else {
                    a(Uri.parse(uri))?.a(getDefaultOptions().d())?.a(imageView)
                }
            } catch (oom: OutOfMemoryError) {
                // An OutOfMemoryError is only passed to j_2. Unlike the Exception branch below,
                // this branch does not call t0 with localResId, so the view is left unchanged.
                j_2.b("loadCircleCropWithLocal ${oom.message}")
            } catch (e: Exception) {
                j_2.b("loadCircleCropWithLocal ${e.message}")
                t0.a(imageView, localResId)
            }
        }

    }

    /**
     * 加载本地app图片到View背景上
     */
    fun loadLocalResToBackground(
        context: Context?,
        view: View,
        localResId: Int,
        url: String?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            // Only onResourceReady acts, assigning the drawable as the view's background. The
            // start and clear overrides are empty, so no placeholder is shown and a cleared load
            // leaves the last background in place.
            val cus = object : e_2<Drawable>() {
                override fun onLoadStarted(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: f_2<in Drawable>?) {
                    view.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            }
            try {
                val uri: String = getAppImgUri(context!!, url)
                if (TextUtils.isEmpty(uri)) {
                    // This fallback uses t0.b with the View, whereas the ImageView methods use
                    // t0.a.
                    t0.b(view, localResId)
                } else {
                    // The chain ends in b(cus) rather than a(imageView), so the result reaches the
                    // view only through cus.
                    a(Uri.parse(uri))?.a(getDefaultOptions())?.b(cus)
                }
            } catch (oom: OutOfMemoryError) {
                j_2.b("loadLocalResToBackground ${oom.message}")
            } catch (e: Exception) {
                j_2.b("loadLocalResToBackground ${e.message}")
                t0.b(view, localResId)
            }
        }
    }

    /**
     * 加载本地app图片
     */
    fun loadLocalResToForeground(
        context: Context?,
        imageView: ImageView,
        localResId: Int,
        url: String?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            try {
                val uri: String = getAppImgUri(context!!, url)
                if (TextUtils.isEmpty(uri)) {
                    t0.a(imageView, localResId)
                } else {
                    // Applies the default options without any StartImageOption, so no placeholder,
                    // error or shape step is added.
                    a(Uri.parse(uri))?.a(getDefaultOptions())?.a(imageView)
                }
            } catch (oom: OutOfMemoryError) {
                j_2.b("loadLocalResToForeground ${oom.message}")
            } catch (e: Exception) {
                j_2.b("loadLocalResToForeground ${e.message}")
                t0.a(imageView, localResId)
            }
        }
    }


    fun preLoad(context: Context?, url: String?) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            // Passes i_2.HIGH and ends with S() instead of naming a view or target, so no view is
            // changed. No StartImageOption is consulted.
            a(url)?.a(i_2.HIGH)?.S()
        }
    }


    /**
     * This overload is for callers that supply their own p<Drawable?> target. It always adds the
     * e0 rounding step with the radius derived from option.
     */
    fun <T : p<Drawable?>?> load(
        context: Context?,
        url: String?,
        target: T?,
        option: StartImageOption?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            val placeHolderResId: Int =
                StartImageOptionUtil.dealPlaceHolder(context!!, option)
            val errorResourceRes: Int =
                StartImageOptionUtil.dealErrorHolder(context, option)
            val roundingRadius: Int =
                StartImageOptionUtil.dealRoundingRadius(context, option)
            val request: l<Drawable?>? = a(url)?.a(
                getDefaultOptions(option)
                    ?.e(placeHolderResId)?.b(errorResourceRes)
                    ?.b(e0(roundingRadius))
            )
            // With a null target the request chain is still built, but request.b is never called.
            target?.let {
                request?.b(it)
            }
        }

    }


    /**
     * Reports the outcome to listener instead of a view. onSuccess receives url, null and the
     * drawable; onFailed receives url and null.
     */
    fun load(
        context: Context?,
        url: String?,
        option: StartImageOption?,
        listener: IImgLoadCallbackListener?
    ) {
        if (checkContext(context)) {
            return
        }
        val requestManager: m? = createRequestManager(context)
        requestManager?.apply {
            // Captured before the chain is built, so the elapsed time passed to j_2 in
            // onResourceReady spans everything from building the request until the drawable
            // arrives.
            val beginLoadTime = System.currentTimeMillis()
            val placeHolderResId: Int =
                StartImageOptionUtil.dealPlaceHolder(context!!, option)
            val errorResourceRes: Int =
                StartImageOptionUtil.dealErrorHolder(context, option)
            val target: e_2<Drawable?> = object : e_2<Drawable?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener?.onFailed(url, null)
                }

                override fun onResourceReady(resource: Drawable, transition: f_2<in Drawable?>?) {
                    j_2.c("load onResourceReady ct: ${System.currentTimeMillis() - beginLoadTime}")
                    listener?.onSuccess(url, null, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            }
            // With a null listener the chain is still built and handed the target, but both
            // callbacks then do nothing.
            a(
                url
            )
                ?.a(
                    getDefaultOptions(option)
                        ?.e(placeHolderResId)?.b(errorResourceRes)
                )?.b(
                    target
                )
        }
    }


}
