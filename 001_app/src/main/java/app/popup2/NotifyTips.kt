/*
 * Builds tip notifications on the play activity with TipsBuilder and either shows each one at once
 * through showNotify or passes it to enqueue, which files it in the activity's notifyQueue. The
 * functions share three activity members: currentNotify, which decides whether a new tip can show
 * at once; pendingNotify; and the notifyQueue deque. Every display path calls prepare() on a
 * notification before handing it to showNotify. This holds for immediate display and for showNext
 * taking the head of the queue, while enqueue itself never prepares. The show variants differ only
 * in which builder setters they call before the shared display-or-enqueue step.
 */
package app.popup2

import app.alerts.TipsStrategy as NotifyStrategy
import app.ui2.Notification2
import app.ui2.TipsBuilder
import com.tencent.start.AppResources
import com.tencent.start.pc.ui.ObnoDexPlayActivity

/**
 * 清除所有通知
 */
fun ObnoDexPlayActivity.clearAll() {
    // The visible and pending notifications are cancelled first; either may be null, in which case
    // the ?. call skips it.
    currentNotify?.cancel()
    pendingNotify?.cancel()
    // Each queued entry is cancelled before the queue is emptied, because after clear() the
    // references are gone and those notifications could no longer be cancelled.
    notifyQueue.forEach { it.cancel() }
    notifyQueue.clear()
}

/**
 * 将通知加入队列
 */
fun ObnoDexPlayActivity.enqueue(strategy: NotifyStrategy, customNotifyTips: Notification2) {
    // The strategy only matters when a notification is already visible, since the show functions
    // below call enqueue only when currentNotify is non-null.
    when (strategy) {
        // ABANDON never touches the queue, yet the show function still returns the discarded
        // notification to its caller.
        NotifyStrategy.ABANDON -> {
            //放弃。不显示这条通知，直接丢弃。
            customNotifyTips.discard()
        }
        // First in, first out: with the queue [A, B], adding C gives [A, B, C], so C shows after
        // B.
        NotifyStrategy.QUEUE -> {
            //加入队列。按队列顺序，排在当前显示的通知的后面。
            notifyQueue.addLast(customNotifyTips)
        }
        // With the queue [A, B], REPLACE with C gives [C, A, B], so C jumps ahead of the tips
        // already waiting.
        NotifyStrategy.REPLACE -> {
            //替换。优先于队列中其它等待显示的通知，立即尝试显示。
            notifyQueue.addFirst(customNotifyTips)
            // The tip is inserted before currentNotify is dismissed, so it is already at the head
            // of the queue when dismiss() runs; with nothing visible the dismiss is skipped.
            currentNotify?.dismiss()
        }
        NotifyStrategy.EXCLUSIVE -> {
            //独占。优先于队列中其它等待显示的通知，立即尝试显示。清空当前队列其它通知（已入队但未显示）。
            notifyQueue.clear()
            notifyQueue.addFirst(customNotifyTips)
            currentNotify?.dismiss()
        }
    }
}

/**
 * 显示队列中的通知
 */
fun ObnoDexPlayActivity.showNext() {
    // poll() returns null on an empty queue, so prepare is skipped and showNotify receives null;
    // otherwise the head is prepared before display, as in the immediate path of the show
    // functions.
    val customNotifyTips = notifyQueue.poll()?.also { it.prepare() }
    showNotify(customNotifyTips)
}

/**
 * 显示简单通知
 */
fun ObnoDexPlayActivity.showMessage(
    message: CharSequence,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    // Built-in setters run first and config is invoked last inside apply, so a caller's block can
    // override any value set here, such as maxWidth.
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setMessage(message)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    // With nothing visible the strategy is ignored and the tip shows at once: showMessage(msg, w,
    // ABANDON) with currentNotify null still displays the message instead of discarding it.
    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    // The same object is returned in every branch, whether shown, queued or discarded, so the
    // caller keeps a handle to it.
    return notification
}

/**
 * 显示包含标题按钮的通知
 */
fun ObnoDexPlayActivity.showMessageWithFirst(
    message: CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setMessage(message)
        // The first button's textValue wins; its resource id textIdValue becomes the title when
        // textValue is null.
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        // The first button's textColorValue and background feed setArrowGravity and setBackImage;
        // this mapping is repeated in every variant that takes a first button and must change in
        // all of them together.
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        // The corner-mark setters run only when the first button has a cornerMarkValue; otherwise
        // those builder settings keep whatever TipsBuilder starts with.
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含标题按钮和副标题按钮的通知
 */
fun ObnoDexPlayActivity.showMessageWithFirstAndSecond(
    message: CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setMessage(message)
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        // The second button follows the same text-over-resource rule, but its text goes to the
        // subtitle setters.
        second.textValue?.let { setSubtitle(it) } ?: setSubtitleRes(second.textIdValue)
        // The second button's textColorValue and background go to setDuration and setArrow. Its
        // corner mark goes to setArrowTextRatio and setGravity, and only when present.
        setDuration(second.textColorValue)
        setArrow(second.background)
        second.cornerMarkValue?.let {
            setArrowTextRatio(it.iconRatioValue)
            setGravity(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示倒计时通知
 */
fun ObnoDexPlayActivity.showCountDown(
    countDownFormatter: (Int) -> CharSequence,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
) : Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        // Countdown variants set a formatter instead of a fixed message; no setMessage call is
        // made, so the displayed text comes only from the formatter's Int-to-text result.
        setCountDownFormatter(countDownFormatter)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含按钮的倒计时通知
 */
fun ObnoDexPlayActivity.showCountDownWithFirst(
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setCountDownFormatter(countDownFormatter)
        // Same first-button mapping as in showMessageWithFirst, applied after the countdown
        // formatter.
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含按钮和副标题按钮的倒计时通知
 */
fun ObnoDexPlayActivity.showCountDownWithFirstAndSecond(
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setCountDownFormatter(countDownFormatter)
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        // Identical second-button mapping to showMessageWithFirstAndSecond; an edit to one copy
        // has to be repeated in every variant taking a second button.
        second.textValue?.let { setSubtitle(it) } ?: setSubtitleRes(second.textIdValue)
        setDuration(second.textColorValue)
        setArrow(second.background)
        second.cornerMarkValue?.let {
            setArrowTextRatio(it.iconRatioValue)
            setGravity(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含图标的通知
 */
fun ObnoDexPlayActivity.showIconMessage(
    icon: TipsIcon,
    message: CharSequence,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        // Icon variants set the icon before the text. The TipsIcon fields go to setIconRes and
        // setRatio, while a button's corner mark, with the same field names, goes to different
        // setters.
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setMessage(message)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含图标和标题按钮的通知
 */
fun ObnoDexPlayActivity.showIconMessageWithFirst(
    icon: TipsIcon,
    message: CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setMessage(message)
        // The first button is applied after the icon and message, so its setters cannot be
        // overwritten by them.
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含图标和标题按钮和副标题按钮的通知
 */
fun ObnoDexPlayActivity.showIconMessageWithFirstAndSecond(
    icon: TipsIcon,
    message: CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setMessage(message)
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        // Second-button settings come after the first's and before maxWidth and config, matching
        // the order used by the non-icon variants.
        second.textValue?.let { setSubtitle(it) } ?: setSubtitleRes(second.textIdValue)
        setDuration(second.textColorValue)
        setArrow(second.background)
        second.cornerMarkValue?.let {
            setArrowTextRatio(it.iconRatioValue)
            setGravity(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    // The display step is shared by all variants: prepare and show when currentNotify is null,
    // otherwise hand the tip to enqueue with the given strategy, which defaults to QUEUE.
    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含图标的倒计时通知
 */
fun ObnoDexPlayActivity.showIconCountDown(
    icon: TipsIcon,
    countDownFormatter: (Int) -> CharSequence,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        // Icon plus formatter, with no button setters; the result is a countdown tip with only the
        // icon and the formatted text.
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setCountDownFormatter(countDownFormatter)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示包含图标和标题按钮的倒计时通知
 */
fun ObnoDexPlayActivity.showIconCountDownWithFirst(
    icon: TipsIcon,
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setCountDownFormatter(countDownFormatter)
        // The first button's title, corner mark and colour fields are mapped exactly as in the
        // message variants; only the text source differs.
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    return notification
}

/**
 * 显示图标和包含标题按钮和副标题按钮的倒计时通知
 */
fun ObnoDexPlayActivity.showIconCountDownWithFirstAndSecond(
    icon: TipsIcon,
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: NotifyStrategy = NotifyStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null
): Notification2 {
    val notification = TipsBuilder(this, AppResources.LayoutIds.notifyTips, 0.3f).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setCountDownFormatter(countDownFormatter)
        // This variant combines every builder input: icon, formatter, and both buttons in the same
        // order and mapping as the other variants.
        first.textValue?.let { setTitle(it) } ?: setTitleRes(first.textIdValue)
        setArrowGravity(first.textColorValue)
        setBackImage(first.background)
        first.cornerMarkValue?.let {
            setArrowRatio(it.iconRatioValue)
            setPriority(it.iconIdValue)
        }
        second.textValue?.let { setSubtitle(it) } ?: setSubtitleRes(second.textIdValue)
        setDuration(second.textColorValue)
        setArrow(second.background)
        second.cornerMarkValue?.let {
            setArrowTextRatio(it.iconRatioValue)
            setGravity(it.iconIdValue)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()

    // When another tip is visible, the strategy decides the outcome: QUEUE appends, REPLACE and
    // EXCLUSIVE put it first and dismiss the current one, and ABANDON discards it.
    if (currentNotify != null) {
        enqueue(strategy, notification)
    } else {
        //立即显示
        notification.prepare()
        showNotify(notification)
    }
    // For ABANDON the returned object has already had discard() called, so a caller must not
    // assume it will ever be shown.
    return notification
}
