/*
 * Runs interceptors in list order: proceed gives the interceptor at index a new chain one step
 * further on, and that interceptor reaches the next one by calling proceed on it.
 */
package app.ad.chain

import ad.request.AdRequest
import ad.request.AdTypeHolder
import ad.interceptor.AdInterceptor
import app.util2.Logger2

/**
 * 设计说明:真实的广告请求链
 * 1. 一层层连接广告请求流程
 * 2. 按广告请求流拦截点，拦截广告响应
 */
class RealAdInterceptorChain(
    private val interceptors: List<AdInterceptor> = InterceptorRegistry.getInterceptors(false),
    val request: AdRequest,
    val index: Int = 0,
) : AdInterceptor.AdInterceptorChain {

    private val tag = "RealAdInterceptorChain"

    override fun request(): AdRequest = request

    override fun proceed(request: AdRequest): AdTypeHolder? {
        // Past the end, for example index 3 on a list of size 3, the chain yields null instead of
        // failing.
        if (index >= interceptors.size) {
            Logger2.warn("$tag,proceed out of size,index is $index, size is ${interceptors.size}")
            return null
        }

        val interceptor = interceptors[index]
        // The new chain carries the request passed to proceed, so an interceptor may replace the
        // request for the links after it.
        val interceptionResponse = interceptor.intercept(
            RealAdInterceptorChain(
                interceptors = interceptors,
                index = index + 1,
                request = request,
            )
        )
        if (interceptionResponse == null) {
            Logger2.info("$tag,interceptor $interceptor return null")
        }

        return interceptionResponse
    }
}
