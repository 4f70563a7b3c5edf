/*
 * Holds the root view returned by buildView and hands it back unchanged.
 */
package app.ui.compat

import android.view.View

class BuiltView(private val view: View) {
  fun getView(): View = view
}
