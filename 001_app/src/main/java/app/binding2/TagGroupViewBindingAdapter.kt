/*
 * Data-binding adapters that fill a TagGroup from a string list, or from a space-separated
 * category string capped at a maximum count.
 */
package app.binding2

import android.view.View
import androidx.databinding.BindingAdapter
import com.tencent.start.base.view.TagGroup

/**
 * 需求描述：TagGroup的BindingAdapter
 *
 */
object TagGroupViewBindingAdapter {

    const val TAG = "TagGroupViewBindingAdapter"

    @JvmStatic
    @BindingAdapter(value = ["tagList"])
    fun setTagList(view: TagGroup, keys: List<String>? = null) {
        view.run {
            // A null or empty list hides the group without calling setTags.
            if (keys != null && keys.isNotEmpty()) {
                setTags(keys)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["categoryList", "maxTag"])
    fun setCategoryList(view: TagGroup, categoryList: String, maxTag: Int) {
        view.run {

            val tagList = categoryList.split(" ")
            // At most maxTag tags are shown, so "a b c" with maxTag 2 shows "a" and "b";
            // visibility is not changed here.
            if(tagList.size > maxTag) {
                setTags(tagList.subList(0, maxTag))
            } else {
                setTags(tagList)
            }
        }
    }
}
