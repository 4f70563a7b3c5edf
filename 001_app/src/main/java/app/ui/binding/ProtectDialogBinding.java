/*
 * Concrete binding that shows a DialogViewModel's forbidden text in a TextView and wires its ok
 * command to the confirm button. Both values are ObservableFields, watched in observer slots 0 and
 * 1, and each has its own dirty bit; the model bit and the full-rebind bit refresh both.
 * executeBindings takes a snapshot of the flags, then applies the masks 0xd and 0xe so that a
 * change to one field redraws only its own view. For example, a text change sets 1: 1 & 0xd is 1
 * but 1 & 0xe is 0, so the button's click command is left alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class ProtectDialogBinding extends ViewModelBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    // views
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    // variables
    // bit 0: forbidden text, bit 1: ok command, bit 2: view model, bit 3: full rebind
    public long dirtyFlags = -1L;

    public ProtectDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 is the number of mapped views (root, text and button), found by tag since viewIds is
        // null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    public ProtectDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Two local fields give observer slots 0 and 1, which updateRegistration and onFieldChange
        // both use.
        super(bindingComponent, view, 2);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) objects[1];
        this.textView.setTag(null);
        this.confirmButton = (Button) objects[2];
        this.confirmButton.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 (value 8) is in both masks, so the first pass sets both the text and the click
            // command.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 (value 4) is also in both masks, so a new model refetches both fields.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the text field and slot 1 the command field, the same slots executeBindings
        // registers them in.
        switch (localFieldId) {
            case 0: {
                return this.onForbiddenTextChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return this.onCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onForbiddenTextChanged(ObservableField<String> field, int fieldId) {
        // Only BR._all counts; for any other id the change is ignored and false is returned.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCommandChanged(ObservableField<BindingCommand> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and reset under the lock; bits set during the pass are kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field declarations
        DialogViewModel viewModel = this.viewModel;
        ObservableField<String> forbiddenText = null;
        String forbiddenTextGet = null;
        ObservableField<BindingCommand> okCommand = null;
        BindingCommand okCommandGet = null;
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd covers bits 0, 2 and 3: a text change, a model change or a full rebind.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    forbiddenText = viewModel.getForbiddenText();
                }
                // Points slot 0 at the current field, or drops the listener when the model is
                // null.
                this.updateRegistration(0, forbiddenText);
                if (forbiddenText != null) {
                    // A null model or field leaves the text null, and it is passed to setText as
                    // is.
                    forbiddenTextGet = forbiddenText.get();
                }
            }
            // 0xe covers bits 1, 2 and 3: a command change, a model change or a full rebind.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    okCommand = viewModel.getOkCommand();
                }
                this.updateRegistration(1, okCommand);
                if (okCommand != null) {
                    okCommandGet = okCommand.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.textView, forbiddenTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // A null command is passed on to setClickCommand unchanged.
            BindingAdapters.setClickCommand(this.confirmButton, okCommandGet);
        }
    }
}
