/*
 * Builds three kinds of game popup dialog (text, image and big image) on top of SimpleDialog, and
 * picks one of them for a PopupWindowItem by its type string. Each builder inflates its layout
 * through showDialog and sets it as not cancelable. It then rewrites the ConstraintLayout params
 * of the background, content and close views as percentages of the parent, based on orientation
 * and on isSquareScreen. Next it fills in the content. Finally it wires the close, first and
 * second buttons so that each tap reports to the optional DialogEventListener and then dismisses
 * the dialog.
 */
package com.tencent.start.common.extension

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.start.R
import com.tencent.start.base.common.device.DeviceInfoHolder
import com.tencent.start.base.common.image.AdImageLoader
import com.tencent.start.base.common.image.ImageLoadOptionsBuilder
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.databinding.GamePopupBigImgBinding
import com.tencent.start.databinding.GamePopupImgBinding
import com.tencent.start.databinding.GamePopupTxtBinding
import com.tencent.start.ui.StartBaseActivity
import com.tencent.start.vo.PopupWindowButton
import com.tencent.start.vo.PopupWindowItem
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlin.math.abs

/**
 * Divides the longer side by the shorter, so the result does not depend on orientation. For
 * example, 2400x1080 gives about 2.22 and is not square, while 2000x1800 gives about 1.11 and is
 * square. The division is done in Double, so a zero short side gives Infinity and returns false.
 */
fun isSquareScreen(context: Context): Boolean {
    val screenSize = DeviceInfoHolder.getScreenSize(context)
    // 长边与短边之比小于 1.23 时视为方屏
    return abs(
        screenSize.first.coerceAtLeast(screenSize.second).toDouble() / screenSize.first.coerceAtMost(screenSize.second)
    ) < 1.23
}

/**
 * Shows a text popup. An empty title hides the title view. The content is parsed as HTML, and any
 * button whose data is null is hidden.
 */
fun StartBaseActivity.showGamePopupTextDialog(
        title: String,
        content: String,
        hasX: Boolean = false,
        btnFirstData: PopupWindowButton? = null,
        btnSecondData: PopupWindowButton? = null,
        listener: DialogEventListener? = null
) {

    val dialog = SimpleDialog(
        this, R.style.Background60PercentDialogTheme, R.layout.game_popup_txt, startDialogManager
    )
    // Not cancelable, so the back key does not close the popup. The listener hears about closing
    // only through the wired buttons.
    dialog.setCancelable(false)
    val binding = (dialog.showDialog<GamePopupTxtBinding>())
    // These params are changed in place and then assigned back to their views further down.
    // Assigning them back makes each view request a new layout with the changed values.
    val vbLayoutParams = binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
    val btnCloseLayoutParams = binding.btnClose.layoutParams as ConstraintLayout.LayoutParams
    val svLayoutParams = binding.svContent.layoutParams as ConstraintLayout.LayoutParams
    // A null resources object or any orientation other than landscape falls into the portrait
    // branch. Percent widths are fractions of the parent's width.
    when (this.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            // 横屏
            vbLayoutParams.dimensionRatio = "954:746"
            // With the 954:746 ratio, the height follows the width. For example, on a 2000 px wide
            // parent the background is about 994 px wide and about 777 px tall.
            vbLayoutParams.matchConstraintPercentWidth = 0.497f
            btnCloseLayoutParams.matchConstraintPercentWidth = 0.02f
            svLayoutParams.matchConstraintPercentWidth = 0.376f
            // Near-square screens get narrower percentages, for example 0.497 becomes 0.348 of the
            // width. This stops the fixed-ratio box from growing too tall for the screen.
            if (isSquareScreen(this)) {
                vbLayoutParams.matchConstraintPercentWidth = 0.348f
                btnCloseLayoutParams.matchConstraintPercentWidth = 0.014f
                svLayoutParams.matchConstraintPercentWidth = 0.262f
            }
        }
        else -> {
            // 竖屏
            vbLayoutParams.dimensionRatio = "954:746"
            vbLayoutParams.matchConstraintPercentWidth = 0.883f
            btnCloseLayoutParams.matchConstraintPercentWidth = 0.04f
            svLayoutParams.matchConstraintPercentWidth = 0.768f
            if (isSquareScreen(this)) {
                vbLayoutParams.matchConstraintPercentWidth = 0.618f
                btnCloseLayoutParams.matchConstraintPercentWidth = 0.028f
                svLayoutParams.matchConstraintPercentWidth = 0.538f
            }
        }
    }
    binding.viewBackground.layoutParams = vbLayoutParams
    binding.btnClose.layoutParams = btnCloseLayoutParams
    binding.svContent.layoutParams = svLayoutParams

    // 标题
    if (title.isNotEmpty()) {
        binding.tvTitle.text = title
    } else {
        binding.tvTitle.visibility = View.GONE
    }

    // 内容
    binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    binding.tvContent.text = Html.fromHtml(content)

    /**
     * 关闭按钮
     */
    binding.btnClose.visibility = if (hasX) View.VISIBLE else View.GONE
    // The click handler is set even when the button is hidden, so showing it later needs no extra
    // wiring.
    binding.btnClose.onClick {
        listener?.onCloseClick()
        dialog.dismiss()
    }

    // Non-null data styles the button and routes its click to onFirstButtonClick. Null data
    // removes the button from the layout with GONE instead.
    btnFirstData?.let {
        applyButtonStyle(binding.btnFirst, it)
        binding.btnFirst.onClick {
            listener?.onFirstButtonClick()
            dialog.dismiss()
        }
    } ?: kotlin.run {
        binding.btnFirst.visibility = View.GONE
    }
    btnSecondData?.let {
        applyButtonStyle(binding.btnSecond, it)
        binding.btnSecond.onClick {
            listener?.onSecondButtonClick()
            dialog.dismiss()
        }
    } ?: kotlin.run {
        binding.btnSecond.visibility = View.GONE
    }
}

/**
 * Shows an image popup. The image is loaded from url with center-crop, and the background box
 * grows when any button is present.
 */
fun StartBaseActivity.showGamePopupImageDialog(
        url: String,
        isImageClickable: Boolean = false,
        hasX: Boolean = false,
        btnFirstData: PopupWindowButton? = null,
        btnSecondData: PopupWindowButton? = null,
        listener: DialogEventListener? = null
) {

    val dialog = SimpleDialog(
        this, R.style.Background60PercentDialogTheme, R.layout.game_popup_img, startDialogManager
    )
    dialog.setCancelable(false)
    val binding = (dialog.showDialog<GamePopupImgBinding>())

    val vbLayoutParams = binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
    val imgLayoutParams = binding.imageContent.layoutParams as ConstraintLayout.LayoutParams
    val btnCloseLayoutParams = binding.btnClose.layoutParams as ConstraintLayout.LayoutParams
    when (this.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            // 横屏
            imgLayoutParams.matchConstraintPercentWidth = 0.497f
            vbLayoutParams.matchConstraintPercentWidth = 0.497f
            btnCloseLayoutParams.matchConstraintPercentWidth = 0.02f
            if (isSquareScreen(this)) {
                vbLayoutParams.matchConstraintPercentWidth = 0.348f
                imgLayoutParams.matchConstraintPercentWidth = 0.348f
                btnCloseLayoutParams.matchConstraintPercentWidth = 0.014f
            }
            // In landscape the image keeps a 954:605 ratio. If no button is given, the background
            // matches the image exactly and is centred with a bias of 0.5. If a button is given,
            // the taller 954:771 background leaves room under the image, and a bias of 0.354 moves
            // the box up.
            imgLayoutParams.dimensionRatio = "954:605"
            if (btnFirstData == null && btnSecondData == null) {
                vbLayoutParams.dimensionRatio = "954:605"
                vbLayoutParams.verticalBias = 0.5f
            } else {
                vbLayoutParams.dimensionRatio = "954:771"
                vbLayoutParams.verticalBias = 0.354f
            }
        }
        else -> {
            // 竖屏
            imgLayoutParams.matchConstraintPercentWidth = 0.883f
            // In portrait the image is taller at 954:807. With buttons, the background grows to
            // 954:966 with a bias of 0.438.
            imgLayoutParams.dimensionRatio = "954:807"
            vbLayoutParams.matchConstraintPercentWidth = 0.883f
            btnCloseLayoutParams.matchConstraintPercentWidth = 0.04f
            if (isSquareScreen(this)) {
                imgLayoutParams.matchConstraintPercentWidth = 0.618f
                vbLayoutParams.matchConstraintPercentWidth = 0.618f
                btnCloseLayoutParams.matchConstraintPercentWidth = 0.028f
            }
            if (btnFirstData == null && btnSecondData == null) {
                vbLayoutParams.dimensionRatio = "954:807"
                vbLayoutParams.verticalBias = 0.5f
            } else {
                vbLayoutParams.dimensionRatio = "954:966"
                vbLayoutParams.verticalBias = 0.438f
            }
        }
    }
    binding.viewBackground.layoutParams = vbLayoutParams
    binding.imageContent.layoutParams = imgLayoutParams
    binding.btnClose.layoutParams = btnCloseLayoutParams
    // Loading starts after the params are assigned back, so the image is laid out with the new
    // size.
    AdImageLoader.loadImage(
        this,
        url,
        binding.imageContent,
        ImageLoadOptionsBuilder().asCenterCrop(true).build()
    )
    // The image gets a click handler only when isImageClickable is true. A tap reports
    // onContentClick with no url and then dismisses the dialog.
    if (isImageClickable) {
        binding.imageContent.onClick {
            listener?.onContentClick()
            dialog.dismiss()
        }
    }

    /**
     * 关闭按钮
     */
    binding.btnClose.visibility = if (hasX) View.VISIBLE else View.GONE
    binding.btnClose.onClick {
        listener?.onCloseClick()
        dialog.dismiss()
    }

    btnFirstData?.let {
        applyButtonStyle(binding.btnFirst, it)
        binding.btnFirst.onClick {
            listener?.onFirstButtonClick()
            dialog.dismiss()
        }
    } ?: kotlin.run {
        binding.btnFirst.visibility = View.GONE
    }
    btnSecondData?.let {
        applyButtonStyle(binding.btnSecond, it)
        binding.btnSecond.onClick {
            listener?.onSecondButtonClick()
            dialog.dismiss()
        }
    } ?: kotlin.run {
        binding.btnSecond.visibility = View.GONE
    }
}

/**
 * Sizes the popup by a percentage of the parent's height instead of its width, and ignores
 * orientation. With no buttons the background is 1216:684 at 0.633 of the height. With buttons it
 * is 1216:847 at 0.784 of the height, with a bias of 0.323.
 */
fun StartBaseActivity.showGamePopupBigImageDialog(
        url: String,
        isImageClickable: Boolean = false,
        hasX: Boolean = false,
        btnFirstData: PopupWindowButton? = null,
        btnSecondData: PopupWindowButton? = null,
        listener: DialogEventListener? = null
) {

    val dialog = SimpleDialog(
        this, R.style.Background60PercentDialogTheme, R.layout.game_popup_big_img, startDialogManager
    )
    dialog.setCancelable(false)
    val binding = (dialog.showDialog<GamePopupBigImgBinding>())
    val vbLayoutParams = binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
    val imgLayoutParams = binding.imageContent.layoutParams as ConstraintLayout.LayoutParams
    if (btnFirstData == null && btnSecondData == null) {
        vbLayoutParams.verticalBias = 0.5f
        vbLayoutParams.dimensionRatio = "1216:684"
        vbLayoutParams.matchConstraintPercentHeight = 0.633f
        // Only on near-square screens is the image height set here. Elsewhere the image keeps the
        // height defined in its layout. For example, with buttons the background becomes 0.548 of
        // the height and the image 0.442.
        if (isSquareScreen(this)) {
            vbLayoutParams.matchConstraintPercentHeight = 0.443f
            imgLayoutParams.matchConstraintPercentHeight = 0.443f
        }

    } else {
        vbLayoutParams.verticalBias = 0.323f
        vbLayoutParams.dimensionRatio = "1216:847"
        vbLayoutParams.matchConstraintPercentHeight = 0.784f
        if (isSquareScreen(this)) {
            vbLayoutParams.matchConstraintPercentHeight = 0.548f
            imgLayoutParams.matchConstraintPercentHeight = 0.442f
        }
    }
    binding.viewBackground.layoutParams = vbLayoutParams
    binding.imageContent.layoutParams = imgLayoutParams
    AdImageLoader.loadImage(
        this,
        url,
        binding.imageContent,
        ImageLoadOptionsBuilder().asCenterCrop(true).build()
    )
    if (isImageClickable) {
        binding.imageContent.onClick {
            listener?.onContentClick()
            dialog.dismiss()
        }
    }

    /**
     * 关闭按钮
     */
    binding.btnClose.visibility = if (hasX) View.VISIBLE else View.GONE
    binding.btnClose.onClick {
        listener?.onCloseClick()
        dialog.dismiss()
    }

    btnFirstData?.let {
        applyButtonStyle(binding.btnFirst, it)
        binding.btnFirst.onClick {
            listener?.onFirstButtonClick()
            dialog.dismiss()
        }
    } ?: kotlin.run {
        binding.btnFirst.visibility = View.GONE
    }
    btnSecondData?.let {
        applyButtonStyle(binding.btnSecond, it)
        binding.btnSecond.onClick {
            listener?.onSecondButtonClick()
            dialog.dismiss()
        }
    } ?: kotlin.run {
        binding.btnSecond.visibility = View.GONE
    }
}

/**
 * Picks the builder from popupWindowItem.type. Any type other than "big-img", "img" or "txt" shows
 * nothing. For the image types, a non-empty clickUrl only makes the image clickable; the url
 * itself is not passed on to the builder.
 */
fun StartBaseActivity.showGamePopupDialog(
        popupWindowItem: PopupWindowItem,
        listener: DialogEventListener
) {
    when (popupWindowItem.type) {
        "big-img" -> {
            showGamePopupBigImageDialog(
                popupWindowItem.imageUrl,
                popupWindowItem.clickUrl.isNotEmpty(),
                popupWindowItem.hasX,
                popupWindowItem.btnFirstData,
                popupWindowItem.btnSecondData,
                listener
            )
        }
        "img" -> {
            showGamePopupImageDialog(
                popupWindowItem.imageUrl,
                popupWindowItem.clickUrl.isNotEmpty(),
                popupWindowItem.hasX,
                popupWindowItem.btnFirstData,
                popupWindowItem.btnSecondData,
                listener
            )
        }
        "txt" -> {
            showGamePopupTextDialog(
                popupWindowItem.title,
                popupWindowItem.content,
                popupWindowItem.hasX,
                popupWindowItem.btnFirstData,
                popupWindowItem.btnSecondData,
                listener
            )
        }
    }
}
