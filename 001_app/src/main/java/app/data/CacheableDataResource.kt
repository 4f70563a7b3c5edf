package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.errormsg.setValueOnMain
import app.util2.Logger2 as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * a thin wrapper around MediatorLiveData, used to apply policy to data fetching process
 * and maintain a consistent interface for data consumers such as LiveData objects
 */
abstract class CacheableDataResource<RequestType, ResultType> {
    val result = MediatorLiveData<DataResource<ResultType>>()

    /**
     * Only the first emission from the source passed in is saved, because the source is removed
     * before the value is stored.
     */
    private fun saveResult(data: LiveData<DataResource<RequestType>>, d: DataResource<RequestType>?) {
        result.removeSource(data)
        // A null emission throws here.
        val d1 = convertResult(d!!)
        result.setValueOnMain(d1)
        // Runs after the converted value is published, so it receives exactly what observers get.
        onResultSaved(d1)
        Logger.d("CacheableDataResource<$this> Result saved")
    }

    fun asLiveData(): LiveData<DataResource<ResultType>> {
        return result as LiveData<DataResource<ResultType>>
    }

    /**
     * observes the source from [loadFromLocal] and saves the first result it emits.
     */
    fun observeRemoteSource() {
        val data = loadFromLocal()
        result.addSource(data) {
            saveResult(data, it)
        }
    }

    /**
     * must be called to start the data fetching process. before and after the
     * process, updates are published to [result].
     */
    fun loadData(forceFetch: Boolean) {
        Logger.d("CacheableDataResource<$this> loadData forceFetch=$forceFetch")
        // Observers see LOADING before any source is chosen.
        result.setValueOnMain(DataResource.loading(null))
        // trigger fetchFromRemote then decide if immediately start next stage or not
        val list = mutableListOf<ResultType>()
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { fetchFromRemote() }?.let { list.add(it) }
            if (forceFetch || !list.isNotEmpty() || shouldFetch(list[0])) {
                Logger.d("CacheableDataResource start fetchFromRemote")
                // Forced loads, an empty list or a value that shouldFetch rejects all go to the
                // loadFromLocal source.
                observeRemoteSource()
            } else {
                Logger.d("CacheableDataResource postValue from cache")
                // The cached value is posted directly and loadFromLocal is not called.
                result.setValueOnMain(DataResource.success(list[0]))
            }
        }
    }

    /**
     * a non-null result is posted as cached data unless [shouldFetch] rejects it
     */
    abstract fun fetchFromRemote(): ResultType?

    abstract fun loadFromLocal(): LiveData<DataResource<RequestType>>

    abstract fun convertResult(data: DataResource<RequestType>): DataResource<ResultType>

    abstract fun onResultSaved(result: DataResource<ResultType>)

    abstract fun shouldFetch(data: ResultType?): Boolean
}
