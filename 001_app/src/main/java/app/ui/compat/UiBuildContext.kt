/*
 * Builds a view tree from nested lambdas. Each add call creates a widget with the stored context,
 * attaches it, then runs the caller's init block on it. Calls that add containers push the new
 * group onto a stack while their block runs, so widgets added inside that block land in the group.
 * The finally pops the group even if init throws. Outside any container, the first widget becomes
 * the root; later widgets join the root when it is a ViewGroup and replace it when it is not.
 */
package app.ui.compat

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.StringRes
import java.util.ArrayDeque

class UiBuildContext(private val ctx: Context) {
  private var currentView: View? = null
  /**
   * The last element is the container that receives new widgets. An empty stack means the widget
   * is added at the top level.
   */
  private val containerStack = ArrayDeque<ViewGroup>()

  val context: Context
    get() = ctx

  /**
   * This returns the same Context as context.
   */
  val hostContext: Context
    get() = ctx

  val view: View?
    get() = currentView

  /**
   * Replaces the root. Later top-level widgets are added to it if it is a ViewGroup.
   */
  fun setView(view: View?) {
    this.currentView = view
  }

  fun addButton(text: String = "", init: Button.() -> Unit = {}): Button {
    val button = Button(ctx)
    // An empty string leaves the Button's default text untouched.
    if (text.isNotEmpty()) button.setText(text)
    attachView(button)
    button.init()
    return button
  }

  fun addButton(@StringRes textId: Int, init: Button.() -> Unit = {}): Button {
    val button = Button(ctx)
    button.setText(ctx.getString(textId))
    attachView(button)
    button.init()
    return button
  }

  fun addCheckBox(init: CheckBox.() -> Unit = {}): CheckBox {
    val checkBox = CheckBox(ctx)
    attachView(checkBox)
    checkBox.init()
    return checkBox
  }

  fun addEditText(init: EditText.() -> Unit = {}): EditText {
    val editText = EditText(ctx)
    attachView(editText)
    editText.init()
    return editText
  }

  fun addTextView(text: String = "", init: TextView.() -> Unit = {}): TextView {
    val textView = TextView(ctx)
    textView.text = text
    // Black is applied before init, so the caller's block can override it.
    textView.setTextColor(Color.BLACK)
    attachView(textView)
    textView.init()
    return textView
  }

  /**
   * No orientation is set here, so the LinearLayout keeps its default horizontal orientation,
   * unlike addVerticalLayout.
   */
  fun addLinearLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val layout = LinearLayout(ctx)
    attachView(layout)
    // The layout is pushed only after it is attached, so it goes into the enclosing container and
    // not into itself.
    containerStack.addLast(layout)
    try {
      layout.init()
    } finally {
      containerStack.removeLast()
    }
    return layout
  }

  fun addVerticalLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val layout = LinearLayout(ctx)
    layout.orientation = LinearLayout.VERTICAL
    attachView(layout)
    containerStack.addLast(layout)
    try {
      layout.init()
    } finally {
      containerStack.removeLast()
    }
    return layout
  }

  /**
   * This builds the same Button as addButton with a resource id.
   */
  fun addResourceButton(@StringRes textId: Int, init: Button.() -> Unit = {}): Button {
    val button = Button(ctx)
    button.setText(ctx.getString(textId))
    attachView(button)
    button.init()
    return button
  }

  fun addSpinner(init: Spinner.() -> Unit = {}): Spinner {
    val spinner = Spinner(ctx)
    attachView(spinner)
    spinner.init()
    return spinner
  }

  fun addScrollView(init: ScrollView.() -> Unit): ScrollView {
    val scroll = ScrollView(ctx)
    attachView(scroll)
    containerStack.addLast(scroll)
    try {
      scroll.init()
    } finally {
      containerStack.removeLast()
    }
    return scroll
  }

  fun addRadioGroup(init: RadioGroup.() -> Unit = {}): RadioGroup {
    val rg = RadioGroup(ctx)
    attachView(rg)
    // The group is pushed so that addRadioButton calls inside init become members of this
    // RadioGroup.
    containerStack.addLast(rg)
    try {
      rg.init()
    } finally {
      containerStack.removeLast()
    }
    return rg
  }

  fun addRadioButton(init: RadioButton.() -> Unit = {}): RadioButton {
    val rb = RadioButton(ctx)
    attachView(rb)
    rb.init()
    return rb
  }

  fun addTextButton(text: String, init: Button.() -> Unit = {}): Button {
    val button = Button(ctx)
    button.setText(text)
    attachView(button)
    button.init()
    return button
  }

  /**
   * Children get MATCH_PARENT width and WRAP_CONTENT height. Params are typed for LinearLayout and
   * FrameLayout parents, which covers RadioGroup and ScrollView as subclasses.
   */
  fun attachView(view: View) {
    // Prefer current container; if none is active, attach to the single root ViewGroup or set as currentView.
    val parent = containerStack.lastOrNull()
    if (parent != null) {
      parent.addView(
        view,
        when (parent) {
          is LinearLayout -> LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          is FrameLayout -> FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          else -> ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        }
      )
      return
    }
    // If no active container, try to attach to root view if it's a ViewGroup
    val root = currentView
    if (root == null) {
      // For example, with no root, addTextView makes the TextView the root. A following top-level
      // addButton hits the else branch and replaces it.
      currentView = view
      return
    }
    // For example, a top-level addVerticalLayout becomes the root. A later top-level addButton,
    // added after that layout's block ends, is appended to the layout here.
    if (root is ViewGroup) {
      (root as ViewGroup).addView(
        view,
        when (root) {
          is LinearLayout -> LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          is FrameLayout -> FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          else -> ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        }
      )
    } else {
      // If root isn't a container, replace root with new view (last-built wins)
      currentView = view
    }
  }
}
