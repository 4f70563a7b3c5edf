/*
 * Lets a view run a suspending click handler, with the clicked view as its argument.
 */
package app.alerts

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//------------ PUBLIC ------------

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(View) -> Unit
) {
    this.setOnClickListener { launchClickHandler(context, handler, it) }
}

//------------ PRIVATE ------------

private fun launchClickHandler(
    context: CoroutineContext,
    handler: suspend CoroutineScope.(View) -> Unit,
    view: View
) {
    // Each click starts its own coroutine on the given context. Earlier ones are not cancelled,
    // and GlobalScope does not tie them to the view.
    GlobalScope.launch(
        context = context,
        start = CoroutineStart.DEFAULT
    ) { handler(view) }
}
