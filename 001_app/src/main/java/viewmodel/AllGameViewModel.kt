package viewmodel

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.DataResource
import app.data.DataStatus
import app.game.store.GameInfo
import app.route.RouteConstant
import app.route.StartRoute
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.di.InstanceCollection
import com.tencent.start.entry.CoreApplication
import com.tencent.start.vo.GameItem
import event.RefreshEvent
import event.ShowErrorRefreshEvent
import item.FullWidthItem
import item.GameTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel2.BaseViewModel2

/**
 * The all-games list: the platform's games by category (a game under each of its categories, the
 * categories in the order the list first names them), one page a category. A list that arrives
 * while the page is hidden is shown when it comes back.
 */
class AllGameViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {

    val gameList: LiveData<DataResource<List<GameInfo>>> = gameRepository.getGameList()
    val tabs = MutableLiveData<LinkedHashMap<String, ObservableArrayList<Any>>>()
    val tabItems = ObservableArrayList<GameTabItem>()

    private var hidden = false
    private var pendingGames: List<GameInfo>? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun updateGameList(resource: DataResource<List<GameInfo>>) {
        when (resource.status) {
            DataStatus.SUCCESS -> resource.payload?.let { showGames(it) }
            DataStatus.ERROR -> EventBus.getDefault().post(ShowErrorRefreshEvent(resource.message.orEmpty()))
            else -> {}
        }
    }

    private fun showGames(games: List<GameInfo>) {
        if (hidden) {
            pendingGames = games
            return
        }
        val byCategory = LinkedHashMap<String, ObservableArrayList<Any>>()
        games.map { it.gameItem }.forEach { game ->
            game.categoryList.filter { it.isNotEmpty() }.forEach { category ->
                byCategory.getOrPut(category) { ObservableArrayList() }.add(game)
            }
        }
        tabs.value = byCategory
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        if (!hidden) {
            pendingGames?.let { showGames(it) }
            pendingGames = null
        }
    }

    fun refresh(force: Boolean = false) {
        viewModelScope.launch {
            val token = withContext(Dispatchers.IO) { userAuthManager.awaitToken() }
            gameRepository.refreshGameList(token, CoreApplication.INSTANCE.pluginVersionName, force)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshEvent) {
        refresh(event.forceLoad)
    }

    /** Each category page is a list bound to its own rows. */
    fun getPageSources(): ItemBinding<GameTabItem> = ItemBinding.of(BR.item, R.layout.page_all_game)

    /** A game row shows the game; a click on it opens the game's detail. */
    fun getClickSource(): OnItemBind<Any> = OnItemBind { itemBinding, _, _ ->
        itemBinding.set(BR.item, R.layout.item_all_game).bindExtra(BR.viewModel, this)
    }

    fun openGame(context: Context, game: GameItem) {
        StartRoute.navigate(context, RouteConstant.buildStartUrl(RouteConstant.GAME_DETAIL_PATH) + "?gameId=" + game.id)
    }

    /**
     * Whether the page's game columns start on the right: an odd number of full-width rows before
     * its first game moves the first game to the second column.
     */
    fun isRightAligned(index: Int): Boolean {
        val items = tabItems.getOrNull(index)?.items ?: return false
        return items.takeWhile { it !is GameItem }.count { it is FullWidthItem } % 2 == 1
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
