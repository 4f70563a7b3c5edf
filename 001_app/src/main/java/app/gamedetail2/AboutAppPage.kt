/*
 * Shows an about screen with a full-width background image, a navigation bar with its title
 * hidden, a logo and, only on dev or gray builds, a version text. Q3 copies the device info into
 * observable fields, logs them and sends a report. It then composes the version text with
 * updateVersionText. The Text view reads privateDeviceInfo, an observable field, so later rewrites
 * of that field are what it displays.
 */
package app.gamedetail2

import app.components.BaseJalderelPager
import app.jalderel.base.getCommonModule
import app.jalderel.base.getDeviceModule
import app.jalderel.base.loadRemoteImage
import app.navbar.view.navigationBar as NavBar
import app.report2.BuildType
import app.report2.BuildType as DebugFlags
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import ui.conditional.addIf as vif

class AboutAppPage : BaseJalderelPager() {
    /**
     * Each of these fields starts empty and stays empty when queryDeviceInfo returns null or lacks
     * that property, so the text then shows blank values.
     */
    var clientVersionName by observable("")
    var clientSupplyId by observable("")
    var clientBuildSupplyId by observable("")
    /**
     * Holds the composed version text that the Text view reads; only updateVersionText writes it.
     */
    var privateDeviceInfo by observable("")
    var clientShowVersion by observable("")

    /**
     * With isDebug false, the channel line is appended: version 1.2, supply A and build B give
     * 版本号: 1.2, then a new line 渠道号: A(B). With true, only the first line remains. Whenever
     * DebugFlags.isDebugMode() is true, the result is replaced by the show version alone, whatever
     * isDebug was.
     */
    fun updateVersionText(isDebug: Boolean) {
        var info = "版本号: $clientVersionName"
        if(!isDebug) {
            info += "\n渠道号: $clientSupplyId($clientBuildSupplyId)"
        }
        if (DebugFlags.isDebugMode()){
            info = "版本号: $clientShowVersion"
        }
        this.privateDeviceInfo = info
    }

    /**
     * The version fields must be filled before updateVersionText runs, or the text would be built
     * from the empty defaults.
     */
    override fun Q3() {
        super.Q3()
        val deviceModule = getDeviceModule()
        val currentDeviceInfo =  deviceModule.queryDeviceInfo()
        this.clientVersionName = currentDeviceInfo?.versionName ?: ""
        this.clientSupplyId = currentDeviceInfo?.supplyID ?: ""
        this.clientBuildSupplyId = currentDeviceInfo?.buildSupplyID ?: ""
        this.clientShowVersion = currentDeviceInfo?.showVersion ?: ""
        KLog.i("AboutAppPage", "versionName=${clientVersionName} (${clientSupplyId}-${clientBuildSupplyId}), showVersion=${clientShowVersion}")
        // 统计上报
        val commonModule = getCommonModule()
        val params = HashMap<String, Any>()
        params["page"] = "AboutAppPage"
        commonModule.reportWithData(600001, 0, params)
        // Passing true leaves out the channel line at first.
        updateVersionText(true)
    }
    override fun createRootBuilder(): e2_2<*, *>.() -> Unit = {
            attr {
                y2(0xFF101214)
            }
            Image {
                attr {
                    o2(0f, 0f)
                    g0(1.0f)
                    C0(this@AboutAppPage.T3().l())
                    w1(this@AboutAppPage.T3().k())
                    loadRemoteImage("https://cdn.app.example/web-assets/img/about_app/ic_bg_v3.jpg")
                }
            }
            NavBar {
                attr {
                    title = "关于我们"
                    hideTitle = true
                }
            }
            View {
                attr {
                    U3()
                    X0(80f)
                }
                Image {
                    attr {
                        E3(174f, 166f)
                        val logoURL = "https://cdn.app.example/web-assets/img/ic_logo_v3.png"
                        loadRemoteImage(logoURL)
                    }
                    event {
                        // This handler calls updateVersionText(false), which adds the channel line
                        // that Q3 left out.
                        j2 {
                            updateVersionText(false)
                        }
                    }
                }
                // 版本号信息
                vif({ BuildType.isDevBuild() || BuildType.isGrayBuild() }) {
                    // The text is built only on dev or gray builds; on other builds
                    // privateDeviceInfo is still set but this page does not show it.
                    Text {
                        attr {
                            x4()
                            X0(32f)
                            w4(privateDeviceInfo)
                            U3(j0_2(0xFFB4B4B6))
                            Y3(14f)
                        }
                    }
                }
            }

    }
}
