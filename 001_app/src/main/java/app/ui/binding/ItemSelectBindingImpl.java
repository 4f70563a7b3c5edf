/*
 * Binds a MenuSceneEditItem to a scene row made of an icon, a name, a selectable container and an
 * edit view. The container's selected state and the edit view's visibility follow the item's
 * ObservableBoolean. setScene marks bit 0x2 and invalidateAll marks 0x4, while a change of the
 * observable reaches onFieldChange through registration slot 0 and marks 0x1. executeBindings
 * reads the flags and redoes only the parts those bits cover. Re-reading isSelect re-registers
 * slot 0, so swapping scenes moves the listener to the new item's flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BooleanCommand;
import app.binding.BindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.menu.MenuSceneEditItem;

public class ItemSelectBindingImpl extends SceneItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root at 0 and the four superclass views at 1 to 4. All are
        // found by tag, since there is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the isSelect observable, which executeBindings registers
        // as slot 0. The superclass constructor fixes the argument order, so the slots are passed
        // as 2, 1, 4, 3.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivSceneIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sceneLayout.setTag(null);
        this.sceneEdit.setTag(null);
        this.sceneName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so the single 0x4 bit stands in for all three. It falls
                // inside both masks used in executeBindings.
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
        // The item variable id routes to setScene; any other id returns false.
        if (BR.item == variableId) {
            setScene((app.menu.MenuSceneEditItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable MenuSceneEditItem Item) {
        this.scene = Item;
        synchronized(this) {
            // Bit 0x2 alone refreshes the icon, name, commands and selection in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isSelect observable registered in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onSelectChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectChange(androidx.databinding.ObservableBoolean ItemIsSelect, int fieldId) {
        // Only a change reported under BR._all marks bit 0x1 and returns true, which makes the
        // base class request a rebind. Any other field id returns false and is ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuSceneEditItem Scene = scene;
        int sceneIconPlaceholder = 0;
        ObservableBoolean sceneIsSelect = null;
        boolean sceneIsSelectValue = false;
        BooleanCommand sceneSelectCommand = null;
        String sceneNameValue = null;
        String sceneIconUrl = null;
        BooleanCommand sceneEditCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Scene data is fetched only when the item itself changed or a full rebind is pending.
            // A bare selection change skips these getters.
            if ((dirtyFlags & 0x6L) != 0 && Scene != null) {
                sceneSelectCommand = Scene.getSelectCommand();
                sceneNameValue = Scene.getName();
                sceneIconUrl = Scene.getIcon();
                sceneEditCommand = Scene.getEditCommand();
            }
            // isSelect is read for every bit in 0x7, so a selection change picks up the current
            // value.
            if (Scene != null) {
                sceneIsSelect = Scene.isSelect();
            }
            // Runs even when sceneIsSelect is null, which unregisters the listener on a previous
            // item's observable.
            updateRegistration(0, sceneIsSelect);
            if (sceneIsSelect != null) {
                // A null scene or null observable leaves the value false, and that false is what
                // setSelected and setVisible receive.
                sceneIsSelectValue = sceneIsSelect.get();
            }
        }
        // Example: with dirtyFlags 0x1, the test 0x1 & 0x6 gives 0. The icon, name and click
        // adapters below are skipped, and only the two selection adapters run. With 0x2 or 0x4,
        // both blocks run.
        if ((dirtyFlags & 0x6L) != 0) {
            sceneIconPlaceholder = AppResources.DrawableRes.ic_scene_default;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter2.bindGlobalUrl(this.ivSceneIcon, sceneIconUrl, sceneIconPlaceholder);
            // Each command receives the scene itself as its value.
            BindingAdapters.setClickCommandWithValue(this.sceneLayout, sceneSelectCommand, Scene);
            BindingAdapters.setClickCommandWithValue(this.sceneEdit, sceneEditCommand, Scene);
            TextViewBindingAdapter.setText(this.sceneName, sceneNameValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setSelected(this.sceneLayout, sceneIsSelectValue);
            BindingAdapters.setVisible(this.sceneEdit, sceneIsSelectValue);
        }
    }
    // Dirty bits: 0x1 item.isSelect, 0x2 item, 0x4 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
