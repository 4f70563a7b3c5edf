/*
 * Wires one click command from an ObnoDexHomeViewModel onto a button inside a four-view layout.
 * The view model arrives through setViewModel or setVariable and sets bit 0x2. Its command sits in
 * an ObservableField that executeBindings registers as slot 0, so replacing the command inside the
 * field sets bit 0x1 via onRefreshCommandChange. Both paths, and invalidateAll's bit 0x4, end in
 * the same work: read the current command and hand it to BindingAdapters.setClickCommand.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.obnodex.home.ObnoDexHomeViewModel;

/**
 * Binds the refresh command of a ObnoDexHomeViewModel to the error refresh button. The image and
 * text are mapped only as views and are never bound.
 */
public class PopupTitleBindingImpl extends ErrorRefreshLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Image and text are located by view id into slots 2 and 3. Slots 0 and 1, the root and
        // the button, come from tags, which is why the constructor clears only those two tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.error_refresh_image, 2);
        sViewsWithIds.put(AppResources.ViewIds.error_refresh_text, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public PopupTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: root, button, image and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PopupTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the command observable. The button is cast to TextView,
        // so setClickCommand receives a TextView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.errorRefreshBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 replaces any pending bits, and the 0x7 mask in executeBindings includes
                // it.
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
        // Only the view model variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((app.obnodex.home.ObnoDexHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObnoDexHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The old command field stays registered until executeBindings re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRefreshCommandChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onRefreshCommandChange(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelRefreshCommand, int fieldId) {
        // A change under BR._all marks bit 0x1 and returns true, so the base class requests a
        // rebind; any other id is ignored.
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
        ObnoDexHomeViewModel ViewModel = mViewModel;
        BindingCommand refreshCommandValue = null;
        ObservableField<BindingCommand> RefreshCommand = null;

        // All three bits lead to the same steps because the button depends only on the command.
        // Example: with dirtyFlags 0x1 after the field's value was replaced, this re-reads
        // getRefreshCommand, re-registers the same field and applies the new command.
        if ((dirtyFlags & 0x7L) != 0) {
                if(ViewModel != null) {
                    RefreshCommand = ViewModel.getRefreshCommand();
                }
                // Called with null when there is no view model, which drops the listener on any
                // previous field.
                updateRegistration(0, RefreshCommand);

                if(RefreshCommand != null) {
                    // A null view model or field leaves the command null, and setClickCommand is
                    // then called with null.
                    refreshCommandValue = RefreshCommand.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setClickCommand(this.errorRefreshBtn, refreshCommandValue);
        }
    }
    // Dirty bits: 0x1 viewModel.refreshCommand, 0x2 viewModel, 0x4 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
