/*
 * Binds a dialog's title text and close view to a BaseViewModel through Android data binding.
 * setViewModel, or a change to one of the two observed fields, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock. It then
 * re-reads only the view model fields those bits cover, re-registers listeners on them and pushes
 * the values into the views. onFieldChange routes listener callbacks from local field 0 (title)
 * and local field 1 (loading flag) to the handlers that set their bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import viewmodel.BaseViewModel;

public class DialogCloseBinding extends PermissionTipsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    // dirty bits: 0x1 title, 0x2 loading flag, 0x4 view model, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public DialogCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 3 slots, which the next constructor casts as: 0 the root
        // ConstraintLayout, 1 the title TextView, 2 the close view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one for each of the two observable registrations
        // (title and loading flag) made in executeBindings.
        super(bindingComponent, root, 2, (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.permissionTipsClose.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills both views even before a
        // view model is set; with no view model the title is written as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone falls inside both masks used in
            // executeBindings (0xd and 0xe), so earlier bits would add nothing.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial full-rebind bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the baseViewModel id is accepted; any other id leaves state untouched and returns
        // false. A value of the wrong type under that id throws ClassCastException from the cast.
        if (BR.baseViewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so a new view model re-reads the title
            // and the loading flag and re-registers both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 for the
        // title field, 1 for the loading flag field. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onCloseShowChanged((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<String> BaseViewModelPermissionViewTitle, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the title
        // dirty; other property ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCloseShowChanged(androidx.databinding.ObservableField<Boolean> BaseViewModelCloseShow, int fieldId) {
        // Same rule for local field 1, the loading flag observable; its bit 0x2 drives the close
        // view's visibility.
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
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadingFlag = null;
        BaseViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoadingFlagGetBoolean = null;

        // 0xf covers every bit; with none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = title 0x1 | view model 0x4 | full 0x8. Example: when only the title field
            // changed, dirtyFlags is 0x1, so this block runs and the 0xe block below is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Called even when the field is null, so a listener on a previous view model's
                // title is dropped and the current field is attached at local index 0.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe = loading flag 0x2 | view model 0x4 | full 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.getLoadingFlag();
                }
                updateRegistration(1, viewModelLoadingFlag);

                if (viewModelLoadingFlag != null) {
                    // read viewModel.loadingFlag.get()
                    viewModelLoadingFlagGetBoolean = viewModelLoadingFlag.get();
                }
            }
        }
        // Tested again outside the read block, so the close view is touched only when its input
        // may have changed; a null view model passes a null Boolean to the adapter.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setVisibleOrGone(this.permissionTipsClose, viewModelLoadingFlagGetBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or null title field leaves viewModelTitleGet null, and that null
            // is written to the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }
}
