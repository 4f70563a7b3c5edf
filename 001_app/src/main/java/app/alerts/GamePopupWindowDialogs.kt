/*
 * Builds four kinds of non-cancellable game popup dialogs on a ZennoRioBaseActivity, plus a
 * dispatcher that picks one from a PopupWindowItem's type string. Each builder follows the same
 * order. It creates a fresh SimpleDialog and registers an auto-close callback. It then inflates
 * its binding through showDialog and resizes ConstraintLayout params by orientation, narrow screen
 * and, for the image dialogs, by whether any button exists. Next it writes those params back,
 * fills in the image or text, and wires the close, image and button clicks. Each click handler
 * reports to the ResFetchChecker and then dismisses, and no state is kept between calls.
 */
package app.alerts

import android.content.Context
import android.content.res.Configuration
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.obnodex.ui.PopupWindowButton
import app.obnodex.ui.PopupWindowItem
import app.download2.DeviceUtil
import app.imagedecode.DisplayOptions
import app.imagedecode.StartImageLoader
import app.ui.binding.ConfirmDialogBaseBinding
import app.ui.binding.DialogTwoButtonsBinding
import app.ui.binding.PopupDataBinding
import app.ui.binding.PopupWindowBinding
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.ZennoRioBaseActivity
import ng.AppStrings
import kotlin.math.abs

/**
 * 显示游戏全图弹窗
 */
fun ZennoRioBaseActivity.showGamePopupBigImageDialog(url: String,
                                                      hasActionX: Boolean = false,
                                                      hasX: Boolean = false,
                                                      xAction: String = "",
                                                      autoCloseTime: Int = 0,
                                                      button1: PopupWindowButton? = null,
                                                      button2: PopupWindowButton? = null,
                                                      actionChecker: ResFetchChecker? = null) {
    // A new dialog is built on each call, on the big-image layout, with the activity's
    // sessionManager passed through.
    val dialog = SimpleDialog(this, AppStrings.style.dialog_theme, AppResources.layout.dialog_game_popup_big_image, sessionManager)
    // Back presses and outside touches don't dismiss it, so the handlers wired below and the
    // auto-close callback are the shown ways the listener learns of an exit.
    dialog.setCancelable(false)

    // The timeout reports the same xAction to onClose as the X button does, so the argument alone
    // can't tell a timeout from a tap.
    dialog.setAutoClose(autoCloseTime) {
        actionChecker?.onClose(xAction)
    }

    (dialog.showDialog<PopupDataBinding>()).apply {

        // Both casts assume these views sit directly in a ConstraintLayout; any other parent's
        // params would throw ClassCastException here.
        val backgroundViewParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
        val contentImageParams = contentImage.layoutParams as ConstraintLayout.LayoutParams

        // Only button presence picks the branch. With button1 set and button2 null, the else
        // branch runs: ratio 1216:847 (about 1.44 wide per unit high, taller than the 1.78 of
        // 1216:684) and vertical bias 0.323.
        when {
            button1 == null && button2 == null -> {
                // With no buttons the frame is centred (bias 0.5) and takes 63.3% of the parent
                // height.
                backgroundViewParams.verticalBias = 0.5f
                backgroundViewParams.dimensionRatio = "1216:684"
                backgroundViewParams.matchConstraintPercentHeight = 0.633f

                // On a narrow screen the background and the image both drop to 44.3% of the parent
                // height; outside this case the image keeps the height fraction set in the layout.
                if (isNarrowScreen(this@showGamePopupBigImageDialog)) {
                    backgroundViewParams.matchConstraintPercentHeight = 0.443f
                    contentImageParams.matchConstraintPercentHeight = 0.443f
                }
            }

            else -> {
                // A bias below 0.5 moves the frame above centre.
                backgroundViewParams.verticalBias = 0.323f
                backgroundViewParams.dimensionRatio = "1216:847"
                backgroundViewParams.matchConstraintPercentHeight = 0.784f

                if (isNarrowScreen(this@showGamePopupBigImageDialog)) {

                    // Here the image (44.2%) is shorter than the background (54.8%), unlike the
                    // no-button narrow case where both are 44.3%.
                    backgroundViewParams.matchConstraintPercentHeight = 0.548f
                    contentImageParams.matchConstraintPercentHeight =  0.442f
                }
            }
        }
        // The params are written back through the setter, which requests a fresh layout; changing
        // the objects in place alone may not be re-measured.
        backgroundView.layoutParams =  backgroundViewParams
        contentImage.layoutParams = contentImageParams

        // The image loads after the resize, with center-crop so that it fills the resized view and
        // is cropped to fit.
        StartImageLoader.loadInto(this@showGamePopupBigImageDialog, url, contentImage, DisplayOptions.Builder().setCenterCrop(true).build())

        // Without hasActionX the image gets no click handler, so onImageClick can't fire.
        if (hasActionX){
            contentImage.onClick {
                actionChecker?.onImageClick()

                dialog.dismiss()
            }
        }

        // The close handler below is attached even when the button is GONE; a GONE view takes no
        // taps.
        closeButton.visibility = if (hasX) View.VISIBLE else View.GONE

        closeButton.onClick {
            // Each handler here calls the listener before dismiss(), so the listener runs while
            // the dialog is still showing.
            actionChecker?.onClose(xAction)

            dialog.dismiss()
        }

        // A null button is hidden rather than bound; its absence has already chosen the frame size
        // above.
        if (button1 != null){
            firstButton.bindPopupButton(button1)

            firstButton.onClick {
                actionChecker?.onFirstButtonClick()
                dialog.dismiss()
            }
        }else{
            firstButton.visibility = View.GONE
        }

        if (button2 != null){
            secondButton.bindPopupButton(button2)

            secondButton.onClick {
                actionChecker?.onSecondButtonClick()
                dialog.dismiss()
            }
        }else{
            secondButton.visibility = View.GONE
        }
    }
}

/**
 * 显示游戏图片弹窗
 */
fun ZennoRioBaseActivity.showGamePopupImageDialog(url: String,
                                                   hasActionX: Boolean = false,
                                                   hasX: Boolean = false,
                                                   xAction: String = "",
                                                   autoCloseTime: Int = 0,
                                                   button1: PopupWindowButton? = null,
                                                   button2: PopupWindowButton? = null,
                                                   actionChecker: ResFetchChecker? = null) {

    // This follows the same flow as the big-image dialog, but sizes by parent width and
    // orientation instead of by height.
    val dialog = SimpleDialog(this, AppStrings.style.dialog_theme, AppResources.layout.dialog_game_popup_image, sessionManager)
    dialog.setCancelable(false)

    dialog.setAutoClose(autoCloseTime) {
        actionChecker?.onClose(xAction)
    }

    (dialog.showDialog<PopupWindowBinding>()).apply {

        val backgroundViewParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
        val contentImageParams = contentImage.layoutParams as ConstraintLayout.LayoutParams
        // The close button is resized too, so its width fraction scales with the frame.
        val closeButtonParams = closeButton.layoutParams as ConstraintLayout.LayoutParams

        // Only ORIENTATION_LANDSCAPE takes the first branch; portrait, undefined, or a null from
        // the safe calls all fall to else.
        when (this@showGamePopupImageDialog.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // In landscape the image and background take 49.7% of the parent width and the
                // close button takes 2%.
                contentImageParams.matchConstraintPercentWidth  = 0.497f
                backgroundViewParams.matchConstraintPercentWidth = 0.497f
                closeButtonParams.matchConstraintPercentWidth = 0.02f

                if (isNarrowScreen(this@showGamePopupImageDialog)) {

                    backgroundViewParams.matchConstraintPercentWidth = 0.348f
                    contentImageParams.matchConstraintPercentWidth =  0.348f
                    closeButtonParams.matchConstraintPercentWidth = 0.014f
                }

                // The image ratio stays 954:605, while the background grows to 954:771 when a
                // button exists. For example, a 2000 px parent at 0.497 gives 994 px wide, so the
                // image is about 630 px tall and the background about 803 px, leaving about 173 px
                // beyond the image.
                contentImageParams.dimensionRatio = "954:605"
                when {
                    button1 == null && button2 == null -> {
                        backgroundViewParams.dimensionRatio = "954:605"
                        backgroundViewParams.verticalBias = 0.5f
                    }
                    else -> {
                        backgroundViewParams.dimensionRatio = "954:771"
                        backgroundViewParams.verticalBias = 0.354f
                    }
                }
            }
            else -> {
                // In portrait the image is 954:807. With buttons the background becomes 954:966,
                // so at 0.883 of a 1080 px parent (about 954 px wide) the image is about 807 px
                // tall and the background about 966 px.
                contentImageParams.dimensionRatio = "954:807"

                contentImageParams.matchConstraintPercentWidth = 0.883f
                backgroundViewParams.matchConstraintPercentWidth = 0.883f
                closeButtonParams.matchConstraintPercentWidth = 0.04f

                // Narrow portrait uses 61.8% for the frame and 2.8% for the close button, the same
                // 0.7 scale-down as 0.883 and 0.04.
                if (isNarrowScreen(this@showGamePopupImageDialog)) {
                    contentImageParams.matchConstraintPercentWidth = 0.618f
                    backgroundViewParams.matchConstraintPercentWidth = 0.618f
                    closeButtonParams.matchConstraintPercentWidth = 0.028f
                }

                when {
                    button1 == null && button2 == null -> {
                        backgroundViewParams.dimensionRatio = "954:807"
                        backgroundViewParams.verticalBias = 0.5f
                    }
                    else -> {
                        backgroundViewParams.dimensionRatio = "954:966"
                        backgroundViewParams.verticalBias = 0.438f
                    }
                }
            }
        }
        // All three views must be written back, or their resized params may not take effect.
        backgroundView.layoutParams =  backgroundViewParams
        contentImage.layoutParams = contentImageParams
        closeButton.layoutParams = closeButtonParams

        StartImageLoader.loadInto(this@showGamePopupImageDialog, url, contentImage, DisplayOptions.Builder().setCenterCrop(true).build())

        // The image is tappable only with hasActionX, and a tap dismisses as well as reporting.
        if (hasActionX){
            contentImage.onClick {
                actionChecker?.onImageClick()

                dialog.dismiss()
            }
        }

        closeButton.visibility = if (hasX) View.VISIBLE else View.GONE

        closeButton.onClick {
            actionChecker?.onClose(xAction)

            dialog.dismiss()
        }

        // Same button rule as the big-image dialog: bind and report when present, hide when null.
        if (button1 != null){
            firstButton.bindPopupButton(button1)

            firstButton.onClick {
                actionChecker?.onFirstButtonClick()
                dialog.dismiss()
            }
        }else{
            firstButton.visibility = View.GONE
        }

        if (button2 != null){
            secondButton.bindPopupButton(button2)

            secondButton.onClick {
                actionChecker?.onSecondButtonClick()
                dialog.dismiss()
            }
        }else{
            secondButton.visibility = View.GONE
        }
    }
}

/**
 * 显示游戏文本弹窗
 */
fun ZennoRioBaseActivity.showGamePopupTextDialog(title: String,
                                                  content: String,
                                                  hasX: Boolean = false,
                                                  xAction: String = "",
                                                  autoCloseTime: Int = 0,
                                                  button1: PopupWindowButton? = null,
                                                  button2: PopupWindowButton? = null,
                                                  actionChecker: ResFetchChecker? = null) {

    // The text dialog has no image and no image click, and it takes a title that the image dialogs
    // lack.
    val dialog = SimpleDialog(this, AppStrings.style.dialog_theme, AppResources.layout.dialog_game_popup_text, sessionManager)
    dialog.setCancelable(false)

    // The timeout reports onClose with the same xAction as the X button.
    dialog.setAutoClose(autoCloseTime) {
        actionChecker?.onClose(xAction)

    }

    (dialog.showDialog<DialogTwoButtonsBinding>()).apply {

        // All three casts require ConstraintLayout parents for these views.
        val backgroundViewParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
        val closeButtonParams = closeButton.layoutParams as ConstraintLayout.LayoutParams
        val contentScrollParams = contentScroll.layoutParams as ConstraintLayout.LayoutParams

        // Orientation and narrow screen change only widths. The ratio is 954:746 in both branches,
        // and no button test occurs, so buttons don't resize this frame.
        when (this@showGamePopupTextDialog.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                backgroundViewParams.dimensionRatio = "954:746"
                backgroundViewParams.matchConstraintPercentWidth = 0.497f
                closeButtonParams.matchConstraintPercentWidth = 0.02f
                // The scroll area stays narrower than the background: 0.376 against 0.497, or
                // 0.262 against 0.348 when narrow.
                contentScrollParams.matchConstraintPercentWidth = 0.376f

                if (isNarrowScreen(this@showGamePopupTextDialog)) {

                    backgroundViewParams.matchConstraintPercentWidth =  0.348f
                    closeButtonParams.matchConstraintPercentWidth = 0.014f
                    contentScrollParams.matchConstraintPercentWidth = 0.262f
                }
            }

            else -> {
                backgroundViewParams.dimensionRatio = "954:746"
                backgroundViewParams.matchConstraintPercentWidth = 0.883f
                closeButtonParams.matchConstraintPercentWidth = 0.04f
                // Portrait values follow the same pattern at a larger scale: frame 88.3% and
                // scroll 76.8%.
                contentScrollParams.matchConstraintPercentWidth = 0.768f

                if (isNarrowScreen(this@showGamePopupTextDialog)) {
                    backgroundViewParams.matchConstraintPercentWidth =  0.618f
                    closeButtonParams.matchConstraintPercentWidth = 0.028f
                    contentScrollParams.matchConstraintPercentWidth = 0.538f
                }
            }
        }
        backgroundView.layoutParams =  backgroundViewParams
        closeButton.layoutParams = closeButtonParams
        contentScroll.layoutParams = contentScrollParams

        // An empty title hides the title view instead of showing blank space.
        if (title.isNotEmpty()){
            titleText.text = title
        }else{
            titleText.visibility = View.GONE
        }
        // LinkMovementMethod lets link spans in the text respond to taps; without it, links would
        // display but not react.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = content.fromHtml()

        // The X is shown only when hasX is set; its handler is attached either way.
        closeButton.visibility = if (hasX) View.VISIBLE else View.GONE

        closeButton.onClick {
            actionChecker?.onClose(xAction)

            dialog.dismiss()
        }

        // Each button is bound and made to report only when non-null, and a null one is hidden.
        if (button1 != null){
            firstButton.bindPopupButton(button1)

            firstButton.onClick {
                actionChecker?.onFirstButtonClick()

                dialog.dismiss()
            }
        }else{
            firstButton.visibility = View.GONE
        }

        if (button2 != null){
            secondButton.bindPopupButton(button2)

            secondButton.onClick {
                actionChecker?.onSecondButtonClick()

                dialog.dismiss()
            }
        }else{
            secondButton.visibility = View.GONE
        }
    }
}

/**
 * 显示游戏图片文本弹窗
 */
fun ZennoRioBaseActivity.showGamePopupTextWithImgDialog(url: String,
                                                         content: String,
                                                         hasX: Boolean = false,
                                                         xAction: String = "",
                                                         autoCloseTime: Int = 0,
                                                         button1: PopupWindowButton? = null,
                                                         button2: PopupWindowButton? = null,
                                                         actionChecker: ResFetchChecker? = null) {

    // This text dialog uses an optional image at the top and differently named views in its
    // binding.
    val dialog = SimpleDialog(this, AppStrings.style.dialog_theme, AppResources.layout.dialog_game_popup_text_with_img, sessionManager)
    dialog.setCancelable(false)

    dialog.setAutoClose(autoCloseTime) {
        actionChecker?.onClose(xAction)
    }
    (dialog.showDialog<ConfirmDialogBaseBinding>()).apply {

        // Four params are resized here; each cast assumes a ConstraintLayout parent.
        val viewBackgroundParams = viewBackground.layoutParams as ConstraintLayout.LayoutParams
        val closeButtonParams = btnClose.layoutParams as ConstraintLayout.LayoutParams
        val titleImageParams = imgTitle.layoutParams as ConstraintLayout.LayoutParams
        val contentScrollParams = svContent.layoutParams as ConstraintLayout.LayoutParams

        when (this@showGamePopupTextWithImgDialog.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {

                // The landscape frame is 347:255 at 45% width, unlike the 49.7% of the other
                // landscape dialogs; a narrow screen still drops it to 34.8%.
                viewBackgroundParams.dimensionRatio = "347:255"
                viewBackgroundParams.matchConstraintPercentWidth = 0.45f
                // The title image width (9% landscape, 23% portrait) isn't changed by the
                // narrow-screen branches.
                titleImageParams.matchConstraintPercentWidth = 0.09f
                closeButtonParams.matchConstraintPercentWidth = 0.02f
                contentScrollParams.matchConstraintPercentWidth = 0.376f

                if (isNarrowScreen(this@showGamePopupTextWithImgDialog)) {
                    viewBackgroundParams.matchConstraintPercentWidth =  0.348f
                    closeButtonParams.matchConstraintPercentWidth = 0.014f
                    contentScrollParams.matchConstraintPercentWidth = 0.262f
                }
            }

            else -> {

                // Portrait switches the frame to 954:826 at 88.3% width.
                viewBackgroundParams.dimensionRatio = "954:826"
                viewBackgroundParams.matchConstraintPercentWidth = 0.883f
                titleImageParams.matchConstraintPercentWidth = 0.23f
                closeButtonParams.matchConstraintPercentWidth = 0.04f
                contentScrollParams.matchConstraintPercentWidth = 0.768f

                if (isNarrowScreen(this@showGamePopupTextWithImgDialog)) {

                    viewBackgroundParams.matchConstraintPercentWidth = 0.618f
                    closeButtonParams.matchConstraintPercentWidth = 0.028f
                    contentScrollParams.matchConstraintPercentWidth = 0.538f
                }
            }
        }
        // Each of the four params is written back so the new sizes are laid out.
        viewBackground.layoutParams =  viewBackgroundParams
        imgTitle.layoutParams =  titleImageParams
        btnClose.layoutParams = closeButtonParams
        svContent.layoutParams = contentScrollParams


        // An empty url hides the title image and skips loading. Visibility is set in both
        // branches, so the result doesn't depend on the layout's initial state.
        if (url.isEmpty()){
            imgTitle.isVisible = false
        }else{
            StartImageLoader.loadInto(this@showGamePopupTextWithImgDialog, url, imgTitle, DisplayOptions.Builder().setCenterCrop(true).build())
            imgTitle.isVisible = true
        }
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = content.fromHtml()

        // The X is shown only when hasX is set; any tap on it reports onClose(xAction) and
        // dismisses.
        btnClose.visibility = if (hasX) View.VISIBLE else View.GONE

        btnClose.onClick {

            actionChecker?.onClose(xAction)

            dialog.dismiss()
        }

        // A null first or second button is hidden; a present one reports its own listener method
        // and dismisses.
        if (button1 != null){
            btnFirst.bindPopupButton(button1)

            btnFirst.onClick {
                actionChecker?.onFirstButtonClick()

                dialog.dismiss()
            }
        }else{
            btnFirst.visibility = View.GONE
        }

        if (button2 != null){
            btnSecond.bindPopupButton(button2)

            btnSecond.onClick {
                actionChecker?.onSecondButtonClick()

                dialog.dismiss()
            }
        }else{
            btnSecond.visibility = View.GONE
        }
    }
}

/**
 * 根据弹窗类型显示弹窗
 */
fun ZennoRioBaseActivity.showGamePopupDialog(popupWindowItem: PopupWindowItem,
                                              scene: String,
                                              listener: ResFetchChecker) {
    // An unrecognised type shows no dialog and calls no listener method. "txt_img" takes its
    // image from bgImgUrl, while "big-img" and "img" use imgUrl. For the image types, the
    // image is clickable only when urlType is non-empty.
    when (popupWindowItem.type) {
        "txt_img"->{
            // This path passes no title, since the text-with-image dialog takes none; an empty
            // bgImgUrl hides its image.
            showGamePopupTextWithImgDialog(popupWindowItem.bgImgUrl,
                popupWindowItem.content,
                popupWindowItem.hasX,
                popupWindowItem.xTarget,
                popupWindowItem.autoCloseTime,
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                listener)
        }
        "big-img"->{
            // xTarget reaches the dialog as xAction, which is later handed to onClose by both the
            // X button and the timeout.
            showGamePopupBigImageDialog(popupWindowItem.imgUrl,
                popupWindowItem.urlType.isNotEmpty(),
                popupWindowItem.hasX,
                popupWindowItem.xTarget,
                popupWindowItem.autoCloseTime,
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                listener)
        }
        "img"->{
            // This call is the same as the big-image one except for the layout and the width-based
            // sizing of the chosen dialog.
            showGamePopupImageDialog(popupWindowItem.imgUrl,
                popupWindowItem.urlType.isNotEmpty(),
                popupWindowItem.hasX,
                popupWindowItem.xTarget,
                popupWindowItem.autoCloseTime,
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                listener)
        }
        "txt"->{
            // An empty title here hides the title view, and content is displayed with tappable
            // links.
            showGamePopupTextDialog(popupWindowItem.title,
                popupWindowItem.content,
                popupWindowItem.hasX,
                popupWindowItem.xTarget,
                popupWindowItem.autoCloseTime,
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                listener)
        }
    }
}
