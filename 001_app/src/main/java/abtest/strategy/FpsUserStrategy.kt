/*
 * Frame-rate handler. The chosen fps is stored as an int under "fps_" plus keySuffix() and applied
 * through ZennoRioBridge.setFps. getOptions takes its options from the config's optionText lines
 * when config is preferred or mode is 2, and otherwise from the passed data. It marks the option
 * that matches the stored fps, and when nothing is stored it saves the option already flagged.
 * onSelect writes storage before calling setFps, so getCurrentValue and getDisplayText show the
 * last choice.
 */
package abtest.strategy

import android.content.Context
import com.tencent.start.AppResources
import zennorio.bridge.ZennoRioBridge

//----------------------------------s----------FpsUserStrategy------------------------------------------
/**
 * 帧率控制器
 */
class FpsUserStrategy : ConfigHandler() {
    /**
     * 该参数没用
     */
    private val strategyName: String = "FpsUserStrategy"

    override fun getDisplayText(context: Context): String {
        return  getCurrentValue().let {
            if (isRecommendMode()) {
                // In recommend mode, the stored value is compared with the first config line after
                // each '*' becomes '-'. A match shows the recommend label, and any other value
                // shows the custom label.
                if (it == config().optionText().lines().first().replace('*', '-')) {
                    context.getString(AppResources.ColorIds.recommend_option)
                } else {
                    context.getString(AppResources.ColorIds.custom_option)
                }
            } else {
                context.getString(AppResources.ColorIds.fps_format, it)
            }
        }
    }

    override fun getCurrentValue(): String {
        // Reads the same key as getOptions but defaults to 60 when nothing is stored, while
        // getOptions uses 0 to mean nothing is stored.
        return storage().getInt("fps_" + keySuffix(), 60).toString()
    }

    override fun getOptions(
        context: Context,
        data: List<String>?
    ): List<Triple<String, Boolean, Boolean>> {
        val m = ArrayList<Triple<String, Boolean, Boolean>>()
        //本地存的帧率
        var currDataFps: Int =  storage().getInt("fps_" + keySuffix(), 0)
        if ((isConfigPreferred() || config().mode() == 2) && config().optionText().isNotEmpty()) {
            for (t in toOptions(config().optionText().lines())) {
                //更新当前选的状态
                if (currDataFps == 0) {
                    m.add(t)
                } else {
                    // The option is marked only if its text parses to the stored fps; text that is
                    // not an integer throws NumberFormatException.
                    m.add(Triple(t.first, t.second, currDataFps == t.first.toInt()))
                }
            }
        } else if (data != null) {
            for (t in toOptions(data)) {
                if (currDataFps == 0) {
                    m.add(t)
                } else {
                    m.add(Triple(t.first, t.second, currDataFps == t.first.toInt()))
                }
            }
        }


        // Runs only on first use. Each option whose third flag is true is saved, so if several are
        // flagged, the last one wins.
        if (currDataFps == 0) {
            //更新缓存
            for (mt in m) {
                if (mt.third) {
                    storage().putInt("fps_" + keySuffix(), mt.first.toInt())
                }
            }

        }
        return m
    }

    override fun getType(): Int {
        return 0
    }

    override fun onSelect(context: Context, target: String, api: ZennoRioBridge) {
        //缓存帧率
        if (target == "enhance") {
            storage().putBoolean(
                "follow_recommend", true)
        // For "enhance", follow_recommend is set first and the last option's value is used. For
        // example, options 30, 60 and 90 give 90.
        val fps=  getOptions(context).last().first.toInt()
            storage().putInt("fps_" + keySuffix(), fps)
            api.setFps(fps)

        } else {
            storage().putInt("fps_" + keySuffix(), target.toInt())
            api.setFps(target.toInt())//设置帧率
        }
    }

}
