package abtest.strategy

import android.content.Context
import app.storage.KeyValueStore
import com.tencent.start.common.json.AbTestSection
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi
import zennorio.bridge.ZennoRioBridge

/**
 * One play-quality setting under the A/B test (frame rate, resolution or stream rate): the options
 * that the test's section of the config offers, the user's choice kept per game, and its report.
 * Mode 0 leaves the setting alone, 1 recommends the config's first option, 2 offers only the
 * config's options. An option line marks its value's separator with '*', kept as '-'.
 */
abstract class ConfigHandler : KoinComponent {
    private var group: String = ""
    private var section: AbTestSection = AbTestSection()
    private var gameId: String = ""

    fun applyConfig(group: String, section: AbTestSection, gameId: String, context: Context) {
        this.group = group
        this.section = section
        this.gameId = gameId
    }

    fun isEnabled(): Boolean = section.mode() != 0

    fun config(): AbTestSection = section

    fun group(): String = group

    fun storage(): KeyValueStore = get()

    fun keySuffix(): String = gameId

    fun isRecommendMode(): Boolean = section.mode() == 1

    /** The user took the recommended ("enhance") option under a recommending config. */
    fun isConfigPreferred(): Boolean = isRecommendMode() && storage().getBoolean("follow_recommend", false)

    fun pageId(): Int = PAGE_ID

    /** Each line is one option; the first is the recommended one and is selected until the user chooses. */
    fun toOptions(lines: List<String>): List<Triple<String, Boolean, Boolean>> =
        lines.map { it.trim() }.filter { it.isNotEmpty() }.mapIndexed { index, line ->
            Triple(line.replace('*', '-'), index == 0, index == 0)
        }

    abstract fun getDisplayText(context: Context): String

    abstract fun getCurrentValue(): String

    abstract fun getOptions(context: Context, data: List<String>? = null): List<Triple<String, Boolean, Boolean>>

    abstract fun getType(): Int

    abstract fun onSelect(context: Context, target: String, api: ZennoRioBridge)

    open fun report(itemId: Int, optType: Int, map: Map<String, String>?) {
        val params = HashMap<String, String>()
        map?.let { params.putAll(it) }
        params["group"] = group
        params["type"] = getType().toString()
        params["value"] = getCurrentValue()
        BeaconApi.reportEvent(pageId(), itemId, optType, params)
    }

    /** A rate is allowed while the test runs this setting and the measure is there. */
    open fun allowsRate(ratio: Float, level: Long): Boolean = isEnabled() && level > 0

    /** Only the config's options may be chosen. */
    open fun isRateLocked(): Boolean = section.mode() == 2

    companion object {
        const val PAGE_ID = 29800
    }
}
