/*
 * Resolution handler built like the frame-rate one, but it stores a '-'-separated string under
 * "resolution_" plus keySuffix() and reports type 1. Options come from the config's optionText
 * lines or from the passed data, under the same condition. The stored string decides which option
 * is marked. An empty stored string means nothing has been chosen yet, and the option flagged as
 * selected is then written to storage. onSelect stores the chosen string and splits it into two
 * ints for changeResolution.
 */
package abtest.strategy

import android.content.Context
import com.tencent.start.AppResources
import zennorio.bridge.ZennoRioBridge

//----------------------------------start----------ResolutionUserStrategy------------------------------------------
/**
 * 清晰度控制器
 */
class ResolutionUserStrategy() : ConfigHandler() {
    override fun getDisplayText(context: Context): String {
        return getCurrentValue().let {
            if (isRecommendMode()) {
                if (it == config().optionText().lines().first().replace('*', '-')) {
                    context.getString(AppResources.ColorIds.recommend_option)
                } else {
                    context.getString(AppResources.ColorIds.custom_option)
                }
            } else {
                // Outside recommend mode, the raw stored string is shown, which is empty if
                // nothing has been stored yet.
                it
            }
        }
    }

    override fun getCurrentValue(): String {
        return storage().getString("resolution_" + keySuffix(), "")
    }
    override fun getOptions(
        context: Context,
        data: List<String>?
    ): List<Triple<String, Boolean, Boolean>> {
        val m = ArrayList<Triple<String, Boolean, Boolean>>()

        val firstLocalData =  storage().getString("resolution_" + keySuffix(), "")
        //优先取配置的数据
        if ((isConfigPreferred() || config().mode() == 2) && config().optionText().isNotEmpty()) {
            for (t in toOptions(config().optionText().lines())) {

                // Matching is exact text, so a stored "1280-720" marks only the option whose first
                // value is exactly "1280-720".
                if (firstLocalData.isEmpty()) {
                    //缓存没数据
                    m.add(t)
                } else {
                    //更新当前缓存数据的选中状态
                    m.add(Triple(t.first, t.second,  firstLocalData == t.first))
                }
            }
        } else if (data != null) {
            for (t in toOptions(data)) {
                if (firstLocalData.isEmpty()) {
                    //缓存没数据
                    m.add(t)
                } else {
                    //更新当前缓存数据的选中状态
                    m.add(Triple(t.first, t.second,  firstLocalData == t.first))
                }
            }
        }



        // Saves the first-use value only when storage was empty; if several options are flagged,
        // the last flagged one is kept.
        if ( firstLocalData.isEmpty()) {
            for (mt in m) {
                if (mt.third){
                    storage().putString("resolution_" + keySuffix(), mt.first)
                }
            }
        }
        return m
    }

    override fun getType(): Int {
        return 1
    }

    override fun onSelect(context: Context, target: String, api: ZennoRioBridge) {
        if (target == "enhance") {
            storage().putBoolean(
                "follow_recommend", true)

            // For "enhance", the last option is used, after follow_recommend has been set.
            val firsData =  getOptions(context).last().first


            storage().putString("resolution_" + keySuffix(), firsData)
            // The value needs a '-': "1280-720" gives 1280 and 720. Without a '-', it[1] throws
            // IndexOutOfBoundsException, and a part that is not a number throws
            // NumberFormatException.
            firsData.split('-').let {
                api.changeResolution(
                    it[0].toInt(),
                    it[1].toInt()
                )
            }
        } else {
            //选择参数缓存

            storage().putString("resolution_" + keySuffix(), target)
          target.split('-').let {
                api.changeResolution(
                    it[0].toInt(),
                  it[1].toInt()
                )
            }
        }
    }
//----------------------------------start----------ResolutionUserStrategy----------------------------------
}
