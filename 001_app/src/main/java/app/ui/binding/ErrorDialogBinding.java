/*
 * Connects the two click commands of a DialogViewModel to the continue and error-feedback buttons
 * of a dialog layout. setViewModel and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. A change in either observed ObservableField raises its own bit through onFieldChange.
 * executeBindings takes and clears the bits under the object lock, reads only the view-model paths
 * whose bits are set, re-registers the observed fields and hands each command to
 * BindingAdapters.setClickCommand. The bits are 0x1 for the continue field, 0x2 for the
 * error-feedback field, 0x4 for the view model and 0x8 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class ErrorDialogBinding extends ViewDataBindingBase9 {

  /**
   * Both are null because the layout has no included layouts and no ID-only views, so mapBindings
   * collects only the three bound views.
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
  public final Button continueButton;
  @NonNull
  public final Button errorFeedbackButton;
  @NonNull
  public final ConstraintLayout mboundView0;

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ErrorDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ErrorDialogBinding(DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The 2 is the number of observed local fields; ids 0 and 1 match the switch in onFieldChange
    // and the updateRegistration calls in executeBindings.
    super(bindingComponent, root, 2
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, while each button keeps a fixed string tag after binding.
    this.mboundView0.setTag(null);
    this.errorFeedbackButton = (Button) bindings[1];
    this.errorFeedbackButton.setTag("error_feedback");
    this.continueButton = (Button) bindings[2];
    this.continueButton.setTag("continue_0");
    setRootTag(root);
    // Sets the full-refresh bit so the first executeBindings runs both branches.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, because 0x8 is inside both masks 0xd and 0xe and so already
      // covers every other bit.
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
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x4 falls inside both masks, so a new view model re-reads both commands.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onContinueCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 1:
        return onErrorFeedbackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  public final boolean onContinueCommandChanged(
      ObservableField<BindingCommand> ViewModelDecoderAlertContinueCommand, int fieldId) {
    // Only the whole-object change id marks the continue bit; any other property id is reported as
    // unhandled.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onErrorFeedbackCommandChanged(
      ObservableField<BindingCommand> ViewModelErrorFeedbackCommand, int fieldId) {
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
    // The snapshot and the reset happen together under the lock, so a change that arrives while
    // bindings run sets a fresh bit for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingCommand viewModelContinueCommandBindingCommand = null;
    BindingCommand viewModelErrorFeedbackCommandBindingCommand = null;
    DialogViewModel viewModel = mViewModel;
    ObservableField<BindingCommand> viewModelContinueCommand = null;
    ObservableField<BindingCommand> viewModelErrorFeedbackCommand = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd = 0x1 | 0x4 | 0x8, so this runs on a continue-field change, a new view model or a full
      // refresh.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read ViewModel.continueCommand
          viewModelContinueCommand = viewModel.getContinueCommand();
        }
        // Moves observation slot 0 onto the current field; with no view model the field stays null
        // and the button gets a null command.
        updateRegistration(0, viewModelContinueCommand);

        if (viewModelContinueCommand != null) {
          // read ViewModel.continueCommand.get()
          viewModelContinueCommandBindingCommand = viewModelContinueCommand.get();
        }
      }
      // 0xe = 0x2 | 0x4 | 0x8, the same test for the error-feedback path.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read ViewModel.errorFeedbackCommand
          viewModelErrorFeedbackCommand = viewModel.getErrorFeedbackCommand();
        }
        updateRegistration(1, viewModelErrorFeedbackCommand);

        if (viewModelErrorFeedbackCommand != null) {
          // read ViewModel.errorFeedbackCommand.get()
          viewModelErrorFeedbackCommandBindingCommand = viewModelErrorFeedbackCommand.get();
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      BindingAdapters.setClickCommand(this.errorFeedbackButton,
          viewModelErrorFeedbackCommandBindingCommand);
    }
    // Example: if only the continue field changed, dirtyFlags is 0x1. Since 0x1 & 0xe is 0 the
    // feedback button is left alone, and since 0x1 & 0xd is 1 only the continue button is rebound.
    if ((dirtyFlags & 0xdL) != 0) {

      BindingAdapters
          .setClickCommand(this.continueButton, viewModelContinueCommandBindingCommand);
    }
  }
}
