/*
 * Builds three kinds of non-cancelable popup dialogs on an ObnoDexBaseActivity: a text dialog with
 * HTML content, an image dialog and a big-image dialog. `showPopupItem` picks one of them from a
 * `PopupWindowItem`'s type string. Each builder gets a view binding from its dialog and reads the
 * ConstraintLayout params of the background, content and close views. It changes their percent
 * sizes, aspect ratios and vertical bias, chosen by orientation, by whether any button is supplied
 * and by `isNarrowScreen`, and writes the params back. It then wires the close button, the image
 * and up to two buttons so that each click reports to the listener before dismissing the dialog.
 */
package app.popup2

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CommonDialogBinding
import app.ui.binding.PopupDialogBinding
import app.ui.binding.PopupWindowBinding2
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.FullScreenDialog
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import app.download2.DeviceUtil
import app.imagedecode.DisplayOptions
import app.imagedecode.StartImageLoader
import kotlin.math.abs
import app.obnodex.ui.PopupWindowButton
import app.obnodex.ui.PopupWindowItem
import numbers.AspectRatios
import res.AppStrings

/**
 * Shows the title only when it is non-empty and renders the content as HTML. Every sizing value
 * depends only on orientation and screen shape, not on which buttons are present.
 */
fun ObnoDexBaseActivity.showTextDialog(mTitle: String, mContent: String, isIsHasX: Boolean = false, firstBtn: PopupWindowButton? = null, secondBtn: PopupWindowButton? = null, listener: DialogActionListener? = null) {
    val txtDialog = FullScreenDialog(this, AppStrings.DialogThemes.dialogTheme, AppResources.LayoutIds.popupTextDialog, sessionManager)
    // With cancel disabled, back presses and outside taps do not close the dialog, so only the
    // click handlers below call dismiss.
    txtDialog.setCancelable(false)
    val contentBinding: CommonDialogBinding = txtDialog.showDialog<CommonDialogBinding>()

    // Each params object is changed in place and then assigned back to its view, which makes the
    // view lay itself out again with the new constraints.
    val parBg = contentBinding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
    val parX = contentBinding.btnClose.layoutParams as ConstraintLayout.LayoutParams
    val parContent = contentBinding.svContent.layoutParams as ConstraintLayout.LayoutParams
    val parTitle = contentBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
    // A null resources or configuration falls to the else branch, so it gets the portrait-style
    // sizes.
    when (resources?.configuration?.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            parBg.dimensionRatio = "954:746"
            parBg.matchConstraintPercentWidth = 0.497F
            parX.matchConstraintPercentWidth = 0.020F
            parContent.matchConstraintPercentWidth = 0.376F
            parTitle.matchConstraintPercentWidth = 0.359F
            // Narrow-screen widths are about 0.7 of the normal ones: 0.497 × 0.7 ≈ 0.348 and 0.020
            // × 0.7 = 0.014, so the dialog shrinks by the same proportion throughout.
            if (isNarrowScreen(this)) {
                parBg.matchConstraintPercentWidth = 0.348F
                parX.matchConstraintPercentWidth = 0.014F
                parContent.matchConstraintPercentWidth = 0.262F
                parTitle.matchConstraintPercentWidth = 0.250F
            }
        }
        else -> {
            parBg.dimensionRatio = "954:746"
            parBg.matchConstraintPercentWidth = 0.883F
            parX.matchConstraintPercentWidth = 0.040F
            parContent.matchConstraintPercentWidth = 0.768F
            parTitle.matchConstraintPercentWidth = 0.733F
            // Same 0.7 scaling as the landscape branch, e.g. 0.883 × 0.7 ≈ 0.618 for the
            // background.
            if (isNarrowScreen(this)) {
                parBg.matchConstraintPercentWidth = 0.618F
                parX.matchConstraintPercentWidth = 0.028F
                parContent.matchConstraintPercentWidth = 0.538F
                parTitle.matchConstraintPercentWidth = 0.513F
            }
        }
    }

    contentBinding.viewBackground.layoutParams = parBg
    contentBinding.btnClose.layoutParams = parX
    contentBinding.svContent.layoutParams = parContent
    // An empty title sets the title view to GONE rather than leaving a blank line, so the views
    // constrained to it move up.
    mTitle.takeIf { it.isNotEmpty() }?.let {
        contentBinding.tvTitle.text = mTitle
    } ?: run {
        contentBinding.tvTitle.visibility = View.GONE
    }
    // The movement method is set so that link spans produced by HTML parsing respond to taps
    // inside the content view.
    contentBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    contentBinding.tvContent.text = Html.fromHtml(mContent)
    // Visibility follows the flag, but the click listener is attached either way; a hidden button
    // simply cannot be tapped.
    contentBinding.btnClose.visibility = if (isIsHasX) View.VISIBLE else View.GONE
    contentBinding.btnClose.setOnClickListener{
        listener?.onCloseClick()
        txtDialog.dismiss()
    }
    // A supplied button is styled through bindButton, and its click fires onFirstButtonClick
    // before dismissing. A null button is hidden with GONE instead.
    firstBtn?.let {
        contentBinding.btnFirst.bindButton(it)
        contentBinding.btnFirst.setOnClickListener {
            listener?.onFirstButtonClick()
            txtDialog.dismiss()
        }
    } ?: run {
        contentBinding.btnFirst.visibility = View.GONE
    }
    secondBtn?.let {
        contentBinding.btnSecond.bindButton(it)
        contentBinding.btnSecond.setOnClickListener {
            listener?.onSecondButtonClick()
            txtDialog.dismiss()
        }
    } ?: run {
        contentBinding.btnSecond.visibility = View.GONE
    }

    // When neither button is supplied, the whole button row is also hidden, so it takes up no
    // space.
    if (firstBtn == null && secondBtn == null) {
        contentBinding.llBtns.visibility = View.GONE
    }
}

/**
 * The image and the background get the same percent width, so the image spans the background's
 * full width. The background is given a taller ratio when buttons exist, which leaves room below
 * the image.
 */
fun ObnoDexBaseActivity.showImageDialog(imgUrl: String, isHasUrl: Boolean = false, isIsHasX: Boolean = false, firstBtn: PopupWindowButton? = null, secondBtn: PopupWindowButton? = null, listener: DialogActionListener? = null) {
    val winDialog = FullScreenDialog(this, AppStrings.DialogThemes.dialogTheme, AppResources.LayoutIds.popupImageDialog, sessionManager)
    winDialog.setCancelable(false)
    val contentBinding: PopupWindowBinding2 = winDialog.showDialog<PopupWindowBinding2>()

    val parBg = contentBinding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
    val parImg = contentBinding.imageContent.layoutParams as ConstraintLayout.LayoutParams
    val parClose = contentBinding.btnClose.layoutParams as ConstraintLayout.LayoutParams
    when (resources?.configuration?.orientation) { //窗体内容尺寸与BG一致
        Configuration.ORIENTATION_LANDSCAPE -> {
            parImg.matchConstraintPercentWidth = 0.497F
            parBg.matchConstraintPercentWidth = 0.497F
            parClose.matchConstraintPercentWidth = 0.020F
            if (isNarrowScreen(this)) {
                parBg.matchConstraintPercentWidth = 0.348F
                parImg.matchConstraintPercentWidth = 0.348F
                parClose.matchConstraintPercentWidth = 0.014F
            }
            // With buttons, the background at 954:771 is 166/954 of its width taller than the
            // 954:605 image, and a bias of 0.354 lifts it above centre. Without buttons, both
            // share 954:605 and the dialog is centred.
            parImg.dimensionRatio = "954:605"
            if (firstBtn == null && secondBtn == null) {
                parBg.dimensionRatio = "954:605"
                parBg.verticalBias = 0.5F
            } else {
                parBg.dimensionRatio = "954:771"
                parBg.verticalBias = 0.354F
            }
        }
        else -> {
            // Both portrait branches set identical widths; they differ only in the background
            // ratio and bias. For example, 954:966 with buttons leaves 159 units below the 954:807
            // image.
            if (firstBtn == null && secondBtn == null) {
                parBg.matchConstraintPercentWidth = 0.883F
                parImg.matchConstraintPercentWidth = 0.883F
                parClose.matchConstraintPercentWidth = 0.040F
                if (isNarrowScreen(this)) {
                    parBg.matchConstraintPercentWidth = 0.618F
                    parImg.matchConstraintPercentWidth = 0.618F
                    parClose.matchConstraintPercentWidth = 0.028F
                }
                parImg.dimensionRatio = "954:807"
                parBg.dimensionRatio = "954:807"
                parBg.verticalBias = 0.5F
            } else {
                parBg.matchConstraintPercentWidth = 0.883F
                parImg.matchConstraintPercentWidth = 0.883F
                parClose.matchConstraintPercentWidth = 0.040F
                if (isNarrowScreen(this)) {
                    parBg.matchConstraintPercentWidth = 0.618F
                    parImg.matchConstraintPercentWidth = 0.618F
                    parClose.matchConstraintPercentWidth = 0.028F
                }
                parImg.dimensionRatio = "954:807"
                parBg.dimensionRatio = "954:966"
                parBg.verticalBias = 0.438F
            }
        }
    }
    contentBinding.viewBackground.layoutParams = parBg
    contentBinding.imageContent.layoutParams = parImg
    contentBinding.btnClose.layoutParams = parClose
    // The image is loaded into the view after its final size constraints have been assigned.
    StartImageLoader.loadInto(this, imgUrl, contentBinding.imageContent, DisplayOptions.Builder().setFlag(true).build())
    // The image becomes tappable only when isHasUrl is true; a tap reports onImageClick and then
    // dismisses.
    if (isHasUrl) contentBinding.imageContent.setOnClickListener {
            listener?.onImageClick()
            winDialog.dismiss()
        }
    contentBinding.btnClose.visibility = if (isIsHasX) View.VISIBLE else View.GONE
    contentBinding.btnClose.setOnClickListener {
        listener?.onCloseClick()
        winDialog.dismiss()
    }
    firstBtn?.let {
        contentBinding.btnFirst.bindButton(it)
        contentBinding.btnFirst.setOnClickListener {
            listener?.onFirstButtonClick()
            winDialog.dismiss()
        }
    } ?: run {
        contentBinding.btnFirst.visibility = View.GONE
    }
    secondBtn?.let {
        contentBinding.btnSecond.bindButton(it)
        contentBinding.btnSecond.setOnClickListener {
            listener?.onSecondButtonClick()
            winDialog.dismiss()
        }
    } ?: run {
        contentBinding.btnSecond.visibility = View.GONE
    }
}

/**
 * Uses a SimpleDialog and sizes views by percent height with no orientation branch. The image
 * height is changed only on narrow screens; otherwise the layout's own value stands.
 */
fun ObnoDexBaseActivity.showBigImageDialog(imgUrl: String, isHasUrl: Boolean = false, isIsHasX: Boolean = false, firstBtn: PopupWindowButton? = null, secondBtn: PopupWindowButton? = null, listener: DialogActionListener? = null) {

    val bigImgDialog = SimpleDialog(this, AppStrings.DialogThemes.dialogTheme, AppResources.LayoutIds.popupBigImageDialog, sessionManager)
    bigImgDialog.setCancelable(false)
    val contentBinding: PopupDialogBinding = bigImgDialog.showDialog<PopupDialogBinding>()

    val parBg = contentBinding.backgroundView.layoutParams as ConstraintLayout.LayoutParams
    val parImg = contentBinding.imageContent.layoutParams as ConstraintLayout.LayoutParams

    // Without buttons, the background is 1216:684 at 63.3% height; on narrow screens, both the
    // background and the image drop to 44.3%, so they stay equal.
    if (firstBtn == null && secondBtn == null) {
        parBg.verticalBias = 0.5F
        parBg.dimensionRatio = "1216:684"
        parBg.matchConstraintPercentHeight = 0.633F
        if(isNarrowScreen(this)) {
            parBg.matchConstraintPercentHeight = 0.443F
            parImg.matchConstraintPercentHeight = 0.443F
        }
    } else {
        // With buttons on a narrow screen, the image gets 0.442 of the height against 0.548 for
        // the background, about 0.81 of it. That matches 684/847 ≈ 0.81, leaving the lower part
        // for the buttons.
        parBg.verticalBias = 0.323f
        parBg.dimensionRatio = "1216:847"
        parBg.matchConstraintPercentHeight = 0.784F
        if(isNarrowScreen(this)) {
            parBg.matchConstraintPercentHeight = 0.548F
            parImg.matchConstraintPercentHeight = 0.442F
        }
    }

    contentBinding.backgroundView.layoutParams = parBg
    contentBinding.imageContent.layoutParams = parImg
    // Named arguments pass the same kind of call as in showImageDialog, after the params have been
    // reassigned.
    StartImageLoader.loadInto(
        context = this,
        url = imgUrl,
        preView = contentBinding.imageContent,
        options = DisplayOptions.Builder().setFlag(true).build()
    )
    if (isHasUrl) contentBinding.imageContent.setOnClickListener {
            listener?.onImageClick()
            bigImgDialog.dismiss()

        }
    // The close button reports onCloseClick and then dismisses, as in the other two dialogs.
    contentBinding.closeButton.visibility = if (isIsHasX) View.VISIBLE else View.GONE
    contentBinding.closeButton.setOnClickListener {
        listener?.onCloseClick()
        bigImgDialog.dismiss()
    }
    firstBtn?.let {
        contentBinding.btnFirst.bindButton(it)
        contentBinding.btnFirst.setOnClickListener {
            listener?.onFirstButtonClick()
            bigImgDialog.dismiss()
        }
    } ?: run {
        contentBinding.btnFirst.visibility = View.GONE
    }
    secondBtn?.let {
        contentBinding.btnSecond.bindButton(it)
        contentBinding.btnSecond.setOnClickListener {
            listener?.onSecondButtonClick()
            bigImgDialog.dismiss()
        }
    } ?: run {
        contentBinding.btnSecond.visibility = View.GONE
    }
}

/**
 * An unrecognised typeRef matches no branch, so nothing is shown and the listener is never called.
 * For both image variants, a non-empty urlTypeRef is what enables tapping the image.
 */
fun ObnoDexBaseActivity.showPopupItem(popupWindowItem: PopupWindowItem, listener: DialogActionListener) {
    when (popupWindowItem.typeRef) {
        "txt" -> showTextDialog(popupWindowItem.titleRef, popupWindowItem.contentRef, popupWindowItem.isHasXRef, popupWindowItem.firstButtonRef, popupWindowItem.secondButton, listener)
        "img" -> showImageDialog(popupWindowItem.imgUrlRef, popupWindowItem.urlTypeRef.isNotEmpty(), popupWindowItem.isHasXRef, popupWindowItem.firstButtonRef, popupWindowItem.secondButton, listener)
        "big-img" -> showBigImageDialog(popupWindowItem.imgUrlRef, popupWindowItem.urlTypeRef.isNotEmpty(), popupWindowItem.isHasXRef, popupWindowItem.firstButtonRef, popupWindowItem.secondButton, listener)
    }
}

/**
 * The screen size is read on every call, and each builder may call this up to twice.
 */
fun isNarrowScreen(context: Context): Boolean {
    val screenSize = DeviceUtil.instance.getScreenSize(context)
    // The quotient is computed in doubles, and abs compares its magnitude. A quotient of 1.2
    // counts as narrow, while 1.333 or 1.78 does not, because the cutoff is 1.23.
    return (abs(AspectRatios.larger(screenSize.first, screenSize.second).toDouble() / AspectRatios.smaller(screenSize.first, screenSize.second).toDouble()) < 1.23)
}
