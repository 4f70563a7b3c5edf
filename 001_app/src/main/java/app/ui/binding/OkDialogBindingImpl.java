/*
 * Binds a DialogViewModel to a dialog with one OK button and sets the model's okCommand as that
 * button's click handler. Dirty bit 0x1 tracks the registered okCommand field (local id 0), 0x2
 * tracks a new model and 0x4 a full rebind. All three fall inside mask 0x7, so any pending change
 * re-reads the command and sets the click handler again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class OkDialogBindingImpl extends ModelBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button btnOk;
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // There are no id-mapped views: the 2-slot array holds the root and the OK button, both
        // found by their binding tags.
        sViewsWithIds = null;
    }

    public OkDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    public OkDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for okCommand.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnOk = (Button) bindings[1];
        // btnOk keeps the string tag "ok" instead of having its tag cleared.
        this.btnOk.setTag("ok");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DialogViewModel Model) {
        model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelOkCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id that a whole-value set on an ObservableField reports.
     */
    public final boolean onChangeModelOkCommand(ObservableField<BindingCommand> ModelOkCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock keeps a change made during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        DialogViewModel viewModel = model;
        BindingCommand ModelOkCommandGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField<BindingCommand> ModelOkCommand = null;
                if (viewModel != null) {
                    // read viewModel.okCommand
                    ModelOkCommand = viewModel.getOkCommand();
                }
                // Moves the local-id-0 listener to the current model's okCommand, or drops it when
                // there is no model, so a later set() reaches onFieldChange.
                updateRegistration(0, ModelOkCommand);
                if (ModelOkCommand != null) {
                    ModelOkCommandGet = ModelOkCommand.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setClickCommand(this.btnOk, ModelOkCommandGet);
        }
    }
}
