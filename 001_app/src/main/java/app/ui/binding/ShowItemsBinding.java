/*
 * Keeps a RecyclerView inside a FrameLayout in step with an ObnoDexLayoutEditViewModel.
 * setViewModel sets dirty bit 0x2, list change notifications set 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. executeBindings takes and clears these bits under the lock, moves the
 * listener to the view model's current item list and re-applies the adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.BR;

import app.obnodex.home.ObnoDexLayoutEditViewModel;
import app.obnodex.ui.ObnoDexGameSceneItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the RecyclerView's adapter to a ObnoDexLayoutEditViewModel's items and item binding.
 */
public class ShowItemsBinding extends ViewModelBinding6 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView recyclerList;

    public ShowItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of views read back by the other constructor: the FrameLayout root in
        // slot 0 and the RecyclerView in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, VIEWS_WITH_IDS));
    }

    public ShowItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {// NOPMD
        // One observed local field, the item list registered in slot 0.
        super(bindingComponent, root, 1);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.recyclerList = (RecyclerView) bindings[1];
        this.recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls within the 0x7 mask, so the next pass reloads the items and the adapter.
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows it was not
        // applied.
        if (BR.viewModel == variableId) {
            setViewModel((ObnoDexLayoutEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObnoDexLayoutEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Set even when the same view model is passed again, so the adapter is rebuilt on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChanged((ObservableArrayList<ObnoDexGameSceneItem>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(ObservableArrayList<ObnoDexGameSceneItem> list, int fieldId) {
        // List change notifications arrive as BR._all; other ids return false and request no
        // rebind.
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
        // Zeroing the flags inside the same lock that reads them means a change during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding iewModelRJItemBinding = null;
        ObnoDexLayoutEditViewModel viewModel = this.viewModel;
        ObservableArrayList<ObnoDexGameSceneItem> viewModelGetItems = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model both the items and the item binding stay null, and the
                // adapter is set with nulls.
                if (viewModel != null) {
                    // read viewModel.getItems()
                    viewModelGetItems = viewModel.getItems();
                    // read viewModel.getItemBinding()
                    iewModelRJItemBinding = viewModel.getItemBinding();
                }
                // Re-registering slot 0 on the current list drops the listener on any earlier
                // list, so edits to a replaced list no longer cause rebinds.
                updateRegistration(0, viewModelGetItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits re-applies the adapter; for example, a new view model sets
            // 0x2, and 0x2 & 0x7 = 0x2. The trailing nulls leave the optional arguments unset.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerList, iewModelRJItemBinding, viewModelGetItems, null, null, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getItems()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
