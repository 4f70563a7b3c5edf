package host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Every text under the view, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The shown view of the screen whose text holds the given text. */
fun shows(activity: Activity, text: String): View? = ArrayList<View>().also {
    activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
}.firstOrNull { it.isShown }

/** A tap on the text lands on its nearest clickable view. */
fun tap(activity: Activity, text: String) = generateSequence(shows(activity, text)) { it.parent as? View }
    .first { it.isClickable }.performClick()
