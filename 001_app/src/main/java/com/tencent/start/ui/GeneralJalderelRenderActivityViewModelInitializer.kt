/*
 * Builds GeneralJalderelViewModel through Koin, wrapped as a Function0 so the caller decides when
 * creation happens. The view model is stored in the activity's ViewModelStore and resolved from
 * the activity's Koin scope. The optional qualifier, creation extras and parameters are passed on
 * as given.
 */
package com.tencent.start.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import viewmodel2.GeneralJalderelViewModel

@OptIn(KoinInternalApi::class)
class GeneralJalderelRenderActivityViewModelInitializer
/**
 * ViewModel 初始化器
 *
 * 提供 ViewModel 的创建逻辑，支持 Koin 依赖注入
 */
    (private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) :
    Function0<GeneralJalderelViewModel> {
    // When no extras producer is supplied, the activity's default creation extras are used. The
    // null argument passes no explicit store key.
    override fun invoke(): GeneralJalderelViewModel {
        return resolveViewModel(
            GeneralJalderelViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
