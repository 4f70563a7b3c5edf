/*
 * Drives a game search screen. Typing in the search field feeds the view model's search, history
 * tags and the hot-word hint start searches or routes, and the layout's buttons call activity
 * methods through commands stored in the view model. EventBus events show a CD-key alert, open
 * pages, or start searches. An operation that needs login is stored, the login screen is opened,
 * and the operation is posted again when that screen returns the expected codes. The text watcher
 * is detached whenever the code itself sets the field, so only user typing reaches the watcher.
 * History tags are redrawn through a weakly held property callback that is added in
 * loadSearchIndex and removed in onDestroy.
 */
package com.tencent.start.ui

import app.ui2.DialogBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.view.FlowLayout
import app.binding.BindingCommand
import app.config3.AppUrls
import crash.CrashReporter
import app.data.DataResource
import app.ui.binding.GameSearchBinding
import app.dialog.DialogPriority
import app.event.EventCdKey as CdKey
import app.event.EventClickSearchOperate as ClickSearchOperateEvent
import app.event.EventSearchKey as SearchKeyEvent
import app.event.EventSearchUserWish as SearchUserWishEvent
import game.route.ViewItemNavigator
import app.util2.Logger2
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import report2.BeaconApi
import res.AppStrings
import app.route.RouteConstant
import app.route.StartRoute
import business.search.SearchHotWordManager
import video.VideoPlayerHolder
import viewmodel2.SearchViewModel

/**
 * Acts as the history FlowLayout's item listener, so a tapped tag arrives in onItemClick, and as
 * the click listener for the clear-history row.
 */
class SearchActivity : BaseSupportLoginActivity(), FlowLayout.ItemClickListener, View.OnClickListener {
    private val viewModel: SearchViewModel by viewModel()
    /**
     * Gives the base class the same Koin-provided view model instance that this activity uses.
     */
    override val activityViewModel: SearchViewModel
        get() = viewModel
    private lateinit var binding: GameSearchBinding

    /**
     * Holds an operation that was stopped for login. It is set in onEventClickSearchOperate,
     * posted again from onActivityResult, and cleared only when a login-requiring operation runs
     * for a logged-in user.
     */
    private var pendingOperate: ClickSearchOperateEvent? = null

    private val trackerService: BeaconApi by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CompatUtil.transparentStatusBar(this)
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activitySearch)
        binding.lifecycleOwner = this
        binding.viewModel = activityViewModel
        // With no item animator, result list changes are applied without change animations.
        binding.searchResult.itemAnimator = null
        CompatUtil.fillStatusBar(this, binding.notchContainer)
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupViews()
        loadSearchIndex()
        // The route's query (the home page's search button sends its keywords) is searched at once,
        // as a recent search's tag is: the search button's command is bound first.
        intent.getStringExtra("query")?.takeIf { it.isNotEmpty() }?.let {
            binding.executePendingBindings()
            onItemClick(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCdKey(event: CdKey) {
        // Shows the key from the event in an alert whose first button redeems it. The report uses
        // type "0" when the alert is shown and type "1" when the button is pressed in
        // navigateCdKey.
        val builder = DialogBuilder(
            this,
            AppResources.LayoutIds.cdKeyAlert,
            AppStrings.Styles.alertDialog,
            -1,
            -1,
            sessionManager,
            DialogPriority.TOP,
            true
        )
        builder.setTitleRes(AppResources.ColorIds.cdKeyTitle)
        builder.setMessage(event.cdKey)
        builder.setFirstRes(AppResources.ColorIds.cdKeyExchange)
        builder.setOutsideCancelable(true)
        configureCdKeyAlert(event, this, builder)
        builder.build().show()
        trackerService.reportErrorWithPayload(
            29359,
            -1,
            mapOf(
                "text" to event.cdKey,
                "source" to "1",
                "type" to "0"
            )
        )
    }

    /**
     * The activity is passed in explicitly so the button callback can reach its trackerService.
     */
    private fun configureCdKeyAlert(cdkey: CdKey, self: SearchActivity, dialog: DialogBuilder) {
        dialog.setFirstCallback { navigateCdKey(cdkey, self) }
    }

    private fun navigateCdKey(cdkey: CdKey, self: SearchActivity) {
        // For key ABC this gives the start URL for /cdkey plus
        // "?auto_exchange=1&cdkey=ABC&from=search".
        val url = RouteConstant.buildStartUrl("/cdkey") +
            "?auto_exchange=1&cdkey=${cdkey.cdKey}&from=search"
        // The query carries the key itself, so only the base address is logged
        Logger2.info("SearchActivity target is ${url.substringBefore('?')}")
        // Posting the event sends it through onEventClickSearchOperate with needCheckLogin set. A
        // logged-out user is sent to login first, and the redemption is replayed afterwards.
        EventBus.getDefault().post(ClickSearchOperateEvent(url, needCheckLogin = true))
        self.trackerService.reportErrorWithPayload(
            29359,
            -1,
            mapOf(
                "text" to cdkey.cdKey,
                "source" to "1",
                "type" to "1"
            )
        )
    }

    private fun setupViews() {
        binding.etSearch.apply {
            requestFocus()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            inputType = InputType.TYPE_CLASS_TEXT
        }
        setKeyboardVisible(true)
        binding.etSearch.setOnEditorActionListener { view, i, keyEvent ->
            onEditorAction(view, i, keyEvent)
        }
        // Each command wraps an activity method, so the view-model fields carry the screen's click
        // handlers back into this activity.
        activityViewModel.backCommand.set(BindingCommand { onBackAction() })
        activityViewModel.visitAllGameCommand.set(BindingCommand { openH5Page() })
        activityViewModel.visitTaiTanCommand.set(BindingCommand { openQuickComputerDesk() })
        activityViewModel.searchCommand.set(BindingCommand { onSubmitClick() })
        activityViewModel.deleteCommand.set(BindingCommand { onClearInput() })
        activityViewModel.moreClick.set(BindingCommand { onRetryClick() })
        binding.etSearch.addTextChangedListener(textWatcher)
        // Each new search result only triggers a refresh of the game names; the result itself is
        // not read here.
        activityViewModel.searchResultLive.observe(
            this,
            Observer { result ->
                onGameListUpdated(result)
            }
        )
    }

    /**
     * Searches on the IME search action or the Enter key. Key events other than ACTION_UP return
     * false, so Enter's down/up pair searches once: down returns false, up searches. A null
     * keyEvent with IME_ACTION_SEARCH searches directly.
     */
    private fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val isActionSearch = i == EditorInfo.IME_ACTION_SEARCH ||
            (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)
        if (!isActionSearch || (keyEvent != null && keyEvent.action != KeyEvent.ACTION_UP)) {
            return false
        }
        performSearch()
        return true
    }

    /**
     * Same rule as onBackPressed: in search mode the input is cleared, otherwise the screen
     * closes.
     */
    private fun onBackAction() {
        if (activityViewModel.isSearchMode.get()) {
            clearSearchInput()
        } else {
            finish()
        }
    }

    private fun openH5Page() {
        val baseUrl = get<AppUrls>().gameStoreUrl()
        // Opens the store URL in the /h5 route with need_token set to "1".
        StartRoute.dispatchNavigate(this, "/h5", mapOf("url" to baseUrl, "need_token" to "1"))
        trackerService.reportErrorWithPayload(29355, -1)
    }

    private fun openQuickComputerDesk() {
        // The fixed game id is used both in the route query and in the report.
        val url = RouteConstant.buildStartUrl("/quick_computer_desk") +
            "?game_id=980000000"
        StartRoute.navigate(this, url)
        trackerService.reportErrorWithPayload(
            29623,
            -1,
            mapOf(
                "game_id" to "980000000",
                "login_state" to activityViewModel.userAuthManager.isLoggedIn().toString()
            )
        )
    }

    private fun onSubmitClick() {
        performSearch()
    }

    /**
     * In search mode the input is cleared with the watcher detached. Otherwise setText("") goes
     * through the watcher, which sets isLoading false and calls startSearch("", false).
     */
    private fun onClearInput() {
        if (activityViewModel.isSearchMode.get()) {
            clearSearchInput()
        } else {
            binding.etSearch.setText("")
        }
    }

    private fun onRetryClick() {
        // The moreClick command only clears the history cache.
        activityViewModel.clearHistoryCache()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Runs on every edit: the loading flag follows whether any text remains, and the previous
        // search is cancelled before afterTextChanged starts the next one.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            activityViewModel.isLoading.set(!s.isNullOrEmpty())
            activityViewModel.cancelSearch()
        }

        override fun afterTextChanged(s: Editable?) {
            // The text is trimmed, so typing "  ab " calls startSearch("ab", false).
            val query = s?.trim().toString()
            activityViewModel.startSearch(query, false)
        }
    }

    private fun onGameListUpdated(result: DataResource<*>) {
        Logger2.info("SearchActivity gameList update")
        activityViewModel.refreshGameNames()
    }

    override fun onItemClick(content: String) {
        // The watcher is detached so setting the tag text does not start the typing search. Only
        // the search button's click handler runs, and the watcher is attached again afterwards.
        binding.etSearch.removeTextChangedListener(textWatcher)
        binding.etSearch.setText(content)
        // Places the cursor after the inserted text.
        binding.etSearch.setSelection(binding.etSearch.text.length)
        activityViewModel.isLoading.set(content.isNotEmpty())
        binding.tvSearch.callOnClick()
        binding.etSearch.addTextChangedListener(textWatcher)
    }

    /**
     * Called from WeakPropertyCallback whenever searchHistory reports a change; the history map is
     * handed to the flow layout as its tags.
     */
    fun refreshHistory() {
        val map = activityViewModel.searchHistory.historyMap()
        binding.searchHistoryLayout.historyFlowLayout.addTags(map as LinkedHashMap<String, Int>)
    }

    /**
     * An empty trimmed field with a known searchQuery follows the hint's jump URL instead of
     * searching. For example, "   " navigates there, while " zelda " hides the keyboard and calls
     * startSearch("zelda") with the default second argument.
     */
    fun performSearch() {
        val queryText = binding.etSearch.text
        val query = queryText.trim().toString()
        if (query.isEmpty() && activityViewModel.searchQuery.isNotEmpty()) {
            StartRoute.navigate(this, activityViewModel.searchQuery)
            trackerService.reportErrorWithPayload(
                29350,
                -1,
                mapOf(
                    "id" to "search_index",
                    "name" to (activityViewModel.searchHint.get() ?: "")
                )
            )
            return
        }
        setKeyboardVisible(false)
        activityViewModel.startSearch(query)
        trackerService.reportErrorWithPayload(
            29351,
            -1,
            mapOf("name" to query)
        )
    }

    fun setKeyboardVisible(visible: Boolean) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }
    }

    fun clearSearchInput() {
        // The watcher is detached so clearing the text does not start an empty search;
        // exitSearchMode takes care of leaving search mode instead.
        binding.etSearch.removeTextChangedListener(textWatcher)
        binding.etSearch.setText("")
        activityViewModel.exitSearchMode()
        binding.etSearch.addTextChangedListener(textWatcher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.info("SearchActivity onActivityResult requestCode $requestCode resultCode $resultCode")
        // Replays the operation that was held back until the user logged in
        if (requestCode == 10011 && resultCode == 20001) {
            // 10011 is the request code passed to startLoginActivityWithScene below. The stored
            // operation goes back through onEventClickSearchOperate, which now sees a logged-in
            // user.
            pendingOperate?.let { EventBus.getDefault().post(it) }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (activityViewModel.isSearchMode.get()) {
            clearSearchInput()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityViewModel.cancelLoadJob()
        // This undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this)
        // This undoes the callback registration made in loadSearchIndex.
        activityViewModel.searchHistory.removeOnPropertyChangedCallback(propertyCallback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClickSearchOperate(operate: ClickSearchOperateEvent) {
        // Any failure while routing is logged and sent to the crash reporter instead of being
        // thrown from the subscriber.
        try {
            Logger2.debug("SearchActivity onEventClickOperate $operate")
            if (operate.needCheckLogin) {
                if (!activityViewModel.userAuthManager.isLoggedIn()) {
                    // The operation is kept so onActivityResult can post it again after login.
                    pendingOperate = operate
                    with(LoginDialogActivity) {
                        startLoginActivityWithScene(10011, operate.fromSource)
                    }
                    return
                }
                // Once the login check passes, the stored operation is no longer needed.
                pendingOperate = null
            }
            ViewItemNavigator.navigate(this, operate)
        } catch (e: Throwable) {
            Logger2.error(e, "SearchActivity Error when onClickItemPageIntent ${e.message}")
            CrashReporter.report(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchKey(event: SearchKeyEvent) {
        // Mode 1 fills the field and searches. The watcher stays attached, so setText first
        // triggers startSearch(query, false), and performSearch then calls startSearch(query). Any
        // other mode treats the query as a route.
        if (event.mode == 1) {
            binding.etSearch.setText(event.query)
            performSearch()
            binding.etSearch.setSelection(binding.etSearch.text.length)
        } else {
            StartRoute.navigate(this, event.query)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchKey(event: SearchUserWishEvent) {
        // A user-wish event only routes to its URL.
        StartRoute.navigate(this, event.url)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen releases the shared video player and saves the search history.
        VideoPlayerHolder.instance.releaseVideoViewPlayer()
        activityViewModel.saveHistoryQuietly()
    }

    /**
     * Holds the activity weakly, so the view model's searchHistory observable, which can outlive
     * the activity, does not keep it alive; after collection the callback does nothing.
     */
    class WeakPropertyCallback(searchActivity: SearchActivity) : Observable.OnPropertyChangedCallback() {

        private var activityRef: WeakReference<SearchActivity>? = WeakReference(searchActivity)

        override fun onPropertyChanged(observable: Observable?, i: Int) {
            activityRef?.get()?.refreshHistory()
        }
    }

    /**
     * This is created during construction, before onCreate, so loadSearchIndex can register it.
     */
    private val propertyCallback = WeakPropertyCallback(this)

    /**
     * The "search_index" hot-word scene supplies the hint text and the jump URL that performSearch
     * follows when the field is empty. The hint is reported only when its text is non-empty. The
     * history callback is registered before initData and restoreSearchHistory run.
     */
    fun loadSearchIndex() {
        val resolveSuggestion = get<SearchHotWordManager>().getScene("search_index")
        if (resolveSuggestion != null) {
            activityViewModel.searchHint.set(resolveSuggestion.showText)
            activityViewModel.setSearchQuery(resolveSuggestion.jumpUrl)
            if (resolveSuggestion.showText.isNotEmpty()) {
                trackerService.reportErrorWithPayload(
                    29352,
                    -1,
                    mapOf(
                        "id" to "search_index",
                        "name" to (activityViewModel.searchHint.get() ?: "")
                    )
                )
            }
        }
        binding.searchHistoryLayout.historyFlowLayout.setSearchItemClickCallBack(this)
        binding.searchHistoryLayout.clearHistoryLayout.setOnClickListener(this)
        activityViewModel.searchHistory.addOnPropertyChangedCallback(propertyCallback)
        activityViewModel.initData()
        activityViewModel.restoreSearchHistory()
        activityViewModel.hotSearch
    }

    override fun onClick(v: View?) {
        // Only the clear-history row is handled: the cache is cleared and the items are rebuilt.
        if (v == binding.searchHistoryLayout.clearHistoryLayout) {
            activityViewModel.clearHistoryCache()
            activityViewModel.rebuildItems()
        }
    }

    companion object {

        const val TAG10 = "SearchActivity"

        /**
         * An extension on any Activity that opens this screen with the caller's source in the
         * "source" extra; the default is -1.
         */
        fun Activity.start(from: Int = -1) {
            startActivity(
                Intent(this, SearchActivity::class.java).apply {
                    putExtras(bundleOf("source" to from))
                }
            )
        }
    }
}
