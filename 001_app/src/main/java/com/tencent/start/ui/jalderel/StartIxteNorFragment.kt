/*
 * Shows the IxteNorPage page in a data-bound layout and passes optional game launch settings to
 * it. newInstance stores the settings in the argument Bundle. readArguments copies them into
 * pageParams just before the base class loads the page. While registered on EventBus, each
 * StartGameEvent is forwarded to the activity as a StartGameDataChange event.
 */
package com.tencent.start.ui.jalderel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.Subscribe
import com.tencent.start.R
import app.ui.binding.PageStateBinding
import app.event.StartGameEvent
import app.util2.Logger2
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import broadcast.sendEvent

class StartIxteNorFragment : BaseJalderelFragment() {

    companion object {

        const val TAG = "StartIxteNorFragment"

        /**
         * With the default empty gameId, readArguments adds no launch entries, so the page loads
         * without them.
         */
        @JvmStatic
        fun newInstance(
            gameId: String = "",
            autoInitYun: Boolean = true,
            special: Boolean = false
        ): StartIxteNorFragment {
            return StartIxteNorFragment().apply {
                arguments = Bundle().apply {
                    putString("launchGameId", gameId)
                    putBoolean("launchGameNow", autoInitYun)
                    putBoolean("launchWithSpecial", special)
                }
            }
        }
    }

    /**
     * Set in createPageView, which the base class calls before getPageContainer reads it.
     */
    private lateinit var _binding: PageStateBinding

    override fun readArguments() {
        val gameId = arguments?.getString("launchGameId")
        // getBoolean gives false for a missing key, and the elvis operator covers a null Bundle.
        val launchNow = arguments?.getBoolean("launchGameNow") ?: false
        val special = arguments?.getBoolean("launchWithSpecial") ?: false
        // The three entries are added together or not at all. For example, newInstance("", true)
        // leaves pageParams untouched, so loadPage may receive null.
        if (!gameId.isNullOrEmpty()) {
            // The map is only created when absent. Entries that already exist are kept, and these
            // three keys are overwritten.
            if (pageParams == null) {
                pageParams = mutableMapOf()
            }
            pageParams?.apply {
                put("launchGameId", gameId)
                put("launchGameNow", launchNow)
                put("launchWithSpecial", special)
            }

        }
        Logger2.info("$TAG doOtherThing launchGameId=$gameId launchNow=$launchNow")
    }

    override var pageName: String = "IxteNorPage"

    override fun createPageView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pre_playing_v3, container, false)
        _binding.lifecycleOwner = this
        // Binds the shared view model so the layout can show its page state.
        _binding.item = viewModel
        return _binding.root
    }

    override fun getPageContainer(): ViewGroup {
        return _binding.pageContainer
    }

    override fun onDestroy() {
        Logger2.info("$TAG onDestroy")
        super.onDestroy()
    }

    /**
     * Delivered only after startPage has registered the fragment. MAIN mode runs the handler on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRecentGame(event: StartGameEvent) {
        Logger2.info("$TAG onUpdateRecentGame")
        // Sent with an empty JSON object as its payload.
        activity?.sendEvent("StartGameDataChange", JSONObject())
    }

}
