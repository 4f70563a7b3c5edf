/*
 * Fills a CustomLinearLayout with remotely loaded tag images from data binding. Every adapter
 * first removes the existing children. It then adds an optional leading image whose width follows
 * an aspect ratio, and/or one ImageView per tag URL at fixed dp sizes. The image loader's cache is
 * turned off only when noCache is true, so a null noCache keeps caching.
 */
package app.binding2

import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import app.imagedecode.DisplayOptions
import app.imagedecode.StartImageLoader
import app.download2.dp2px
import app.download2.dpIntToPx
import app.ui2.CustomLinearLayout

/**
 * 需求描述：StartTagView（多tag信息）binding
 *
 */
object StartTagViewBindingAdapter {

    /**
     * Tag sizes are in dp and are converted to pixels when each child's layout params are built.
     */
    const val TAG_WIDTH = 30
    const val TAG_HEIGHT = 18
    const val TAG_MARGIN = 5

    @JvmStatic
    @BindingAdapter(value = ["tagImg", "tagImgAspectRatio", "noCache"], requireAll = false)
    fun setTagImg(view: CustomLinearLayout, tagImg: String?, tagImgAspectRatio: Float = 1.0f, noCache: Boolean?) {
        view.run {
            removeAllViews()
            loadTagImage(tagImg, tagImgAspectRatio, noCache)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["tags", "noCache"], requireAll = false)
    fun setTagsList(view: CustomLinearLayout, tags: List<String>?, noCache: Boolean?) {
        view.run {
            removeAllViews()
            tags?.forEach {
                context.run {
                    val tagImg = ImageView(this)
                    StartImageLoader.loadInto(this, it, tagImg, DisplayOptions.Builder().useCache(noCache != true).build())
                    // Each tag is 30x18dp with a 5dp start margin, the first tag included.
                    val p = LinearLayout.LayoutParams(dpIntToPx(TAG_WIDTH), dpIntToPx(TAG_HEIGHT))
                    p.marginStart = dpIntToPx(TAG_MARGIN)
                    addView(tagImg, p)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["tagsMatch", "noCache"], requireAll = false)
    fun setTagsMatch(view: CustomLinearLayout, tags: List<String>?, noCache: Boolean?) {
        view.run {
            removeAllViews()
            tags?.forEach {
                context.run {
                    val tagImg = ImageView(this)
                    StartImageLoader.loadInto(this, it, tagImg, DisplayOptions.Builder().useCache(noCache != true).build())
                    // Same as setTagsList, except that the height fills the layout.
                    val p = LinearLayout.LayoutParams(dpIntToPx(TAG_WIDTH), LayoutParams.MATCH_PARENT)
                    p.marginStart = dpIntToPx(TAG_MARGIN)
                    addView(tagImg, p)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["tagsMatch", "tagImg", "tagImgAspectRatio", "noCache"], requireAll = false)
    fun setTagsMatchImg(view: CustomLinearLayout, tags: List<String>?, tagImg: String?, tagImgAspectRatio: Float = 1.0f,
                        noCache: Boolean?) {
        view.run {
            removeAllViews()
            // The leading image is added before the tags, so it comes first in the row.
            loadTagImage(tagImg, tagImgAspectRatio, noCache)
            tags?.forEach {
                context.run {
                    val imageView = ImageView(this)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    StartImageLoader.loadInto(this, it, imageView, DisplayOptions.Builder().useCache(noCache != true).build())
                    // A ratio of exactly 1.0 keeps the 30dp width; any other ratio gives the ratio
                    // times 18dp, truncated, so 2.5 gives 45dp and 1.2 gives 21dp.
                    val tagWidth = if(tagImgAspectRatio == 1.0f) TAG_WIDTH else (tagImgAspectRatio * TAG_HEIGHT).toInt()
                    val p = LinearLayout.LayoutParams(dpIntToPx(tagWidth), LayoutParams.MATCH_PARENT)
                    p.marginStart = dpIntToPx(TAG_MARGIN)
                    addView(imageView, p)
                }
            }
        }
    }

    fun CustomLinearLayout.loadTagImage(tagImg: String?, tagImgAspectRatio: Float = 1.0f, noCache: Boolean?){
        // Skipped for a null or empty URL or a zero ratio; an unset float attribute reaches here
        // as 0 from data binding. The width is 18dp times the ratio through the float conversion,
        // so a ratio of 2.0 gives an image 36dp wide and 18dp high.
        if(null != tagImg && tagImg.isNotEmpty() && tagImgAspectRatio != 0f){
            context.run {
                val tagImg1 = ImageView(this)
                StartImageLoader.loadInto(this, tagImg, tagImg1, DisplayOptions.Builder().useCache(noCache != true).build())
                val width = dp2px(this, TAG_HEIGHT * tagImgAspectRatio)
                val height = dpIntToPx(TAG_HEIGHT)
                val p = LinearLayout.LayoutParams(width, height)
                addView(tagImg1, p)
            }
        }
    }
}
