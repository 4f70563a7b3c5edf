/*
 * Inflates the data-bound introduction layout for the game detail screen and binds it to the view
 * model shared with the host activity. The base class reaches the scroll view through
 * getContentView, which returns a view only once onCreateView has assigned the binding.
 */
package com.tencent.start.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.fragment.BaseScrollStartFragment
import iq.GameDetailViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sk.GameDetailIntroductionBinding

/**
 * 游戏详情页
 * - 游戏简介页
 */
class GameDetailIntroductionFragment: BaseScrollStartFragment() {

    // Shared with the hosting activity
    private val viewModel: GameDetailViewModel by sharedViewModel()

    lateinit var binding: GameDetailIntroductionBinding

    override fun getContentView(): View? {
        // Before onCreateView runs, the lateinit binding is unset, so the base class gets null
        // instead of an exception.
        return if (::binding.isInitialized) {
            binding.scrollView
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_detail_introduction, container, false)
        // Lets the layout's LiveData bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object {
        const val TAG = "GameDetailIntroductionFragment"

        /**
         * Takes no arguments, so every instance shows whatever the shared view model holds.
         */
        fun newInstance(): GameDetailIntroductionFragment {
            return GameDetailIntroductionFragment()
        }
    }

}
