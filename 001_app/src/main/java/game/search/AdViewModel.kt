/*
 * Observable holder for one native ad's title, subtitle, ad data and tracking parameters, so bound
 * views refresh when any of them is set.
 */
package game.search

import androidx.databinding.ObservableField
import app.binding.Pair2
import com.qq.e.tg.nativ.NativeUnifiedADData

class AdViewModel {
    var title = ObservableField<String>()
    var adData = ObservableField<NativeUnifiedADData>()
    var subtitle = ObservableField<String>()
    var trackingParams = ObservableField<Pair2<AdEventType, MutableMap<String, String>>>()

}
