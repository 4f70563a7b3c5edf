/*
 * Keeps the control_button views in step with a ButtonControlViewModel by recording which of its
 * properties changed in a bit mask and applying only those when executeBindings runs. setViewModel
 * and the property callbacks that arrive through onFieldChange set bits while holding this
 * object's lock, and requestRebind then schedules executeBindings. executeBindings takes and
 * clears the mask in one locked step, reads the getters it needs, and calls the static adapters of
 * BaseViewModel and ControlViewModel on the button. invalidateAll sets a separate bit that makes
 * every adapter run; the constructor relies on it for the first full bind.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ButtonControlViewModel;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel;

public class ControlButtonBindingImpl extends ControlButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 model replaced or all its properties changed, 0x2 width, 0x4 height, 0x8 position,
   * 0x10 controlType, 0x20 controlId, 0x40 viewState, 0x80 mainImage, 0x100 viewLifeCycle, 0x200
   * mainText, 0x400 full rebind. The field starts at -1, meaning every bit is set, until the
   * constructor's invalidateAll replaces it with 0x400.
   */
  private long mDirtyFlags = -1L;

  public ControlButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings finds 2 views and returns them in an array: index 0 is the root ConstraintLayout
    // and index 1 is the ControlElement, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ControlButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives a single observable slot, id 0, and that slot holds the view
    // model.
    super(bindingComponent, root, 1
        , (ControlElement) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.button.setTag(null);
    this.root.setTag(null);
    // Links the root view to this binding so that a later bind() on the same view can find it.
    setRootTag(root);
    // Schedules the first executeBindings with every adapter enabled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns instead of OR-ing because 0x400 alone is enough: every mask tested in
      // executeBindings includes that bit.
      mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true while any bit is waiting to be applied, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel is the only variable this layout declares; any other id returns false and changes
    // nothing.
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException if the object is not a ButtonControlViewModel.
      setViewModel((ButtonControlViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ButtonControlViewModel viewModel) {
    // Moves the slot-0 listener from the previous model to this one, or removes it when the
    // argument is null, so that later property changes reach onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      // Every mask in executeBindings includes 0x1, so a new model makes every adapter run again
      // except setControlPart, which needs 0x400.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; events from any other slot are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ButtonControlViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ButtonControlViewModel ViewModel, int fieldId) {
    // A recognised property id sets its own bit and returns true, which asks the base class to
    // rebind. An unknown id returns false and schedules nothing. BR._all sets 0x1, the same bit as
    // replacing the model.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.width) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.height) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.position) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.controlType) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.controlId) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.viewState) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.mainImage) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.viewLifeCycle) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.mainText) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the mask under the lock means that changes arriving during this pass
      // set new bits and cause another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int controlType = 0;
    int controlId = 0;
    int width = 0;
    int height = 0;
    Position viewModelPosition = null;
    ButtonControlViewModel viewModel = mViewModel;
    String viewModelMainImage = null;
    ViewState viewModelViewState = null;
    ViewLifeCycle viewModelViewLifeCycle = null;
    String viewModelMainText = null;

    // 0x7ff covers all eleven bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x7ffL) != 0) {
          // When the model is null, the locals keep their defaults, 0 and null, and the adapters
          // below still receive those values.
          if (viewModel != null) {
            if ((dirtyFlags & 0x441L) != 0) {
              // read viewModel.viewState
              viewModelViewState = viewModel.getViewState();
            }
            if ((dirtyFlags & 0x411L) != 0) {
              // read viewModel.controlType
              controlType = viewModel.getControlType();
            }
            if ((dirtyFlags & 0x421L) != 0) {
              // read viewModel.controlId
              controlId = viewModel.getControlId();
            }
            // Width and height are read together because setLayoutSize needs both. For example,
            // when only width changes (0x2), the mask 0x407, made of 0x400, 0x4, 0x2 and 0x1,
            // still matches, so height is read too.
            if ((dirtyFlags & 0x407L) != 0) {
              // read viewModel.width
              width = viewModel.getWidth();
              // read viewModel.height
              height = viewModel.getHeight();
            }
            if ((dirtyFlags & 0x481L) != 0) {
              // read viewModel.mainImage
              viewModelMainImage = viewModel.getMainImage();
            }
            if ((dirtyFlags & 0x409L) != 0) {
              // read viewModel.position
              viewModelPosition = viewModel.getPosition();
            }
            if ((dirtyFlags & 0x501L) != 0) {
              // read viewModel.viewLifeCycle
              viewModelViewLifeCycle = viewModel.getViewLifeCycle();
            }
            if ((dirtyFlags & 0x601L) != 0) {
              // read viewModel.mainText
              viewModelMainText = viewModel.getMainText();
            }
          }
    }
    if ((dirtyFlags & 0x401L) != 0) {
          // The view model itself becomes the touch listener, or null when no model is set; this
          // is reapplied only on a model change or a full rebind.
          this.button.setTouchListener(viewModel);
    }
    if ((dirtyFlags & 0x409L) != 0) {
          BaseViewModel.setConstraintLayoutPosition(this.button, viewModelPosition);
    }
    if ((dirtyFlags & 0x400L) != 0) {
          // The part number is the constant 0, so it is applied only on a full rebind (0x400) and
          // never on a property change.
          ControlViewModel.setControlPart(this.button, 0);
    }
    if ((dirtyFlags & 0x411L) != 0) {
          ControlViewModel.setControlType(this.button, controlType);
    }
    if ((dirtyFlags & 0x421L) != 0) {
          ControlViewModel.setControlId(this.button, controlId);
    }
    if ((dirtyFlags & 0x441L) != 0) {
          // The viewState value is passed to the setSignal adapter.
          BaseViewModel.setSignal(this.button, viewModelViewState);
    }
    if ((dirtyFlags & 0x481L) != 0) {
          BaseViewModel.setMainImage(this.button, viewModelMainImage);
    }
    if ((dirtyFlags & 0x501L) != 0) {
          BaseViewModel.setViewLifeCycle(this.button, viewModelViewLifeCycle);
    }
    if ((dirtyFlags & 0x601L) != 0) {
          BaseViewModel.setMainText(this.button, viewModelMainText);
    }
    if ((dirtyFlags & 0x407L) != 0) {
          // setLayoutSize takes height before width, which is the reverse of the order in which
          // they are read.
          BaseViewModel.setLayoutSize(this.button, height, width);
    }
  }
}
