/*
 * Binds a side menu to an ObnoDexPlayViewModel set through setMenuState, or through setVariable
 * with BR.viewModel; the menu has four selectable rows, a quit row and three included setting
 * panels. The model's sideMenuSelectItem number picks which row and label are marked selected and
 * which included panel is shown, with 1 to 4 each matching one row. Its click and long-click
 * commands are attached to the rows together with each row's number, and its quit command is
 * attached to quitGameLayout. Changes set bits in dirtyFlags. executeBindings takes and clears
 * those bits, refreshes only the views whose masks they hit, and then runs the pending bindings of
 * the three panels; invalidateAll, hasPendingBindings and setLifecycleOwner also reach those
 * panels.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.BR;

public class SideMenuBinding4 extends SideMenuMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains three included layouts whose bindings land in slots 10, 11
        // and 12 of the 24-slot array. The constructor casts those slots to the panel binding
        // types, so the layout names, slot numbers and casts must stay in step.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0,
            new String[] {"obnodex_layout_side_menu_normal_setting_view", "obnodex_layout_side_menu_operation_setting_view", "obnodex_layout_side_menu_hang_setting_view"},
            new int[] {10, 11, 12},
            new int[] {com.tencent.start.AppResources.LayoutIds.obnodex_layout_side_menu_normal_setting_view, com.tencent.start.AppResources.LayoutIds.obnodex_layout_side_menu_operation_setting_view, com.tencent.start.AppResources.LayoutIds.obnodex_layout_side_menu_hang_setting_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13 to 23 are the views found by id. Slots 1 to 9 are the bound views and slot 0 is
        // the root.
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.side_menu_top_line, 13);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.layout_side_menu, 14);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.sv_side_menu, 15);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_operation, 16);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_keyboard, 17);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_hang, 18);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_graphic, 19);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_quit, 20);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.side_menu_divider, 21);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.side_menu_bottom_view, 22);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.side_menu_bottom_line, 23);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    
    public SideMenuBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 24 slots from the root using the include and id tables above, and
        // the second constructor then casts them by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public SideMenuBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of tracked observables, local ids 0 to 6, matching the cases in
        // onFieldChange. The three included bindings are among them as ids 0, 1 and 3.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (HangPanelBinding) bindings[12]
            , (NormalSettingView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (OperationSettingView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[23]
            , (com.tencent.start.pc.common.view.SideMenuBottomView) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[13]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.graphicLayout.setTag(null);
        this.hangLayout.setTag(null);
        // Registers the three included bindings as contained in this one; executeBindings later
        // drives them through executeBindingsOn.
        setContainedBinding(this.hangSettingLayout);
        setContainedBinding(this.normalSettingLayout);
        this.operationLayout.setTag(null);
        setContainedBinding(this.operationSettingLayout);
        this.quitGameLayout.setTag(null);
        this.virtualKeyboardLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCallKeyboard.setTag(null);
        this.tvNormalHang.setTag(null);
        this.tvNormalSetting.setTag(null);
        this.tvOperationSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is in every mask that executeBindings tests, so the next pass
                // refreshes every bound view and passes the model to the panels. The panels are
                // invalidated as well, since their own flags are separate from these.
                dirtyFlags = 0x100L;
        }
        normalSettingLayout.invalidateAll();
        operationSettingLayout.invalidateAll();
        hangSettingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The panels keep their own dirty state, so this binding reports pending work if any of
        // them has some, even when its own flags are clear.
        if (normalSettingLayout.hasPendingBindings()) {
            return true;
        }
        if (operationSettingLayout.hasPendingBindings()) {
            return true;
        }
        if (hangSettingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setMenuState((ObnoDexPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuState(@Nullable ObnoDexPlayViewModel MenuState) {
        this.mMenuState = MenuState;
        synchronized(this) {
            // Bit 0x80 is also in every mask, so a new model refreshes everything that bit 0x100
            // does.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The panels get the same owner, so they follow the same lifecycle as this binding.
        normalSettingLayout.setLifecycleOwner(lifecycleOwner);
        operationSettingLayout.setLifecycleOwner(lifecycleOwner);
        hangSettingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one bit: 0 is the hang panel (0x1), 1 the operation panel (0x2), 2
        // the selection number (0x4), 3 the normal panel (0x8), 4 the long-click command (0x10), 5
        // the quit command (0x20) and 6 the click command (0x40). Only a BR._all change sets the
        // bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onHangSettingChange((HangPanelBinding) object, fieldId);
            case 1 :
                return onOperationSettingChange((OperationSettingView) object, fieldId);

            case 2 :
                return onSideMenuSelectItemChange((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onNormalSettingChange((NormalSettingView) object, fieldId);
            case 4 :
                return onSideMenuItemLongClickCommandChange((androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 5 :
                return onQuitClickCommandChange((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 6 :
                return onSideMenuItemClickCommandChange((androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1, 0x2 and 0x8 from the panel callbacks appear in none of the masks in
     * executeBindings, so a pass they cause only reaches the executeBindingsOn calls at its end.
     */
    public final boolean onHangSettingChange(HangPanelBinding HangSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onOperationSettingChange(OperationSettingView OperationSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSideMenuSelectItemChange(androidx.databinding.ObservableInt SideMenuSelectItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNormalSettingChange(NormalSettingView NormalSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSideMenuItemLongClickCommandChange(androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> SideMenuItemLongClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQuitClickCommandChange(androidx.databinding.ObservableField<BindingCommand> QuitClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSideMenuItemClickCommandChange(androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> SideMenuItemClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change during this pass sets new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObnoDexPlayViewModel menuState = this.mMenuState;
        boolean sideMenuSelectItemLayoutModeCommon = false;
        BindingCommand quitClickCommandGet = null;
        boolean sideMenuSelectItemLayoutModeKeyBoard = false;
        BooleanCommand<java.lang.Integer> sideMenuItemLongClickCommandGet = null;
        boolean sideMenuSelectItemLayoutModeHang = false;
        boolean sideMenuSelectItemLayoutModeOperation = false;
        androidx.databinding.ObservableInt sideMenuSelectItemLayoutMode = null;
        BooleanCommand<java.lang.Integer> sideMenuItemClickCommandValue = null;
        androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> sideMenuItemLongClickCommand = null;
        int sideMenuSelectItemLayoutModeValue = 0;
        androidx.databinding.ObservableField<BindingCommand> quitClickCommand = null;
        androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> sideMenuItemClickCommand = null;

        // 0x1f4 is the union of the four read masks below, so any of 0x4, 0x10, 0x20, 0x40, 0x80
        // or 0x100 means some model value has to be read.
        if ((dirtyFlags & 0x1f4L) != 0) {


            // Each read block is guarded by its own bit plus 0x80 and 0x100. For example, a change
            // of the long-click field alone (0x10) skips this block and leaves the selection
            // results false. The apply block for selection uses the same mask 0x184, so those
            // false values are never written.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (menuState != null) {
                        // read menuState.sideMenuSelectItem
                        sideMenuSelectItemLayoutMode = menuState.getSideMenuSelectItem();
                    }
                    // Moves the listener for local id 2 to the current selection field, or drops
                    // it when there is no model or field, so later changes come back through
                    // onSideMenuSelectItemChange.
                    updateRegistration(2, sideMenuSelectItemLayoutMode);


                    if (sideMenuSelectItemLayoutMode != null) {
                        // read menuState.sideMenuSelectItem.get()
                        sideMenuSelectItemLayoutModeValue = sideMenuSelectItemLayoutMode.get();
                    }


                    // With no model or field the number stays 0, so no row is selected and every
                    // panel gets false from setVisibleOrGone. Value 4, for example, selects
                    // hangLayout and tvNormalHang and passes true only for the hang panel.
                    sideMenuSelectItemLayoutModeCommon = (sideMenuSelectItemLayoutModeValue) == (1);
                    sideMenuSelectItemLayoutModeOperation = (sideMenuSelectItemLayoutModeValue) == (2);
                    sideMenuSelectItemLayoutModeKeyBoard = (sideMenuSelectItemLayoutModeValue) == (3);
                    sideMenuSelectItemLayoutModeHang = (sideMenuSelectItemLayoutModeValue) == (4);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (menuState != null) {
                        // read menuState.sideMenuItemLongClickCommand
                        sideMenuItemLongClickCommand = menuState.getSideMenuItemLongClickCommand();
                    }
                    // Follows the same pattern for local id 4. The value stays null when the model
                    // or field is null and is passed on as it is.
                    updateRegistration(4, sideMenuItemLongClickCommand);


                    if (sideMenuItemLongClickCommand != null) {
                        // read menuState.sideMenuItemLongClickCommand.get()
                        sideMenuItemLongClickCommandGet = sideMenuItemLongClickCommand.get();
                    }
            }
            // Local id 5 follows the quit field, and its value goes only to quitGameLayout.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (menuState != null) {
                        // read menuState.quitClickCommand
                        quitClickCommand = menuState.getQuitClickCommand();
                    }
                    updateRegistration(5, quitClickCommand);


                    if (quitClickCommand != null) {
                        // read menuState.quitClickCommand.get()
                        quitClickCommandGet = quitClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (menuState != null) {
                        // read menuState.sideMenuItemClickCommand
                        sideMenuItemClickCommand = menuState.getSideMenuItemClickCommand();
                    }
                    updateRegistration(6, sideMenuItemClickCommand);


                    if (sideMenuItemClickCommand != null) {
                        // read menuState.sideMenuItemClickCommand.get()
                        sideMenuItemClickCommandValue = sideMenuItemClickCommand.get();
                    }
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            BindingAdapters.setSelected(this.graphicLayout, sideMenuSelectItemLayoutModeCommon);
            BindingAdapters.setSelected(this.hangLayout, sideMenuSelectItemLayoutModeHang);
            // At most one of the four equality results can be true, so at most one included panel
            // receives true at a time.
            BindingAdapters.setVisibleOrGone(hangSettingLayout.getRoot(), sideMenuSelectItemLayoutModeHang);
            BindingAdapters.setVisibleOrGone(normalSettingLayout.getRoot(), sideMenuSelectItemLayoutModeCommon);
            BindingAdapters.setSelected(this.operationLayout, sideMenuSelectItemLayoutModeOperation);
            BindingAdapters.setVisibleOrGone(operationSettingLayout.getRoot(), sideMenuSelectItemLayoutModeOperation);
            BindingAdapters.setSelected(this.virtualKeyboardLayout, sideMenuSelectItemLayoutModeKeyBoard);
            BindingAdapters.setSelected(this.tvCallKeyboard, sideMenuSelectItemLayoutModeKeyBoard);
            BindingAdapters.setSelected(this.tvNormalHang, sideMenuSelectItemLayoutModeHang);
            BindingAdapters.setSelected(this.tvNormalSetting, sideMenuSelectItemLayoutModeCommon);
            BindingAdapters.setSelected(this.tvOperationSetting, sideMenuSelectItemLayoutModeOperation);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Each row is paired with the same number that the selection test above uses for it: 1
            // for graphic, 2 for operation, 3 for keyboard and 4 for hang.
            BindingAdapters.setClickCommandWithValue(this.graphicLayout, sideMenuItemClickCommandValue, 1);
            BindingAdapters.setClickCommandWithValue(this.hangLayout, sideMenuItemClickCommandValue, 4);
            BindingAdapters.setClickCommandWithValue(this.operationLayout, sideMenuItemClickCommandValue, 2);
            BindingAdapters.setClickCommandWithValue(this.virtualKeyboardLayout, sideMenuItemClickCommandValue, 3);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            BindingAdapters.setLongClickCommandWithParam(this.graphicLayout, sideMenuItemLongClickCommandGet, 1);
            BindingAdapters.setLongClickCommandWithParam(this.hangLayout, sideMenuItemLongClickCommandGet, 4);
            BindingAdapters.setLongClickCommandWithParam(this.operationLayout, sideMenuItemLongClickCommandGet, 2);
            BindingAdapters.setLongClickCommandWithParam(this.virtualKeyboardLayout, sideMenuItemLongClickCommandGet, 3);
        }
        // Runs only when the model itself changed or on a full refresh. Field changes alone leave
        // the panels' model as it is.
        if ((dirtyFlags & 0x180L) != 0) {
            // pass the view model on to the included setting layouts
            hangSettingLayout.setViewModel(menuState);
            normalSettingLayout.setModel(menuState);
            operationSettingLayout.setViewModel(menuState);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapters.setClickCommand(this.quitGameLayout, quitClickCommandGet);
        }
        // Runs the panels' pending bindings at the end of every pass, after they have received the
        // model above, whether or not any bit here was set.
        executeBindingsOn(normalSettingLayout);
        executeBindingsOn(operationSettingLayout);
        executeBindingsOn(hangSettingLayout);
    }
}
