/*
 * Creates or fetches DialogViewModel through Koin for the given activity and keeps it in that
 * activity's ViewModelStore. It is a Function0, so the work happens only when it is invoked. The
 * optional qualifier, creation extras and parameters are passed straight to the resolver.
 */
package com.tencent.start.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import viewmodel2.DialogViewModel

@OptIn(KoinInternalApi::class)
class LaunchActivityViewModelInitializer
/**
 * ViewModel 初始化器
 *
 * 提供 ViewModel 的创建逻辑，支持 Koin 依赖注入
 */
    (private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) :
    Function0<DialogViewModel> {
    // When the extras producer is null, the activity's default creation extras are used; null is
    // passed as the store key.
    override fun invoke(): DialogViewModel {
        return resolveViewModel(
            DialogViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
