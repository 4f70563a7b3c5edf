/*
 * Binds a panel that has a title, a no-tip checkbox and two buttons to three command observables
 * of a DialogViewModel. Bits 0–2 of mDirtyFlags follow the three observable slots, bit 3 is the
 * view model and bit 4 is full invalidation. Field callbacks and setViewModel set bits and ask for
 * a rebind. executeBindings takes and clears the mask, re-reads only the commands whose bits are
 * set, and attaches them to the checkbox and the buttons. The open command ends up on btnCancel,
 * and the skip command on btnContinue.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.tencent.start.BR;
import com.tencent.start.R;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import app.binding.TextViewBindingAdapter2;
import viewmodel2.DialogViewModel;

public class NetAccSuggestBinding extends PanelViewModelBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final CheckBox cbNoTip;
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final Button btnCancel;

    public long mDirtyFlags = -1L;

    public NetAccSuggestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views, indexed in the order the fields are assigned in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public NetAccSuggestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching localFieldId 0–2 in onFieldChange.
        super(bindingComponent, root, 3);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.cbNoTip = (CheckBox) bindings[2];
        // Unlike the root and title, whose tags are cleared, the checkbox and the two buttons keep
        // these string tags after binding.
        this.cbNoTip.setTag("check_no_tip_0");
        this.btnContinue = (Button) bindings[3];
        this.btnContinue.setTag("continue_0");
        this.btnCancel = (Button) bindings[4];
        this.btnCancel.setTag("cancel_0");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside every mask in executeBindings, so all three commands are read and
            // the title is set.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 is in masks 0x19, 0x1a and 0x1c, so all three commands are re-read and
            // re-registered for the new model. The title step does not include it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 is the open command, 1 the skip
     * command and 2 the check command. Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOpenCommand((ObservableField<BindingCommand>) object, fieldId);
            case 1:
                return onChangeIgnoreCommand((ObservableField<BindingCommand>) object, fieldId);
            case 2:
                return onChangeCheckCommand((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeOpenCommand(ObservableField<BindingCommand> viewModelOpenCommand, int fieldId) {
        // Only a whole-value notification (BR._all) marks the slot dirty and returns true to
        // schedule a rebind; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIgnoreCommand(ObservableField<BindingCommand> viewModelIgnoreCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckCommand(ObservableField<BooleanCommand<Boolean>> viewModelCheckCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a change arriving during the pass sets a
        // new bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When viewModel is null, every command stays null and null is handed to the checkbox and
        // button adapters.
        DialogViewModel viewModel = this.viewModel;
        BindingCommand viewModelIgnoreCommandGetValue = null;
        BindingCommand viewModelOpenCommandGetValue = null;
        ObservableField<BindingCommand> viewModelOpenCommand = null;
        ObservableField<BindingCommand> viewModelIgnoreCommand = null;
        BooleanCommand<Boolean> viewModelCheckCommandGetValue = null;
        ObservableField<BooleanCommand<Boolean>> viewModelCheckCommand = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 holds bits 0, 3 and 4: the open command changed, the view model changed,
            // or everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.netAccSuggestOpenCommand
                    viewModelOpenCommand = viewModel.getNetAccOpenCommand();
                }
                // Passing null here removes any listener left on slot 0 from a previous view
                // model.
                updateRegistration(0, viewModelOpenCommand);


                if (viewModelOpenCommand != null) {
                    // read viewModel.netAccSuggestOpenCommand.value
                    viewModelOpenCommandGetValue = viewModelOpenCommand.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.netAccSuggestIgnoreCommand
                    viewModelIgnoreCommand = viewModel.getNetAccSkipCommand();
                }
                updateRegistration(1, viewModelIgnoreCommand);


                if (viewModelIgnoreCommand != null) {
                    // read viewModel.netAccSuggestIgnoreCommand.value
                    viewModelIgnoreCommandGetValue = viewModelIgnoreCommand.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.netAccSuggestCheckCommand
                    viewModelCheckCommand = viewModel.getIgnoreNetAccGuideCommand();
                }
                updateRegistration(2, viewModelCheckCommand);


                if (viewModelCheckCommand != null) {
                    // read viewModel.netAccSuggestCheckCommand.value
                    viewModelCheckCommandGetValue = viewModelCheckCommand.get();
                }
            }
        }
        // The title is a fixed string resource, so only full invalidation (bit 4) sets it. A new
        // view model does not reformat it.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter2.bindSpannedText(this.tvTitle, tvTitle.getResources().getString(R.string.netacc_suggest));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The checkbox gets the Boolean-typed command from slot 2, under the same mask that
            // read it.
            CheckBoxBindingAdapters.setOnCheckedChangedCommand(this.cbNoTip, viewModelCheckCommandGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setClickCommand(this.btnContinue, viewModelIgnoreCommandGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // btnCancel is wired to the command read from getNetAccOpenCommand, while btnContinue
            // above gets the command read from getNetAccSkipCommand.
            BindingAdapters.setClickCommand(this.btnCancel, viewModelOpenCommandGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.netAccSuggestOpenCommand
        flag 1 (0x2L): viewModel.netAccSuggestIgnoreCommand
        flag 2 (0x4L): viewModel.netAccSuggestCheckCommand
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
