package com.tencent.start.uicomponent.di

import com.tencent.start.uicomponent.g.KoinRegistry
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * 通过 KoinRegistry 获取 Koin 实例的 Koin 组件
 */
interface StartUIKoinComponent : KoinComponent {

    /**
     * Every implementer resolves dependencies from the Koin held by KoinRegistry.
     */
    override fun getKoin(): Koin {
        return KoinRegistry.instance.koin
    }
}
