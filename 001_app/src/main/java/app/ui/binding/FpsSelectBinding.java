/*
 * Binds a two-option side-menu selector, rooted in a ConstraintLayout, to an
 * ObnoDexPlayViewModel's FPS selection and click command. setModel or invalidateAll mark dirty
 * bits and request a rebind, and changes inside the model's observable fps item or command arrive
 * through onFieldChange and set their own bits. executeBindings then takes and clears the bits
 * under the lock, re-registers observers on the model's current observables, and pushes the same
 * command to both items. Each item is flagged selected only when the fps value equals its number,
 * 1 or 2. Bits 1 and 2 track the two observables, 4 a new model and 8 a full invalidation.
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
import com.tencent.start.pc.common.view.SideMenuSelectTextView;
import app.obnodex.home.ObnoDexPlayViewModel;
import app.binding.BooleanCommand;
import viewbinding.SideMenuSelectBindingAdapter;

public class FpsSelectBinding extends SideMenuSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Pending-change bits, read and cleared together under the instance lock so that a change
     * arriving during executeBindings is kept for the next pass.
     */
    public long mDirtyFlags;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }

    public FpsSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three tagged views: index 0 is the root, and 1 and 2 are the two select items; no
        // views are looked up by id because VIEW_ID_MAP is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    public FpsSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, matching the fps item and click command that
        // executeBindings observes through updateRegistration slots 0 and 1.
        super(bindingComponent, root, 2, (SideMenuSelectTextView) bindings[1], (SideMenuSelectTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.settingItemFirst.setTag((Object) null);
        this.settingItemSecond.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the -1 set above with only the invalidation bit 8, which falls inside the 15
        // mask, so the first pass rebinds both items.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z;
        // Only the viewModel variable id is accepted and any other id returns false; a value of
        // another type for that id fails the cast.
        if (BR.viewModel == variableId) {
            this.setModel((ObnoDexPlayViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setModel(@Nullable ObnoDexPlayViewModel viewModel) {
        this.mModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onFpsChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onFpsClickCommandChanged((ObservableField<BooleanCommand<Integer>>) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onFpsChanged(ObservableInt viewModelFpsSelectItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty, and returning true lets the
        // base class schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onFpsClickCommandChanged(ObservableField<BooleanCommand<Integer>> viewModelFpsSelectItemClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObservableField<BooleanCommand<Integer>> fpsClickCommand;
        ObservableInt fpsItem;
        BooleanCommand<Integer> fpsClickCommandGet;
        int fpsItemGet;
        boolean fpsItemGetSecond = false;
        ObnoDexPlayViewModel model;
        boolean fpsItemGetFirst;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        model = this.mModel;
        fpsItemGetFirst = false;
        // 15 covers all four bits, so any change rereads both observables; with nothing dirty, the
        // views below are left untouched as well.
        if ((dirtyFlags & 15L) == 0L) {
            fpsClickCommandGet = null;
        } else {
            if (model != null) {
                fpsItem = model.getFpsItem();
                fpsClickCommand = model.getFpsClickCommand();
            } else {
                fpsItem = null;
                fpsClickCommand = null;
            }

            // Registering again on every pass moves the observer to whatever observables the
            // current model holds, or drops it when the model is null.
            this.updateRegistration(0, fpsItem);
            this.updateRegistration(1, fpsClickCommand);

            if (fpsItem != null) {
                fpsItemGet = fpsItem.get();
            } else {
                fpsItemGet = 0;
            }
                    if (fpsClickCommand != null){
                        fpsClickCommandGet = fpsClickCommand.get();
            } else {
                fpsClickCommandGet = null;
            }
            // Example: an fps value of 2 gives first false and second true; a null model or null
            // fps item reads as 0, which leaves both items unselected.
            fpsItemGetFirst = fpsItemGet == 1;
            fpsItemGetSecond = fpsItemGet == 2;
        }

        if ((dirtyFlags & 15L) != 0L) {
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.settingItemFirst, fpsClickCommandGet, 1, fpsItemGetFirst, true);
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.settingItemSecond, fpsClickCommandGet, 2, fpsItemGetSecond, true);
        }
    }
}
