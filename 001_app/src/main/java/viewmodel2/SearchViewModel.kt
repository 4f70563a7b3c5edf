package viewmodel2

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.BindingCommand
import app.data.DataResource
import app.event.EventClickSearchOperate
import app.route.RouteConstant
import app.util2.Logger2
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.listener.CGHttpRequestListener
import game.search.SearchItem
import game.search.SearchItemFooter
import game.search.SearchItemHeader
import game.search.SearchResultLevelAItem
import game.search.SearchResultLevelBItem
import game.search.SearchResultNewsItem
import game.search.SearchResultRecommendBlankItem
import game.search.SearchResultRecommendItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import recent.RecentSearches

/**
 * The search screen: the hot-search ranking and the recent searches while the box is empty, the
 * platform's answer while it holds a query (its matching games, or a blank row when none matches, its
 * news and the games it recommends). Each searched query is remembered.
 */
class SearchViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {

    val searchHint = ObservableField<String>()
    @get:JvmName("getIsDeleteBtnVisible")
    val isDeleteBtnVisible = ObservableBoolean(false)
    @get:JvmName("getIsSearchHistoryVisible")
    val isSearchHistoryVisible = ObservableBoolean(false)
    val defaultPageVisible = ObservableBoolean(false)
    val isSearchMode = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)

    val searchCommand = ObservableField<BindingCommand>()
    val deleteCommand = ObservableField<BindingCommand>()
    val visitAllGameCommand = ObservableField<BindingCommand>()
    val visitTaiTanCommand = ObservableField<BindingCommand>()
    val moreClick = ObservableField<BindingCommand>()

    /** The rows the result list shows: the hot ranking, or the results of the current query. */
    val viewItems = ObservableArrayList<Any>()
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(SearchItemHeader::class.java, BR.item, AppResources.LayoutIds.itemTitle)
        .map(SearchItem::class.java, BR.item, AppResources.LayoutIds.rankItem)
        .map(SearchResultLevelAItem::class.java, BR.item, AppResources.LayoutIds.gameCard)
        .map(SearchResultLevelBItem::class.java, BR.item, AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_LEVEL_B_ID)
        .map(SearchResultNewsItem::class.java, BR.item, AppResources.LayoutIds.htmlDescLayout)
        .map(SearchResultRecommendItem::class.java, BR.item, AppResources.LayoutIds.topGameCard)
        .map(SearchResultRecommendBlankItem::class.java, BR.item, AppResources.LayoutIds.emptyLayout)
        .map(SearchItemFooter::class.java, BR.item, AppResources.LayoutIds.CHECK_ALL_GAMES)

    /** The hot-search ranking that the platform gives. */
    val hotSearch = ObservableArrayList<SearchItem>()
    val searchHistory = SearchHistory()

    /** The last search's answer, as the platform gave it. */
    private val searchResult = MutableLiveData<DataResource<JSONObject>>()
    val searchResultLive: LiveData<DataResource<JSONObject>> get() = searchResult
    private val results = ArrayList<Any>()
    private val news = ArrayList<SearchResultNewsItem>()
    private val recommends = ArrayList<SearchResultRecommendItem>()

    /** Where a search with an empty box goes (the hot word's target). */
    var searchQuery = ""
        private set

    private var searchJob: Job? = null
    private var loadJob: Job? = null
    @Volatile
    private var searchGeneration = 0

    fun setSearchQuery(url: String) {
        searchQuery = url
    }

    /** Loads the hot-search ranking; the list shows it until a query is searched. */
    fun initData() {
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            api.hotSearch(0, 0, startConfig.getSupplyId(), "", "", object : CGHttpRequestListener {
                override fun onSuccess(jsonObj: String) {
                    val words = JSONArray(jsonObj)
                    val items = (0 until words.length()).map { index ->
                        val word = words.getJSONObject(index)
                        val name = word.optString("name")
                        val target = word.optString("target")
                        SearchItem(name, word.optString("icon"), 0, BindingCommand { openHotWord(name, target) })
                    }
                    viewModelScope.launch(Dispatchers.Main) {
                        hotSearch.clear()
                        hotSearch.addAll(items)
                        rebuildItems()
                    }
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                    Logger2.e("SearchViewModel hotSearch error $errorId $errorMsgId $bzError")
                }
            })
        }
    }

    /** A hot word with a target opens it; one without is searched. */
    private fun openHotWord(name: String, target: String) {
        if (target.isNotEmpty()) {
            EventBus.getDefault().post(EventClickSearchOperate(target))
        } else {
            startSearch(name)
        }
    }

    /**
     * Searches the platform's games for the query; an empty query leaves search mode. A recorded
     * search is added to the recent searches.
     */
    fun startSearch(query: String, record: Boolean = true) {
        isDeleteBtnVisible.set(query.isNotEmpty())
        if (query.isEmpty()) {
            exitSearchMode()
            return
        }
        if (record) {
            searchHistory.add(query)
        }
        isSearchMode.set(true)
        isSearchHistoryVisible.set(false)
        val generation = ++searchGeneration
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            api.search(0, 0, startConfig.getSupplyId(), "", "", token, listOf("ext_info"), query, false,
                object : CGHttpRequestListener {
                    override fun onSuccess(jsonObj: String) {
                        if (generation != searchGeneration) return
                        searchResult.postValue(DataResource.success(JSONObject(jsonObj)))
                    }

                    override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                        Logger2.e("SearchViewModel search error $errorId $errorMsgId $bzError")
                        if (generation != searchGeneration) return
                        searchResult.postValue(DataResource.errorWithCodes(errorId, errorMsgId, bzError))
                    }
                })
        }
    }

    fun cancelSearch() {
        searchJob?.cancel()
    }

    fun cancelLoadJob() {
        loadJob?.cancel()
    }

    /** Turns the last answer into result rows (on the main thread, where the list is bound). */
    fun refreshGameNames() {
        isLoading.set(false)
        if (!isSearchMode.get()) {
            return
        }
        val answer = searchResult.value?.data ?: JSONObject()
        results.clear()
        objects(answer.optJSONArray("list")).mapTo(results) { toItem(it) }
        news.clear()
        val newsList = objects(answer.optJSONArray("news_list"))
        newsList.mapIndexedTo(news) { index, item -> toNews(item, index == newsList.size - 1) }
        recommends.clear()
        objects(answer.optJSONArray("recommend_list")).mapTo(recommends) { toRecommend(it) }
        defaultPageVisible.set(results.isEmpty())
        rebuildItems()
    }

    private fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getJSONObject(it) }

    private fun openDetail(gameId: String) = BindingCommand {
        EventBus.getDefault().post(
            EventClickSearchOperate(RouteConstant.buildStartUrl(RouteConstant.GAME_DETAIL_PATH) + "?gameId=" + gameId)
        )
    }

    /** A game of level 201 or 202 has a level-B row (the game levels of the detail page's launch button), the others a level-A row. */
    private fun toItem(game: JSONObject): Any {
        val ext = game.optJSONObject("ext_fields") ?: JSONObject()
        val gameId = game.optString("game_id")
        val open = openDetail(gameId)
        if (game.optInt("game_level") == 201 || game.optInt("game_level") == 202) {
            return SearchResultLevelBItem(
                gameLevel = game.optInt("game_level"),
                gameId = gameId,
                name = game.optString("name"),
                permissionType = game.optInt("permission_type"),
                recommendRate = game.optString("recomm_rate"),
                searchTips = game.optString("search_tips"),
                iconImage = game.optString("icon_image"),
                loginType = game.optInt("login_type"),
                showTagBit = game.optInt("show_tag_bit"),
                status = game.optInt("status"),
                realStatus = game.optInt("real_status"),
                onlineTime = game.optLong("online_time"),
                offlineTime = game.optLong("offline_time"),
                modifyTime = game.optLong("modify_time"),
                freeTagStartTs = ext.optString("free_tag_start_ts"),
                freeTagEndTs = ext.optString("free_tag_end_ts"),
                serviceId = ext.optString("service_id"),
                subscribeMode = ext.optInt("subscribe_mode"),
                obnoDexType = game.optInt("cloud_pc_type"),
                category = ext.optString("category"),
                btnCommand = open,
                tipsCommand = open,
                showResult = ObservableBoolean(true)
            )
        }
        return SearchResultLevelAItem(
            gameLevel = game.optInt("game_level"),
            gameId = gameId,
            name = game.optString("name"),
            permissionType = game.optInt("permission_type"),
            recommendRate = game.optString("recomm_rate"),
            searchTips = game.optString("search_tips"),
            iconImage = ObservableField(game.optString("icon_image")),
            loginType = game.optInt("login_type"),
            showTagBit = game.optInt("show_tag_bit"),
            status = game.optInt("status"),
            realStatus = game.optInt("real_status"),
            onlineTime = game.optLong("online_time"),
            offlineTime = game.optLong("offline_time"),
            modifyTime = game.optLong("modify_time"),
            freeTagStartTs = ext.optLong("free_tag_start_ts"),
            freeTagEndTs = ext.optLong("free_tag_end_ts"),
            serviceId = ext.optString("service_id"),
            subscribeMode = ext.optInt("subscribe_mode"),
            obnoDexType = game.optInt("cloud_pc_type"),
            category = ext.optString("category"),
            description = ext.optString("description"),
            isGameFree = game.optInt("permission_type") == 0,
            tagRes = 0,
            tagViewWidth = 0,
            isSupported = true,
            gameTypeResId = 0,
            btnCommand = open,
            totalCommand = open,
            showResult = ObservableBoolean(true)
        )
    }

    /** A news item of the answer; a click follows its action's target. */
    private fun toNews(item: JSONObject, isLast: Boolean) = SearchResultNewsItem(
        actionType = item.optInt("action_type"),
        actionValue = item.optString("action_value"),
        authorId = item.optString("author_id"),
        authorName = item.optString("author_name"),
        header = item.optString("header"),
        id = item.optInt("id"),
        beginTime = item.optString("begin_time"),
        desc = item.optString("desc"),
        endTime = item.optString("end_time"),
        gameId = item.optString("game_id"),
        name = item.optString("name"),
        images = item.optString("images"),
        publishTime = item.optString("publish_time"),
        rank = item.optInt("rank"),
        title = item.optString("title"),
        isLast = isLast,
        btnCommand = BindingCommand { EventBus.getDefault().post(EventClickSearchOperate(item.optString("action_value"))) },
        showResult = ObservableBoolean(true)
    )

    /** A game the answer recommends; a click opens its detail page. */
    private fun toRecommend(game: JSONObject) = SearchResultRecommendItem(
        cpcGameId = game.optString("cpc_game_id"),
        cpcGameName = game.optString("cpc_game_name"),
        gameId = game.optString("game_id"),
        iconImage = ObservableField(game.optString("icon_image")),
        name = game.optString("name"),
        tags = game.optString("tags"),
        searchTips = game.optString("search_tips"),
        isSupported = true,
        btnCommand = openDetail(game.optString("game_id")),
        totalCommand = openDetail(game.optString("game_id")),
        showResult = ObservableBoolean(true)
    )

    fun exitSearchMode() {
        cancelSearch()
        isSearchMode.set(false)
        isLoading.set(false)
        isDeleteBtnVisible.set(false)
        defaultPageVisible.set(false)
        results.clear()
        news.clear()
        recommends.clear()
        rebuildItems()
    }

    /**
     * Shows the answer in search mode (the games, or the blank row when none matched, then the news and
     * the recommended games), else the hot ranking, and the recent searches when any.
     */
    fun rebuildItems() {
        viewItems.clear()
        if (isSearchMode.get()) {
            if (results.isNotEmpty()) {
                viewItems.add(SearchItemHeader("games", firstHeader = true))
                viewItems.addAll(results)
                viewItems.add(SearchItemFooter(visitAllGameCommand.get() ?: BindingCommand {}))
            } else {
                viewItems.add(SearchResultRecommendBlankItem())
            }
            if (news.isNotEmpty()) {
                viewItems.add(SearchItemHeader("news"))
                viewItems.addAll(news)
            }
            if (recommends.isNotEmpty()) {
                viewItems.add(SearchItemHeader("recommended"))
                viewItems.addAll(recommends)
            }
        } else {
            if (hotSearch.isNotEmpty()) {
                viewItems.add(SearchItemHeader("hot", firstHeader = true))
                viewItems.addAll(hotSearch)
            }
        }
        isSearchHistoryVisible.set(!isSearchMode.get() && searchHistory.recent.items.isNotEmpty())
    }

    fun restoreSearchHistory() {
        val saved = JSONArray(storage.getStringWithDefault(HISTORY_KEY, "[]"))
        for (index in 0 until saved.length()) {
            searchHistory.recent.addIfAbsent(saved.optString(index))
        }
        searchHistory.notifyChange()
        rebuildItems()
    }

    fun clearHistoryCache() {
        searchHistory.recent.clear()
        storage.remove2(HISTORY_KEY)
        searchHistory.notifyChange()
        isSearchHistoryVisible.set(false)
    }

    /** Stores the recent searches; a store that fails keeps them in memory only. */
    fun saveHistoryQuietly() {
        runCatching {
            storage.putString2(HISTORY_KEY, JSONArray(searchHistory.recent.toList()).toString())
        }.onFailure { Logger2.e("SearchViewModel saveHistory ${it.message}") }
    }

    /** The recent searches; observers hear of each change. */
    class SearchHistory : BaseObservable() {
        val recent = RecentSearches()

        fun add(query: String) {
            recent.addIfAbsent(query)
            notifyChange()
        }

        /** Each search with its place in the order they were made. */
        fun historyMap(): LinkedHashMap<String, Int> {
            val map = LinkedHashMap<String, Int>()
            recent.toList().forEachIndexed { index, item -> map[item] = index }
            return map
        }
    }

    companion object {
        const val HISTORY_KEY = "search_history"
    }
}
