/*
 * Builds an explicit Intent for the reified class T, puts any name/value pairs into its extras
 * through bundleOf, and starts it from a Context, Activity or Fragment. Extras are attached only
 * when at least one pair is passed. The Fragment variants get their Context from requireContext,
 * which throws if the fragment is not attached.
 */
package app.ui.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

inline fun <reified T> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).apply {
        if (params.isNotEmpty()) putExtras(bundleOf(*params))
    })
}

inline fun <reified T> Fragment.startActivityFromFragment(vararg params: Pair<String, Any?>) {
    val context = requireContext()
    context.startActivity(Intent(context, T::class.java).apply {
        if (params.isNotEmpty()) putExtras(bundleOf(*params))
    })
}

inline fun <reified T> Activity.startActivityForResult(requestCode : Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(Intent(this, T::class.java).apply {
        if (params.isNotEmpty()) putExtras(bundleOf(*params))
    }, requestCode)
}

inline fun <reified T> Fragment.startFragmentForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    val context = requireContext()
    val intent = Intent(context, T::class.java).apply {
        if (params.isNotEmpty()) putExtras(bundleOf(*params))
    }
    // Called on the Fragment rather than its context, so the result returns to this fragment's
    // onActivityResult.
    startActivityForResult(intent, requestCode)
}
