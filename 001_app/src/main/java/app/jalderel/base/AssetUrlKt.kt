/*
 * Maps a relative asset name to a full URL for the current client environment, or, in release
 * builds, to a locally bundled render path. toAssetUrl is the core: the image loaders and the
 * string helpers send debug-build lookups through it, prefixing "common/" or a page-name folder.
 * The ImageAttr extensions run applySvgFlag before loading and return the builder so calls can be
 * chained.
 */
package app.jalderel.base

import app.hostapi.ClientEnv as EnvType
import app.hostapi.HostConstant
import app.home.getPageName as currentPageName
import app.report2.BuildType
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageAttr as ChainBuilder
import com.tencent.kuikly.core.views.ImageUri as RenderPaths

/**
 * Environments not matched below, production included, fall to the final CDN base.
 */
fun toAssetUrl(uri: String): String {
    val env = HostConstant.currentEnvType()
    return when {
        env == EnvType.DEV -> {
            // In DEV only ".pag" files come from the dev CDN: "intro.pag" resolves there, while
            // "bg.png" resolves against the local dev server.
            val host = if(uri.endsWith(".pag")) "https://cdn.example/dev-assets/exper/assets/"
            else "http://localhost:3022/"
            "$host$uri"
        }
        env == EnvType.INNER_EXPER -> "https://cdn.example/dev-assets/exper/assets/$uri"
        env == EnvType.EXPER -> "https://frontend.devhost.example/web/jalderel-exper/dist/assets/$uri"
        env == EnvType.TEST -> "https://cdn.example/dev-assets/exper/assets/$uri"
        else -> "https://cdn.example/web-assets/3.0-jalderel/$uri"
    }
}

fun resolveAssetUrl(uri: String): String = toAssetUrl(uri)

/**
 * For ".svg" names clear() runs on the receiver first; other names leave it untouched, and the
 * same receiver is returned either way.
 */
fun ImageAttr.applySvgFlag(uri: String): ImageAttr {
    if(uri.endsWith(".svg")) apply { clear() }
    return this
}

fun ImageAttr.loadResolvedImage(uri: String): ChainBuilder =
    loadUrl(toAssetUrl(uri))

/**
 * The uri is used as given, with no environment prefix.
 */
fun ImageAttr.loadRemoteImage(uri: String): ChainBuilder {
    applySvgFlag(uri)
    return loadUrl(uri)
}

fun ImageAttr.loadCommonImage(name: String): ChainBuilder {
    applySvgFlag(name)
    return if(BuildType.isDebugBuild()) {
        // "icon.png" becomes "common/icon.png" before toAssetUrl adds the environment base.
        loadResolvedImage("common/$name")
    } else {
        loadLocal(RenderPaths.paths.common(name))
    }
}

fun ImageAttr.loadPageImage(name: String): ChainBuilder {
    applySvgFlag(name)
    return if(BuildType.isDebugBuild()) {
        // The folder is the owning pager's pageName, so each page reads its own asset directory.
        loadResolvedImage("${pagerScope.pageName}/$name")
    } else {
        loadLocal(RenderPaths.paths.local(name))
    }
}

fun ImageAttr.loadCardImage(url: String) {
    // An empty url falls back to the bundled default card image.
    if(url.isNotEmpty()) loadUrl(url)
    else loadCommonImage("default_card.svg")
}

/**
 * Unlike the ImageAttr loaders, these string forms take the page from currentPageName() rather
 * than from a pager scope.
 */
fun commonAssetUrl(name: String): String =
    if(BuildType.isDebugBuild()) resolveAssetUrl("common/$name")
    else RenderPaths.paths.common(name).resolve(currentPageName())

fun localizedAssetUrl(name: String): String =
    if(BuildType.isDebugBuild()) resolveAssetUrl("${currentPageName()}/$name")
    else RenderPaths.paths.local(name).resolve(currentPageName())
