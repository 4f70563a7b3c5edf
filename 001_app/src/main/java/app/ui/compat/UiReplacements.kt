/*
 * buildView runs a block against a fresh UiBuildContext and wraps the root it ends with. If
 * nothing was added, it returns an empty vertical LinearLayout. The helpers below add shortcuts
 * for top padding and clicks, plus two more widget adders. Like the built-in adders, these attach
 * the widget before running init.
 */
package app.ui.compat

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

fun Context.buildView(init: UiBuildContext.() -> Unit): BuiltView {
  val ctx = UiBuildContext(this)
  ctx.init()
  // A block that adds nothing still yields a non-null, empty vertical container.
  val result = ctx.view ?: LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
  return BuiltView(result)
}

internal inline fun View.setTopPadding(value: Int) {
  // Only the top padding changes, and the other three sides keep their current values.
  setPadding(paddingLeft, value, paddingRight, paddingBottom)
}

internal inline fun View.getTopPadding(): Int = paddingTop

internal fun View.setOnClickAction(listener: (View) -> Unit) {
  setOnClickListener { v -> listener(v) }
}

internal fun UiBuildContext.addSpinnerWithItems(
  items: List<String>? = null,
  init: Spinner.() -> Unit = {}
): Spinner {
  val spinner = Spinner(hostContext)
  attachView(spinner)
  // With null items the spinner has no adapter, so init must supply one.
  if (items != null) {
    val adapter = ArrayAdapter(hostContext, android.R.layout.simple_spinner_item, items)
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    spinner.adapter = adapter
  }
  spinner.init()
  return spinner
}

internal fun UiBuildContext.addLabel(text: CharSequence = "", init: TextView.() -> Unit = {}): TextView {
  val label = TextView(hostContext)
  label.text = text
  // Black is set before init, so the caller's block can change it.
  label.setTextColor(Color.BLACK)
  attachView(label)
  label.init()
  return label
}
