package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.R;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.obnodex.home.DialogViewModel;

/**
 * The binding of layout obnodex_activity_permission (the cloud-PC permission screen), as the phone
 * screen's PermissionSettingsBinding binds its overlay row: the back button runs the model's primary
 * command, the overlay row its secondary command (the system's settings), and the row's state text
 * says whether the overlay permission is granted (the model's visible flag).
 * Bits 0x1-0x4 of mDirtyFlags track the three observables in local-field order, 0x8 a new view model.
 */
public class OverlayPermissionBinding2 extends OverlayPermissionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notch_container, 4);
    sViewsWithIds.put(R.id.header_container, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.guideline_left, 7);
    sViewsWithIds.put(R.id.guideline_right, 8);
    sViewsWithIds.put(R.id.guideline_left2, 9);
    sViewsWithIds.put(R.id.guideline_right2, 10);
    sViewsWithIds.put(R.id.title_main2, 11);
    sViewsWithIds.put(R.id.title_sub2, 12);
    sViewsWithIds.put(R.id.img_right_arrow2, 13);
  }

  public long mDirtyFlags = -1L;

  public OverlayPermissionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private OverlayPermissionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3,
        (android.widget.Button) bindings[1],
        (androidx.constraintlayout.widget.Guideline) bindings[7],
        (androidx.constraintlayout.widget.Guideline) bindings[9],
        (androidx.constraintlayout.widget.Guideline) bindings[8],
        (androidx.constraintlayout.widget.Guideline) bindings[10],
        (android.widget.FrameLayout) bindings[5],
        (android.widget.ImageView) bindings[13],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
        (android.view.View) bindings[4],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[6]);
    root.setTag(null);
    this.back.setTag(null);
    this.itemFloatLayout.setTag(null);
    this.tvOverlayPermission.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((DialogViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DialogViewModel viewModel = this.viewModel;
    ObservableField<BindingCommand> primaryCommand = null;
    ObservableField<BindingCommand> secondaryCommand = null;
    ObservableBoolean visible = null;
    if ((dirtyFlags & 0x19L) != 0) {
      if (viewModel != null) {
        primaryCommand = viewModel.getPrimaryCommand();
      }
      updateRegistration(0, primaryCommand);
      BindingAdapters.setClickCommand(this.back, primaryCommand != null ? primaryCommand.get() : null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      if (viewModel != null) {
        secondaryCommand = viewModel.getSecondaryCommand();
      }
      updateRegistration(1, secondaryCommand);
      BindingAdapters.setClickCommand(this.itemFloatLayout, secondaryCommand != null ? secondaryCommand.get() : null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      if (viewModel != null) {
        visible = viewModel.getVisible();
      }
      updateRegistration(2, visible);
      this.tvOverlayPermission.setText(visible != null && visible.get()
          ? R.string.connect_label_already_authorized : R.string.connect_label_authorize_reg_start);
    }
  }
}
