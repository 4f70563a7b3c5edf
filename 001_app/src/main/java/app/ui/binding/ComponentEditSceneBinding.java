/*
 * Connects an EditComponent to a RecyclerView, so the view shows the component's edit-scene item
 * list using the item binding the component supplies. setItem or setVariable stores the component
 * and sets dirty bit 0x2. A change to the observed ObservableArrayList sets bit 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. executeBindings takes and clears these bits under the
 * lock, moves the list listener to the current list and re-installs the adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.BR;
import com.tencent.start.common.view.edit.EditComponent;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;
import app.menu.MenuSceneEditItem;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class ComponentEditSceneBinding extends EditSceneEntryListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ComponentEditSceneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the layout, which the other constructor reads as
        // the root ConstraintLayout in slot 0 and the RecyclerView in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, VIEWS_WITH_IDS));
    }

    public ComponentEditSceneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {// NOPMD
        // The 1 is the number of observed local fields; slot 0 is the edit-scene list that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.editSceneEntryList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask that executeBindings checks, so the next pass reloads
            // both the list and the adapter.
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
        // Only BR.component is accepted; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (BR.component == variableId) {
            setItem((EditComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable EditComponent item) {
        this.mItem = item;
        synchronized(this) {
            // The bit is set even when the same component is passed again, so the adapter is
            // rebuilt on the next pass regardless.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the list registered by updateRegistration(0, ...) in
            // executeBindings.
            case 0 :
                return onListChanged((ObservableArrayList<MenuSceneEditItem>) object, fieldId);
        }
        return false;
    }
    public final boolean onListChanged(ObservableArrayList<MenuSceneEditItem> list, int fieldId) {
        // List change notifications arrive with BR._all; any other field id returns false and
        // requests no rebind.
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
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditComponent item = this.mItem;
        ObservableArrayList<MenuSceneEditItem> clsEdtFList = null;
        OnItemBindClass<MenuSceneEditItem> itemE = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null component both values stay null, so the adapter is set with a null
                // list and a null item binding.
                if (item != null) {
                    // read item.getItemBind()
                    itemE = item.getItemBind();
                    // read item.getEditSceneItemList()
                    clsEdtFList = item.getEditSceneItemList();
                }
                // Registering slot 0 on the current list, or on null, moves the listener off any
                // earlier list, so a replaced list no longer marks this binding dirty.
                updateRegistration(0, clsEdtFList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both checks use the same 0x7 mask, so any one bit re-applies the adapter; for
            // example, a list change sets 0x1, and 0x1 & 0x7 = 0x1, which is non-zero. The
            // trailing nulls leave the optional arguments unset.
            BindingRecyclerViewAdapters.setAdapter(this.editSceneEntryList, BindingCollectionAdapters.toItemBinding(itemE), clsEdtFList, null, null, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.getEditSceneItemList()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
