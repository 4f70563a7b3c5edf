/*
 * Bundles the application context with the shared SDK bridge, storage, cloud config APIs, app
 * config, repositories, auth manager and VM-state managers into one immutable value, so they can
 * be passed together as a single object.
 */
package com.tencent.start.di

import android.content.Context
import app.auth.UserAuthManager
import app.cloud.CloudConfigAPI
import app.cloud.ObnoDexConfigAPI
import app.data2.CloudSession
import app.data2.StartGameRepository
import app.hangup.VmStateManager
import app.hangup.VmStateManager2
import app.storage.KeyValueStore
import zennorio.bridge.ZennoRioBridge
import config.AppConfig

/**
 * As a data class, equals and hashCode compare all eleven properties, and copy can replace a
 * single dependency while keeping the rest.
 */
data class InstanceCollection(
    val applicationContext: Context,
    /**
     * 客户端接入sdk暴露出来的接口
     */
    val api: ZennoRioBridge,
    /**
     * 存储类
     */
    val storage: KeyValueStore,
    /**
     * 获取app后台config信息的接口
     */
    val cloudApi: CloudConfigAPI,
    /**
     * app config信息
     */
    val startConfig: AppConfig,
    /**
     *  用户信息管理类
     */
    val userRepository: CloudSession,
    /**
     * 游戏信息管理类
     */
    val gameRepository: StartGameRepository,
    /**
     * 鉴权管理类
     */
    val authManager: UserAuthManager,
    /**
     * 云PC的后台接口
     */
    val obnoDexCloudApi: ObnoDexConfigAPI,
    val vmManager: VmStateManager,
    val vmDataComponent: VmStateManager2,
)
