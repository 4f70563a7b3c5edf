package app.binding

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter

/**
 * Check boxes that run a command with their checked state whenever the user checks or unchecks them.
 * The bindings name the same adapter under several attribute names.
 */
object CheckBoxBindingAdapters {
    @JvmStatic
    @BindingAdapter("checkCommand")
    fun setCheckCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    @JvmStatic
    @BindingAdapter("checkCommand")
    fun bindCheckCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    /** The command gets the checked state with the key that names the check in the layout. */
    @JvmStatic
    @BindingAdapter(value = ["checkCommand", "checkKey"])
    fun bindCheckCommand(view: CompoundButton, command: Pair2<Boolean, String>?, key: String?) =
        view.setOnCheckedChangeListener { _, isChecked -> command?.b(isChecked, key ?: "") }

    @JvmStatic
    @BindingAdapter("checkedCommand")
    fun setCheckedCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    @JvmStatic
    @BindingAdapter("checkedCommand")
    fun bindCheckedCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    @JvmStatic
    @BindingAdapter("checkedChangedCommand")
    fun setCheckedChangedCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    @JvmStatic
    @BindingAdapter("onCheckedChangedCommand")
    fun setOnCheckedChangedCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    @JvmStatic
    @BindingAdapter(value = ["onCheckedChangedCommand", "checkKey"])
    fun setOnCheckedChangedCommand(view: CompoundButton, command: Pair2<Boolean, String>?, key: String?) =
        bindCheckCommand(view, command, key)

    @JvmStatic
    @BindingAdapter("noTipsCommand")
    fun setNoTipsCommand(view: CompoundButton, command: BooleanCommand<Boolean>?) = listen(view, command)

    private fun listen(view: CompoundButton, command: BooleanCommand<Boolean>?) {
        view.setOnCheckedChangeListener { _, isChecked -> command?.b(isChecked) }
    }
}
