package com.tencent.start.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A game's tags, one text each in a row.
 */
class TagGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setTags(tags: List<String>) {
        removeAllViews()
        // a space after each tag, so that the tags of a row read apart
        tags.forEach { tag -> addView(TextView(context).apply { text = tag },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginEnd = (6 * resources.displayMetrics.density).toInt() }) }
    }
}
