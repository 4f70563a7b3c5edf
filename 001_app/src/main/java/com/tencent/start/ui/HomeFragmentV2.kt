/*
 * Hosts a home screen: it inflates a data-bound layout, adds spacing to a category list and a game
 * list, and watches the shared home view model's mobile game list. The binding is created in
 * onCreateView and must exist before getScrollableView or initView read it. refreshPage clears the
 * shared error-refresh state on an IO coroutine from the fragment's MainScope, then hands the
 * loaded refresh time back to the UI thread.
 */
package com.tencent.start.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tencent.start.R
import com.tencent.start.component.GameZoneComponent
import com.tencent.start.component.PopupWindowManager
import com.tencent.start.core.data.resource.DataResource
import com.tencent.start.core.entity.MobileGame
import com.tencent.start.core.report.beacon.BeaconAPI
import com.tencent.start.databinding.FragmentHomeV2Binding
import com.tencent.start.fragment.BaseScrollStartFragment
import com.tencent.start.repository.home.HomeRepository
import com.tencent.start.service.report.ReportManager
import com.tencent.start.viewmodel.ErrorRefreshViewModel
import com.tencent.start.viewmodel.GameViewModel
import com.tencent.start.viewmodel.HomeViewModel
import com.tencent.start.viewmodel.NotificationViewModel
import f.m.a.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import l.e.a.i0
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragmentV2 : BaseScrollStartFragment(), CoroutineScope by MainScope() {

    private val popupWindowManager by inject<PopupWindowManager>()
    private val homeRepository by inject<HomeRepository>()
    private val beaconApi by inject<BeaconAPI>()
    private val gameZoneComponent by inject<GameZoneComponent>()

    /**
     * sharedViewModel scopes these view models to the host activity, so other fragments of that
     * activity see the same state.
     */
    private val errorRefreshViewModel by sharedViewModel<ErrorRefreshViewModel>()
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    private lateinit var binding: FragmentHomeV2Binding

    /**
     * Plain viewModel scopes these to this fragment alone.
     */
    private val notificationViewModel by viewModel<NotificationViewModel>()
    private val gameViewModel by viewModel<GameViewModel>()

    override fun getScrollableView(): View = binding.recyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentHomeV2Binding>(inflater,
                R.layout.fragment_home_v2, container, false).apply {
            // Without a lifecycle owner, LiveData expressions bound in the layout would not update
            // the views.
            lifecycleOwner = this@HomeFragmentV2
        }
        return binding.root
    }

    override fun initView() {
        // 横向列表：每项右侧留出两倍间距
        binding.gameCategoryList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adding 0.5 before toInt rounds a non-negative result to the nearest integer:
                // 17.6 becomes 18 rather than 17.
                val space = (i0.a(view.context, 7.0f) + 0.5f).toInt()
                outRect.left = 0
                outRect.right = space * 2
            }
        })

        binding.gameList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Left and right each get one space, so neighbouring items sit two spaces apart;
                // bottom is zero, so rows are separated only by the top offset.
                val space = (i0.a(view.context, 12.0f) + 0.5f).toInt()
                outRect.left = space
                outRect.right = space
                outRect.top = space
                outRect.bottom = 0
            }
        })

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // re-created view does not stack observers; the size is null when the resource or its data
        // is null.
        homeViewModel.mobileGameList.observe(viewLifecycleOwner, Observer<DataResource<List<MobileGame>>> {
            j_2.c("HomeFragmentV2 mobileGameList size: ${it?.data?.size}")
        })
    }

    private fun refreshPage() {
        // With no attached activity nothing runs.
        activity?.let { act ->
            launch(Dispatchers.IO) {
                errorRefreshViewModel.resetState()
                errorRefreshViewModel.clearData()
                val refreshTime = errorRefreshViewModel.getRefreshTimeLoader().load()
                act.runOnUiThread {
                    // The load may finish after the activity has closed, so state is updated only
                    // while it is still alive.
                    if (!act.isFinishing && !act.isDestroyed) {
                        errorRefreshViewModel.updateRefreshState(true, refreshTime)
                    }
                }
            }
        }
    }

    private val reportManager by inject<ReportManager>()
}
