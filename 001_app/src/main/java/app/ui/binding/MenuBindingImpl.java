/*
 * Drives a side-menu panel from an ObnoDexPlayViewModel: a visibility flag for the title, two
 * solution lists for RecyclerViews, a click command for the manage entry, and two selection groups
 * made of SideMenuSelectTextView views. setViewModel, or a change in one of nine registered
 * observables, sets bits in mDirtyFlags. executeBindings reads values in groups whose masks also
 * include the view-model bit and the full-invalidation bit, then applies them under the same
 * masks. The mouse mode is one integer compared against 0, 1 and 2 to mark one of three views. The
 * virtual layout flag and its negation mark one of two views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.BR;
import com.tencent.start.pc.common.view.SideMenuSeekBar;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;
import com.tencent.start.ViewIds;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the side menu layout to a ObnoDexPlayViewModel. Each observable it reads owns one bit of
 * mDirtyFlags, listed in the flag mapping at the end. executeBindings recomputes and re-applies
 * only the groups whose bits are set.
 */
public class MenuBindingImpl extends OperationSettingView {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Fills fourteen of the twenty-four binding slots, 10 to 23, by view id. The constructor
        // also reads slots 0 to 9, which hold views not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.menuContentLayout, 10);
        sViewsWithIds.put(ViewIds.solutionTitleText, 11);
        sViewsWithIds.put(ViewIds.officialSolutionTitleText, 12);
        sViewsWithIds.put(ViewIds.officialSolutionHintText, 13);
        sViewsWithIds.put(ViewIds.generalSolutionTitleText, 14);
        sViewsWithIds.put(ViewIds.generalSolutionHintText, 15);
        sViewsWithIds.put(ViewIds.mouseSpeedGroup, 16);
        sViewsWithIds.put(ViewIds.mouseSpeedText, 17);
        sViewsWithIds.put(ViewIds.mouseSpeedSeekBar, 18);
        sViewsWithIds.put(ViewIds.zoomGroup, 19);
        sViewsWithIds.put(ViewIds.zoomText, 20);
        sViewsWithIds.put(ViewIds.mouseModeTitleText, 21);
        sViewsWithIds.put(ViewIds.zoomSeekBar, 22);
        sViewsWithIds.put(ViewIds.virtualLayoutTitleText, 23);
    }

    /**
     * The root ScrollView from slot 0, held here rather than in the base class.
     */
    public final android.widget.ScrollView mboundView0;
    /**
     * Slot 3. Its visibility is driven by noHitOfficialSolution in executeBindings.
     */
    public final TextView titleView;
    /**
     * All bits are set at first, so hasPendingBindings is true before the constructor's
     * invalidateAll replaces the value with 0x400.
     */
    public long mDirtyFlags = -1;

    public MenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Nine local observable slots, ids 0 to 8, exactly the ids passed to updateRegistration
        // and handled in onFieldChange. A new observed field needs this count raised, its own
        // dirty bit, and every mask in executeBindings updated to match.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (SideMenuSeekBar) bindings[22]
            , (SideMenuSeekBar) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (SideMenuSelectTextView) bindings[7]
            , (SideMenuSelectTextView) bindings[6]
            , (SideMenuSelectTextView) bindings[5]
            , (SideMenuSelectTextView) bindings[8]
            , (SideMenuSelectTextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            );
        // The root and every view that executeBindings writes to have their tags cleared here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.solutionList.setTag(null);
        this.intelligentSolutionList.setTag(null);
        this.manageEntryText.setTag(null);
        this.actionDisableView.setTag(null);
        this.actionFlipView.setTag(null);
        this.actionTouchView.setTag(null);
        this.hideView.setTag(null);
        this.showView.setTag(null);
        setRootTag(root);
        // Runs after all views are assigned and schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is contained in every group mask in executeBindings (0x601, 0x602, 0x64c,
                // 0x60c, 0x610, 0x680, 0x720), so a full invalidation re-reads every field and
                // reapplies every view. It overwrites any bits already set.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from invalidation, a new view model
            // or a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is handled; other ids return false with no change of state.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.obnodex.home.ObnoDexPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.obnodex.home.ObnoDexPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 also appears in every group mask. Replacing the view model, even with null,
            // therefore re-reads all observables and moves every registration to the new model's
            // fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case index equals the local id used with updateRegistration, and its handler sets
        // bit 1 << id: id 0 sets 0x1 and id 8 sets 0x100. Unmatched ids return false and mark
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoHit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOfficialItems((androidx.databinding.ObservableArrayList<app.game2.MenuSolutionItem>) object, fieldId);
            case 2 :
                return onChangeViewModelMouseSelectCommand((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 3 :
                return onChangeViewModelMouseMoveItem((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelManageClickCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 5 :
                return onChangeViewModelVirtualDisplay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelZoomEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSolutionItems((androidx.databinding.ObservableArrayList<app.game2.MenuSolutionItem>) object, fieldId);
            case 8 :
                return onChangeViewModelVirtualDisplayClick((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelNoHit(androidx.databinding.ObservableBoolean ViewModelNoHit, int fieldId) {
        // Only a whole-field notification (BR._all) sets the bit and returns true, which asks for
        // a rebind. Any other field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOfficialItems(androidx.databinding.ObservableArrayList<app.game2.MenuSolutionItem> ViewModelOfficialItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMouseSelectCommand(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> ViewModelMouseSelectCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * This bit, 0x8, falls in both 0x64c and 0x60c, so a mode change rebinds all three mouse-mode
     * views.
     */
    public final boolean onChangeViewModelMouseMoveItem(androidx.databinding.ObservableInt ViewModelMouseMoveItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelManageClickCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelManageClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVirtualDisplay(androidx.databinding.ObservableBoolean ViewModelVirtualDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This bit, 0x40, falls in 0x64c but not in 0x60c. A zoom change therefore recomputes and
     * reapplies only the flip view and leaves the disable and touch views untouched.
     */
    public final boolean onChangeViewModelZoomEnabled(androidx.databinding.ObservableBoolean ViewModelZoomEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSolutionItems(androidx.databinding.ObservableArrayList<app.game2.MenuSolutionItem> ViewModelSolutionItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVirtualDisplayClick(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>> ViewModelVirtualDisplayClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive mid-pass set fresh bits
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every group in this pass works from the
        // same instance.
        app.obnodex.home.ObnoDexPlayViewModel viewModel = mViewModel;

                    // read viewModel != null ? viewModel.noHitOfficialSolution : null
                    androidx.databinding.ObservableBoolean viewModelNoHitOfficialSolution = null;
                    // read viewModel != null ? viewModel.officialSolutionViewItems : null
                    androidx.databinding.ObservableArrayList<app.game2.MenuSolutionItem> viewModelOfficialItems = null;
                    // read viewModel != null ? viewModel.officialSolutionItemList : null
                    me.tatarka.bindingcollectionadapter2.OnItemBind<app.game2.MenuSolutionItem> viewModelOfficialItemList = null;
                    // read viewModel != null ? viewModel.mouseSelectCommand : null
                    androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> viewModelMouseSelectCommand = null;
                    // read viewModel != null ? viewModel.solutionManageClickCommand : null
                    androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelManageClickCommand = null;
                    // read viewModel != null ? viewModel.mouseMoveItem : null
                    androidx.databinding.ObservableInt viewModelMouseMoveItem = null;
                    // read viewModel != null ? viewModel.virtualLayoutDisplay : null
                    androidx.databinding.ObservableBoolean viewModelVirtualDisplay = null;
                    // read viewModel != null ? viewModel.generalSolutionViewItems : null
                    androidx.databinding.ObservableArrayList<app.game2.MenuSolutionItem> viewModelSolutionItems = null;
                    // read viewModel != null ? viewModel.generalSolutionItemList : null
                    me.tatarka.bindingcollectionadapter2.OnItemBind<app.game2.MenuSolutionItem> viewModelSolutionItemList = null;
                    // read viewModel != null ? viewModel.mouseSelectCommand.get() : null
                    app.binding.BooleanCommand viewModelMouseSelectCommandGet = null;
                    // read viewModel != null ? viewModel.zoomEnabled : null
                    androidx.databinding.ObservableBoolean viewModelZoomEnabled = null;
                    // read viewModel != null ? viewModel.solutionManageClickCommand.get() : null
                    app.binding.BindingCommand viewModelManageClickCommandGet = null;
                    // read viewModel != null ? viewModel.zoomEnabled.get() : false
                    boolean viewModelZoomEnabledGet = false;
                    // read viewModel != null ? viewModel.virtualLayoutDisplayClickCommand : null
                    androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>> viewModelVirtualDisplayClick = null;
                    // read viewModel != null ? viewModel.virtualLayoutDisplayClickCommand.get() : null
                    app.binding.BooleanCommand viewModelVirtualDisplayClickGet = null;
                    // read viewModel != null ? viewModel.virtualLayoutDisplay.get() : false
                    boolean viewModelVirtualDisplayGet = false;
                    // read viewModel != null ? viewModel.noHitOfficialSolution.get() : false
                    boolean viewModelNoHitOfficialSolutionGet = false;
                    // read !(viewModel != null ? viewModel.zoomEnabled.get() : false)
                    boolean viewModelZoomEnabledGetViewModelZoomEnabledGetBoolean0 = false;
                    // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0) == 1
                    boolean viewModelMouseMoveItemViewModelMouseMoveItemGetInt0OneBoolean1 = false;
                    // read !(viewModel != null ? viewModel.virtualLayoutDisplay.get() : false)
                    boolean viewModelVirtualDisplayGetViewModelVirtualDisplayGetBoolean0 = false;
                    // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0) == 2
                    boolean viewModelMouseMoveItemViewModelMouseMoveItemGetInt0TwoBoolean0 = false;
                    // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0)
                    int viewModelMouseMoveItemViewModelMouseMoveItemGetInt0 = 0;
                    // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0) == 0
                    boolean viewModelMouseMoveItemViewModelMouseMoveItemGetInt0ZeroBoolean1 = false;

        // 0x7ff spans bits 0 to 10; with none set, nothing is read or applied.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Bit 0 plus the view-model and invalidation bits. A null view model or null field
            // leaves the flag false, and false is what reaches setVisibleOrGone.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noHitOfficialSolution
                        viewModelNoHitOfficialSolution = viewModel.getNoHitOfficialSolution();
                    }
                    updateRegistration(0, viewModelNoHitOfficialSolution);


                    if (viewModelNoHitOfficialSolution != null) {
                        // read viewModel.noHitOfficialSolution.get()
                        viewModelNoHitOfficialSolutionGet = viewModelNoHitOfficialSolution.get();
                    }
            }
            // The OnItemBind is read next to the list, but only the list is registered. A new
            // OnItemBind is picked up only in a pass where bit 1, 9 or 10 is set.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officialSolutionViewItems
                        viewModelOfficialItems = viewModel.getOfficialSolutionViewItems();
                        // read viewModel.officialSolutionItemList
                        viewModelOfficialItemList = viewModel.getOfficialSolutionItemList();
                    }
                    updateRegistration(1, viewModelOfficialItems);
            }
            // The mouse select command, the mouse mode integer and the zoom flag are read and
            // registered as one group, so a change in any one of them re-reads all three.
            if ((dirtyFlags & 0x64cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mouseSelectCommand
                        viewModelMouseSelectCommand = viewModel.getMouseSelectCommand();
                        // read viewModel.mouseMoveItem
                        viewModelMouseMoveItem = viewModel.getMouseMoveItem();
                        // read viewModel.zoomEnabled
                        viewModelZoomEnabled = viewModel.getZoomEnabled();
                    }
                    updateRegistration(2, viewModelMouseSelectCommand);
                    updateRegistration(3, viewModelMouseMoveItem);
                    updateRegistration(6, viewModelZoomEnabled);


                    if (viewModelMouseSelectCommand != null) {
                        // read viewModel.mouseSelectCommand.get()
                        viewModelMouseSelectCommandGet = viewModelMouseSelectCommand.get();
                    }
                    // With a null view model or null field, the mode stays 0, which later marks
                    // the touch view as the selected one.
                    if (viewModelMouseMoveItem != null) {
                        // read viewModel.mouseMoveItem.get()
                        viewModelMouseMoveItemViewModelMouseMoveItemGetInt0 = viewModelMouseMoveItem.get();
                    }
                    if (viewModelZoomEnabled != null) {
                        // read viewModel.zoomEnabled.get()
                        viewModelZoomEnabledGet = viewModelZoomEnabled.get();
                    }


                    // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0) == 1
                    viewModelMouseMoveItemViewModelMouseMoveItemGetInt0OneBoolean1 = (viewModelMouseMoveItemViewModelMouseMoveItemGetInt0) == (1);
                    // read !(viewModel != null ? viewModel.zoomEnabled.get() : false)
                    viewModelZoomEnabledGetViewModelZoomEnabledGetBoolean0 = !viewModelZoomEnabledGet;

                // Mask 0x60c leaves out the zoom bit because the ==0 and ==2 results do not depend
                // on zoom. Example: dirtyFlags 0x40 passes 0x64c but not 0x60c, so these two stay
                // false and are also skipped by the later 0x60c apply step.
                if((dirtyFlags & 0x60cL) != 0) {

                        // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0) == 0
                        viewModelMouseMoveItemViewModelMouseMoveItemGetInt0ZeroBoolean1 = (viewModelMouseMoveItemViewModelMouseMoveItemGetInt0) == (0);
                        // read (viewModel != null ? viewModel.mouseMoveItem.get() : 0) == 2
                        viewModelMouseMoveItemViewModelMouseMoveItemGetInt0TwoBoolean0 = (viewModelMouseMoveItemViewModelMouseMoveItemGetInt0) == (2);
                }
            }
            // The manage command is read under bit 4 plus the view-model and invalidation bits;
            // null falls through to setClickCommand.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.solutionManageClickCommand
                        viewModelManageClickCommand = viewModel.getSolutionManageClickCommand();
                    }
                    updateRegistration(4, viewModelManageClickCommand);


                    if (viewModelManageClickCommand != null) {
                        // read viewModel.solutionManageClickCommand.get()
                        viewModelManageClickCommandGet = viewModelManageClickCommand.get();
                    }
            }
            // As with the official list, only the item list is observed. The general OnItemBind is
            // re-read whenever bit 7, 9 or 10 is set.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalSolutionItemList
                        viewModelSolutionItemList = viewModel.getGeneralSolutionItemList();
                        // read viewModel.generalSolutionViewItems
                        viewModelSolutionItems = viewModel.getGeneralSolutionViewItems();
                    }
                    updateRegistration(7, viewModelSolutionItems);
            }
            // The virtual layout flag and its click command share this group. The negated flag is
            // computed here for the second view of the pair.
            if ((dirtyFlags & 0x720L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.virtualLayoutDisplay
                        viewModelVirtualDisplay = viewModel.getVirtualLayoutDisplay();
                        // read viewModel.virtualLayoutDisplayClickCommand
                        viewModelVirtualDisplayClick = viewModel.getVirtualLayoutDisplayClickCommand();
                    }
                    updateRegistration(5, viewModelVirtualDisplay);
                    updateRegistration(8, viewModelVirtualDisplayClick);


                    if (viewModelVirtualDisplay != null) {
                        // read viewModel.virtualLayoutDisplay.get()
                        viewModelVirtualDisplayGet = viewModelVirtualDisplay.get();
                    }
                    if (viewModelVirtualDisplayClick != null) {
                        // read viewModel.virtualLayoutDisplayClickCommand.get()
                        viewModelVirtualDisplayClickGet = viewModelVirtualDisplayClick.get();
                    }


                    // read !(viewModel != null ? viewModel.virtualLayoutDisplay.get() : false)
                    viewModelVirtualDisplayGetViewModelVirtualDisplayGetBoolean0 = !viewModelVirtualDisplayGet;
            }
        }
        // Every apply step uses the same mask as the read that feeds it, or a subset of it, so a
        // view is touched only when its inputs were refreshed in this pass.
        if ((dirtyFlags & 0x601L) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.titleView, viewModelNoHitOfficialSolutionGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // solutionList receives the general items with their item binding, and
            // intelligentSolutionList in the next step receives the official ones. The remaining
            // adapter arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.solutionList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelSolutionItemList), viewModelSolutionItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.intelligentSolutionList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelOfficialItemList), viewModelOfficialItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.manageEntryText, viewModelManageClickCommandGet);
        }
        if ((dirtyFlags & 0x60cL) != 0) {

            // Each mouse-mode view gets the shared command, its own value (2 for disable, 0 for
            // touch, 1 for flip) and whether the mode equals that value. For mode 0, 1 or 2,
            // exactly one of the three gets true; any other mode gives false to all three.
            // Example: mode 2 gives disable true and touch and flip false.
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.actionDisableView, viewModelMouseSelectCommandGet, 2, viewModelMouseMoveItemViewModelMouseMoveItemGetInt0TwoBoolean0, java.lang.Boolean.TRUE);
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.actionTouchView, viewModelMouseSelectCommandGet, 0, viewModelMouseMoveItemViewModelMouseMoveItemGetInt0ZeroBoolean1, java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x64cL) != 0) {

            // The flip view passes !zoomEnabled as its last argument where the other two pass
            // TRUE, which is why its mask also includes the zoom bit 0x40.
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.actionFlipView, viewModelMouseSelectCommandGet, 1, viewModelMouseMoveItemViewModelMouseMoveItemGetInt0OneBoolean1, viewModelZoomEnabledGetViewModelZoomEnabledGetBoolean0);
        }
        if ((dirtyFlags & 0x720L) != 0) {

            // hideView carries value TRUE with the display flag, and showView carries value FALSE
            // with the negated flag, so exactly one of the pair gets true. With a null view model
            // the flag is false, so showView is the one.
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.hideView, viewModelVirtualDisplayClickGet, java.lang.Boolean.TRUE, viewModelVirtualDisplayGet, java.lang.Boolean.TRUE);
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.showView, viewModelVirtualDisplayClickGet, java.lang.Boolean.FALSE, viewModelVirtualDisplayGetViewModelVirtualDisplayGetBoolean0, java.lang.Boolean.TRUE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.noHitOfficialSolution
        flag 1 (0x2L): viewModel.officialSolutionViewItems
        flag 2 (0x4L): viewModel.mouseSelectCommand
        flag 3 (0x8L): viewModel.mouseMoveItem
        flag 4 (0x10L): viewModel.solutionManageClickCommand
        flag 5 (0x20L): viewModel.virtualLayoutDisplay
        flag 6 (0x40L): viewModel.zoomEnabled
        flag 7 (0x80L): viewModel.generalSolutionViewItems
        flag 8 (0x100L): viewModel.virtualLayoutDisplayClickCommand
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
