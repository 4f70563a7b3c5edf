/*
 * Builds a debug settings panel that an Anko alert builder runs as its init block. It reads
 * current values from the SDK settings extras, the key-value storage, the app config and the
 * report data, and shows them as text rows, fields, checkboxes, a spinner and radio groups inside
 * a scrolling layout. That layout becomes the alert's custom view. Edits stay in the widgets until
 * the positive button runs, which writes each prefilled widget's value back to where it was read
 * from; the cancel button writes nothing. A few buttons act at once instead: a route test that
 * opens a typed URI, a refresh of test app info, and simulated app and native crashes.
 */
package com.tencent.start.common.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Toast

import com.tencent.beacon.event.open.BeaconReport
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.ui.StartBaseActivity

import app.base.core.DebugFlags
import app.base.core.framework.data.report.ReportInfo
import app.base.core.framework.data.storage.KeyValueStorage
import app.base.core.framework.env.ComponentVersions
import app.base.core.framework.env.config.AppConfig
import app.base.core.framework.env.version.VersionUtil
import app.base.core.plugin.install.game.layout.GameLayoutPluginTest
import app.base.core.res.StringIds
import app.base.core.viewmodel.BaseViewModel

import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.UI
import org.jetbrains.anko.button
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.radioButton
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.spinner
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * Implements a function type that takes an AlertBuilder, so an instance can be passed wherever an
 * alert init lambda is expected, and invoking it builds the panel. The constructor values are both
 * the sources read to prefill widgets and the targets written on OK: report supplies IP and XID,
 * viewModel the current user, config the channel ids and environment index, and storage and
 * settings the persisted debug options.
 */
class DebugAdvanceSettingsDialog(
    private val report: ReportInfo,
    private val viewModel: BaseViewModel,
    private val config: AppConfig,
    private val storage: KeyValueStorage,
    private val settings: IStartCGSettings,
    private val activity: StartBaseActivity
) : (AlertBuilder<DialogInterface>) -> Unit {

    /**
     * Builds the whole view tree with Anko's UI DSL on the alert's context and registers the OK
     * and cancel buttons while building. It assigns the built view as the alert's custom view only
     * at the end, so the widgets the OK handler closes over are the same instances the user edits.
     */
    override fun invoke(alert: AlertBuilder<DialogInterface>) {
        val ctx = alert.ctx
        val ui = ctx.UI {
            scrollView {
                var scrollUi = false
                verticalLayout {
                    // The model, SDK level and version code are captured once, when the view is
                    // built, and are not refreshed while the dialog stays open.
                    val deviceInfo =
                        "[MODEL]: ${Build.MODEL} [SDK]: ${Build.VERSION.SDK_INT} [VCode]: ${VersionUtil.versionCode()}"
                    textView {
                        textColor = Color.BLACK
                        textSize = dip(5).toFloat()
                        text = deviceInfo
                    }
                    verticalLayout {
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            text = "[IP]:"
                        }
                        textView {
                            text = report.clientIp()
                            // Tapping copies the view's current text into the clipboard as plain
                            // text labelled ip, then shows a short toast; clientIp is not called
                            // again here. The XID, QIMEI36 and user id rows below repeat the same
                            // pattern, each with its own label.
                            onClick {
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                    ClipData.newPlainText(
                                        "ip",
                                        text
                                    )
                                )
                                Toast.makeText(
                                    context,
                                    "IP copied to clipboard",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            text = "[XID]:"
                        }
                        textView {
                            // The XID is read once while building, so a tap copies the value
                            // shown, even if the report's XID changes later.
                            text = report.xid()
                            onClick {
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                    ClipData.newPlainText(
                                        "xid",
                                        text
                                    )
                                )
                                Toast.makeText(
                                    context,
                                    "XID copied to clipboard",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            text = "[QIMEI36]:"
                        }
                        textView {
                            // getQimei may return null, so the safe call plus elvis turns that
                            // into an empty string; the row then shows nothing, and a tap copies
                            // an empty clip.
                            text =
                                BeaconReport.getInstance().getQimei("YOUR_BEACON_APP_KEY")?.qimei36 ?: ""
                            onClick {
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                    ClipData.newPlainText(
                                        "qimei36",
                                        text
                                    )
                                )
                                Toast.makeText(
                                    context,
                                    "Qimei36 copied to clipboard",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // The label and value rows for the user id are added only when the current
                        // user's id is non-empty, so an empty id produces no UserID rows at all
                        // rather than an empty value.
                        viewModel.currentUser().id.takeIf { it.isNotEmpty() }?.let { userId ->
                            textView {
                                textColor = Color.BLACK
                                textSize = dip(4).toFloat()
                                text = "[UserID]:"
                            }
                            textView {
                                text = userId
                                onClick {
                                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                        ClipData.newPlainText(
                                            "userId",
                                            text
                                        )
                                    )
                                    Toast.makeText(
                                        context,
                                        "UserId copied to clipboard",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        // Channel ids from config are shown as plain labelled text with no copy
                        // handler and are never written back.
                        val eagleChannel = "[eagle_channel_id]: ${config.eagleChannelId}"
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            text = eagleChannel
                        }
                        val gdtChannel = "[gdt_channel_id]: ${config.gdtChannelId}"
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            text = gdtChannel
                        }
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            text = "[oaid]:"
                        }
                        textView {
                            // The oaid is read from storage with an empty default, is
                            // display-only, and the OK handler does not save it.
                            text = storage.get("oaid", "")
                        }
                        textView {
                            textColor = Color.BLACK
                            textSize = dip(4).toFloat()
                            // All four component versions share one text view, separated by
                            // newlines, so they read as four lines under a single black label
                            // style.
                            text =
                                "[cgPlayerVersion]: ${ComponentVersions.cgPlayerVersion()}\n[repidaVersion]: ${ComponentVersions.repidaVersion()}\n[videoVersion]: ${ComponentVersions.videoVersion()}\n[startSDKVersion]: ${ComponentVersions.startSdkVersion()}"
                        }
                    }

                    // The spinner position is the integer form of the environment. It is
                    // preselected from config.envTypeInt and saved from selectedItemPosition, so
                    // the array order defines the mapping: 0 is TEST & PRE, 1 RELEASE, 2 SHOW, 3
                    // CUSTOM. Reordering or inserting entries changes which environment a stored
                    // number means.
                    val env =
                        spinner {
                            // The adapter is built on the UI builder's context rather than the
                            // spinner's own, using the platform's standard dropdown item layout.
                            adapter = ArrayAdapter(
                                this@UI.ctx,
                                android.R.layout.simple_spinner_dropdown_item,
                                arrayOf("TEST & PRE", "RELEASE", "SHOW", "CUSTOM")
                            )
                            setSelection(config.envTypeInt)
                        }

                    // Each text field below is prefilled from a settings extra addressed by a
                    // section and key, mostly the game section. On OK the field text is written to
                    // the same section and key unchanged, so clearing a field stores an empty
                    // string.
                    val region =
                        editText {
                            hint = "Region"
                            setText(settings.getExtra("setting", "region"))
                        }
                    val gameTags =
                        editText {
                            hint = "Tags"
                            setText(settings.getExtra("game", "game_tags"))
                        }
                    val cgsIp =
                        editText {
                            hint = "CGS"
                            setText(settings.getExtra("game", "cgs_ip"))
                        }
                    val proxyIp =
                        editText {
                            hint = "Proxy"
                            setText(settings.getExtra("game", "proxy_ip"))
                        }
                    val cpu =
                        editText {
                            hint = "CPU"
                            setText(settings.getExtra("game", "cpu"))
                        }
                    val gpu =
                        editText {
                            hint = "GPU"
                            setText(settings.getExtra("game", "gpu"))
                        }
                    val aduioRenderPriority =
                        editText {
                            hint = "Audio Render"
                            setText(settings.getExtra("game", "audio_render_priority_list"))
                        }
                    // TYPE_CLASS_NUMBER limits typing to digits, but the value is still saved as
                    // raw text with no range check; an empty field saves an empty string.
                    val netMaxBitrate =
                        editText {
                            hint = "Max bitrate(Mb)"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(settings.getExtra("game", "debug_net_max_bitrate"))
                        }
                    val delayThreshold =
                        editText {
                            hint = "Latency Threshold(ms)"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(settings.getExtra("game", "delay_threshold"))
                        }
                    val launchProgress =
                        editText {
                            hint = "Launch Progress Speed(%/s)"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(settings.getExtra("game", "launch_progress_step"))
                        }
                    val launchProgressStop =
                        editText {
                            hint = "Launch Progress Stop(%)"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(settings.getExtra("game", "launch_progress_stop"))
                        }
                    val launchTimeOut =
                        editText {
                            hint = "Launch Timeout(s)"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(settings.getExtra("game", "launch_timeout"))
                        }
                    // Queue index and the permission gap live in the key-value storage rather than
                    // in settings and are shown as the stored number's toString. Their defaults, 0
                    // and 2880L, are the same fallbacks the OK handler uses for unparsable input.
                    val queueIndex =
                        editText {
                            hint = "Queue Index"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(storage.get("queue_index", 0).toString())
                        }
                    val permissionTimeGap =
                        editText {
                            hint = "Permission Request Time Gap Threshold(minute)"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setText(storage.get("permission_request_time_gap_threshold", 2880L).toString())
                        }
                    val inputTimeout =
                        editText {
                            hint = "Input timeout detect"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            // When the stored threshold is empty the field shows 1200. Because OK
                            // saves the field text, pressing OK persists 1200 even when the
                            // setting was never set.
                            setText(settings.getExtra("game", "silence_detect_threshold").ifEmpty { "1200" })
                        }
                    val cmdLine =
                        editText {
                            hint = "Command Line"
                            setText(settings.getExtra("game", "cmd_line"))
                        }
                    val gameZoneId =
                        editText {
                            hint = "Game Zone Id"
                            setText(settings.getExtra("game", "game_zone_id"))
                        }
                    val lastGameInfo =
                        editText {
                            // The hint shows a pipe-separated format, but the text is saved as
                            // typed, with no check that it has three parts.
                            hint = "GameId|GameZoneId|GameZoneName"
                            setText(settings.getExtra("game", "last_game_zone_info"))
                        }
                    // Storage-backed checkboxes read a Boolean with a default. This one and the
                    // two log boxes fall back to DebugFlags values when nothing is stored; the
                    // others fall back to false.
                    val usePreGameZone =
                        checkBox {
                            text = "Use Pre Game Zone"
                            isChecked = storage.get("pre_game_zone", DebugFlags.PRE_GAME_ZONE_DEFAULT)
                        }
                    val skipSpeedTest =
                        checkBox {
                            text = "Skip Speed Test"
                            isChecked = storage.get("skip_speed_test", false)
                        }
                    // Settings-backed flags are stored as the strings 1 and 0, and a box is
                    // checked only when the stored value equals 1. An unset or any other value
                    // shows unchecked and is rewritten as 0 if OK is pressed.
                    val ignoreMaintain =
                        checkBox {
                            text = "Ignore Maintain"
                            isChecked = settings.getExtra("game", "ignore_maintain") == "1"
                        }
                    val ignoreChildProtect =
                        checkBox {
                            text = "Ignore Child Protect"
                            isChecked = settings.getExtra("game", "ignore_child_protect") == "1"
                        }
                    val showExtraResolution =
                        checkBox {
                            text = "Show Extra Resolution"
                            isChecked = settings.getExtra("game", "show_extra_resolution") == "1"
                        }
                    val useSdkActivity =
                        checkBox {
                            text = "Use SDK Activity"
                            isChecked = settings.getExtra("game", "use_sdk_activity") == "1"
                        }
                    val connectCgsDirectly =
                        checkBox {
                            text = "Connect CGS Directly"
                            isChecked = settings.getExtra("game", "connect_cgs_directly") == "1"
                        }
                    val connectCgsDirectlyEx =
                        checkBox {
                            text = "Connect CGS Directly Ex"
                            isChecked = settings.getExtra("game", "connect_cgs_directly_ex") == "1"
                        }
                    // Unlike the other flags, this box is checked unless the stored value is
                    // exactly 0, so an unset or empty value counts as on. Pressing OK then stores
                    // 1; for example, an empty extra becomes 1.
                    val encryptNegotiate =
                        checkBox {
                            text = "Encrypt Negotiate"
                            isChecked = settings.getExtra("game", "encrypt_negotiate_on") != "0"
                        }
                    val forceSurface =
                        checkBox {
                            text = "Force Use SurfaceView"
                            isChecked = settings.getExtra("game", "use_surface_view") == "1"
                        }
                    val adaptive =
                        checkBox {
                            text = "Adaptive Enabled"
                            isChecked = settings.getExtra("game", "adaptive_enabled") == "1"
                        }
                    // Checked only when video_codec is 2. On OK an unchecked box writes 0, so a
                    // previously stored codec value such as 1 is replaced by 0 even if the user
                    // never touched this box.
                    val h265Codec =
                        checkBox {
                            text = "Use H265 Codec"
                            isChecked = settings.getExtra("game", "video_codec") == "2"
                        }
                    val webViewDebug =
                        checkBox {
                            text = "WebView Debug"
                            isChecked = storage.get("web_view_debug", false)
                        }
                    val hippyDebug =
                        checkBox {
                            text = "Hippy Debug"
                            isChecked = storage.get("hippy_debug", false)
                        }
                    val logBoolean =
                        checkBox {
                            text = "Enable Log"
                            isChecked = storage.get("enable_log", DebugFlags.ENABLE_LOG_DEFAULT)
                        }
                    val logFileEnable =
                        checkBox {
                            text = "Enable Log File"
                            isChecked = storage.get("enable_log_file", DebugFlags.ENABLE_LOG_DEFAULT)
                        }
                    val enablePushDebugMode =
                        checkBox {
                            // The label notes that the setting takes effect after restart; the box
                            // itself only stores a Boolean on OK.
                            text = "Enable Push Debug Mode(重启生效)"
                            isChecked = storage.get("enable_push_debug", false)
                        }
                    val debug =
                        editText {
                            hint = "Debug"
                            // The debug URI is kept in its own debug section, apart from the game
                            // extras, and is saved back as raw text.
                            setText(settings.getExtra("debug", "uri"))
                        }
                    // This field has no stored value and is never saved; it only feeds the route
                    // test button below.
                    val start =
                        editText {
                            hint = "Start标准协议: start://host.example/xxx?xxx"
                        }
                    button {
                        text = "Start路由跳转测试"
                        onClick {
                            try {
                                // The typed text is parsed as a URI and launched as a view intent.
                                // If no activity resolves it, ActivityNotFoundException is caught
                                // and nothing is shown; other exceptions from startActivity are
                                // not caught here.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(start.text.toString()))
                                )
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }

                    // Test app info is read once while building and shown in red; only the manual
                    // plugin install button refreshes it.
                    val testAppInfo = DebugAppSetting.getTestAppInfo(context)
                    val testAppInfoView = textView {
                        textColor = Color.RED
                        textSize = dip(4).toFloat()
                        text = testAppInfo
                    }

                    // Radio button ids double as simulation mode values: the group is preset from
                    // simulationMode(), and on OK the checked button's id goes to
                    // setSimulationMode. Any mode other than 2, 3 or 4 selects id 1, the none
                    // option, so an unknown mode is saved back as 1 after OK.
                    val rb_gl_group = radioGroup {
                        // The title text view is a child of the RadioGroup itself, placed above
                        // the buttons, so it scrolls and lays out with them.
                        textView {
                            this.text = "选择【游戏布局插件安装过程异常模拟】"
                        }

                        orientation = RadioGroup.VERTICAL
                        setPadding(0, dip(10), 0, 0)

                        // Id 1 is the none option that every unmatched mode falls back to.
                        radioButton {
                            id = 1
                            this.text = "无"
                        }

                        val res_fail = radioButton {
                            id = 2
                            this.text = "模拟-res安装失败"
                        }

                        val dex_fail = radioButton {
                            id = 3
                            this.text = "模拟-dex安装失败"
                        }

                        val storage_fail = radioButton {
                            id = 4
                            this.text = "模拟-存储空间不足"
                        }

                        when (GameLayoutPluginTest.simulationMode()) {
                            2 -> {
                                check(res_fail.id)
                            }
                            3 -> {
                                check(dex_fail.id)
                            }
                            4 -> {
                                check(storage_fail.id)
                            }
                            else -> { // 默认不模拟
                                check(1)
                            }
                        }
                    }

                    // Uses the same scheme as the group above, but it is backed by the
                    // plugin_test_setting storage key with default 1, and the ids are 1, 2, 3 and
                    // 5 with no 4. A stored 4 therefore falls to the else branch, checks the none
                    // option, and OK writes 1.
                    val rb_kg_group = radioGroup {
                        textView {
                            this.text = "选择【插件安装过程异常模拟】"
                        }

                        orientation = RadioGroup.VERTICAL
                        setPadding(0, dip(10), 0, 0)

                        radioButton {
                            id = 1
                            this.text = "无"
                        }

                        val dex_fail = radioButton {
                            id = 2
                            this.text = "模拟-dex安装失败"
                        }

                        val so_fail = radioButton {
                            id = 3
                            this.text = "模拟-so安装失败"
                        }

                        val storage_fail = radioButton {
                            id = 5
                            this.text = "模拟-存储空间不足"
                        }

                        when (storage.get("plugin_test_setting", 1)) {
                            2 -> {
                                check(dex_fail.id)
                            }
                            3 -> {
                                check(so_fail.id)
                            }
                            5 -> {
                                check(storage_fail.id)
                            }
                            else -> { // 默认不模拟
                                check(1)
                            }
                        }
                    }

                    button {
                        this.text = "【手动安装插件】"

                        onClick {
                            scrollUi = true
                            // Rereads the test app info so the red text reflects the state after
                            // this click instead of the value captured at build time.
                            testAppInfoView.text = DebugAppSetting.getTestAppInfo(context)
                        }
                    }

                    button {
                        this.text = "【手动安装动态SO】"

                        onClick {
                            scrollUi = true
                        }
                    }

                    button {
                        this.text = "【模拟应用层崩溃】"

                        onClick {
                            // Throws straight from the click handler to exercise the app-level
                            // crash path; nothing here catches it.
                            throw RuntimeException("Simulated app crash")
                        }
                    }

                    button {
                        this.text = "【模拟Native崩溃】"

                        onClick {
                            // The native crash is delegated entirely to DebugAppSetting.
                            DebugAppSetting.simulateNativeCrash()
                        }
                    }

                    // Registers the OK action on the alert. Its block reads every widget at click
                    // time, so the values reflect the user's edits, and it is the only place this
                    // panel persists anything, spread across storage, config and settings extras.
                    alert.positiveButton(StringIds.ok) {
                        // toIntOrNull returns null for an empty field or for digits beyond Int
                        // range, for example 99999999999, so such input saves 0.
                        storage.put("queue_index", queueIndex.text.toString().toIntOrNull() ?: 0)
                        // Parses as Long with the same fallback pattern. An empty or out-of-range
                        // entry saves 2880, matching the default shown when nothing was stored.
                        storage.put(
                            "permission_request_time_gap_threshold",
                            permissionTimeGap.text.toString().toLongOrNull() ?: 2880L
                        )
                        // Saves the spinner position directly as the environment integer, so it
                        // relies on the array order described where the spinner is built.
                        config.envTypeInt = env.selectedItemPosition
                        settings.setExtra("setting", "region", region.text.toString())
                        settings.setExtra("game", "game_tags", gameTags.text.toString())
                        settings.setExtra("game", "cgs_ip", cgsIp.text.toString())
                        settings.setExtra("game", "proxy_ip", proxyIp.text.toString())
                        settings.setExtra("game", "cpu", cpu.text.toString())
                        settings.setExtra("game", "gpu", gpu.text.toString())
                        settings.setExtra("game", "audio_render_priority_list", aduioRenderPriority.text.toString())
                        settings.setExtra("game", "debug_net_max_bitrate", netMaxBitrate.text.toString())
                        settings.setExtra("game", "delay_threshold", delayThreshold.text.toString())
                        settings.setExtra("game", "launch_progress_step", launchProgress.text.toString())
                        settings.setExtra("game", "launch_progress_stop", launchProgressStop.text.toString())
                        settings.setExtra("game", "launch_timeout", launchTimeOut.text.toString())
                        settings.setExtra("game", "silence_detect_threshold", inputTimeout.text.toString())
                        settings.setExtra("game", "cmd_line", cmdLine.text.toString())
                        settings.setExtra("game", "game_zone_id", gameZoneId.text.toString())
                        settings.setExtra("game", "last_game_zone_info", lastGameInfo.text.toString())
                        storage.put("pre_game_zone", usePreGameZone.isChecked)
                        storage.put("skip_speed_test", skipSpeedTest.isChecked)
                        // The 1/0 encoding matches the equals-1 checks used to prefill the boxes,
                        // so a reopened dialog shows the saved state.
                        settings.setExtra("game", "ignore_maintain", if (ignoreMaintain.isChecked) "1" else "0")
                        settings.setExtra("game", "ignore_child_protect", if (ignoreChildProtect.isChecked) "1" else "0")
                        settings.setExtra("game", "show_extra_resolution", if (showExtraResolution.isChecked) "1" else "0")
                        settings.setExtra("game", "use_sdk_activity", if (useSdkActivity.isChecked) "1" else "0")
                        settings.setExtra("game", "connect_cgs_directly", if (connectCgsDirectly.isChecked) "1" else "0")
                        settings.setExtra("game", "connect_cgs_directly_ex", if (connectCgsDirectlyEx.isChecked) "1" else "0")
                        // Always writes an explicit 1 or 0, so after one OK this key is never left
                        // unset, and the not-0 prefill rule then mirrors the box exactly.
                        settings.setExtra("game", "encrypt_negotiate_on", if (encryptNegotiate.isChecked) "1" else "0")
                        settings.setExtra("game", "use_surface_view", if (forceSurface.isChecked) "1" else "0")
                        settings.setExtra("game", "adaptive_enabled", if (adaptive.isChecked) "1" else "0")
                        // Writes 2 for checked, matching the prefill test; unchecked always writes
                        // 0.
                        settings.setExtra("game", "video_codec", if (h265Codec.isChecked) "2" else "0")
                        storage.put("enable_log", logBoolean.isChecked)
                        storage.put("enable_log_file", logFileEnable.isChecked)
                        storage.put("web_view_debug", webViewDebug.isChecked)
                        storage.put("hippy_debug", hippyDebug.isChecked)
                        storage.put("enable_push_debug", enablePushDebugMode.isChecked)
                        settings.setExtra("debug", "uri", debug.text.toString())
                        // checkedRadioButtonId is always one of the ids set above, because each
                        // group is preset with check() and a tapped radio button cannot be
                        // unchecked.
                        GameLayoutPluginTest.setSimulationMode(rb_gl_group.checkedRadioButtonId)
                        storage.put("plugin_test_setting", rb_kg_group.checkedRadioButtonId)
                    }
                    // The cancel handler is empty, so closing this way leaves every store
                    // untouched and discards all edits.
                    alert.negativeButton(StringIds.cancel) {
                    }
                }
            }
        }
        // Assigning the built view is the last step; the buttons were already registered on the
        // same builder during construction.
        alert.customView = ui.view
    }
}
