/*
 * Wraps one observable boolean, which starts false; because flag is a var, the whole wrapper can
 * be swapped.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean

class SharedFlagHolder {
    var flag = ObservableBoolean(false)
}
