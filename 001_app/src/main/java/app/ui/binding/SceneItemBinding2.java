/*
 * Keeps a scene row in step with an ObnoDexGameSceneItem. The item's click command is attached to
 * the root frame together with the item itself. Its selected flag picks the name's text color and
 * shows or hides the marker view, and its scene name sets the text. The three item fields are
 * observed as local fields 0 to 2, and each change raises its own bit through onFieldChange.
 * executeBindings takes and clears the bits under the lock and redoes only the parts whose mask
 * matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.obnodex.ui.ObnoDexGameSceneItem;
import app.resource.AppStrings;

/**
 * Binds a ObnoDexGameSceneItem to the root frame, the name text and the selection marker. Dirty
 * bits are 0x1 click command, 0x2 selected, 0x4 scene name, 0x8 item and 0x10 full refresh.
 */
public class SceneItemBinding2 extends SceneItemBindingBase  {

    /**
     * Both are null because the layout has no included layouts and no ID-only views, so
     * mapBindings collects just the three bound views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView sceneName;
    @NonNull
    public final View selectedView;
    @NonNull
    public final FrameLayout mboundView0;

    public SceneItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SceneItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags on all three views are cleared once their references are stored.
        this.mboundView0.setTag(null);
        this.sceneName = (TextView) bindings[1];
        this.sceneName.setTag(null);
        this.selectedView = (View) bindings[2];
        this.selectedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the masks 0x19, 0x1a and 0x1c, so assigning it alone forces
                // every branch.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is handled; other ids return false.
        if (BR.item == variableId) {
            setItem((ObnoDexGameSceneItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ObnoDexGameSceneItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 is part of each mask, so a new item re-reads and re-registers all three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slots used in updateRegistration: 0 is the click command, 1 the
        // selected flag and 2 the scene name.
        switch (localFieldId) {
            case 0 :
                return onItemClickCommandChanged((ObservableField<BooleanCommand<ObnoDexGameSceneItem>>) object, fieldId);
            case 1 :
                return onItemSelectedChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onItemSceneNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onItemClickCommandChanged(ObservableField<BooleanCommand<ObnoDexGameSceneItem>> ItemClickCommand, int fieldId) {
        // Only the whole-object change id is counted; other property ids leave the flags unchanged
        // and report false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSelectedChanged(ObservableBoolean ItemSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSceneNameChanged(ObservableField<String> ItemSceneName, int fieldId) {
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
        synchronized(this) {
            // Snapshot and reset are done together under the lock, so a change raised during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<BooleanCommand<ObnoDexGameSceneItem>> itemClickCommand = null;
        BooleanCommand<ObnoDexGameSceneItem> itemClickCommandGet = null;
        boolean itemSelectedGet = false;
        int sceneNameAndroidColorWhite = 0;
        final ObnoDexGameSceneItem item = mItem;
        String itemSceneNameGet = null;
        ObservableBoolean itemSelected = null;
        ObservableField<String> itemSceneName = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x1 | 0x8 | 0x10, so this runs on a click-command change, a new item or a
            // full refresh.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.clickCommandField
                        itemClickCommand = item.getClickCommandField();
                    }
                    // Re-points observation slot 0 at the current item's field; a null item leaves
                    // itemClickCommand null, which drops the old observation.
                    updateRegistration(0, itemClickCommand);


                    if (itemClickCommand != null) {
                        // read item.clickCommandField.get()
                        itemClickCommandGet = itemClickCommand.get();
                    }
            }
            // 0x1a = 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.selectedField
                        itemSelected = item.getSelectedField();
                    }
                    updateRegistration(1, itemSelected);


                    // With no item or field, itemSelectedGet stays false, so the normal color is
                    // used and the marker is hidden.
                    if (itemSelected != null) {
                        // read item.selectedField.get()
                        itemSelectedGet = itemSelected.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(itemSelectedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // text color follows the selected state
                    sceneNameAndroidColorWhite = itemSelectedGet ? getColorFromResource(sceneName, AppStrings.ColorKeys.scene_item_text_selected) : getColorFromResource(sceneName, AppStrings.ColorKeys.scene_item_text_normal);
            }
            // 0x1c = 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.sceneNameField
                        itemSceneName = item.getSceneNameField();
                    }
                    updateRegistration(2, itemSceneName);


                    if (itemSceneName != null) {
                        // read item.sceneNameField.get()
                        itemSceneNameGet = itemSceneName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The item is passed as the command's value, so the click command receives the item
            // this row shows.
            BindingAdapters.setClickCommandWithValue(this.mboundView0, itemClickCommandGet, item);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.sceneName.setTextColor(sceneNameAndroidColorWhite);
            // Color and marker are set in the same pass from the same selected value, so they
            // cannot disagree.
            BindingAdapters.setVisibleOrGone(this.selectedView, itemSelectedGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: if only the scene name changed, dirtyFlags is 0x4. It fails 0x19 and 0x1a
            // and passes 0x1c, so only the text is reset while the color, marker and click handler
            // stay as they were.
            TextViewBindingAdapter.setText(this.sceneName, itemSceneNameGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.clickCommandField
        flag 1 (0x2L): item.selectedField
        flag 2 (0x4L): item.sceneNameField
        flag 3 (0x8L): item
    flag mapping end*/
}
