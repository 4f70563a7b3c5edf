/*
 * Binds a SettingTrafficMenu, set as the menu variable, to a title TextView and a ListView. The
 * title comes from the menu's getTitle observable and is applied through bindSpannedText. The list
 * gets its adapter from getItemBinding and the observable getMenuItems list via
 * BindingCollectionAdapters.setAdapter. setViewModel and observable notifications set bits in
 * mDirtyFlags. executeBindings then takes and clears those bits under the lock and redoes only the
 * affected views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingAdapter2;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import game.search.SettingTrafficMenu;
import game.search.TrafficItem;

import com.tencent.start.BR;

public class MenuListBinding extends NetworkTrafficDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Registers background_mask by id so mapBindings places it at index 3 of the bindings
        // array.
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.background_mask, 3);
    }

    // bit 0: title, bit 1: menu items, bit 2: menu, bit 3: invalidate all
    public long mDirtyFlags = -1L;

    public MenuListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MenuListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the background_mask view and bindings[0] the root; the 2 matches the two
        // registration slots.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[0], (ListView) bindings[2], (TextView) bindings[1]);
        this.backgroundMask.setTag(null);
        this.settingList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone passes both 0xd and 0xe, so every view is refreshed on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the menu variable is accepted; other ids return false, and a value that is not a
        // SettingTrafficMenu throws ClassCastException.
        if (BR.menu == variableId) {
            setViewModel((SettingTrafficMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingTrafficMenu SettingTrafficMenu) {
        this.viewModel = SettingTrafficMenu;
        synchronized (this) {
            // Bit 2 sits in both masks, so a new menu refreshes the title and the list adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChange((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                // Slot 1 holds the item list, matching updateRegistration(1, ...) in
                // executeBindings.
                return onMenuItemsChange((androidx.databinding.ObservableArrayList<TrafficItem>) object, fieldId);
        }
        return false;
    }

    public final boolean onTitleChange(androidx.databinding.ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMenuItemsChange(androidx.databinding.ObservableArrayList<TrafficItem> MenuItems, int fieldId) {
        // Only BR._all marks the list dirty; any other field id is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding menuItemsValueGameitemGet = null;
        SettingTrafficMenu menu = null;
        androidx.databinding.ObservableField<String> menuTitleValueGet = null;
        androidx.databinding.ObservableArrayList<TrafficItem> menuMenuItemsValueGet = null;
        java.lang.String menuTitleValue = null;

        if ((dirtyFlags & 0xfL) != 0L) {
            menu = viewModel;

            // 0xd covers a title change, a new menu and invalidate all; 0xe covers a list change,
            // a new menu and invalidate all. For example, a list change alone (0x2) updates the
            // adapter but not the title.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (menu != null) {
                    menuTitleValueGet = menu.getTitle();
                }
                updateRegistration(0, menuTitleValueGet);


                if (menuTitleValueGet != null) {
                    menuTitleValue = menuTitleValueGet.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (menu != null) {
                    // The item binding is read here but never registered, so replacing it on the
                    // same menu only shows after setViewModel or invalidateAll.
                    menuItemsValueGameitemGet = menu.getItemBinding();
                    menuMenuItemsValueGet = menu.getMenuItems();
                }
                // Passing null when the menu is null removes any listener left on an earlier list.
                updateRegistration(1, menuMenuItemsValueGet);
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {

            // With a null menu, both the item binding and the list passed here are null.
            BindingCollectionAdapters.setAdapter(this.settingList, menuItemsValueGameitemGet, null, menuMenuItemsValueGet, null, 0, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0L) {

            TextViewBindingAdapter2.bindSpannedText(this.titleText, menuTitleValue);
        }
    }

}
