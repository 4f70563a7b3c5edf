/*
 * Connects an EditMyControlTemplateItem view model to a row with a TextView and two buttons. The
 * item's name fills the text, and its edit and more commands, each paired with the item's solution
 * id, become the click handlers of the first and second buttons. Setting the view model or a
 * change in either command observable sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views that depend on
 * them, re-registering the two observables as local fields 0 and 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class ItemActionBinding extends TwoButtonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * Pending-change bits, guarded by this object's lock: 0x1 more command changed, 0x2 edit
     * command changed, 0x4 view model replaced, 0x8 full rebind.
     */
    public long mDirtyFlags = -1L;

    public ItemActionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the layout into an array by their binding tags;
        // no included layouts or id-mapped views exist, hence the two null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observables handled in onFieldChange; array slots 2
        // and 3 become the first and second buttons.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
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
            // Only the item variable id is accepted; any other id returns false so the caller
            // knows nothing was set here.
            if (BR.item == variableId) {
                setViewModel((app.game2.EditMyControlTemplateItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.game2.EditMyControlTemplateItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the name, both commands and the solution id from
            // the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemMoreCommandChange((androidx.databinding.ObservableField<app.binding.Pair2<View, Integer>>) object, fieldId);
            case 1 :
                return onItemEditCommandChange((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    public final boolean onItemMoreCommandChange(androidx.databinding.ObservableField<app.binding.Pair2<View, Integer>> ItemMoreCommand, int fieldId) {
        // Only whole-object notifications count, which is what an ObservableField sends when its
        // value is set; other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemEditCommandChange(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> ItemEditCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes arriving during this pass
            // set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        app.binding.Pair2<View, Integer> moreCommandGet = null;
        app.game2.EditMyControlTemplateItem viewModel = this.mViewModel;
        app.binding.BooleanCommand<java.lang.Integer> editCommandGet = null;
        int solutionKey = 0;
        androidx.databinding.ObservableField<app.binding.Pair2<View, Integer>> moreCommand = null;
        androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> editCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read item.moreCommand
                            moreCommand = viewModel.getMoreCommand();
                        }
                        // Moves the listener for local field 0 onto whatever observable the view
                        // model now returns, or drops it for null, so later sets on it raise bit
                        // 0x1.
                        updateRegistration(0, moreCommand);

                        if (moreCommand != null) {
                            // read item.moreCommand.get()
                            moreCommandGet = moreCommand.get();
                        }
                }

                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read item.itemName
                            itemName = viewModel.getName();
                        }
                }
                // Read on any dirty bit because both click handlers pass this id; with no view
                // model it stays 0.
                if (viewModel != null) {
                    // read item.solutionKey
                    solutionKey = viewModel.getSolutionId();
                }

                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read item.editCommand
                            editCommand = viewModel.getEditCommand();
                        }
                        updateRegistration(1, editCommand);

                        if (editCommand != null) {
                            // read item.editCommand.get()
                            editCommandGet = editCommand.get();
                        }
                }
        }
        // Mask 0xe covers edit-command change, new view model and full rebind. Example: an
        // edit-command change alone gives flags 0x2, so only the first button is rebound, while
        // the second button (0xd) and the text (0xc) are skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.BindingAdapters.setClickCommandWithValue(this.firstButton, editCommandGet, solutionKey);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.BindingAdapters.setClickCommandWithParam(this.secondButton, moreCommandGet, solutionKey);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
}
