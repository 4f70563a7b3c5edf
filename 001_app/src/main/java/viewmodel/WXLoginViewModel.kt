package viewmodel

import com.tencent.start.di.InstanceCollection
import viewmodel2.BaseViewModel2

/**
 * The view model of the screen that stands over a WeChat login while the WeChat app is open.
 */
class WXLoginViewModel(instance: InstanceCollection) : BaseViewModel2(instance)
