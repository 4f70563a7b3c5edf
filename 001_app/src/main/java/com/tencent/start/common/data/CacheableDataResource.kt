/*
 * Runs a cache-then-remote load for a subclass. loadData marks the result as loading, reads the
 * cache on the IO dispatcher, then on the main thread either publishes the cached value as success
 * or starts a remote fetch. The remote LiveData is attached to the mediator only until its first
 * emission, which is converted by processResponse, published, then passed to saveResult. Callers
 * observe asLiveData and call loadData to start each cycle.
 */
package com.tencent.start.common.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.tencent.start.common.extension.setValueAuto
import e.l.a.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 提供从缓存/网络拉取数据的流程
 * 根据本地缓存是否存在/是否过期/是否需要强制更新 执行拉取网络数据流程
 * 并将获取的网络数据缓存到本地
 * RequestType 网络数据类型
 * ResultType 最终输出的类型
 */
abstract class CacheableDataResource<RequestType, ResultType> {

    /**
     * 自身返回的结果 LiveData
     */
    private val _result = MediatorLiveData<DataResource<ResultType>>()

    /**
     * 从本地缓存读取
     */
    abstract fun loadFromCache(): ResultType?

    /**
     * 从远程拉取
     */
    abstract fun loadFromRemote(): LiveData<DataResource<RequestType>>

    /**
     * 判断是否要从远程拉取
     */
    abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * 远程拉取数据的保存逻辑
     */
    abstract fun saveResult(result: DataResource<ResultType>)

    /**
     * 将远程拉取的 DataResource<RequestType> 转成 DataResource<ResultType>
     */
    abstract fun processResponse(response: DataResource<RequestType>): DataResource<ResultType>

    /**
     * 从远程拉取
     */
    private fun fetchFromRemote() {
        val dbSource = loadFromRemote()

        // The source is removed on its first emission, so each fetch converts and saves a single
        // response.
        _result.addSource(dbSource) { apiResponse ->
            _result.removeSource(dbSource)
            val t = processResponse(apiResponse)
            _result setValueAuto t
            // saveResult receives the converted result whatever its status, after it has been
            // published.
            saveResult(t)
            j_2.a("CacheableDataResource Result saved")
        }
    }

    /**
     * 提供给使用方的LiveData
     */
    fun asLiveData() = _result as LiveData<DataResource<ResultType>>

    /**
     * 加载数据入口
     *
     * @param forceFetch 是否强制更新
     */
    fun loadData(forceFetch: Boolean) {
        j_2.a("CacheableDataResource<$this> loadData forceFetch=$forceFetch")
        // Observers see a loading state with null data even when the cache later satisfies the
        // request.
        _result setValueAuto DataResource.loading(null)

        // 查询本地缓存
        GlobalScope.launch(Dispatchers.IO) {
            val data: ResultType? = loadFromCache()

            // Switching to Main matters because MediatorLiveData.addSource must run on the main
            // thread.
            withContext(Dispatchers.Main) {
                // A null cache always fetches without asking shouldFetch; with forceFetch false,
                // cached data and shouldFetch false, the cache is returned.
                if (forceFetch || data == null || shouldFetch(data)) {
                    j_2.a("CacheableDataResource start fetchFromRemote")
                    fetchFromRemote()
                } else {
                    j_2.a("CacheableDataResource postValue from cache")
                    _result setValueAuto DataResource.success(data)
                }
            }
        }
    }
}
