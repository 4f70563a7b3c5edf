/*
 * Collects the settings of a Notification2 tip in chained setters and passes them positionally to
 * its constructor in build(), together with a TipsListener that forwards show, close, reason and
 * hide events to whichever listeners are set. Many setters are aliases that write a field named
 * for another role. Because of this, pairs such as setTitle and setFirstButtonText, or setGravity
 * and setSecondButtonBadgeBackground, overwrite each other, and only the last call survives. Click
 * handlers are not passed to the constructor; build() assigns them as properties of the new tip.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity

class TipsBuilder(val activity: FragmentActivity, val targetId: Int, val scale: Float) {

    /**
     * If their setters are never called, these fields reach Notification2 as is: -1 for resource
     * ids, gravities, colours, duration and priority, "" for images, 0 for scales, and null for
     * text.
     */
    private var backImageRes: Int = -1
    private var backImage = ""
    private var backImageScale: Float = 0f
    private var arrowRes: Int = -1
    private var arrowImage = ""
    private var arrowScale: Float = 0f
    /**
     * Unlike the other resource ids, this stays null rather than -1 when unset.
     */
    private var iconRes: Int? = null
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var subtitle: CharSequence? = null
    /**
     * Filled only through setMessageRes and its aliases, separately from message, which setMessage
     * and setContent fill.
     */
    private var messageText: String? = null
    private var secondTextColor: Int = -1
    private var duration: Int = -1
    private var arrowText: String? = null
    private var gravity: Int = -1
    private var arrowGravity: Int = -1
    private var ratio: String? = null
    private var priority: Int = -1
    /**
     * Maps an int to text or null; setContentFormatter and setCountDownFormatter both store into
     * it.
     */
    private var textFormatter: ((textRes: Int) -> CharSequence?)? = null
    private var onHideListener: ((Notification2) -> Unit)? = null
    private var onShowListener: ((Notification2) -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    private var onReasonListener: ((Notification2.TipReason) -> Unit)? = null
    private var onFirstClick: ((Notification2) -> Unit)? = null
    private var onSecondClick: ((Notification2) -> Unit)? = null

    /**
     * onFirstClick and onSecondClick are copied onto the tip here, so handlers set after build()
     * do not reach it. The TipsListener methods, by contrast, read their fields when events
     * arrive.
     */
    fun build(): Notification2 {
        // Every argument is positional and many share a type, so this order must follow
        // Notification2's constructor exactly.
        return Notification2(
            activity,
            targetId,
            scale,
            iconRes,
            ratio,
            message,
            title,
            arrowGravity,
            backImageRes,
            backImage,
            backImageScale,
            messageText,
            priority,
            subtitle,
            secondTextColor,
            arrowRes,
            arrowImage,
            arrowScale,
            arrowText,
            gravity,
            duration,
            textFormatter,
            object : Notification2.TipsListener {
                override fun onShow(tips: Notification2) {
                    onShowListener?.invoke(tips)
                }

                override fun onClose() {
                    onCloseListener?.invoke()
                }

                override fun onReason(reason: Notification2.TipReason) {
                    onReasonListener?.invoke(reason)
                }

                override fun onHide(tips: Notification2) {
                    onHideListener?.invoke(tips)
                }
            }
        ).also {
            it.onFirstClick = onFirstClick
            it.onSecondClick = onSecondClick
        }
    }

    /**
     * Omitted arguments reset backImage to "" and backImageScale to 0f, replacing values set by an
     * earlier call.
     */
    fun setBackImage(backImageRes: Int, backImage: String = "", backImageScale: Float = 0f): TipsBuilder {
        this.backImageRes = backImageRes
        this.backImage = backImage
        this.backImageScale = backImageScale
        return this
    }

    /**
     * The parameter named backImage is stored in arrowImage, and omitting it or arrowScale resets
     * them to "" and 0f.
     */
    fun setArrow(arrowRes: Int, backImage: String = "", arrowScale: Float = 0f): TipsBuilder {
        this.arrowRes = arrowRes
        this.arrowImage = backImage
        this.arrowScale = arrowScale
        return this
    }

    fun setArrowGravity(gravity: Int): TipsBuilder {
        this.arrowGravity = gravity
        return this
    }

    fun setIconRes(iconRes: Int): TipsBuilder {
        this.iconRes = iconRes
        return this
    }

    fun setIcon(iconRes: Int) = setIconRes(iconRes)

    /**
     * Stores the string into ratio, the same field setRatio writes.
     */
    fun setIconRatio(ratio: String) = setRatio(ratio)

    fun setRatio(ratio: String): TipsBuilder {
        this.ratio = ratio
        return this
    }

    fun setTitleRes(titleRes: Int): TipsBuilder {
        this.title = activity.getString(titleRes)
        return this
    }

    fun setTitle(text: CharSequence): TipsBuilder {
        this.title = text
        return this
    }

    fun setMessage(message: CharSequence): TipsBuilder {
        this.message = message
        return this
    }

    fun setContent(content: CharSequence) = setMessage(content)

    fun setSubtitleRes(subtitleRes: Int): TipsBuilder {
        this.subtitle = activity.getString(subtitleRes)
        return this
    }

    fun setSubtitle(text: CharSequence): TipsBuilder {
        this.subtitle = text
        return this
    }

    /**
     * Writes messageText, not message, resolving the id through the activity immediately.
     */
    fun setMessageRes(messageRes: Int): TipsBuilder {
        this.messageText = activity.getString(messageRes)
        return this
    }

    /** Notification2 takes title, arrowGravity, backImageRes, messageText and priority as its first button's. */
    fun setFirstButtonText(text: CharSequence) = setTitle(text)

    fun setFirstButtonTextRes(textRes: Int) = setTitleRes(textRes)

    /**
     * The colour int lands in arrowGravity, so it and setArrowGravity overwrite each other.
     */
    fun setFirstButtonTextColor(textColor: Int) = setArrowGravity(textColor)

    fun setFirstButtonBackground(background: Int, image: String = "", imageRatio: Float = 0f) =
        setBackImage(background, image, imageRatio)

    fun setFirstButtonBadgeText(badgeTextRes: Int) = setMessageRes(badgeTextRes)

    /**
     * The background id lands in priority, shared with setPriority.
     */
    fun setFirstButtonBadgeBackground(background: Int) = setPriority(background)

    /**
     * Despite its name, this resolves a string resource into messageText, the same field as
     * setMessageRes.
     */
    fun setArrowRatio(badgeTextRes: Int) = setFirstButtonBadgeText(badgeTextRes)

    /** Notification2 takes subtitle, the second text colour, arrowRes, arrowText and gravity as its second button's. */
    fun setSecondButtonText(text: CharSequence) = setSubtitle(text)

    fun setSecondButtonTextRes(textRes: Int) = setSubtitleRes(textRes)

    /**
     * Only this setter and the unset default of -1 write secondTextColor.
     */
    fun setSecondButtonTextColor(textColor: Int): TipsBuilder {
        this.secondTextColor = textColor
        return this
    }

    fun setSecondButtonBackground(background: Int, image: String = "", imageRatio: Float = 0f) =
        setArrow(background, image, imageRatio)

    /**
     * Resolves the resource into arrowText, the same field setArrowText writes.
     */
    fun setSecondButtonBadgeText(badgeTextRes: Int) = setArrowText(badgeTextRes)

    /**
     * The background id lands in gravity, shared with setGravity.
     */
    fun setSecondButtonBadgeBackground(background: Int) = setGravity(background)

    fun setArrowTextRatio(badgeTextRes: Int) = setSecondButtonBadgeText(badgeTextRes)

    fun onFirstClick(f: (Notification2) -> Unit): TipsBuilder {
        onFirstClick = f
        return this
    }

    fun onSecondClick(f: (Notification2) -> Unit): TipsBuilder {
        onSecondClick = f
        return this
    }

    /** The seconds the tip stays; show() counts them down. */
    fun setDuration(duration: Int): TipsBuilder {
        this.duration = duration
        return this
    }

    /**
     * The string is looked up at call time, so an id that does not exist fails here rather than in
     * build().
     */
    fun setArrowText(arrowTextRes: Int): TipsBuilder {
        this.arrowText = activity.getString(arrowTextRes)
        return this
    }

    fun setGravity(gravity: Int): TipsBuilder {
        this.gravity = gravity
        return this
    }

    fun setPriority(priority: Int): TipsBuilder {
        this.priority = priority
        return this
    }

    /** The in-play notifier passes the tip's seconds under this name. */
    fun setMaxWidth(maxWidth: Int) = setDuration(maxWidth)

    /**
     * Passing null clears any formatter set before.
     */
    fun setTextFormatter(formatter: ((textRes: Int) -> CharSequence?)?): TipsBuilder {
        this.textFormatter = formatter
        return this
    }

    fun setOnHideListener(f: ((Notification2) -> Unit)): TipsBuilder {
        this.onHideListener = f
        return this
    }

    fun setOnShowListener(f: ((Notification2) -> Unit)): TipsBuilder {
        this.onShowListener = f
        return this
    }

    fun setContentFormatter(formatter: ((textRes: Int) -> CharSequence?)?) = setTextFormatter(formatter)

    /**
     * A function returning non-null CharSequence is accepted where the field expects
     * CharSequence?, since the non-null type is a subtype.
     */
    fun setCountDownFormatter(formatter: (Int) -> CharSequence) = setTextFormatter(formatter)

    fun onClose(f: () -> Unit) = setOnCloseListener(f)

    fun setOnCloseListener(f: () -> Unit): TipsBuilder {
        this.onCloseListener = f
        return this
    }

    fun setOnReasonListener(f: (Notification2.TipReason) -> Unit): TipsBuilder {
        this.onReasonListener = f
        return this
    }
}
