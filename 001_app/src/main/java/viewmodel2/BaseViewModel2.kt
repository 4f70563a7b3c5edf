/*
 * Holds the shared services and the common bindable UI state that every view model in this package
 * builds on. The secondary constructor copies each service out of an InstanceCollection into the
 * lateinit fields, and each subclass here passes its own collection up to it. Subclasses then read
 * these fields directly; for example, MainMenuViewModel uses applicationContext and userRepository
 * to build its version text.
 */
package viewmodel2

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.cloud.CloudConfigAPI
import app.cloud.ObnoDexConfigAPI
import app.data2.CloudSession
import app.data2.StartGameRepository
import app.hangup.VmStateManager
import app.hangup.VmStateManager2
import app.storage.KeyValueStore
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.di.InstanceCollection
import app.binding.BindingCommand
import config.AppConfig

open class BaseViewModel2 : ViewModel {
    lateinit var applicationContext: Context
    lateinit var api: ZennoRioBridge
    lateinit var storage: KeyValueStore
    lateinit var cloudApi: CloudConfigAPI
    lateinit var startConfig: AppConfig
    lateinit var userRepository: CloudSession
    lateinit var gameRepository: StartGameRepository
    lateinit var userAuthManager: UserAuthManager
    lateinit var obnoDexCloudApi: ObnoDexConfigAPI
    lateinit var vmStateManager: VmStateManager
    lateinit var vmDataComponent: VmStateManager2

    /**
     * Leaves every lateinit field unassigned, so reading any of them before it has been set throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    // Pulls all shared dependencies out of the injected instance collection
    constructor(instance: InstanceCollection) : this() {
        applicationContext = instance.applicationContext
        api = instance.api
        storage = instance.storage
        cloudApi = instance.cloudApi
        startConfig = instance.startConfig
        userRepository = instance.userRepository
        gameRepository = instance.gameRepository
        userAuthManager = instance.authManager
        obnoDexCloudApi = instance.obnoDexCloudApi
        vmStateManager = instance.vmManager
        vmDataComponent = instance.vmDataComponent
    }

    /**
     * These start empty, except loadingFlag, which starts at false; views bound to them are told
     * of each later set.
     */
    val title = ObservableField<String>()
    val loadingFlag = ObservableField(false)
    val backCommand = ObservableField<BindingCommand>()
    val backgroundTipsCommand = ObservableField<BindingCommand>()

    /** The environment settings (test, show or production) of the app config. */
    val envConfig: AppConfig get() = startConfig
}
