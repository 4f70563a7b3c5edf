/*
 * Shows the game catalog as tabbed pages: a pager holds one RecyclerView per category, and a line
 * indicator above it shows the category titles. Tab data comes from the view model's tabs
 * LiveData, which onTabsChanged splits into the title list the indicator reads and the page items
 * the pager adapter renders. Span lookups and item decorations are attached to each page as it is
 * instantiated. Pause, resume and hide changes are passed to the view model, and error display and
 * retry run through an error view model and EventBus events.
 */
package com.tencent.start.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.start.R
import com.tencent.start.ui.SearchActivity
import report2.BeaconApi
import net.lucode.hackware.magicindicator.ViewPagerHelper
import viewmodel.AllGameViewModel
import viewmodel.ErrorViewModel
import callback.RefreshCallback
import item.FullWidthItem
import item.GameTabItem
import app.util2.Logger2 as AppLog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import errorview.ErrorHelper
import com.tencent.start.vo.GameItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import titles.TitleView
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import util.DimensionUtil
import databinding.AllGameBinding
import event.RefreshEvent
import event.ShowErrorRefreshEvent

class AllGameFragment : StartBaseFragment() {

    private lateinit var _binding: AllGameBinding
    /**
     * Tab titles, kept in the same order as allGameViewModel.tabItems so that index i names page
     * i. The list is empty until tabs arrive, so the indicator shows no titles at first.
     */
    private var categories: List<String> = ArrayList()
    private val allGameViewModel by viewModel<AllGameViewModel>()
    private val operateViewModel by viewModel<ErrorViewModel>()

    override fun getNotchView(): View = _binding.notchContainerGames

    companion object {
        const val TAG = "AllGameFragment"

        @JvmStatic fun newInstance() = AllGameFragment()
    }

    /**
     * GameItem cells take one span and FullWidthItem rows take two. Any other item type gets zero
     * spans. The adapter cast assumes every page uses a BindingRecyclerViewAdapter.
     */
    inner class GameSpanSizeLookup(private val recyclerView: RecyclerView) :
        GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val adapter = recyclerView.adapter as BindingRecyclerViewAdapter<*>
            return when (adapter.getAdapterItem(position)) {
                is GameItem -> 1
                is FullWidthItem -> 2
                else -> 0
            }
        }
    }

    /**
     * categoryIndex is the page's pager position, used to ask the view model whether that category
     * lays out its items right-aligned.
     */
    inner class GameItemDecoration(
        private val categoryIndex: Int,
        private val spacing: Int,
        private val edgeSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter as BindingRecyclerViewAdapter<*>

            when (adapter.getAdapterItem(parent.getChildAdapterPosition(view))) {
                is GameItem -> {
                    val rightAligned = allGameViewModel.isRightAligned(categoryIndex)
                    // The column is chosen by adapter position parity, and right alignment flips
                    // it. Example: when not right-aligned, position 4 gives 4 % 2 == 0, so left is
                    // spacing and right is edgeSpacing; position 5 gets the reverse. No bottom
                    // offset is ever set.
                    if (parent.getChildAdapterPosition(view) % 2 == if (rightAligned) 1 else 0) {
                        outRect.left = spacing
                        outRect.right = edgeSpacing
                    } else {
                        outRect.left = edgeSpacing
                        outRect.right = spacing
                    }
                    outRect.top = spacing
                }

                is FullWidthItem -> {
                    // Full-width rows get equal spacing on top and on both sides. Item types other
                    // than these two get no offset at all.
                    outRect.top = spacing
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
        }
    }

    override fun observeLiveData() {
        // The guard stops repeated calls from registering twice, which EventBus rejects with an
        // exception. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each emitted game list is passed straight back to the view model to rebuild its data.
        allGameViewModel.gameList.observe(viewLifecycleOwner) {
            allGameViewModel.updateGameList(it)
        }
        allGameViewModel.tabs.observe(viewLifecycleOwner) { onTabsChanged(it) }
        // Retry posts a forced RefreshEvent to subscribers, then switches the error view's type.
        operateViewModel.retryCallback = RefreshCallback {
            postRefreshEvent()
            operateViewModel.changeErrorType(32)
        }
        _binding.searchButton.setOnClickListener {
            // SearchActivity.start is called with the host activity as receiver, so nothing starts
            // while the fragment is detached. The report below is sent either way.
            activity?.let { with(SearchActivity) { it.start() } }
            get<BeaconApi>().reportEvent(
                eventId = 29349,
                eventCode = 32,
                eventData =
                    mapOf(
                        "from" to "0",
                    )
            )
        }
    }

    override fun initView() {
        // Converts 16 dp and 8 dp to pixels. The fallbacks apply only when no context is attached,
        // and they are raw pixel values.
        val spacing: Int = context?.let { DimensionUtil.dpToPx(it, 16f) } ?: 6
        val edgeSpacing: Int = context?.let { DimensionUtil.dpToPx(it, 8f) } ?: 4

        val pageAdapter =
            object : BindingViewPagerAdapter<GameTabItem>() {
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val recyclerView = super.instantiateItem(container, position) as RecyclerView
                    // Checking the count stops decorations from stacking when a page's
                    // RecyclerView comes back with one already attached.
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(
                            GameItemDecoration(position, spacing, edgeSpacing)
                        )
                    }

                    val layoutManager = recyclerView.layoutManager
                    // The span lookup is set only for grid layouts; other layout managers keep
                    // their default sizing.
                    if (layoutManager is GridLayoutManager)
                        layoutManager.spanSizeLookup = GameSpanSizeLookup(recyclerView)

                    return recyclerView
                }
            }
        pageAdapter.setItemBinding(allGameViewModel.getPageSources())
        // Keeps two pages on each side of the current one alive, so their RecyclerViews and
        // decorations are not rebuilt on every swipe.
        _binding.viewPager.offscreenPageLimit = 2
        _binding.viewPager.adapter = pageAdapter
        val items = allGameViewModel.tabItems
        // onTabsChanged later clears and refills this same list, so page updates go through this
        // reference.
        pageAdapter.setItems(items)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter =
            object : CommonNavigatorAdapter() {
                override fun getCount(): Int = categories.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView =
                        TitleView(context).apply {
                            normalColor = Color.WHITE
                            contentDescription = categories[index]
                            selectedColor = Color.WHITE
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                            text = categories[index]
                            // Tapping a title jumps the pager to that page. ViewPagerHelper.bind
                            // below keeps the indicator in step when the pager is swiped.
                            setOnClickListener { _binding.viewPager.currentItem = index }
                        }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        setColors(Color.WHITE)
                    }
                }
            }
        _binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(_binding.magicIndicator, _binding.viewPager)
        operateViewModel.bindErrorView(
            viewLifecycleOwner,
            _binding.stubErrorRefresh,
            32
        )
    }

    private fun refreshData() {
        allGameViewModel.refresh()
    }

    internal fun postRefreshEvent() {
        EventBus.getDefault().post(RefreshEvent(forceLoad = true))
    }

    /**
     * Tabs follow the map's insertion order, so title i and page i belong to the same category.
     * The navigator set in initView must exist before this runs. Titles are swapped and the
     * navigator notified before the page items are replaced. An empty map leaves no tabs and no
     * pages.
     */
    fun onTabsChanged(tabs: LinkedHashMap<String, ObservableArrayList<Any>>) {
        val newCategories = mutableListOf<String>()
        val newTabItems = mutableListOf<GameTabItem>()

        for ((key, value) in tabs.entries) {
            newCategories.add(key)
            newTabItems += GameTabItem(value, ItemBinding.of(allGameViewModel.getClickSource()))
        }

        categories = newCategories
        _binding.magicIndicator.navigator.notifyDataSetChanged()
        allGameViewModel.tabItems.clear()
        allGameViewModel.tabItems.addAll(newTabItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached to container; the fragment framework adds
        // the returned root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_game, container, false)
        _binding.lifecycleOwner = this
        _binding.allGameViewModel = this.allGameViewModel
        _binding.operateViewModel = this.operateViewModel

        return this._binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        allGameViewModel.setHidden(hidden)
    }

    override fun onPause() {
        super.onPause()
        allGameViewModel.setHidden(true)
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, and then the view model is told the page is visible.
        // onPause and onHiddenChanged report the opposite states.
        refreshData()
        allGameViewModel.setHidden(false)
    }

    /**
     * Runs on the main thread because it touches the error view, where it shows the event's
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowErrorRefresh(event: ShowErrorRefreshEvent) {
        AppLog.d("$TAG onShowErrorRefresh $event")
        ErrorHelper.show(operateViewModel.errorView, event.message)
    }
}
