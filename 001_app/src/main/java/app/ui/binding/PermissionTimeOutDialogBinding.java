/*
 * Drives the permission time-out dialog from a DialogViewModel, mapping four ObservableFields of
 * the model onto three views. Setting the model, or a change in an observed field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under a
 * lock, re-reads only the fields whose bits are set, re-registers listeners for them and pushes
 * the values into titleText, messageText and actionButton. Bits 0x1 to 0x8 stand for the four
 * fields, 0x10 for the model and 0x20 for a full invalidation, and every read group includes both
 * 0x10 and 0x20.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class PermissionTimeOutDialogBinding extends QueueHeaderBinding {
  /**
   * Both this and sViewsWithIds are null, so mapBindings gets no included layouts and no id-only
   * views, and the array holds just the four tagged views.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Starts as -1, with all bits set, but the constructor's invalidateAll overwrites it with 0x20
   * before any binding pass.
   */
  public long mDirtyFlags = -1L;

  public PermissionTimeOutDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the number of views mapBindings collects; the next constructor reads indices 0 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
      sViewsWithIds));
  }

  public PermissionTimeOutDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Here 4 is the number of observable slots, the local field ids 0 to 3 that onFieldChange and
    // updateRegistration use.
    super(bindingComponent, root, 4
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the view; the same is done for the other three
    // views.
    this.mboundView0.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.actionButton = (Button) bindings[2];
    this.actionButton.setTag(null);
    this.messageText = (TextView) bindings[3];
    this.messageText.setTag(null);
    setRootTag(root);
    // Schedules the first full binding pass now that all view fields are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses assignment, not OR. Any pending bits are replaced by 0x20, which every mask in
        // executeBindings contains, so the next pass refreshes all views.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work, including 0x20 right after
        // construction.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the viewModel variable is recognised; any other id returns false so the caller knows
      // the value was not taken.
      if (BR.viewModel == variableId) {
          setQueueViewModel((DialogViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setQueueViewModel(@Nullable DialogViewModel ViewModel) {
    // Stores into the inherited mQueueViewModel field. Bit 0x10 is in all four read masks, so a
    // new model, or null, re-reads every field.
    this.mQueueViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    // Observers of the viewModel property are told first, then a rebind is requested; the views
    // themselves change later, in executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by the slot id given to updateRegistration: 0 leave command, 1 button text, 2
    // permission command, 3 tips text. Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeQueueViewModelLeaveCommand((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onChangeQueueViewModelBtnText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeQueueViewModelGetPermissionCommand((ObservableField<BindingCommand>) object, fieldId);
      case 3 :
        return onChangeQueueViewModelTipsText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeQueueViewModelLeaveCommand(ObservableField<BindingCommand> ViewModelLeaveOutCommand, int fieldId) {
    // Only a whole-value notification (BR._all) marks the slot dirty; any other property id is
    // ignored and reported as unhandled. The three handlers below follow the same rule with bits
    // 0x2, 0x4 and 0x8.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelBtnText(ObservableField<String> ViewModelPermissionGameTimeOutBtnText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelGetPermissionCommand(ObservableField<BindingCommand> ViewModelGetPermissionCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelTipsText(ObservableField<String> ViewModelPermissionGameTimeOutTips, int fieldId) {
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
      // Copying and clearing inside the lock means a change that arrives while views are being
      // updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<BindingCommand> QueueViewModelLeaveCommand = null;
    BindingCommand QueueViewModelLeaveCommandGet = null;
    java.lang.String QueueViewModelBtnTextGet = null;
    androidx.databinding.ObservableField<BindingCommand> QueueViewModelGetPermissionCommand = null;
    BindingCommand QueueViewModelGetPermissionCommandGet = null;
    androidx.databinding.ObservableField<java.lang.String> QueueViewModelBtnText = null;
    androidx.databinding.ObservableField<java.lang.String> QueueViewModelTipsText = null;
    // Read once, so the whole pass works on one model even if setQueueViewModel runs meanwhile.
    DialogViewModel QueueViewModel = mQueueViewModel;
    java.lang.String QueueViewModelTipsTextGet = null;

    // 0x3f covers all six bits; when none is set, nothing is read and every view update below is
    // skipped too.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Mask 0x31 is the leave-command bit 0x1, the model bit 0x10 and the full bit 0x20. Example:
      // a new model gives flags 0x10, so this group and the three below all run. A change to the
      // tips field alone gives 0x8, and only the 0x38 group runs.
      if ((dirtyFlags & 0x31L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.leaveOutCommand
              QueueViewModelLeaveCommand = QueueViewModel.getLeaveOutCommand();
            }
            // Called even with null, so slot 0 follows the current model's field and a listener
            // left on a replaced model's field is dropped.
            updateRegistration(0, QueueViewModelLeaveCommand);
            if (QueueViewModelLeaveCommand != null) {
              // read QueueViewModel.leaveOutCommand.get()
              QueueViewModelLeaveCommandGet = QueueViewModelLeaveCommand.get();
            }
      }
      if ((dirtyFlags & 0x32L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.permissionGameTimeOutBtnText
              QueueViewModelBtnText = QueueViewModel.getPermissionGameTimeOutBtnText();
            }
            // Slot 1 is re-pointed the same way; a null model leaves the text null.
            updateRegistration(1, QueueViewModelBtnText);
            if (QueueViewModelBtnText != null) {
              // read QueueViewModel.permissionGameTimeOutBtnText.get()
              QueueViewModelBtnTextGet = QueueViewModelBtnText.get();
            }
      }
      if ((dirtyFlags & 0x34L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.getPermissionCommand
              QueueViewModelGetPermissionCommand = QueueViewModel.getGetPermissionCommand();
            }
            // Slot 2 tracks the permission command field of the current model.
            updateRegistration(2, QueueViewModelGetPermissionCommand);
            if (QueueViewModelGetPermissionCommand != null) {
              // read QueueViewModel.getPermissionCommand.get()
              QueueViewModelGetPermissionCommandGet = QueueViewModelGetPermissionCommand.get();
            }
      }
      if ((dirtyFlags & 0x38L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.permissionGameTimeOutTips
              QueueViewModelTipsText = QueueViewModel.getPermissionGameTimeOutTips();
            }
            // Slot 3 tracks the tips field; its value feeds titleText below.
            updateRegistration(3, QueueViewModelTipsText);
            if (QueueViewModelTipsText != null) {
              // read QueueViewModel.permissionGameTimeOutTips.get()
              QueueViewModelTipsTextGet = QueueViewModelTipsText.get();
            }
      }
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // The tips text is written to titleText, as null when the model or field is missing.
        TextViewBindingAdapter.setText(this.titleText, QueueViewModelTipsTextGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // actionButton receives the leave command.
        BindingAdapters.setClickCommand(this.actionButton, QueueViewModelLeaveCommandGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        // messageText receives both the permission command here (mask 0x34) and the button text
        // below (mask 0x32).
        BindingAdapters.setClickCommand(this.messageText, QueueViewModelGetPermissionCommandGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // Runs on its own mask, so a text-only change does not touch the click command set above.
        TextViewBindingAdapter.setText(this.messageText, QueueViewModelBtnTextGet);
    }
  }
}
