package com.tencent.start.vo

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand

/**
 * One game package on the download manager page: the package it downloads and what its row shows
 * (icon, name, downloaded size, progress and its text, speed) with the row's button and delete
 * commands.
 */
class ApkDownloadItem(
    val apkUrl: String,
    val apkSize: Long,
    val apkPackageName: String,
    val md5: String,
    val appId: String
) {
    val apkIconUrl = ObservableField<String>()
    val apkName = ObservableField<String>()
    val downloadedSize = ObservableField<String>()
    val downloadProgress = ObservableField<Int>(0)
    val downloadProgressStatus = ObservableField<String>()
    val downloadSpeed = ObservableField<String>()
    val downloadSpeedVisible = ObservableBoolean()
    val reportKey = ObservableField<String>()
    val btnCommand = ObservableField<BooleanCommand<ApkDownloadItem>>()
    val deleteCommand = ObservableField<BindingCommand>()

    override fun toString(): String = "ApkDownloadItem(apkUrl=$apkUrl, apkName=${apkName.get()})"
}
