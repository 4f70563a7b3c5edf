/*
 * A ConfigHandler that offers nothing. Its display text and current value are empty, it has no
 * options, its type is 0, and selecting does nothing. Only report does work: it copies the
 * optional map and sends it with pageId() to BeaconApi.reportEvent.
 */
package abtest.strategy

import android.content.Context
import report2.BeaconApi
import zennorio.bridge.ZennoRioBridge

//----------------------------------s----------EmptyStrategy------------------------------------------
/**
 * 数据为空控制器
 */
class EmptyStrategy() : ConfigHandler() {
    override fun getDisplayText(context: Context): String {
        return ""
    }

    override fun getCurrentValue(): String {
        return ""
    }

    override fun getOptions(
        context: Context,
        data: List<String>?
    ): List<Triple<String, Boolean, Boolean>> {
        return emptyList()
    }

    override fun getType(): Int {
        return 0
    }

    override fun report(itemId: Int, optType: Int, map: kotlin.collections.Map<String, String>?) {
        // The entries are copied into a new HashMap, so a null map still reports, but with an
        // empty map.
        val m = HashMap<String, String>()
        map?.let {
            for (entry in it.entries) {
                m[entry.key] = entry.value
            }
        }
        BeaconApi.reportEvent(
            pageId(),
            itemId,
            optType,
            m
        )
    }

    override fun onSelect(context: Context, target: String, api: ZennoRioBridge) {
    }

}
