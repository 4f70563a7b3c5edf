/*
 * Binds one solution row to a MenuSolutionItem: name and executable text, a selected state, a
 * recent-use label, and two click targets that both carry the item's solution id. setItem and the
 * four observable callbacks only record bits in mDirtyFlags. executeBindings takes those bits
 * under the lock, re-reads only the item properties whose masks match and applies them. Bits 4
 * (new item) and 5 (invalidateAll) are part of every mask, so a new item refreshes the whole row.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.game2.MenuSolutionItem;
import com.tencent.start.BR;

public class ItemBinding5 extends SolutionItemBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The divider is found by its id and stored in slot 5; slots 0 to 4 come from views that carry
    // binding tags.
    sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.divider, 5);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;
  @NonNull
  public final TextView typeText;
  @NonNull
  public final TextView useNumberText;

  public ItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observables this row listens to, local ids 0 to 3. The divider, icon and
    // name go to the parent type, and the other three views are kept here.
    super(bindingComponent, root, 4
        , (View) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.name.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.typeText = (TextView) bindings[3];
    this.typeText.setTag(null);
    this.useNumberText = (TextView) bindings[4];
    this.useNumberText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with bit 5 alone, which every mask includes, so the next pass
        // rebuilds the whole row.
        mDirtyFlags = 0x20L;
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
    // Only the item variable is accepted; any other id returns false.
    if (BR.item == variableId) {
      setItem((MenuSolutionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MenuSolutionItem Item) {
    this.mItem = Item;
    synchronized(this) {
        // Bit 4 makes every section re-read from the new item, including the plain getters for
        // name, executable name and solution id, which have no listeners.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case must match the local id used by the corresponding updateRegistration call in
    // executeBindings; an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onItemChooseChange((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
      case 1 :
        return onItemRecentUseChange((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onItemSelectedChange((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onItemEditClickChange((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
    }
    return false;
  }
  private boolean onItemChooseChange(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> objItemChoose, int fieldId) {
    // Only BR._all notifications set the bit and return true to request a rebind; a change
    // reported under any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onItemRecentUseChange(androidx.databinding.ObservableBoolean objItemRecentUse, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemSelectedChange(androidx.databinding.ObservableBoolean objItemSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemEditClickChange(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> objItemEditClick, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets callbacks that arrive during this pass
      // land in the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemSolutionNameGetValue = null;
    app.binding.BooleanCommand<java.lang.Integer> itemChooseGet = null;
    boolean itemSelectedGet = false;
    app.binding.BooleanCommand<java.lang.Integer> itemEditClickGet = null;
    java.lang.String itemExeNameGetValue = null;
    app.game2.MenuSolutionItem item = mItem;
    int solutionId = 0;
    androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> itemChoose = null;
    boolean itemIsRecentUseGet = false;
    androidx.databinding.ObservableBoolean itemIsRecentUse = null;
    androidx.databinding.ObservableBoolean itemSelected = null;
    androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> itemEditClick = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x31L) != 0) {
            if (item != null) {
                // read item.chooseCommand
                itemChoose = item.getChooseCommand();
            }
        updateRegistration(0, itemChoose);


        if (itemChoose != null) {
            // read item.chooseCommand.get()
            itemChooseGet = itemChoose.get();
        }
      }
      // Name and executable name are plain values with no listener, so mask 0x30 re-reads them
      // only for a new item or invalidateAll; a later change to them is not seen until one of
      // those bits is set again.
      if ((dirtyFlags & 0x30L) != 0) {

            if (item != null) {
                // read item.solutionName.getValue()
                itemSolutionNameGetValue = item.getSolutionName();
                // read item.exeName.getValue()
                itemExeNameGetValue = item.getExeName();
            }
      }
      if ((dirtyFlags & 0x32L) != 0) {


            if (item != null) {
                // read item.isRecentUse
                itemIsRecentUse = item.isRecentUse();
            }
        // Registers local id 1 on the current item's observable, replacing any listener on the
        // previous item's, or removing it when null.
        updateRegistration(1, itemIsRecentUse);


        if (itemIsRecentUse != null) {
            // read item.isRecentUse.get()
            itemIsRecentUseGet = itemIsRecentUse.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {


            if (item != null) {
                // read item.selected
                itemSelected = item.getSelected();
            }
        updateRegistration(2, itemSelected);


        if (itemSelected != null) {
            // read item.selected.get()
            itemSelectedGet = itemSelected.get();
        }
      }
      // solutionId is read under 0x39 because both click commands need it. Example: when
      // chooseCommand fires, dirty is 0x1; 0x1 & 0x39 is non-zero, so the id is re-read, while 0x1
      // & 0x38 is zero, so below only the row's click step runs.
      if ((dirtyFlags & 0x39L) != 0) {

            // Without an item, solutionId stays 0, and that 0 is passed to whichever click
            // adapters run.
            if (item != null) {
                // read item.solutionId
                solutionId = item.getSolutionId();
            }
      }
      if ((dirtyFlags & 0x38L) != 0) {


            if (item != null) {
                // read item.editClick
                itemEditClick = item.getEditClickCommand();
            }
        updateRegistration(3, itemEditClick);


        if (itemEditClick != null) {
            // read item.editClick.get()
            itemEditClickGet = itemEditClick.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x38L) != 0) {

        // The icon's click uses the edit command, while the row root below uses the choose
        // command; both pass the same solutionId.
        BindingAdapters.setClickCommandWithValue(this.icon, itemEditClickGet, solutionId);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemSolutionNameGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, itemExeNameGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // itemSelectedGet falls back to false when there is no item or observable, which clears
        // the row's selected state.
        this.mboundView0.setSelected(itemSelectedGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        BindingAdapters.setClickCommandWithValue(this.mboundView0, itemChooseGet, solutionId);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The recent-use label follows isRecentUse, and false, including the null fallback, is
        // what setVisibleOrGone receives.
        BindingAdapters.setVisibleOrGone(this.useNumberText, itemIsRecentUseGet);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.chooseCommand
      flag 1 (0x2L): item.isRecentUse
      flag 2 (0x4L): item.selected
      flag 3 (0x8L): item.editClick
      flag 4 (0x10L): item
      flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
