/*
 * Connects a download-list screen to a DownloadManagerViewModel. The constructor maps the inflated
 * views, and setViewModel and the observable callbacks set bits in mDirtyFlags. executeBindings
 * reads and clears those bits to decide which views to refresh. Two observables are watched: the
 * items list at local field 0 and the page-state command field at local field 1. Each change marks
 * only its own bit. The list drives the RecyclerView adapter and the status text's visibility,
 * while the command field drives the back button's click. Flag writes happen under the object's
 * lock so that each pass works on one consistent snapshot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import com.tencent.start.BR;
import com.tencent.start.vo.ApkDownloadItem;
import viewmodel2.DownloadManagerViewModel;

public class FragmentDownloadBindingImpl extends AppListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have IDs but no expressions take slots 4 to 6 of the 7-slot bindings array.
        // Slots 0 to 3 hold the root, back button, recycler view and status text that the
        // constructor unpacks.
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.llDownloadHeader, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewDownloadDivider, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tvDownloadTitle, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView statusText;

    public FragmentDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 7-element array that the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to super is the number of observed local fields, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag of each view that takes part in bindings. The root instead gets this
        // binding stored through setRootTag.
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.appRecyclerView.setTag(null);
        setRootTag(root);
        // Ends construction with every view marked for refresh, so the first pass sets all bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the catch-all flag. Both masks used in executeBindings, 0xd and
                // 0xe, contain it, so both the list branch and the back-button branch run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable ID is recognised. Any other ID returns false so the caller
        // knows nothing was set here.
        if (BR.viewModel == variableId) {
            setViewModel((DownloadManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in both 0xd and 0xe, so a new view model refreshes the list views
            // and the back button together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts depend on executeBindings registering the items list at slot 0 and
                // the page-state field at slot 1.
                return onDownloadApkItemsChanged((androidx.databinding.ObservableArrayList<ApkDownloadItem>) object, fieldId);
            case 1 :
                return onClickBackCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onDownloadApkItemsChanged(androidx.databinding.ObservableArrayList<ApkDownloadItem> ViewModelDownloadApkItems, int fieldId) {
        // Only a whole-object notification (BR._all) marks flag 0 and returns true. Any other
        // field ID returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onClickBackCommandChanged(androidx.databinding.ObservableField<BindingCommand> ViewModelPageStateClickBackCommand, int fieldId) {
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
            // Copy-and-reset under the lock means a change arriving during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDownloadApkItemsEmpty = false;
        OnItemBind<ApkDownloadItem> viewModelItemBinding = null;
        BindingCommand viewModelPageStateClickBackCommandGet = null;
        androidx.databinding.ObservableArrayList<ApkDownloadItem> viewModelDownloadApkItems = null;
        BindingRecyclerViewAdapter<ApkDownloadItem> viewModelItemList = null;
        DownloadManagerViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<BindingCommand> viewModelPageStateClickBackCommand = null;
        BindingRecyclerViewAdapter.ViewHolderFactory viewModelViewHolderFactory = null;

        // 0xf covers all four flags. 0xd (items, viewModel, all) selects the list work, and 0xe
        // (pageState, viewModel, all) selects the back-command work.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelDownloadApkItems = viewModel.getItems();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.itemList
                    viewModelItemList = viewModel.getItemList();
                    // read viewModel.viewHolderFactory
                    viewModelViewHolderFactory = viewModel.getViewHolderFactory();
                }
                // Registering at slot 0 routes later changes of this list to
                // onDownloadApkItemsChanged. It runs even when viewModel is null, with a null
                // list.
                updateRegistration(0, viewModelDownloadApkItems);


                // read viewModel.items.empty
                viewModelDownloadApkItemsEmpty = ((viewModelDownloadApkItems) != null) ? viewModelDownloadApkItems.isEmpty() : false;
            }
            if((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageState
                            viewModelPageStateClickBackCommand = viewModel.getPageState();
                        }
                        // Slot 1 registration routes later changes of the page-state field to
                        // onClickBackCommandChanged.
                        updateRegistration(1, viewModelPageStateClickBackCommand);


                        if (viewModelPageStateClickBackCommand != null) {
                            // read viewModel.pageState.get()
                            viewModelPageStateClickBackCommandGet = viewModelPageStateClickBackCommand.get();
                        }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs whenever the command branch ran, passing null when either the view model or its
            // page-state field is absent.
            BindingAdapters.setClickCommand(this.backButton, viewModelPageStateClickBackCommandGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisibleOrGone(this.statusText, viewModelDownloadApkItemsEmpty);
            // The item binding, list, adapter and view-holder factory are passed together, since
            // all four come from the view model and may change with it.
            BindingRecyclerViewAdapters.setAdapter(this.appRecyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelDownloadApkItems, viewModelItemList, null, viewModelViewHolderFactory, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.pageState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
