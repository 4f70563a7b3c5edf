/*
 * Reports item events: onEvent asks resolveModel to turn the event parameter into a
 * ViewItemEventParam and, if it is non-null, sends its six values to ItemReporter.report. The base
 * resolveModel returns null, so nothing is reported unless a subclass overrides it to return a
 * value.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import app.ui2.ConstraintContainer
import app.viewitem.ViewItemEventParam
import tracking.ItemReporter

open class BindableView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStrAttr: Int = 0,
) : ConstraintContainer(context, attr, defStrAttr) {

    open fun <T> resolveModel(param: T):  ViewItemEventParam? {
        return null
    }

    override fun <T> onEvent(param: T) {
        resolveModel(param)?.let {
            ItemReporter.report(it.sectionValue, it.cardTypeValue, it.titleValue, it.idValue, it.sectionIndexValue, it.typeIndexValue)
        }
    }
}
