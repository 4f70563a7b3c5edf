package app.ad.chain

import ad.interceptor.AdInterceptor

/**
 * The splash request chain: a cold start first drops the expired stored ads; an ad already held
 * (warm start) goes straight to the choice of source.
 */
object InterceptorRegistry {

    fun getInterceptors(isLoaded: Boolean): List<AdInterceptor> =
        if (isLoaded) listOf(AdTerminalInterceptor())
        else listOf(ResourceCleanInterceptor(), AdTerminalInterceptor())
}
