/*
 * Result event with isSuccess defaulting to false; toString uses an ObnoDexEvent-prefixed label,
 * not the class name.
 */
package obnodex.event

/**
 * 快捷方式自动添加开关结果
 * @param isSuccess 是否成功
 */
data class ShortcutAutoAddSwitchResultEvent(
    /**
     * 是否成功
     */
    val isSuccess: Boolean = false,
) {
    override fun toString(): String {
        return "ObnoDexEventShortcutAutoAddSwitchResult(isSuccess=$isSuccess)"
    }
}
