/*
 * Gives CacheableDataResource chainable setters for four request strings, and defaults that skip
 * the cache step.
 */
package app.data

abstract class RequestParams<RequestType, ResultType> :
    CacheableDataResource<RequestType, ResultType>() {
    /**
     * Reading any of these before its with-setter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _supplyId: String
    lateinit var _appVersion: String
    lateinit var _resVersion: String
    lateinit var _token: String

    /**
     * Returning null leaves loadData's list empty, so it always goes on to observeRemoteSource.
     */
    override fun fetchFromRemote(): ResultType? = null

    override fun onResultSaved(result: DataResource<ResultType>) { }

    fun withSupplyId(supplyId: String) = apply { this._supplyId = supplyId }
    fun withAppVersion(appVersion: String) = apply { this._appVersion = appVersion }
    fun withResVersion(resVersion: String) = apply { this._resVersion = resVersion }
    fun withToken(token: String) = apply { this._token = token }
}
