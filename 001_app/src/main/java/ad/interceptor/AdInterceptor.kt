package ad.interceptor

import ad.request.AdRequest
import ad.request.AdTypeHolder

/**
 * One step of the splash ad request chain: answers with the source to show, or hands the request
 * on with chain.proceed.
 */
interface AdInterceptor {
    fun intercept(chain: AdInterceptorChain): AdTypeHolder?

    interface AdInterceptorChain {
        fun request(): AdRequest

        fun proceed(request: AdRequest): AdTypeHolder?
    }
}
