/*
 * Renders a duration value as a bold label whose form depends on the state's unit and value. The
 * companion builds one div under the given container and attaches an if/else-if/else chain. That
 * chain shows a dash when value is empty, the value plus "%" for UNIT_PERCENT, an
 * hours-and-minutes breakdown for UNIT_SECOND, and the raw value for anything else. The conditions
 * are lambdas over durationView.state, so the branch is chosen when they are evaluated, not when
 * the chain is built.
 */
package app.ixtenor.view

import app.hostapi.ThemeColors
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import app.ui.addText
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addElse
import ui.conditional.addElseIf
import ui.conditional.addIf

/**
 * Pairs DurationState with ModelRecordF; all layout comes from the companion builders, which take
 * this instance to read its state.
 */
class DurationView : BasePage<DurationState, ModelRecordF>() {
    companion object {
        /**
         * Entry point used by createContentBuilder: wraps all duration content in a single DivView
         * child of builder, so every branch shares one styled container.
         */
        fun buildDurationView(durationView: DurationView, builder: BodyBuilder<*, *>) {
            withDivView(builder) {
                buildDurationContent(durationView, it)
            }
        }

        /**
         * Order matters: the empty check runs first, so an empty value shows "-" even when the
         * unit is percent or second. The final else catches every other unit, including UNIT_NUM
         * and any unrecognised string.
         */
        private fun buildDurationContent(durationView: DurationView, view: DivView) {
            // 容器样式
            view.attr {
                styleEmptyMarker(it)
            }
            // 处理时长为空的情况
            addIf(view, { isTimeEmpty(durationView) }) { buildDashLabel(it) }
            // 处理百分比单位
            addElseIf(view, { isPercentUnit(durationView) }) {
                buildPercentLabel(durationView, it)
            }
            // 处理秒数单位
            addElseIf(view, { isSecondUnit(durationView) }) {
                buildTimeLabel(durationView, it)
            }
            addElse(view) {
                buildCustomText(durationView, it)
            }
        }

        /**
         * Applied to the outer div: a fixed width of 23f, centred on both axes, wrap-content
         * sizing and forced visible.
         */
        private fun styleEmptyMarker(it: ViewAttr) {
            it.setWidth(23f)
            it.setCenterVertical()
            it.setCenterHorizontal()
            it.setWrapContent()
            it.setVisible(true)
        }

        private fun buildCustomText(durationView: DurationView, branchNode: BranchNode) {
            addText(branchNode) { buildCustomLabel(durationView, this) }
        }

        private fun buildCustomLabel(durationView: DurationView, text: TextBuilder) {
            text.attr {
                styleCustomValue(durationView, it)
            }
        }

        /**
         * Fallback label that shows state.value verbatim at 15f, smaller than the 18f percent and
         * time digits. The number-label theme colour is added only when unit equals UNIT_NUM, so
         * unit "string" with value "abc" keeps just the default text colour.
         */
        private fun styleCustomValue(durationView: DurationView, it: TextAttr) {
            it.setText(durationView.state.value)
            it.setTextSize(15f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
            if (durationView.state.unit == UNIT_NUM)it.setThemeColor(ThemeColors.getNumberLabel())
        }

        private fun buildDashLabel(branchNode: BranchNode) {
                addText(branchNode) { buildDashText(this) }
        }

        private fun buildPercentLabel(durationView: DurationView, branchNode: BranchNode) {
            addText(branchNode) { buildPercentText(durationView, this) }
        }

        private fun buildPercentText(durationView: DurationView, text: TextBuilder) {
            text.attr {
                stylePercentValue(durationView, it)
            }
        }

        /**
         * The "%" is appended to the raw string without parsing, so value "85" shows "85%" and a
         * non-numeric value such as "n/a" shows "n/a%".
         */
        private fun stylePercentValue(durationView: DurationView, it: TextAttr) {
            it.setText(durationView.state.value + "%")
            it.setTextSize(18f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
        }

        private fun buildDashText(text: TextBuilder) {
            text.attr {
                styleDash(it)
            }
        }

        /**
         * Placeholder for an empty value, drawn at 20f, the largest text size of any label here.
         */
        private fun styleDash(it: TextAttr) {
            it.setText("-")
            it.setTextSize(20f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
        }

        /**
         * Splits once when this branch's content is built, and the four text builders capture the
         * results. They are appended in the order hours, " H ", minutes, " M". For example, value
         * "3725" gives 1 and 2, shown as "1 H 2 M"; leftover seconds are dropped.
         */
        private fun buildTimeLabel(durationView: DurationView, branchNode: BranchNode) {
            val result = durationView.splitHoursMinutes(durationView.state.value)
            val hours = result.first
            val minutes = result.second
            addText(branchNode) { buildHoursText(hours, this) }
            addText(branchNode) { buildHoursSuffix(this) }
            addText(branchNode) { buildMinutesText(minutes, this) }
            addText(branchNode) { buildMinutesSuffix(this) }
        }

        private fun buildMinutesSuffix(text: TextBuilder) {
            text.attr {
                styleMinutesSuffix(it)
            }
        }

        /**
         * Both suffixes use 12f text with a 14f line height against the digits' 18f/20f, so the
         * unit letters sit smaller beside the numbers.
         */
        private fun styleMinutesSuffix(it: TextAttr) {
            it.setText(" M")
            it.setTextSize(12f)
            it.setLineHeight(14f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
            it.setThemeColor(ThemeColors.getNumberLabel())
        }

        private fun buildMinutesText(minutes: Long, text: TextBuilder) {
            text.attr {
                styleMinutesValue(minutes,it)
            }
        }

        private fun styleMinutesValue(minutes: Long, it: TextAttr) {
            it.setText(minutes.toString())
            it.setTextSize(18f)
            it.setLineHeight(20f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
            it.setThemeColor(ThemeColors.getNumberLabel())
        }

        private fun buildHoursSuffix(text: TextBuilder) {
            text.attr {
                styleHoursSuffix(it)
            }
        }

        private fun styleHoursSuffix(it: TextAttr) {
            it.setText(" H ")
            it.setTextSize(12f)
            it.setLineHeight(14f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
            it.setThemeColor(ThemeColors.getNumberLabel())
        }

        private fun buildHoursText(hours: Long, text: TextBuilder) {
            text.attr {
                styleHoursValue(hours,it)
            }
        }

        private fun styleHoursValue(hours: Long, it: TextAttr) {
            it.setText(hours.toString())
            it.setTextSize(18f)
            it.setLineHeight(20f)
            it.setMaxLines(1)
            it.setTextColor(ColorValue.defaultTextColor())
            it.setBold()
            it.setThemeColor(ThemeColors.getNumberLabel())
        }

        /**
         * These predicates run inside the lambdas given to addIf and addElseIf, so each evaluation
         * reads durationView.state at that moment.
         */
        private fun isTimeEmpty(durationView: DurationView) = durationView.state.value.isEmpty()
        private fun isPercentUnit(durationView: DurationView) = durationView.state.unit == UNIT_PERCENT
        private fun isSecondUnit(durationView: DurationView) = durationView.state.unit == UNIT_SECOND

        /**
         * Compared with state.unit by exact, case-sensitive equality, so a unit of "Second" falls
         * through to the plain-text branch.
         */
        const val UNIT_SECOND = "second"
        const val UNIT_PERCENT = "percent"
        const val UNIT_DATE = "date"
        const val UNIT_STRING = "string"
        const val UNIT_NUM = "num"

        const val UNIT_DASH = "-"
    }

    // 将秒数拆分为小时和分钟，解析失败时返回 (0, 0)
    fun splitHoursMinutes(value: String?): Pair<Long, Long> {
        // Integer division does the split: "7260" gives 7260/3600 = 2 hours and (7260 % 3600)/60 =
        // 1 minute. A null argument counts as 0 seconds. Non-numeric text, or digits beyond the
        // Long range, make toLong throw; the stack trace is printed and control reaches the
        // fallback after the catch. Negative input truncates toward zero, so "-3725" yields (-1,
        // -2).
        try {
            val totalSeconds = value?.toLong() ?: 0L
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            return Pair(hours, minutes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(0L, 0L)
    }


    /**
     * Returns a lambda bound to this instance, so the companion builders read this view's state
     * and call its splitHoursMinutes.
     */
    override fun createContentBuilder(): (BodyBuilder<*, *>) -> Unit = { builder ->
        buildDurationView(this, builder)
    }
    /**
     * Starts with empty unit and value, which renders the dash branch until value is set.
     */
    override fun createState() = DurationState()
    override fun createViewModel()= ModelRecordF()

}
