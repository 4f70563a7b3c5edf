/*
 * Binds a close button inside a constraint layout to the close command of a DialogViewModel. The
 * view model arrives through setVariable or setMenu, which set a dirty bit and request a rebind.
 * executeBindings then reads viewModel.getCloseCommand(), registers it as observed local field 0
 * and passes its current BindingCommand to BindingAdapters.setClickCommand. Later changes to that
 * ObservableField come back through onFieldChange, set their own dirty bit and make the next
 * executeBindings pass repeat the same path. dirtyFlags is the shared state, and every update to
 * it is made while synchronized on the binding.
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

public class CloseButtonBinding extends MenuBinding2 {

    /**
     * The pre-calculated list of binding items to bind
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The pre-calculated list of SparseIntArray items to bind to the views
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    /**
     * Root view taken from slot 0 of the mapped bindings array; its tag is cleared once mapping is
     * done.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button closeButton;

    /**
     * Bit set of pending work: 0x1 means the observed close command changed, 0x2 a new view model
     * was set and 0x4 a full invalidation. executeBindings does its work when any of the three
     * (mask 0x7) is set; the starting -1L is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public CloseButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view and fills an array of two entries, which the other
        // constructor casts to the root layout and the button.
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    public CloseButtonBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single closeCommand
        // registration in executeBindings.
        super(
                bindingComponent, 
                view, 
                1);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (Button) bindings[1];
        this.closeButton.setTag("close");


        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x4 bit alone already makes executeBindings run
            // every binding.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so callers can tell that the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setMenu((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable DialogViewModel menu) {
        this.menu = menu;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCloseCommandChange((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }

    private boolean onCloseCommandChange(ObservableField<BindingCommand> viewModelCloseCommand, int fieldId) {
        // Only BR._all marks the command dirty; notifications for any other field id are ignored
        // and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.binding.BindingCommand viewModelCloseCommandGet = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelCloseCommand = null;
        viewmodel2.DialogViewModel viewModel = menu;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.getCloseCommand();
                }
                // Registering the new field, even a null one, drops the listener on the command of
                // a previous view model, so an old view model stops triggering rebinds.
                updateRegistration(0, viewModelCloseCommand);


                if (viewModelCloseCommand != null) {
                    // read viewModel.closeCommand.get()
                    viewModelCloseCommandGet = viewModelCloseCommand.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model or a null command value, null is passed as the click
                // command.
                BindingAdapters.setClickCommand(closeButton, viewModelCloseCommandGet);
        }
    } 
}
