/*
 * Shows a one-line bar with a confirm button, where the text is built from outside through append,
 * delete and clear calls and drawn with a blinking trailing cursor. The accumulated string lives
 * in text. Each change re-renders at once with the cursor shown, then reschedules a main-thread
 * task that toggles the cursor every blinkInterval. The blinking flag records whether that loop
 * should run, so reattaching to a window can resume it while detaching only cancels pending posts.
 * show() resets the text and starts blinking, and hide() clears the text, stops blinking and
 * empties the field.
 */
package com.tencent.start.common.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.start.AppResources

/**
 * 文本输入条视图
 *
 * 组件布局：
 * 1. 顶部横条整体为黑色背景
 * 2. 中间区域展示输入的文本
 * 3. 右侧确认按钮
 *
 * 光标闪烁：
 * - 使用500ms定时器实现光标闪烁效果（类似文字输入框）
 * - 光标显示在文字末尾
 */
class ImeInputBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 显示区域
    private val editText: EditText

    // 当前累计的文本（由上层通过 appendText/clearText 修改）
    private var text: String = ""

    // 右侧确认按钮
    private val confirmButton: TextView

    /**
     * Applied only to the cursor character, through a span in renderText.
     */
    private val cursorColor: Int = Color.BLACK

    // 光标闪烁相关
    private val handler = Handler(Looper.getMainLooper())
    private val cursorChar = "|"  // 光标字符
    private var cursorVisible = true  // 光标可见性
    private val blinkInterval = 500L  // 闪烁间隔（500ms）
    private var blinking = false  // 闪烁是否处于开启状态

    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL

        // 外层背景为黑色
        setBackgroundColor(Color.BLACK)
        // Converts 6 dp to pixels, so a density of 2.0 gives 12 px on each side.
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)

        // With attachToRoot set to true, the inflated children become children of this layout.
        // This must happen before the findViewById calls below.
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutIds.imeInputBar, this, true)

        editText = findViewById(AppResources.ViewIds.imeInputText)
        confirmButton = findViewById(AppResources.ViewIds.imeConfirmButton)

        // The field is read when a click happens, so a listener set after construction still
        // applies. While it is null, clicks do nothing.
        confirmButton.setOnClickListener {
            onConfirmClickListener?.invoke()
        }
    }

    /**
     * 闪烁定时器任务。
     *
     * 通过每 500ms 切换一次 `cursorVisible` 并调用 [renderText]，使光标交替显示和隐藏。
     */
    private inner class CursorBlinkTask : Runnable {
        override fun run() {
            cursorVisible = !cursorVisible
            renderText()
            // The task reposts itself, so the loop runs until something calls removeCallbacks with
            // this task.
            handler.postDelayed(this, blinkInterval)
        }
    }

    private val blinkTask = CursorBlinkTask()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (blinking) {
            // Removing any pending post first keeps a second chain from starting. Two chains would
            // toggle the cursor twice per interval.
            handler.removeCallbacks(blinkTask)
            handler.postDelayed(blinkTask, blinkInterval)
        }
    }

    override fun onDetachedFromWindow() {
        // Only the pending post is cancelled. The blinking flag stays as it is, so
        // onAttachedToWindow can resume the loop.
        handler.removeCallbacks(blinkTask)
        super.onDetachedFromWindow()
    }

    // 确认按钮点击回调
    private var onConfirmClickListener: (() -> Unit)? = null

    /**
     * 设置确认按钮点击回调。
     */
    fun setOnConfirmClickListener(listener: (() -> Unit)?) {
        onConfirmClickListener = listener
    }

    /**
     * 在当前文本尾部追加字符。
     *
     * @param content 追加的字符串
     */
    fun appendText(content: String) {
        // There is no cursor position, so text is always added at the end.
        text += content
        restartBlink()
    }

    /**
     * 清空当前文本显示。
     */
    fun clearText() {
        text = ""
        restartBlink()
    }

    /**
     * 删除最后一个字符。
     */
    fun deleteLastChar() {
        if (text.isNotEmpty()) {
            // Removes the last UTF-16 char. On empty text the call only re-renders.
            text = text.substring(0, text.length - 1)
        }
        restartBlink()
    }

    /**
     * 显示文字输入条并开始光标闪烁。
     */
    fun show() {
        visibility = VISIBLE
        // 每次显示时清空历史内容
        text = ""
        startBlink()
    }

    /**
     * 隐藏输入条，清空文本并停止光标闪烁。
     */
    fun hide() {
        visibility = GONE
        text = ""
        stopBlink()
    }

    /**
     * 渲染文本和光标。
     *
     * 当 [cursorVisible] 为 true 时，在文本右侧显示光标；
     * 当 [cursorVisible] 为 false 时，仅显示文本，不显示光标，从而制造出“闪烁”的视觉效果。
     */
    private fun renderText() {
        if (cursorVisible) {
            // 光标显示在文字末尾
            val spannable = SpannableString(text + cursorChar)
            // 设置光标颜色（黑色）
            val color = cursorColor
            // The span covers just the cursor. For text "ab", the shown string is "ab|" and the
            // span runs from 2 to 3.
            spannable.setSpan(
                ForegroundColorSpan(color),
                text.length,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            editText.setText(spannable)
        } else {
            // 不显示光标
            editText.setText(text)
        }
    }

    /**
     * 开始光标闪烁动画
     */
    private fun startBlink() {
        cursorVisible = true
        // 先移除旧任务，避免重复触发
        handler.removeCallbacks(blinkTask)
        // 启动光标闪烁任务
        renderText()
        blinking = true
        // When the view is not attached, only the flag is set, and onAttachedToWindow posts the
        // task later.
        if (isAttachedToWindow) handler.postDelayed(blinkTask, blinkInterval)
    }

    /**
     * 停止光标闪烁。
     */
    private fun stopBlink() {
        handler.removeCallbacks(blinkTask)
        blinking = false
        cursorVisible = false
        // The field is cleared directly rather than through renderText, so no cursor is left on
        // screen.
        editText.setText("")
    }

    /**
     * 在文本变更后重启光标闪烁逻辑。
     *
     * 由追加、删除、清空等操作调用，确保每次操作文本后都从「光标可见」状态开始闪烁。
     */
    private fun restartBlink() {
        cursorVisible = true
        handler.removeCallbacks(blinkTask)
        renderText()
        // Only this view's own visibility is checked. After hide(), text changes still render into
        // the field, but no blink loop is started.
        blinking = visibility == VISIBLE
        if (blinking && isAttachedToWindow) handler.postDelayed(blinkTask, blinkInterval)
    }
}
