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
        tags.forEach { tag -> addView(TextView(context).apply { text = tag }) }
    }
}
