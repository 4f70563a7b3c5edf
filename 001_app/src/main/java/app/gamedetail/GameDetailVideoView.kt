/*
 * Shows a cover image and/or a video player with a mute button, driven by GameDetailVideoAttr.
 * videoMain adds the cover when videoUrl is non-empty and the player plus mute button when title
 * is non-empty; title is also what the player receives through Z3. The closure passed to q0 stores
 * the player view in player. Every control method then goes through player?.g() and does nothing
 * while player is still null. Player state events update videoPlayState and call onPlayEnd at
 * PLAY_END, while taps on the video or the cover call the onPlay prop.
 */
package app.gamedetail

import app.components.GameBaseComponent
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Video
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.VideoPlayState as oa_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.views.VideoPlayControl as xg_2
import com.tencent.kuikly.core.views.VideoView as yg_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import ui.dsl.resetLayout
import ui.dsl.setPlaysInline
import com.tencent.kuikly.core.reactive.handler.observable

/**
 * 游戏视频播放组件
 * 
 * 功能：
 * - 显示视频封面图（点击通知外部）
 * - 显示视频播放器及静音按钮
 * - 管理视频播放、暂停、停止状态
 * - 支持静音/取消静音切换
 */
class GameDetailVideoView : GameBaseComponent<GameDetailVideoAttr, GameDetailVideoProps>() {

    // 视频播放器引用
    private var player: yg_2? = null
    /**
     * Reads through to attr at each access, so videoUrl, title and opacityControl come from the
     * current attribute object.
     */
    private val ctx get() = attr

    // 静音状态（响应式属性，默认静音）
    var isMuted: Boolean by observable(true)
    // 视频播放状态
    var videoPlayState: oa_2 = oa_2.NONE

    // ==================== 样式配置 ====================
    
    /**
     * 视频容器样式配置
     */
    private fun g6_2.videoStyle() {
        resetLayout()
    }
    
    /**
     * 创建并配置视频播放器
     * 通过 ref 持有播放器引用，用于后续控制
     */
    fun yg_2.videoView() {
        q0(this) { ref ->
            player = ref.c() as yg_2
        }
        attr {
            resetLayout()
            Z3(ctx.title)
            T3(true)
            U3(xg_2.PLAY)
            X3()
            setPlaysInline(true)
        }
        event {
            Z1 {
                onPlay()
            }
            // Each state event overwrites videoPlayState. Only PLAY_END fires onPlayEnd, and a
            // null callback is skipped by the safe call.
            B2 { state: oa_2, _ ->
                this@GameDetailVideoView.videoPlayState = state
                if (state == oa_2.PLAY_END) {
                    // 视频播放结束
                    getProps().onPlayEnd?.invoke()
                }
            }
        }
    }


    /**
     * 处理视频点击
     * 继续播放并通知外部
     */
    private fun onPlay() {
        // The player gets PLAY before the prop is invoked. With no player yet, only the prop runs.
        player?.g()?.U3(xg_2.PLAY)
        getProps().onPlay?.invoke()
    }

    // ==================== 静音按钮 ====================
    
    /**
     * 构建静音按钮容器
     */
    private fun i6_2.videoMuteButton() {
        attr {
            videoMuteButtonStyle()
        }
        Image {
            videoMuteImage()
        }
    }

    /**
     * 静音按钮样式配置
     * 根据配置控制透明度
     */
    private fun g6_2.videoMuteButtonStyle() {
        q3()
        t(muteButtonOffset)
        U0(10f)
        b4()
        U3()
        // Opacity is 0.7 when opacityControl is set and fully opaque otherwise.
        if (ctx.opacityControl) {
            G(0.7f)
        } else {
            G(1f)
        }
    }

    /**
     * 构建静音按钮图标
     * 点击切换静音状态
     */
    private fun r7_2.videoMuteImage() {
        attr {
            videoMuteImageStyle()
        }
        event {
            Z1 {
                onMute()
            }
        }
    }

    /**
     * 静音按钮图标样式配置
     * - 固定尺寸
     * - 根据静音状态切换图标
     */
    private fun d7_2.videoMuteImageStyle() {
        E3(width, width)
        // The image is picked from isMuted: true gives sound-off.png and false gives sound-on.png.
        loadCommonImage(
            if (isMuted) {
                "sound-off.png"  // 静音图标
            } else {
                "sound-on.png"   // 音量图标
            }
        )
    }

    /**
     * 处理静音切换
     * 翻转静音状态并同步到播放器
     */
    fun onMute() {
        // Flips the flag and then pushes the new value to the player. From the default true, the
        // first tap gives false, which selects sound-on.png.
        isMuted = !isMuted
        player?.g()?.T3(isMuted)
    }

    // ==================== 封面图 ====================

    /**
     * 构建封面图，点击后通知外部
     */
    fun r7_2.playImage() {
        attr {
            playImageStyle()
        }
        event {
            Z1 {
                onPlayButton()
            }
        }
    }

    /**
     * 封面图样式配置
     * 使用视频封面URL作为图片源
     */
    fun d7_2.playImageStyle() {
        resetLayout()
        M0()
        // The cover is fetched from videoUrl, the same field that decides in videoMain whether the
        // cover is added.
        loadRemoteImage(ctx.videoUrl)
    }

    /**
     * 处理封面图点击
     */
    private fun onPlayButton() {
        // Unlike onPlay, a tap on the cover only notifies the prop and sends no command to the
        // player.
        getProps().onPlay?.invoke()
    }

    override fun createContentBuilder(): e2_2<*, *>.() -> Unit {
        return {
            View {
                videoMain()
            }
        }
    }

    /**
     * 构建视频组件主视图
     * 有封面URL时显示封面图；有视频源时显示视频播放器和静音按钮
     */
    fun i6_2.videoMain() {
        attr {
            videoStyle()
        }

        // 显示封面图
        if (ctx.videoUrl.isNotEmpty()) {
            Image {
                playImage()
            }
        }

        // 显示视频播放器及静音按钮
        if (ctx.title.isNotEmpty()) {
            Video {
                videoView()
            }
            View {
                videoMuteButton()
            }
        }
    }

    // ==================== 状态管理 ====================
    
    /**
     * 创建视频状态对象
     */
    override fun createState(): GameDetailVideoAttr {
        return GameDetailVideoAttr()
    }

    /**
     * 创建视频属性对象
     */
    override fun createProps(): GameDetailVideoProps {
        return GameDetailVideoProps()
    }

    /**
     * 获取静音状态
     * @return true 表示静音，false 表示有声音
     */
    fun getMute(): Boolean {
        // Returns the flag kept by onMute and toggleMute, not a value read back from the player.
        return isMuted
    }

    // ==================== 视频控制方法 ====================
    
    /**
     * 暂停视频播放
     */
    fun pause() {
        player?.g()?.U3(xg_2.PAUSE)
    }


    /**
     * 重新开始播放视频
     * 先停止再播放
     */
    fun replay() {
        // STOP is sent before PLAY; in the other order the last command would be STOP.
        player?.g()?.U3(xg_2.STOP)
        player?.g()?.U3(xg_2.PLAY)
    }

    /**
     * 停止视频播放
     */
    fun stop() {
        player?.g()?.U3(xg_2.STOP)
    }

    /**
     * 设置静音状态并同步到播放器
     * @param state true 表示静音，false 表示有声音
     */
    fun toggleMute(state: Boolean) {
        // Sets the given value instead of flipping it, so toggleMute(false) called twice still
        // leaves sound on.
        this.isMuted = state
        player?.g()?.T3(state)
    }

    /**
     * The mute icon uses width 24 for both sides, and the button container passes muteButtonOffset
     * 12 to t.
     */
    companion object {
        // 静音按钮图标尺寸
        const val width = 24f
        // 静音按钮偏移
        const val muteButtonOffset = 12f
    }
}
