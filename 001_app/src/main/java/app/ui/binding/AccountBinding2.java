/*
 * Connects a header layout's back button and menu item to two click commands held by a
 * CommandPairViewModel. Setting the view model, or a change in either command field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads the bits once, moves its listeners
 * onto the command fields it needs and hands the current commands to
 * BindingAdapters.setClickCommand. Bit 1 marks the primary command field, bit 2 the secondary one,
 * bit 4 the view model and bit 8 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.obnodex.home.CommandPairViewModel;
import com.tencent.start.AppResources;
import com.tencent.start.BR;

public class AccountBinding2 extends AccountBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Starts with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll narrows the value to the full-refresh bit.
   */
  public long mDirtyFlags = -1L;

  public AccountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots, indices 0 to 7, which covers the highest index put into
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public AccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives one listener slot to each command field that executeBindings
    // registers, ids 0 and 1.
    super(bindingComponent, root, 2, (Button)bindings[1], (Guideline)bindings[6], (Guideline)bindings[7], (FrameLayout)bindings[4], (ConstraintLayout)bindings[2], (View)bindings[3], (TextView)bindings[5]);
    this.backButton.setTag((Object)null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag((Object)null);
    this.menuItemLayout.setTag((Object)null);
    this.setRootTag(root);
    // Schedules a first pass, so the click commands are applied even if no view model is ever set;
    // in that case both commands are null.
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; bit 8 falls inside masks 15, 13 and 14, so both clickable views
      // are rebound.
      this.mDirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      this.setViewModel((CommandPairViewModel)variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommandPairViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 4 is in both 13 and 14, so a new view model refreshes the back button and the menu
      // item together.
      this.mDirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed;
    switch(localFieldId) {
      case 0:
        changed = this.onChangeBackCommand((ObservableField)object, fieldId);
        break;
      case 1:
        changed = this.onChangeAccountLogoutCommand((ObservableField)object, fieldId);
        break;
      default:
        changed = false;
    }

    return changed;
  }

  private boolean onChangeBackCommand(ObservableField<BindingCommand> BackCommand, int fieldId) {
    // Only a whole-value change counts, which is how ObservableField.set reports a new value. Bit
    // 1 is in 13 but not 14, so only the back button is refreshed.
    if (fieldId == BR._all) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
      }

      return true;
    } else {
      return false;
    }
  }

  private boolean onChangeAccountLogoutCommand(ObservableField<BindingCommand> AccountLogoutCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 2 is in 14 but not 13, so only the menu item's command is refreshed.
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
    synchronized(this) {
      // Reading and clearing under the lock means that a change arriving during this pass sets
      // fresh bits and schedules another pass, instead of being wiped out.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    CommandPairViewModel viewModel = this.viewModel;
    BindingCommand viewModelPrimaryCommandGet = null;
    BindingCommand viewModelSecondaryCommandGet = null;
    if ((15L & dirtyFlags) != 0L) {
      if ((dirtyFlags & 13L) != 0L) {
        ObservableField<BindingCommand> viewModelPrimaryCommand = null;
        if (viewModel != null) {
          viewModelPrimaryCommand = viewModel.getPrimaryCommand();
        }

        // Registering a null field still moves listener slot 0 off the old model's field, so a
        // replaced view model stops driving rebinds.
        this.updateRegistration(0, viewModelPrimaryCommand);
        if (viewModelPrimaryCommand != null) {
          viewModelPrimaryCommandGet = viewModelPrimaryCommand.get();
        }
      }

      if ((dirtyFlags & 14L) != 0L) {
        ObservableField<BindingCommand> viewModelSecondaryCommand = null;
        if (viewModel != null) {
          viewModelSecondaryCommand = viewModel.getSecondaryCommand();
        }

        this.updateRegistration(1, viewModelSecondaryCommand);
        if (viewModelSecondaryCommand != null) {
          viewModelSecondaryCommandGet = viewModelSecondaryCommand.get();
        }
      }
    }

    if ((13L & dirtyFlags) != 0L) {
      // With a null view model the command stays null here and is still passed to the adapter.
      BindingAdapters.setClickCommand(this.backButton, viewModelPrimaryCommandGet);
    }

    if ((dirtyFlags & 14L) != 0L) {
      BindingAdapters.setClickCommand(this.menuItemLayout, viewModelSecondaryCommandGet);
    }

  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.notchContainer, 3);
    sViewsWithIds.put(AppResources.ViewIds.headerContainer, 4);
    sViewsWithIds.put(AppResources.ViewIds.titleText, 5);
    sViewsWithIds.put(AppResources.ViewIds.guidelineLeft, 6);
    sViewsWithIds.put(AppResources.ViewIds.guidelineRight, 7);
  }
}
