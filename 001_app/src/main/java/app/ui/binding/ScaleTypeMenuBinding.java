/*
 * Binds a side menu of four scale-type entries to an ObnoDexPlayViewModel, marking each entry
 * selected and enabled and sharing one click command among them. Each entry stands for a single
 * bit value, 1, 2, 4 or 8, which is tested against two integers from the view model: the selected
 * item and a mask of enabled entries. The dirty bits are 0x1 enable mask, 0x2 click command, 0x4
 * selected item, 0x8 new view model and 0x10 full invalidation. Any dirty bit makes
 * executeBindings re-read all three observables and rebind all four entries.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BooleanCommand;
import app.obnodex.home.ObnoDexPlayViewModel;
import viewbinding.SideMenuSelectBindingAdapter;

public class ScaleTypeMenuBinding extends SideMenuSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ScaleTypeMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views: the root layout at index 0 and the four entry text views at 1 to 4,
        // which go to the superclass constructor as tvSetting1 to tvSetting4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ScaleTypeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the enable mask, 1 for the click command and 2 for the
        // selected item.
        super(bindingComponent, root, 3
            , (com.tencent.start.pc.common.view.SideMenuSelectTextView) bindings[1]
            , (com.tencent.start.pc.common.view.SideMenuSelectTextView) bindings[2]
            , (com.tencent.start.pc.common.view.SideMenuSelectTextView) bindings[3]
            , (com.tencent.start.pc.common.view.SideMenuSelectTextView) bindings[4]
            );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.tvSetting1.setTag(null);
        this.tvSetting2.setTag(null);
        this.tvSetting3.setTag(null);
        this.tvSetting4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x10, which the 0x1f check in executeBindings covers, so the whole menu is
            // rebound.
            mDirtyFlags = 0x10L;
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
        // The viewModel variable is stored in settingsViewModel; any other id returns false.
        if (BR.viewModel == variableId) {
            setSettingsViewModel((ObnoDexPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsViewModel(@Nullable ObnoDexPlayViewModel ViewModel) {

        this.settingsViewModel = ViewModel;
        synchronized(this) {
            // On the next pass, all three listener registrations are also moved to the new view
            // model's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration order in executeBindings; unknown slots
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableBits((ObservableInt) object, fieldId);
            case 1 :
                return onChangeScaleTypeClickCommand((ObservableField<BooleanCommand<Integer>>) object, fieldId);
            case 2 :
                return onChangeSelectedItem((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeScaleTypeClickCommand(ObservableField<BooleanCommand<Integer>> ViewModelScaleTypeClickCommand, int fieldId) {
        // Only BR._all, a whole-value change, marks the field dirty and returns true so that a
        // rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnableBits(ObservableInt ViewModelScaleTypeEnableBits, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedItem(ObservableInt ViewModelScaleTypeSelectedItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change during this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObnoDexPlayViewModel localviewModel0 = settingsViewModel;
        long changedFlags = dirtyFlags & 0x1fL;
        BooleanCommand<Integer> scaleTypeClickCommand = null;
        boolean selected1 = false;
        boolean selected2 = false;
        boolean selected4 = false;
        boolean selected8 = false;
        boolean enabled1 = false;
        boolean enabled2 = false;
        boolean enabled4 = false;
        boolean enabled8 = false;

        if (changedFlags != 0) {
            ObservableInt enableBits = null;
            ObservableField<BooleanCommand<Integer>> clickCommandField = null;
            ObservableInt selectedItem = null;
            // With no view model, all three observables stay null and their registrations are
            // dropped. The values then default to 0 and the command to null, so every entry ends
            // unselected and disabled.
            if (localviewModel0 != null) {
                enableBits = localviewModel0.getScaleTypeEnableBits();
                clickCommandField = localviewModel0.getScaleTypeClickCommand();
                selectedItem = localviewModel0.getScaleTypeSelectedItem();
            }
            updateRegistration(0, enableBits);
            updateRegistration(1, clickCommandField);
            updateRegistration(2, selectedItem);
            int enableBitsValue = 0;
            if (enableBits != null) {
                enableBitsValue = enableBits.get();
            }
            if (clickCommandField != null) {
                scaleTypeClickCommand = clickCommandField.get();
            }
            int selectedItemValue = 0;
            if (selectedItem != null) {
                selectedItemValue = selectedItem.get();
            }
            // each entry stands for one bit: it is selected when the value equals it, enabled when its bit is set
            selected8 = selectedItemValue == 8;
            selected4 = selectedItemValue == 4;
            selected1 = selectedItemValue == 1;
            selected2 = selectedItemValue == 2;
            // Example: an enable mask of 11 (binary 1011) enables the entries for 1, 2 and 8 and
            // disables 4. A selected item of 4 marks the third entry selected even though it is
            // disabled, while a value such as 6 selects none.
            enabled4 = (enableBitsValue & 4) > 0;
            enabled8 = (enableBitsValue & 8) > 0;
            enabled2 = (enableBitsValue & 2) > 0;
            enabled1 = (enableBitsValue & 1) > 0;
        }
        if (changedFlags != 0) {
            // Each entry receives the shared command, its own bit value and its two derived
            // states.
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.tvSetting1, scaleTypeClickCommand, 1, selected1, enabled1);
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.tvSetting2, scaleTypeClickCommand, 2, selected2, enabled2);
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.tvSetting3, scaleTypeClickCommand, 4, selected4, enabled4);
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.tvSetting4, scaleTypeClickCommand, 8, selected8, enabled8);
        }
    }
}
