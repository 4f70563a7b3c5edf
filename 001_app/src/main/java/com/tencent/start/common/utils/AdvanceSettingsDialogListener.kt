/*
 * Saves the advanced debug settings when the dialog is confirmed. It reads every input view, then
 * writes the values into the fragment's storage, settings extras and config. Text fields are
 * stored as strings, check boxes as booleans or "1"/"0" extras, and two fields are parsed as
 * numbers. The order of writes matters: a changed environment clears storage first, and the
 * last-zone and skip-speed-test checks can return partway through. The final step either posts a
 * SettingsSavedEvent or shows a change-environment alert.
 */
package com.tencent.start.common.utils

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner

import com.tencent.start.common.extension.startToast

import base.lib.core.R
import base.lib.core.event.SettingsSavedEvent
import app.dialog.DialogPriority
import base.lib.core.plugin.game.test.GamePluginTestSetting

import k.e.a.d_2
import k.e.a.o

import kotlin.jvm.internal.Ref

/**
 * Implements Function1 over DialogInterface so it can be passed where a lambda callback is
 * expected; the interface argument itself is never read. changeConfigValue is a shared mutable
 * box, so its value is taken when the button is pressed, not when the listener is built.
 */
internal class AdvanceSettingsDialogListener(
    private val spinnerApi: Spinner,
    private val editRegion: EditText,
    private val editTags: EditText,
    private val editServer: EditText,
    private val editProxy: EditText,
    private val editCpu: EditText,
    private val editGpu: EditText,
    private val editAudioRender: EditText,
    private val editBitrate: EditText,
    private val editDelayThreshold: EditText,
    private val editProgressStep: EditText,
    private val editProgressStop: EditText,
    private val editTimeout: EditText,
    private val editQueue: EditText,
    private val editPermissionRequestTimeGapThreshold: EditText,
    private val editInputDetectThreshold: EditText,
    private val editCmdLine: EditText,
    private val editGameZoneId: EditText,
    private val editLastGameZoneInfo: EditText,
    private val editDebug: EditText,
    private val pluginTestGroup: RadioGroup,
    private val gamePluginTestGroup: RadioGroup,
    private val checkSkipSpeedTest: CheckBox,
    private val checkPreGameZone: CheckBox,
    private val checkIgnoreMaintain: CheckBox,
    private val checkIgnoreChildProtect: CheckBox,
    private val checkExtraResolution: CheckBox,
    private val checkUseSDKActivity: CheckBox,
    private val connectCGSDirectly: CheckBox,
    private val connectCGSDirectlyEx: CheckBox,
    private val encryptNegotiateOn: CheckBox,
    private val checkUseSurfaceView: CheckBox,
    private val checkAdaptiveEnabled: CheckBox,
    private val checkUseH265Codec: CheckBox,
    private val checkWebViewDebug: CheckBox,
    private val checkHippyDebug: CheckBox,
    private val checkLog: CheckBox,
    private val checkLogFile: CheckBox,
    private val checkPushDebug: CheckBox,
    private val changeConfigValue: Ref.BooleanRef,
    private val uiInlined: o<*>,
    private val outer: AdvanceSettingsDialogFragment,
    private val alertInlined: d_2<*>
) : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface) {
        // The spinner position doubles as the environment type int that is compared with
        // outer.config below.
        val index = spinnerApi.selectedItemPosition
        val region = editRegion.text.toString()
        val tags = editTags.text.toString()
        val server = editServer.text.toString()
        val proxy = editProxy.text.toString()
        val cpu = editCpu.text.toString()
        val gpu = editGpu.text.toString()
        val audioRender = editAudioRender.text.toString()
        val bitrate = editBitrate.text.toString()
        val delayThreshold = editDelayThreshold.text.toString()
        val progressStep = editProgressStep.text.toString()
        val progressStop = editProgressStop.text.toString()
        val timeout = editTimeout.text.toString()
        // Both numeric fields are parsed before anything is written. An empty or non-numeric entry
        // throws NumberFormatException and leaves storage, settings and config untouched.
        val queue = Integer.parseInt(editQueue.text.toString())
        val permissionRequestTimeGapThreshold = java.lang.Long.parseLong(editPermissionRequestTimeGapThreshold.text.toString())
        val inputDetectThreshold = editInputDetectThreshold.text.toString()
        val cmdLine = editCmdLine.text.toString()
        val gameZoneId = editGameZoneId.text.toString()
        val lastGameZoneInfo = editLastGameZoneInfo.text.toString()
        val debug = editDebug.text.toString()
        val isModifiedEnv = index != outer.config.getEnvTypeInt()
        // Clearing happens before any put, so a new environment starts from an empty store that
        // holds only the values written below. An unchanged index keeps every other stored key.
        if (isModifiedEnv) {
            outer.storage.clear()
        }

        // Only radio ids 1, 2, 3 and 5 are stored. Any other checked id, including -1 for no
        // selection, leaves the previous plugin_test_setting as it was.
        when (pluginTestGroup.checkedRadioButtonId) {
            1 -> {
                outer.storage.put("plugin_test_setting", 1)
            }
            2 -> {
                outer.storage.put("plugin_test_setting", 2)
            }
            3 -> {
                outer.storage.put("plugin_test_setting", 3)
            }
            5 -> {
                outer.storage.put("plugin_test_setting", 5)
            }
        }
        GamePluginTestSetting.update(gamePluginTestGroup.checkedRadioButtonId)
        // A blank field skips this step. Otherwise the text must split on "|" into exactly three
        // parts: "a|b|c" is saved as cmd1..cmd3, while "a|b" or "a|b|c|d" shows a failure toast
        // and returns. In that case none of the later settings are written, although the storage
        // clear and plugin values above have already happened.
        if (lastGameZoneInfo.isNotBlank()) {
            val cmds = lastGameZoneInfo.split("|")
            if (cmds.size != 3) {
                return outer.activity.startToast(R.string.mine_save_last_zone_info_failed)
            }
            val cmd1 = cmds[0]
            val cmd2 = cmds[1]
            val cmd3 = cmds[2]
            DebugAppSetting.saveGameZoneInfo(outer.viewModel, outer.storage, cmd1, cmd2, cmd3)
        }
        if (checkSkipSpeedTest.isChecked) {
            // Skipping the speed test needs a concrete region. An empty or "AUTO" region turns the
            // flag off in storage and returns before any other value is saved.
            if (region.isEmpty() || region == "AUTO") {
                outer.activity.startToast(R.string.skip_speed_test_with_auto_region)
                outer.storage.put("skip_speed_test", false)
                return
            }
        } else {
            // With the speed test enabled, the net_test_download and net_test_latency extras are
            // reset to empty strings.
            outer.settings.putExtra("game", "net_test_download", "")
            outer.settings.putExtra("game", "net_test_latency", "")
        }
        outer.settings.putExtra("setting", "region", region)
        outer.settings.putExtra("game", "game_tags", tags)
        outer.settings.putExtra("game", "cgs_ip", server)
        outer.settings.putExtra("game", "proxy_ip", proxy)
        // A fixed port value is written only with a non-empty proxy, so clearing the proxy also
        // clears the port.
        outer.settings.putExtra("game", "proxy_port", if (proxy.isNotEmpty()) "20006" else "")
        outer.settings.putExtra("game", "cpu", cpu)
        outer.settings.putExtra("game", "gpu", gpu)
        outer.settings.putExtra("game", "audio_render_priority_list", audioRender)
        outer.settings.putExtra("game", "debug_net_max_bitrate", bitrate)
        outer.settings.putExtra("game", "delay_threshold", delayThreshold)
        outer.settings.putExtra("game", "launch_progress_step", progressStep)
        outer.settings.putExtra("game", "launch_progress_stop", progressStop)
        outer.settings.putExtra("game", "launch_timeout", timeout)
        outer.storage.put("queue_index", queue)
        outer.storage.put("permission_request_time_gap_threshold", permissionRequestTimeGapThreshold)
        outer.settings.putExtra("game", "silence_detect_threshold", inputDetectThreshold)
        outer.settings.putExtra("game", "cmd_line", cmdLine)
        outer.settings.putExtra("game", "game_zone_id", gameZoneId)
        outer.storage.put("pre_game_zone", checkPreGameZone.isChecked)
        outer.storage.put("skip_speed_test", checkSkipSpeedTest.isChecked)
        // Check boxes stored as extras use "1" for checked and "0" for unchecked.
        outer.settings.putExtra("game", "ignore_maintain", if (checkIgnoreMaintain.isChecked) "1" else "0")
        outer.settings.putExtra("game", "ignore_child_protect", if (checkIgnoreChildProtect.isChecked) "1" else "0")
        outer.settings.putExtra("game", "show_extra_resolution", if (checkExtraResolution.isChecked) "1" else "0")
        outer.settings.putExtra("game", "use_sdk_activity", if (checkUseSDKActivity.isChecked) "1" else "0")
        outer.settings.putExtra("game", "connect_cgs_directly", if (connectCGSDirectly.isChecked) "1" else "0")
        outer.settings.putExtra("game", "connect_cgs_directly_ex", if (connectCGSDirectlyEx.isChecked) "1" else "0")
        outer.settings.putExtra("game", "encrypt_negotiate_on", if (encryptNegotiateOn.isChecked) "1" else "0")
        outer.settings.putExtra("game", "use_surface_view",
                if (checkUseSurfaceView.isChecked) "1" else "0")
        outer.settings.putExtra("game", "adaptive_enabled", if (checkAdaptiveEnabled.isChecked) "1" else "0")
        // The codec extra is "2" when the H.265 box is checked and "1" otherwise, unlike the 1/0
        // pattern above.
        outer.settings.putExtra(
                "game", "video_codec",
                if (checkUseH265Codec.isChecked) "2" else "1")
        outer.storage.put("web_view_debug", checkWebViewDebug.isChecked)
        outer.storage.put("hippy_debug", checkHippyDebug.isChecked)
        outer.storage.put("enable_log", checkLog.isChecked)
        outer.settings.setLogEnable(checkLog.isChecked)
        outer.storage.put("enable_log_file", checkLogFile.isChecked)
        outer.settings.setLogFileEnable(checkLogFile.isChecked)
        outer.storage.put("enable_push_debug", checkPushDebug.isChecked)
        // The saved toast appears in both outcomes below, before any environment alert.
        outer.activity.startToast(R.string.settings_saved)
        // This comparison must run before the uri extra is overwritten at the end, or a change
        // would never be detected.
        val isModifiedCustomUri = debug != outer.settings.getExtra("debug", "uri")
        // If the environment, custom uri and changeConfigValue are all unchanged,
        // SettingsSavedEvent(true) is posted and no alert is shown. Any single change instead
        // shows the alert, whose OK button does nothing further.
        if (!isModifiedEnv && !isModifiedCustomUri && !changeConfigValue.element) {
            // 直接保存不刷新
            org.greenrobot.eventbus.EventBus.getDefault().post(SettingsSavedEvent(true))
        } else {
            // 先清除缓存再设置更改
            if (isModifiedEnv) {
                val niceIndex = index
                outer.config.setEnvTypeInt(niceIndex)
            }
            if (isModifiedCustomUri) {
                outer.settings.putExtra("debug", "uri", debug)
            }
            outer.activity.alert(R.string.alert_change_env,
                    R.string.ok, DialogPriority.TWO) {
                okButton { }
            }.show()
        }
        // 开发者模式设置生效
        outer.config.setEnvTypeInt(index)
        // 自定义环境，要设置了生效
        outer.settings.putExtra("debug", "uri", debug)
    }
}
