package app.ui.compat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.util2.Logger2

/**
 * Tries to open the given url with an ACTION_VIEW intent.
 */
fun Context.openUrl(url: String, openInNewTask: Boolean = false): Boolean {
    // Pass openInNewTask when this context is not an Activity, because starting an activity from
    // one without FLAG_ACTIVITY_NEW_TASK throws.
    try {
        val intent =  Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            if (openInNewTask){
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        }
        startActivity(intent)
        return true
    } catch (e: ActivityNotFoundException) {
        Logger2.e("Activities, e is ${e.message}")
        // Returns false only when no app handles the url. Other exceptions propagate.
        return false
    }
}

inline fun <reified T> Context.createIntent(vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java)
    if (params.isNotEmpty()) {
        intent.putExtras(bundleOf(*params))
    }
    return intent
}

fun Context.runOnUiThread(f: Context.() -> Unit) {
    // On the main thread f runs before this returns. Elsewhere it is queued and runs later.
    if (Looper.getMainLooper() === Looper.myLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post(Runnable { f() })
    }
}

/**
 * Shows a simple list dialog with the given items and handles item selection.
 *
 * @param title Optional title for the dialog
 * @param items List of items to display
 * @param onItemSelected Callback when an item is selected (index, item text)
 */
fun Context.showListDialog(
    title: CharSequence? = null,
    items: List<CharSequence>,
    onItemSelected: (index: Int, item: CharSequence) -> Unit,
) {
    // The array is kept so the clicked index maps back to the same item passed in.
    val charSequences = items.toTypedArray()

    AlertDialog.Builder(this).apply {
        title?.let { setTitle(it) }
        // A click on a list item also dismisses the dialog.
        setItems(charSequences) { _, i -> onItemSelected(i, charSequences[i]) }
        show()
    }
}

/**
 * Shares text content using Android's share chooser.
 *
 * @param text The text content to share
 * @param subject Optional subject for the share (may be used by some apps)
 * @return true if the share intent was successfully launched, false otherwise
 */
fun Context.shareText(text: String, subject: String = ""): Boolean {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A null title lets the system use its default chooser title.
        val chooser = Intent.createChooser(shareIntent, null)
        startActivity(chooser)
        return true
    } catch (e: ActivityNotFoundException) {
        Logger2.e("IntentExt share error = ${e.message}")
        return false
    }
}
