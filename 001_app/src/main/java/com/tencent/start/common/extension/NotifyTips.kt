/*
 * Extension functions on PlayActivity that build notify tips and decide which one is on screen,
 * using the activity's currentNotify slot and its notifyQueue deque. Every startNotify overload
 * fills a CustomNotifyTipsBuilder with either fixed text or a countdown formatter, plus an
 * optional icon and up to two buttons, then builds the tip. If no tip is current it shows the tip
 * at once, and otherwise it passes the tip to conflictAction. Queued tips wait until nextNotify
 * takes the head of the queue and makes it current, and clearNotify dismisses everything.
 */
package com.tencent.start.common.extension

import app.shared.core.R
import app.shared.core.ui.widget.tips.CustomNotifyTips
import app.shared.core.ui.widget.tips.CustomNotifyTipsBuilder
import com.tencent.start.ui.PlayActivity

/**
 * Dismisses the current tip, the secondary tip and each queued tip, then empties the queue so a
 * later nextNotify has nothing to show.
 */
fun PlayActivity.clearNotify() {
  currentNotify?.dismiss()
  secondaryNotify?.dismiss()
  // The queued tips must be dismissed before clear(), because once the queue is cleared nothing
  // here can reach them.
  for (tips in notifyQueue) {
    tips.dismiss()
  }
  notifyQueue.clear()
}

// Decides what happens to a new tip while another one is still on screen.
fun PlayActivity.conflictAction(strategy: TipsConflictStrategy, customNotifyTips: CustomNotifyTips) {
  when (strategy) {
    // ABANDON drops the new tip: release() is called on it and the queue does not hold it, though
    // startNotify still returns it to the caller.
    TipsConflictStrategy.ABANDON -> customNotifyTips.release()
    // QUEUE appends to the tail, so tips appear in arrival order; e.g. with A current and queue
    // [B], adding C gives [B, C] and C shows after B.
    TipsConflictStrategy.QUEUE -> notifyQueue.addLast(customNotifyTips)
    TipsConflictStrategy.REPLACE -> {
      // REPLACE puts the new tip at the head, ahead of tips already waiting, and then closes the
      // current one; e.g. queue [B, C] plus D gives [D, B, C].
      notifyQueue.addFirst(customNotifyTips)
      currentNotify?.close()
    }
    TipsConflictStrategy.EXCLUSIVE -> {
      // EXCLUSIVE differs from REPLACE only by emptying the queue first, so queue [B, C] plus D
      // becomes just [D].
      notifyQueue.clear()
      notifyQueue.addFirst(customNotifyTips)
      // The insert comes before close(), so if closing leads to nextNotify, the new tip is already
      // at the head.
      currentNotify?.close()
    }
  }
}

/**
 * poll takes the head of the deque, the end that REPLACE and EXCLUSIVE insert at. On an empty
 * queue it yields null, show is skipped and currentNotify becomes null, so the next startNotify
 * shows its tip directly instead of going through conflictAction.
 */
fun PlayActivity.nextNotify() {
  val notify = notifyQueue.poll()
  notify?.show()
  currentNotify = notify
}

/**
 * Plain text tip with no icon or buttons. The strategy defaults to QUEUE, so without an argument a
 * new tip waits behind the current one.
 */
fun PlayActivity.startNotify(
  message: CharSequence,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null
): CustomNotifyTips {
  // Every overload passes the same layout and 0.3F to the builder. Change them in all overloads
  // together, or tips from different overloads will be built differently.
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setMessage(message)
  builder.setDuration(duration)
  // onButton runs after the settings taken from the parameters, so anything it sets on the builder
  // overrides them.
  onButton?.invoke(builder)

  val notify = builder.build()

  // A tip is shown directly only when the slot is empty. Otherwise conflictAction decides, and
  // under ABANDON the tip returned below has already been released.
  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  // The tip is returned whether it was shown, queued or abandoned.
  return notify
}

/**
 * Like the text form, but the builder gets a function from Int to text instead of fixed text. When
 * and with what value it is called is up to the builder.
 */
fun PlayActivity.startNotify(
  countDownFormatter: (Int) -> CharSequence,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setCountDownFormatter(countDownFormatter)
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Text tip with one button built from a TipsButton.
 */
fun PlayActivity.startNotify(
  message: CharSequence,
  first: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setMessage(message)
  // Literal text takes precedence: textId is read only when text is null.
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  // Text color and background are set whichever of text or textId was used.
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  // The corner mark is optional. When it is null, neither corner-mark setter is called.
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Countdown tip with one button, using the same button rules as the text form.
 */
fun PlayActivity.startNotify(
  countDownFormatter: (Int) -> CharSequence,
  first: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setCountDownFormatter(countDownFormatter)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Text tip with two buttons. first goes to the plain setters and second to the Second-prefixed
 * ones.
 */
fun PlayActivity.startNotify(
  message: CharSequence,
  first: TipsButton,
  second: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setMessage(message)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  // The second button follows the same rules as the first: text over textId, color and background
  // always set, and the corner mark only when present.
  if (second.text != null) {
    builder.setSecondButtonText(second.text)
  } else {
    builder.setSecondButtonTextId(second.textId)
  }
  builder.setSecondButtonTextColorId(second.textColorId)

  builder.setSecondButtonBackgroundId(second.backgroundId)
  if (second.cornerMark != null) {
    builder.setSecondCornerMarkTextId(second.cornerMark.textId)
    builder.setSecondCornerMarkBackgroundId(second.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Countdown tip with two buttons, using the same per-button rules.
 */
fun PlayActivity.startNotify(
  countDownFormatter: (Int) -> CharSequence,
  first: TipsButton,
  second: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setCountDownFormatter(countDownFormatter)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  if (second.text != null) {
    builder.setSecondButtonText(second.text)
  } else {
    builder.setSecondButtonTextId(second.textId)
  }
  builder.setSecondButtonTextColorId(second.textColorId)

  builder.setSecondButtonBackgroundId(second.backgroundId)
  if (second.cornerMark != null) {
    builder.setSecondCornerMarkTextId(second.cornerMark.textId)
    builder.setSecondCornerMarkBackgroundId(second.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Text tip with an icon and no buttons.
 */
fun PlayActivity.startNotify(
  icon: TipsIcon,
  message: CharSequence,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null,
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  // The icon id and ratio both come from the TipsIcon and are set before the text, as in every
  // icon overload.
  builder.setIconId(icon.iconId)
  builder.setIconRatio(icon.iconRatio)
  builder.setMessage(message)
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Countdown tip with an icon and no buttons.
 */
fun PlayActivity.startNotify(
  icon: TipsIcon,
  countDownFormatter: (Int) -> CharSequence,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null,
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setIconId(icon.iconId)
  builder.setIconRatio(icon.iconRatio)
  builder.setCountDownFormatter(countDownFormatter)
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Icon, text and one button. The button block matches the one in the non-icon overloads.
 */
fun PlayActivity.startNotify(
  icon: TipsIcon,
  message: CharSequence,
  first: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null,
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setIconId(icon.iconId)
  builder.setIconRatio(icon.iconRatio)
  builder.setMessage(message)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Icon, countdown and one button.
 */
fun PlayActivity.startNotify(
  icon: TipsIcon,
  countDownFormatter: (Int) -> CharSequence,
  first: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null,
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setIconId(icon.iconId)
  builder.setIconRatio(icon.iconRatio)
  builder.setCountDownFormatter(countDownFormatter)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Icon, text and two buttons, the most fully configured text form.
 */
fun PlayActivity.startNotify(
  icon: TipsIcon,
  message: CharSequence,
  first: TipsButton,
  second: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null,
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setIconId(icon.iconId)
  builder.setIconRatio(icon.iconRatio)
  builder.setMessage(message)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  if (second.text != null) {
    builder.setSecondButtonText(second.text)
  } else {
    builder.setSecondButtonTextId(second.textId)
  }
  builder.setSecondButtonTextColorId(second.textColorId)

  builder.setSecondButtonBackgroundId(second.backgroundId)
  if (second.cornerMark != null) {
    builder.setSecondCornerMarkTextId(second.cornerMark.textId)
    builder.setSecondCornerMarkBackgroundId(second.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}

/**
 * Icon, countdown and two buttons. Apart from the formatter it matches the overload above.
 */
fun PlayActivity.startNotify(
  icon: TipsIcon,
  countDownFormatter: (Int) -> CharSequence,
  first: TipsButton,
  second: TipsButton,
  duration: Int,
  strategy: TipsConflictStrategy = TipsConflictStrategy.QUEUE,
  onButton: (CustomNotifyTipsBuilder.() -> Unit)? = null,
): CustomNotifyTips {
  val builder = CustomNotifyTipsBuilder(this, R.layout.layout_custom_notify_tips, 0.3F)
  builder.setIconId(icon.iconId)
  builder.setIconRatio(icon.iconRatio)
  builder.setCountDownFormatter(countDownFormatter)
  if (first.text != null) {
    builder.setButtonText(first.text)
  } else {
    builder.setButtonTextId(first.textId)
  }
  builder.setButtonTextColorId(first.textColorId)

  builder.setButtonBackgroundId(first.backgroundId)
  if (first.cornerMark != null) {
    builder.setCornerMarkTextId(first.cornerMark.textId)
    builder.setCornerMarkBackgroundId(first.cornerMark.backgroundId)
  }
  if (second.text != null) {
    builder.setSecondButtonText(second.text)
  } else {
    builder.setSecondButtonTextId(second.textId)
  }
  builder.setSecondButtonTextColorId(second.textColorId)

  builder.setSecondButtonBackgroundId(second.backgroundId)
  if (second.cornerMark != null) {
    builder.setSecondCornerMarkTextId(second.cornerMark.textId)
    builder.setSecondCornerMarkBackgroundId(second.cornerMark.backgroundId)
  }
  builder.setDuration(duration)
  onButton?.invoke(builder)

  val notify = builder.build()

  // As in every overload, the conflict check runs after build(), so the tip exists even if it is
  // then abandoned.
  if (currentNotify != null) {
    conflictAction(strategy, notify)
  } else {
    notify.show()
    currentNotify = notify
  }

  return notify
}
