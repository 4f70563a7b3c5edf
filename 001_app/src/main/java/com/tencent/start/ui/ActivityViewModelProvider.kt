/*
 * Resolves a PlayViewModel through Koin when invoked, so it can act as a lazy () -> PlayViewModel
 * initializer. The model is kept in the activity's ViewModelStore, so later calls in the same
 * activity get the stored instance back instead of a new one.
 */
package com.tencent.start.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import viewmodel.PlayViewModel

//③MVVM-ViewModel的Activity模式

/**
 * ViewMode创建协议
 * @param extrasProducer : 提供CreationExtras，为空或返回空时使用Activity的默认值
 */
class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?) : Function0<PlayViewModel>
{
    override fun invoke(): PlayViewModel {
        val store = activity.viewModelStore
        // If the producer is absent or returns null, the activity's default creation extras are
        // used instead.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The activity's Koin scope supplies the definition and its dependencies.
        val scope = activity.getKoinScope()
        val vm = resolveViewModel(
            PlayViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
        return vm
    }
}
