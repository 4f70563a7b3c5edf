package com.tencent.start.pc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import app.obnodex.home.MainViewModel
import app.obnodex.home.ObnoDexInfoViewModel
import app.obnodex.home.ObnoDexNotificationViewModel
import app.route.RouteConstant
import app.route.StartRoute
import app.ui.binding.MineBinding
import com.tencent.start.R
import com.tencent.start.fragment.StartBaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The cloud-PC main screen's mine tab (the user center; its page is light): the user, the message
 * center with its unread badge, and the rows that open the user-center pages by their routes.
 */
class ObnoDexMineFragment : StartBaseFragment() {
    private val infoViewModel: ObnoDexInfoViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val notificationViewModel: ObnoDexNotificationViewModel by sharedViewModel()
    private lateinit var binding: MineBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.obnodex_fragment_mine, container, false)
        binding.lifecycleOwner = this
        binding.setMenuModel(infoViewModel.userAuthManager)
        binding.setBannerModel(mainViewModel)
        binding.setStatusModel(notificationViewModel)
        binding.setUserInfoModel(infoViewModel)
        return binding.root
    }

    override fun getNotchView(): View = binding.notchContainerMine

    override fun initView() {
        (activity as? ObnoDexMainActivity)?.checkSwitchStatusBar(this, 0)
    }

    override fun bindClickListeners() {
        infoViewModel.firstCommand = BindingCommand { open(RouteConstant.CLOUD_PC_FREE_TIME_PATH) }
        infoViewModel.secondCommand = BindingCommand { open(RouteConstant.CLOUD_PC_COIN_PATH) }
        infoViewModel.thirdCommand = BindingCommand { open(RouteConstant.CLOUD_PC_DISK_PATH) }
        infoViewModel.fourthCommand = BindingCommand { open(RouteConstant.CLOUD_PC_USE_HISTORY_PATH) }
        infoViewModel.fifthCommand = BindingCommand { open(RouteConstant.CLOUD_PC_FEEDBACK_PATH) }
        infoViewModel.sixthCommand = BindingCommand { open(RouteConstant.CLOUD_PC_SETTING_PATH) }
        notificationViewModel.setMessageCenterCommand(BindingCommand { open(RouteConstant.CLOUD_PC_INTERNAL_MESSAGE_PATH) })
    }

    override fun startDelayedLoad() {
        infoViewModel.updateFirstItem()
        infoViewModel.updateSecondItem()
        infoViewModel.updateThirdItem()
        infoViewModel.updateFourthItem()
        infoViewModel.updateFifthItem()
        infoViewModel.updateSixthItem()
        infoViewModel.updateSummary()
    }

    private fun open(path: String) {
        StartRoute.openPage(requireActivity(), path)
    }
}
