/*
 * Concrete binding that fills a RecyclerView from a SceneViewModel, passing the model's observable
 * item list and item binding to BindingRecyclerViewAdapters.setAdapter. setModel and list-change
 * callbacks set dirty bits. executeBindings takes a snapshot of those bits, re-registers the list
 * in observer slot 0 and resets the adapter. Any of the three bits triggers this whole path, so
 * even a single list change also refetches the item binding from the model.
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
import app.obnodex.ui.ObnoDexGameSceneItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import viewmodel2.SceneViewModel;

public class ListBinding extends ItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView list;
    // variables
    // bit 0: list items, bit 1: view model, bit 2: full rebind
    public long dirtyFlags = -1L;

    public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 2 is the number of mapped views: the container at slot 0 and the list at slot 1. With no
        // viewIds table, both are found by tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    public ListBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // One local field reserves observer slot 0 for the item list, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, view, 1);
        this.container = (FrameLayout) objects[0];
        this.container.setTag(null);
        this.list = (RecyclerView) objects[1];
        this.list.setTag(null);
        this.setRootTag(view);
        // Replaces the -1 field initializer with bit 2, so the first pass binds everything.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
            this.setModel((SceneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SceneViewModel model) {
        this.model = model;
        synchronized (this) {
            // Sets bit 1 (value 2). Right after construction this gives 4 | 2 = 6, until the next
            // pass clears it.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several calls in a row end in a
        // single pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onListItemsChanged((ObservableArrayList<ObnoDexGameSceneItem>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onListItemsChanged(ObservableArrayList<ObnoDexGameSceneItem> field, int fieldId) {
        // Only BR._all counts as a change; any other id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are copied and reset under the lock, so bits set by another thread during the
            // pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field declarations
        ItemBinding<ObnoDexGameSceneItem> listItemBinding = null;
        // add local variables for expressions
        SceneViewModel viewModel = this.model;
        ObservableArrayList<ObnoDexGameSceneItem> listItems = null;
        if ((dirtyFlags & 0x7L) != 0L) {
            // With a null model both locals stay null, and updateRegistration with null drops the
            // listener on the old list.
            if (viewModel != null) {
                listItems = viewModel.getItems();
                listItemBinding = viewModel.getItemBinding();
            }
            // Points slot 0 at the current list, so later changes to that list call
            // onListItemsChanged.
            this.updateRegistration(0, listItems);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.list, listItemBinding, listItems, null, null, null, null);
        }
    }
}
