/*
 * Shows a game detail screen's news section, with a Koin view model shared across the host
 * activity. onCreateView inflates the data-binding layout. startDelayedLoad needs that binding, so
 * it must run after onCreateView; it attaches the view model and schedules loadNews.
 */
package com.tencent.start.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.fragment.BaseScrollStartFragment
import databinding.FragmentGameDetailNewsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import util.ThreadHelper
import viewmodel.GameDetailViewModel

class GameDetailNewsFragment : BaseScrollStartFragment() {

    private lateinit var _binding: FragmentGameDetailNewsBinding

    private val viewModel: GameDetailViewModel by sharedViewModel()

    override fun getContentView(): View? {
        // Returns null instead of throwing while onCreateView has not yet set the binding.
        if (!this::_binding.isInitialized) {
            return null
        }
        return _binding.contentView
    }

    override fun startDelayedLoad() {
        _binding.setViewModel(viewModel)
        // loadNews runs 500 ms later on ThreadHelper's handler, not within this call.
        ThreadHelper.getHandler().postDelayed({ viewModel.loadNews() }, 500)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_detail_news, container, false)
        // Bound observable data then updates along this fragment's lifecycle.
        _binding.lifecycleOwner = this
        return _binding.root
    }

    companion object {
        const val TAG = "GameDetailNewsFragment"

        fun create(): GameDetailNewsFragment {
            return GameDetailNewsFragment()
        }
    }
}
