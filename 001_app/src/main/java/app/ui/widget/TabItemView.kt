/*
 * Draws one bottom-tab cell: a text radio button, an animation view or icon button, a badge, and a
 * rounded image for a custom URL. bind fills in the label and the animation or drawable.
 * setSelectedState then decides which of these is visible. Because useAnimation always returns
 * true, the animation path is the one that runs. A selected tab plays its animation once. An
 * unselected tab whose position matches tabId with a non-empty customUrl shows the image loaded
 * from that URL instead. setTabData stores the id and URL and reapplies the last selection state
 * while the tab is unchecked.
 */
package app.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import app.imagedecode.StartImageLoader
import com.tencent.start.AppResources.LayoutIds
import com.tencent.start.AppResources.ViewIds
import com.tencent.start.base.common.view.RoundCornerImage
import com.tencent.start.common.view.StartAnimView
import game.search.HomeTabResItem

class TabItemView : RelativeLayout {
    private lateinit var tabButton: RadioButton
    private lateinit var iconButton: RadioButton
    private lateinit var badgeView: ImageView
    private lateinit var cornerImage: RoundCornerImage
    private lateinit var animView: StartAnimView
    private var selected = false
    /**
     * Set when playback starts and cleared on end or deselection, so selecting an already playing
     * tab does not restart it.
     */
    private var animating = false
    /**
     * Holds the position from the last setSelectedState call and is reused by setTabData.
     */
    private var position = -1
    private var tabId = -1
    private var customUrl = ""

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr) {
        // Inflating with this as parent attaches the layout, so the findViewById lookups below
        // find its children.
        LayoutInflater.from(context).inflate(LayoutIds.TAB_ITEM, this)
        this.tabButton = findViewById(ViewIds.TAB_BTN_0)
        this.iconButton = findViewById(ViewIds.TAB_BTN_1)
        this.badgeView = findViewById(ViewIds.TAB_BTN_2)
        this.cornerImage = findViewById(ViewIds.TAB_BTN_3)
        this.animView = findViewById(ViewIds.TAB_BTN_4)
        if (useAnimation()) {
            // A repeat count of 0 plays the animation once per selection.
            animView.repeatCount = 0
            animView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // Clearing the flag lets the next selection play the animation from the start
                    // again.
                    animating = false
                }
            })
        }
    }

    fun useAnimation(): Boolean {
        return true
    }

    fun matchesTab(position: Int): Boolean {
        // With tabId 2 and a non-empty customUrl, position 2 gives true and position 3 gives
        // false.
        return position == tabId && customUrl.isNotEmpty()
    }

    /**
     * Selected tabs show the icon. Unselected tabs whose position matches tabId with a custom URL
     * show the loaded image instead.
     */
    fun setSelectedState(selected: Boolean, position: Int) {
        // Holds the selected argument unchanged; both the visibility and the animation steps below
        // read it.
        var isSelectedWithCustomUrl = selected
        this.selected = selected
        this.position = position
        this.tabButton.setChecked(selected)
        if (isSelectedWithCustomUrl) {
            if (this.useAnimation()) {
                animView.visibility = View.VISIBLE
            } else {
                iconButton.visibility = View.VISIBLE
            }
            cornerImage.visibility = View.GONE
        } else if (matchesTab(position)) {
            iconButton.visibility = View.GONE
            animView.visibility = View.GONE
            cornerImage.visibility = View.VISIBLE
            // Shows the custom image in place of the icon and animation, loading customUrl into
            // cornerImage.
            StartImageLoader.loadImage(this.context, customUrl, cornerImage)
        } else {
            if (this.useAnimation()) {
                animView.visibility = View.VISIBLE
            } else {
                iconButton.visibility = View.VISIBLE
            }
            cornerImage.visibility = View.GONE
        }
        // When selected and not already playing, the animation rewinds to 0 and plays; when
        // unselected, it stops and rewinds to its first frame.
        if (this.useAnimation()) {
            if (isSelectedWithCustomUrl) {
                if (!this.animating) {
                    this.animating = true
                    animView.progress = 0.0f
                    animView.playAnimation()
                    return
                }
                return
            }
            this.animating = false
            animView.progress = 0.0f
            animView.cancelAnimation()
            return
        }
        // Reached only without animation, where the icon button's checked state mirrors the
        // selection.
        iconButton.setChecked(isSelectedWithCustomUrl)
    }

    /**
     * Always sets the label, then shows either the animation file or the drawable and hides the
     * custom image until setSelectedState runs.
     */
    fun bind(tabItem: HomeTabResItem) {
        tabButton.setText(tabItem.contentValue)
        if (this.useAnimation()) {
            animView.visibility = View.VISIBLE
            iconButton.visibility = View.GONE
            cornerImage.visibility = View.GONE
            animView.setAnimation(tabItem.animFileValue)
            return
        }
        animView.visibility = View.GONE
        iconButton.visibility = View.VISIBLE
        cornerImage.visibility = View.GONE
        iconButton.background = tabItem.imgDrawableValue
    }

    fun setBadgeVisible(visible: Boolean) {
        badgeView.setVisibility(if (visible) VISIBLE else GONE)
    }

    fun setTabData(id: Int, customUrl: String) {
        // Only a changed id or URL triggers a refresh, so repeated identical calls do nothing.
        if (id != this.tabId || customUrl != this.customUrl) {
            tabId = id
            this.customUrl = customUrl
            // Refreshes only while unchecked, using the stored selected flag and position.
            if (!tabButton.isChecked) {
                setSelectedState(selected, this.position)
            }
        }
    }
}
