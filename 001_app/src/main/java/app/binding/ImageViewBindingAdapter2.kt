/*
 * Binding adapters that fill an ImageView from a resource id, a Bitmap, a Base64 string or a URL,
 * and that size and place it inside a ConstraintLayout. Every URL adapter builds a DisplayOptions
 * through its Builder and passes it, with the view and a context, to one of three StartImageLoader
 * calls: loadInto for plain, placeholder and start-background loads, loadTransformed for blur, and
 * loadWithPlaceholderAndError for rounded corners. Adapters that differ only by a trailing noCache
 * attribute turn it into cache(!noCache), while their shorter versions always pass cache(true).
 * Since requireAll is left at its default, a variant runs only when the layout sets all of its
 * attributes.
 */
package app.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import app.download2.ClickHandler
import app.download2.viewDpIntToPx
import app.imagedecode.DisplayOptions
import app.imagedecode.StartImageLoader
import app.util2.Logger2

object ImageViewBindingAdapter2 {

    /**
     * 点击指令
     */
    @JvmStatic
    @BindingAdapter(value = ["clickCommand"])
    fun bindClickCommand(view: ImageView, command: BindingCommand?) {
        // Registers a ClickHandler as the view's click listener, replacing any earlier one on each
        // bind; its a override is empty and its b override calls b on the command, doing nothing
        // when the command is null.
        view.setOnClickListener(object : ClickHandler {
            override fun a() {
            }

            override fun b() {
                command?.b()
            }
        })
    }

    @JvmStatic
    @BindingAdapter("bgResId")
    fun bindBgResId(imageView: ImageView, resId: Int?) {
        // A null id leaves the current image untouched, whereas bindResId sets whatever id it
        // receives.
        resId?.run {
            imageView.setImageResource(this)
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["globalUrl", "placeholder"])
    fun bindGlobalUrl(imageView: ImageView, url: String?, placeholder: Int) {
        // The loader receives the application context rather than the view's own context; every
        // other adapter here passes imageView.context.
        val context = imageView.context.applicationContext
        // placeholder is a drawable resource id handed to the options as given, and caching is
        // always on for this attribute set.
        val options = DisplayOptions.Builder()
            .placeholder(placeholder)
            .cache(true)
            .build()
        StartImageLoader.loadInto(
            context,
            url,
            imageView,
            options
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["bitmap", "placeholder", "error"])
    fun bindBitmap(
        imageView: ImageView,
        bitmap: Bitmap?,
        placeholder: Int,
        error: Int
    ) {
        // A null bitmap shows the placeholder resource in its place.
        if (bitmap == null) {
            imageView.setImageResource(placeholder)
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * dataUrl bitmap
     */
    @JvmStatic
    @BindingAdapter(value = ["dataUrl", "placeholder", "error"])
    fun bindDataUrl(
        imageView: ImageView,
        url: String?,
        placeholder: Int,
        error: Int
    ) {
        // Decoding runs inside runCatching, so a malformed string, for which Base64.decode throws
        // IllegalArgumentException, ends in onFailure: the error is logged together with the
        // string and the placeholder is shown.
        kotlin.runCatching {
            if (url == null) {
                imageView.setImageResource(placeholder)
            } else {
                // The whole string is decoded as Base64 and nothing is stripped from it first, so
                // it must hold only the encoded image bytes.
                val imageBytes = Base64.decode(url, Base64.DEFAULT)
                val decodebitmap =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                // A null result from decodeByteArray is not an exception. It is logged, and the
                // placeholder is shown.
                if (decodebitmap == null) {
                    Logger2.error("Error when decode dataUrl bitmap null")
                    imageView.setImageResource(placeholder)
                } else {
                    imageView.setImageBitmap(decodebitmap)
                }
            }
        }.onFailure {
            Logger2.e(it, "Error when decode dataUrl $url")
            imageView.setImageResource(placeholder)
        }
    }

    @JvmStatic
    @BindingAdapter("resId")
    fun bindResId(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * 根据是否为新状态选择对应的图片资源
     */
    @JvmStatic
    @BindingAdapter("defaultStatusSrc", "newStatusSrc", "isNewStatus")
    fun bindDefaultStatusSrc(
        imageView: ImageView,
        defaultStatusSrc: Int,
        newStatusSrc: Int,
        isNewStatus: Boolean
    ) {
        if (isNewStatus) {
            imageView.setImageResource(newStatusSrc)
        } else {
            imageView.setImageResource(defaultStatusSrc)
        }
    }

    @JvmStatic
    @BindingAdapter("url")
    fun bindUrl(imageView: ImageView, url: String?) {
        val imageOptions = DisplayOptions.Builder()
            .cache(true)
            .build()

        StartImageLoader.loadInto(imageView.context, url, imageView, imageOptions)
    }

    @JvmStatic
    @BindingAdapter(value = ["url", "placeholder"])
    fun bindUrlWithPlaceholder(
        imageView: ImageView,
        value: String?,
        placeholder: Int
    ) {
        val options = DisplayOptions.Builder()
            .placeholder(placeholder)
            .cache(true)
            .build()
        StartImageLoader.loadInto(
            imageView.context,
            value,
            imageView,
            options
        )
    }

    @JvmStatic
    @BindingAdapter("url", "blurRadius", "blurSampling")
    fun bindBlur(
        imageView: ImageView,
        value: String?,
        blurRadius: Int,
        blurSampling: Int
    ) {

        // Radius and sampling go into the options as given, with no dp conversion, unlike the
        // rounded-corner radius.
        val options = DisplayOptions.Builder()
            .blurRadius(blurRadius)
            .blurSampling(blurSampling)
            .cache(true)
            .build()

        // Blur options go to loadTransformed instead of loadInto; the two blur adapters are the
        // only callers of it here.
        StartImageLoader.loadTransformed(
            imageView.context,
            value,
            imageView,
            options
        )
    }

    @JvmStatic
    @BindingAdapter("url", "blurRadius", "blurSampling", "noCache")
    fun bindBlurNoCache(
        imageView: ImageView,
        value: String?,
        blurRadius: Int,
        blurSampling: Int,
        noCache: Boolean
    ) {
        // noCache true gives cache(false); noCache false makes this identical to bindBlur.
        val options = DisplayOptions.Builder()
            .blurRadius(blurRadius)
            .blurSampling(blurSampling)
            .cache(!noCache)
            .build()
        StartImageLoader.loadTransformed(
            imageView.context,
            value,
            imageView,
            options
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["url", "roundedCornersRadius"])
    fun bindRoundedCorners(imageView: ImageView, value: String?, radiusDp: Int) {

        // radiusDp is passed through viewDpIntToPx before it reaches the options, and no
        // placeholder is set in them.
        val imageOptions = DisplayOptions.Builder()
            .roundedCornersRadius(imageView.viewDpIntToPx(radiusDp))
            .cache(true)
            .build()
        StartImageLoader.loadWithPlaceholderAndError(
            imageView.context,
            value,
            imageView,
            imageOptions
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["url", "roundedCornersRadius", "noCache"])
    fun bindRoundedCornersNoCache(
        imageView: ImageView,
        value: String?,
        radiusDp: Int,
        noCache: Boolean
    ) {

        // Same as bindRoundedCorners except the cache flag: noCache true gives cache(false), false
        // gives cache(true).
        val imageOptions = DisplayOptions.Builder()
            .roundedCornersRadius(imageView.viewDpIntToPx(radiusDp))
            .cache(!noCache)
            .build()
        StartImageLoader.loadWithPlaceholderAndError(
            imageView.context,
            value,
            imageView,
            imageOptions
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["url", "placeholder", "noCache"])
    fun bindPlaceholderNoCache(
        imageView: ImageView,
        value: String?,
        placeholder: Int,
        noCache: Boolean
    ) {
        // With noCache false this matches bindUrlWithPlaceholder exactly.
        val options = DisplayOptions.Builder()
            .placeholder(placeholder)
            .cache(!noCache)
            .build()
        StartImageLoader.loadInto(
            imageView.context,
            value,
            imageView,
            options
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["url", "noCache"])
    fun bindUrlNoCache(
        imageView: ImageView,
        value: String?,
        noCache: Boolean
    ) {

        // With noCache false this matches bindUrl exactly; true turns caching off for this load.
        val imageOptions = DisplayOptions.Builder()
            .cache(!noCache)
            .build()

        StartImageLoader.loadInto(imageView.context, value, imageView, imageOptions)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "startWidth",
            "startHeight",
            "startHorizontalBias",
            "startHorizontalMargin",
            "startBackgroundUrl"
        ]
    )
    /**
     * Needs the view's parent to be a ConstraintLayout: the cast throws when the params are of
     * another kind or null. Width and height are assigned as given with no dp conversion, so
     * constants work too, such as -1 for MATCH_PARENT or 0 for MATCH_CONSTRAINT.
     */
    fun bindStartLayout(
        imageView: ImageView,
        width: Int,
        height: Int,
        horizontalBias: Float,
        leftMargin: Int,
        startBackgroundUrl: String
    ) {
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.width = width
        lp.height = height
        lp.horizontalBias = horizontalBias
        lp.leftMargin = leftMargin
        // The right margin copies the left one, so the view is inset equally on both sides; a
        // value of 24 gives 24 on each side.
        lp.rightMargin = leftMargin
        // Reassigning the params instead of only mutating them makes the view request a new
        // layout.
        imageView.layoutParams = lp

        val imageOptions = DisplayOptions.Builder()
            .cache(true)
            .build()
        // startBackgroundUrl is a non-null String here, while bindStartBackgroundUrl accepts null.
        StartImageLoader.loadInto(
            imageView.context,
            startBackgroundUrl,
            imageView,
            imageOptions
        )
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "startWidth",
            "startHeight",
            "startHorizontalBias",
            "startHorizontalMargin",
            "startBackgroundUrl",
            "noCache"
        ]
    )
    /**
     * Same layout steps as bindStartLayout; only the cache flag taken from noCache differs.
     */
    fun bindStartLayoutNoCache(
        imageView: ImageView,
        width: Int,
        height: Int,
        horizontalBias: Float,
        leftMargin: Int,
        startBackgroundUrl: String,
        noCache: Boolean
    ) {
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.width = width
        lp.height = height
        lp.horizontalBias = horizontalBias
        lp.leftMargin = leftMargin
        lp.rightMargin = leftMargin
        imageView.layoutParams = lp

        val imageOptions = DisplayOptions.Builder()
            .cache(!noCache)
            .build()
        StartImageLoader.loadInto(
            imageView.context,
            startBackgroundUrl,
            imageView,
            imageOptions
        )
    }


    @JvmStatic
    @BindingAdapter(value = ["isSelected"])
    fun bindSelected(imageView: ImageView, isSelected: Boolean) {
        imageView.isSelected = isSelected
    }

    @JvmStatic
    @BindingAdapter(value = ["startBackgroundUrl"])
    fun bindStartBackgroundUrl(
        imageView: ImageView,
        url: String?
    ) {
        val imageOptions = DisplayOptions.Builder()
            .cache(true)
            .build()
        StartImageLoader.loadInto(
            imageView.context,
            url,
            imageView,
            imageOptions
        )
    }

    @JvmStatic
    @BindingAdapter("startHeight")
    fun bindStartHeight(
        imageView: ImageView,
        height: Int
    ) {
        // Each single-attribute start adapter edits one field of the same ConstraintLayout params
        // and reassigns them, so the same parent requirement applies.
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.height = height
        imageView.layoutParams = lp
    }

    @JvmStatic
    @BindingAdapter("startHorizontalBias")
    fun bindStartHorizontalBias(
        imageView: ImageView,
        horizontalBias: Float
    ) {
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.horizontalBias = horizontalBias
        imageView.layoutParams = lp
    }

    @JvmStatic
    @BindingAdapter("startHorizontalMargin")
    fun bindStartHorizontalMargin(
        imageView: ImageView,
        leftMargin: Int
    ) {
        // Both margins take the same value, as in bindStartLayout.
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.leftMargin = leftMargin
        lp.rightMargin = leftMargin
        imageView.layoutParams = lp
    }

    @JvmStatic
    @BindingAdapter("startWidth")
    fun bindStartWidth(
        imageView: ImageView,
        width: Int
    ) {
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.width = width
        imageView.layoutParams = lp
    }
}
