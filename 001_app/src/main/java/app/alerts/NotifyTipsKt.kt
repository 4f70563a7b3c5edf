/*
 * Builds popup tips for a PlayActivity and controls which one is on screen at a time. Every show
 * function configures a TipsBuilder with the same layout and its own mix of icon, message or
 * countdown text and one or two buttons. It then applies the caller's config block and builds a
 * Notification2. If the activity has no currentPopup, the new tip is shown at once and recorded.
 * Otherwise applyStrategy decides whether it waits in popupQueue, jumps to the front, clears the
 * queue first or is cancelled. showNext later takes the queue head, and clearAll dismisses
 * everything the activity still references.
 */
package app.alerts

import com.tencent.start.AppResources
import com.tencent.start.ui.PlayActivity
import app.ui2.Notification2
import app.ui2.TipsBuilder

/*
 * 通知气泡提示工具
 *
 * 支持多种内容类型：图标+文字、仅文字、倒计时等。
 * 支持多种队列策略：排队、替换、独占、丢弃。
 *
 * @see showNext 显示下一个提示
 * @see applyStrategy 队列管理核心逻辑
 */

/**
 * 关闭当前、待处理及队列中的全部提示，并清空队列
 */
public fun PlayActivity.clearAll() {
    // Dismisses every popup the activity still references, in the order current, pending, then
    // queued. currentPopup and pendingPopup keep their references after this call.
    this.currentPopup?.dismiss()
    this.pendingPopup?.dismiss()
    // Queued entries are dismissed one by one before the clear, because clearing alone would only
    // drop the references and dismiss none of them.
    this.popupQueue.forEach { it.dismiss() }
    this.popupQueue.clear()
}

/**
 * 已有通知正在显示时，按策略处理新的通知
 */
public inline fun PlayActivity.applyStrategy(
    strategy: TipsStrategy,
    customNotifyTips: Notification2,
) {
    // Each show function calls this only when currentPopup is non-null, so every branch assumes a
    // popup is already on screen.
    when (strategy) {
        TipsStrategy.QUEUE -> {
            // The new tip goes to the tail and is shown only after every entry already waiting.
            // For example, queue [A, B] becomes [A, B, N].
            this.popupQueue.addLast(customNotifyTips)
        }
        TipsStrategy.REPLACE -> {
            // The new tip goes to the head, so the next poll in showNext returns it before the
            // older entries, which stay queued. For example, queue [A, B] with current C becomes
            // [N, A, B] and C is hidden. Here hide is called instead of dismiss, and currentPopup
            // still refers to the hidden popup until showNext replaces it.
            this.popupQueue.addFirst(customNotifyTips)
            this.currentPopup?.hide()
        }
        TipsStrategy.EXCLUSIVE -> {
            // 清除队列中的后续通知
            this.popupQueue.clear()
            // After the clear, the new tip is the only entry. For example, [A, B] becomes [N]. The
            // removed entries are dropped from the queue without dismiss being called on them,
            // unlike in clearAll.
            this.popupQueue.addFirst(customNotifyTips)
            // 隐藏当前通知
            this.currentPopup?.hide()
        }
        TipsStrategy.ABANDON -> {
            // The new tip is cancelled and never queued or shown. The show function that called
            // this still returns it to its caller.
            customNotifyTips.cancel()
        }
    }
}

/**
 * 从队列取出下一个通知显示，并将其设为当前通知（队列为空时当前通知置空）
 */
public fun PlayActivity.showNext() {
    // poll takes the head of the queue, which is the entry that REPLACE and EXCLUSIVE placed
    // there. It yields null when the queue is empty.
    val next = this.popupQueue.poll()
    next?.show()
    // On an empty queue this sets currentPopup to null, so the next show call displays its tip
    // directly instead of going through applyStrategy.
    this.currentPopup = next
}

/**
 * 显示仅消息的单个通知
 * 
 * @param message 消息内容
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showMessage(
    message: CharSequence,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    // Every show function starts from this same builder call with the same layout id and the same
    // float argument. Only the setters called inside apply differ from one function to the next.
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setMessage(message)
        setMaxWidth(maxWidth)
        // The caller's config block runs after the built-in setters, so any setter it repeats
        // overrides the value set above.
        config?.invoke(this)
    }.build()
    // The null check on currentPopup is the only test that decides between showing now and
    // applying the strategy. pendingPopup and the queue length play no part in it.
    if (this.currentPopup != null){
        applyStrategy(strategy, customNotifyTips)
    } else {
        // show is called before currentPopup is assigned, so the field only ever refers to a tip
        // that has already been shown on this path.
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    // The tip is returned in every case, even when it was only queued or was cancelled by ABANDON.
    return customNotifyTips
}

/**
 * 显示带按钮的单个通知
 * 
 * @param message 主要消息内容
 * @param first 第一个按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showMessageFirst(
    message: CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setMessage(message)
        // A literal text takes precedence, and the resource id in textIdValue is read only when
        // textValue is null.
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        // Each field of the first button goes to one fixed builder setter: textColorIdValue to
        // setArrowGravity and backgroundIdValue to setBackImage.
        setArrowGravity(first.textColorIdValue)
        setBackImage(first.backgroundIdValue)
        // The corner mark is optional. When it is null, setMessageRes and setPriority are not
        // called and the builder keeps whatever it had for them.
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示双按钮的单个通知
 * 
 * @param message 主要消息内容
 * @param first 主要按钮
 * @param second 次要按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showMessageBoth(
    message: CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setMessage(message)
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        setBackImage(first.backgroundIdValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        
        // The second button's text follows the same rule as the first, literal first and resource
        // id otherwise, but it is routed to setSubtitle or setSubtitleRes.
        if (second.textValue != null) {
            setSubtitle(second.textValue)
        } else {
            setSubtitleRes(second.textIdValue)
        }
        // The second button's fields map to a different set of setters than the first:
        // textColorIdValue goes to setDuration and backgroundIdValue goes to setArrow.
        setDuration(second.textColorIdValue)
        setArrow(second.backgroundIdValue)
        // When the second button has a corner mark, its messageRes goes to setArrowText and its
        // priority to setGravity. Otherwise neither setter is called.
        second.cornerMarkValue?.let {
            setArrowText(it.messageRes)
            setGravity(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}


/**
 * 显示图标+消息的单个通知
 * 
 * @param icon 图标配置
 * @param message 消息内容
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showIconMessage(
    icon: TipsIcon,
    message: CharSequence,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        // The icon variants pass the icon's id and ratio before the message. Apart from that, the
        // builder steps match the icon-less variants.
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setMessage(message)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示图标+带按钮的单个通知
 * 
 * @param icon 图标配置
 * @param message 消息内容
 * @param first 第一个按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showIconMessageFirst(
    icon: TipsIcon,
    message: CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setMessage(message)
        
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        setBackImage(first.backgroundIdValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        // Same dispatch as in showMessage: queue handling applies only while another tip is
        // current.
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示图标+双按钮的单个通知
 * 
 * @param icon 图标配置
 * @param message 消息内容
 * @param first 主要按钮
 * @param second 次要按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showIconMessageBoth(
    icon: TipsIcon,
    message: CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        // Message, first button and second button are configured in the same order as in
        // showMessageBoth, with the icon setters in front.
        setMessage(message)
        
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        setBackImage(first.backgroundIdValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        
        if (second.textValue != null) {
            setSubtitle(second.textValue)
        } else {
            setSubtitleRes(second.textIdValue)
        }
        setDuration(second.textColorIdValue)
        setArrow(second.backgroundIdValue)
        second.cornerMarkValue?.let {
            setArrowText(it.messageRes)
            setGravity(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示倒计时的单个通知
 * 
 * @param countDownFormatter 倒计时格式化函数
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showCountDown(
    countDownFormatter: (Int) -> CharSequence,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        // The countdown variants set no message text. The builder receives only the formatter,
        // which maps an Int to the text to display.
        setCountDownFormatter(countDownFormatter)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示倒计时+带按钮的单个通知
 * 
 * @param countDownFormatter 倒计时格式化函数
 * @param first 第一个按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showCountDownFirst(
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setCountDownFormatter(countDownFormatter)
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        // Only the two countdown-with-button variants use the three-argument setBackImage, which
        // also passes backImageValue and aspectRatioValue. The icon-countdown variants use the
        // one-argument form.
        setBackImage(first.backgroundIdValue, first.backImageValue, first.aspectRatioValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示倒计时+双按钮的单个通知
 * 
 * @param countDownFormatter 倒计时格式化函数
 * @param first 主要按钮
 * @param second 次要按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showCountDownBoth(
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setCountDownFormatter(countDownFormatter)
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        setBackImage(first.backgroundIdValue, first.backImageValue, first.aspectRatioValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        
        if (second.textValue != null) {
            setSubtitle(second.textValue)
        } else {
            setSubtitleRes(second.textIdValue)
        }
        setDuration(second.textColorIdValue)
        // Like setBackImage for the first button, the three-argument setArrow also passes the
        // second button's backImageValue and aspectRatioValue.
        setArrow(second.backgroundIdValue, second.backImageValue, second.aspectRatioValue)
        second.cornerMarkValue?.let {
            setArrowText(it.messageRes)
            setGravity(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示图标+倒计时的单个通知
 * 
 * @param icon 图标配置
 * @param countDownFormatter 倒计时格式化函数
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showIconCountDown(
    icon: TipsIcon,
    countDownFormatter: (Int) -> CharSequence,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        // The icon setters come first, then the countdown formatter, matching the order used by
        // the icon-and-message variants.
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setCountDownFormatter(countDownFormatter)
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示图标+倒计时+带按钮的单个通知
 * 
 * @param icon 图标配置
 * @param countDownFormatter 倒计时格式化函数
 * @param first 第一个按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showIconCountDownFirst(
    icon: TipsIcon,
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setCountDownFormatter(countDownFormatter)
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        // This icon-countdown variant uses the one-argument setBackImage, so the button's
        // backImageValue and aspectRatioValue are not passed to the builder.
        setBackImage(first.backgroundIdValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}

/**
 * 显示图标+倒计时+双按钮的单个通知
 * 
 * @param icon 图标配置
 * @param countDownFormatter 倒计时格式化函数
 * @param first 主要按钮
 * @param second 次要按钮
 * @param maxWidth 最大宽度
 * @param strategy 队列策略
 * @param config 可选的自定义配置
 * @return 创建的通知对象
 */
public fun PlayActivity.showIconCountDownBoth(
    icon: TipsIcon,
    countDownFormatter: (Int) -> CharSequence,
    first: TipsButton,
    second: TipsButton,
    maxWidth: Int,
    strategy: TipsStrategy = TipsStrategy.QUEUE,
    config: (TipsBuilder.() -> Unit)? = null,
): Notification2 {
    val customNotifyTips = TipsBuilder(
        this,
        AppResources.LayoutIds.notifyTips,
        0.3f
    ).apply {
        setIconRes(icon.iconIdValue)
        setRatio(icon.iconRatioValue)
        setCountDownFormatter(countDownFormatter)
        if (first.textValue != null) {
            setTitle(first.textValue)
        } else {
            setTitleRes(first.textIdValue)
        }
        setArrowGravity(first.textColorIdValue)
        // The one-argument setBackImage is used here as well, and setArrow below likewise receives
        // only backgroundIdValue.
        setBackImage(first.backgroundIdValue)
        first.cornerMarkValue?.let {
            setMessageRes(it.messageRes)
            setPriority(it.priority)
        }
        
        if (second.textValue != null) {
            setSubtitle(second.textValue)
        } else {
            setSubtitleRes(second.textIdValue)
        }
        setDuration(second.textColorIdValue)
        setArrow(second.backgroundIdValue)
        second.cornerMarkValue?.let {
            setArrowText(it.messageRes)
            setGravity(it.priority)
        }
        setMaxWidth(maxWidth)
        config?.invoke(this)
    }.build()
    // This is the last of the show functions. It uses the same dispatch as all the others, so the
    // tip it returns may be showing, queued or cancelled depending on the strategy.
    if (this.currentPopup != null) {
        applyStrategy(strategy, customNotifyTips)
    } else {
        customNotifyTips.show()
        this.currentPopup = customNotifyTips
    }
    return customNotifyTips
}
