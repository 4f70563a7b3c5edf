/*
 * Connects a VisibilityViewModel's click command to the refresh button of an error layout, using a
 * bitmask of dirty flags to decide when to rebind. Setting the view model, invalidating
 * everything, or a change in the observed click-command field each set a bit and ask for a rebind.
 * executeBindings then takes and clears the flags under the lock, reads the view model's click
 * command field, re-registers observation of that field on slot 0, and passes the field's current
 * value to BindingAdapters.setClickCommand for the button. The bits are 0x1 for a click-command
 * change, 0x2 for a new view model and 0x4 for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.VisibilityViewModel;

public class ErrorRefreshBindingImpl extends ErrorRefreshBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices into the bindings array filled by mapBindings: 0 is the root and 1 is the
        // refresh button, located by its binding tag, so the two id-based views take slots 2 and 3
        // of the 4.
        sViewsWithIds.put(AppResources.ViewIds.error_image, 2);
        sViewsWithIds.put(AppResources.ViewIds.error_text, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ErrorRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ErrorRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable slot; slot 0 is the click-command field
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // The tag only served to find the view during mapping, so it is cleared once the view is
        // held.
        this.errorRefreshBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but any non-zero value already forces the full reread
                // in executeBindings.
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
            setViewModel((VisibilityViewModel) variable);
        }
        else {
            // Unknown variable ids are left untouched and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VisibilityViewModel viewModel) {
        this.mViewModel = viewModel;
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
                return handleAllChange((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, so only that id marks the click command dirty;
     * other ids are ignored.
     */
    private boolean handleAllChange(ObservableField<BindingCommand> ViewModelRefreshCommand, int fieldId) {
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
            mDirtyFlags = 0;
        }
        BindingCommand viewModelRefreshCommandGet = null;
        ObservableField<BindingCommand> viewModelClickCommand = null;
        VisibilityViewModel viewModel = this.mViewModel;

        // Any of the three bits rereads everything, e.g. setViewModel leaves 0x2, and 0x2 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.getClickCommand();
                }
                // Runs even when the field is null, so a replaced or removed view model stops
                // being observed.
                updateRegistration(0, viewModelClickCommand);


                if (viewModelClickCommand != null) {
                    // read viewModel.clickCommand.get()
                    viewModelRefreshCommandGet = viewModelClickCommand.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The command may be null here when there is no view model or the field holds nothing.
            BindingAdapters.setClickCommand(this.errorRefreshBtn, viewModelRefreshCommandGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clickCommand
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
