/*
 * Drives two side-menu select views from one ObnoDexPlayViewModel. Both views share the model's
 * click command, while the first receives the auto-add flag and the second its negation. The model
 * arrives through setVariable or setItem, and its two observables are watched in slots 0 and 1.
 * Every path sets a dirty bit and requests a rebind, and executeBindings then re-reads and
 * re-applies everything whenever any bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BooleanCommand;
import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.BR;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;
import viewbinding.SideMenuSelectBindingAdapter;

/**
 * Binds a ObnoDexPlayViewModel to two side-menu choices. Dirty bits are 0x1 for the click command,
 * 0x2 for the auto-add flag, 0x4 when the view model is replaced, and 0x8 for full invalidation.
 */
public class SideMenuBinding5 extends SettingsBinding4 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Begins at -1 until invalidateAll in the constructor sets 0x8; it is changed only under the
   * object's lock.
   */
  public long mDirtyFlags = -1L;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = null;
  }

  public SideMenuBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three bound views: index 0 is the root layout, and indices 1 and 2 are the first and second
    // setting texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  public SideMenuBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots, matching the two cases in onFieldChange.
    super(bindingComponent, root, 2, (SideMenuSelectTextView) bindings[1], (SideMenuSelectTextView) bindings[2]);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.firstSettingText.setTag(null);
    this.secondSettingText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The variable id is BR.viewModel even though the setter is setItem; any other id returns
    // false.
    if (BR.viewModel == variableId) {
      setItem((ObnoDexPlayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ObnoDexPlayViewModel Item) {
    // Assigned before marking 0x4, so the pending pass reads the new model. notifyPropertyChanged
    // then tells this binding's listeners.
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Either handler returns true only for BR._all, which makes the base class schedule a
        // rebind.
        return onShortcutClickCommandChanged((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
      case 1 :
        return onShortcutAutoAddChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  public final boolean onShortcutClickCommandChanged(
      ObservableField<BooleanCommand<Boolean>> ShortcutClickCommand,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onShortcutAutoAddChanged(ObservableBoolean ShortcutAutoAdd, int fieldId) {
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
        dirtyFlags = mDirtyFlags;
        // Copying and zeroing the bits together keeps a change that arrives mid-pass from being
        // dropped.
        mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxItemShortcutAutoAdd = false;
    ObnoDexPlayViewModel item = this.item;
    ObservableField<BooleanCommand<Boolean>> itemShortcutClickCommand = null;
    BooleanCommand<Boolean> itemShortcutClickCommandGet = null;
    ObservableBoolean itemShortcutAutoAdd = null;

    // Mask 0xf covers all four bits, so any single change re-reads both observables.
    if ((dirtyFlags & 0xfL) != 0) {
      if (item != null) {
        // read item.shortcutClickCommand
        itemShortcutClickCommand = item.getShortcutClickCommandValue();
        // read item.shortcutAutoAdd
        itemShortcutAutoAdd = item.getShortcutAutoAdd();
      }
      // Registrations follow the current model. With a null model both slots are cleared, and an
      // old model's observables stop triggering rebinds.
      updateRegistration(0, itemShortcutClickCommand);
      updateRegistration(1, itemShortcutAutoAdd);

      if (itemShortcutClickCommand != null) {
        // read item.shortcutClickCommand.get()
        itemShortcutClickCommandGet = itemShortcutClickCommand.get();
      }
      if (itemShortcutAutoAdd != null) {
        // read item.shortcutAutoAdd.get()
        androidxDatabindingViewDataBindingSafeUnboxItemShortcutAutoAdd = itemShortcutAutoAdd.get();
      }
    }
    if ((dirtyFlags & 0xfL) != 0) {
      SideMenuSelectBindingAdapter.bindSideMenuSelect(this.firstSettingText, itemShortcutClickCommandGet, true, androidxDatabindingViewDataBindingSafeUnboxItemShortcutAutoAdd, true);
      // Example: auto-add true gives the first view true and the second false. With no model the
      // flag stays false, so the first gets false and the second true.
      SideMenuSelectBindingAdapter.bindSideMenuSelect(this.secondSettingText, itemShortcutClickCommandGet, false, !androidxDatabindingViewDataBindingSafeUnboxItemShortcutAutoAdd, true);
    }
  }
}
