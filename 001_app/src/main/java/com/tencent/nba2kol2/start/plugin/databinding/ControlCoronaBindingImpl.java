/*
 * Keeps the two ControlElement views of control_corona, stick and touch, in step with a
 * CoronaControlViewModel. setViewModel and property callbacks routed through onFieldChange set
 * bits in a mask under this object's lock, and requestRebind schedules executeBindings.
 * executeBindings snapshots and clears that mask, reads only the getters whose bits are set, and
 * applies the values through the static adapters of BaseViewModel and ControlViewModel. Shared
 * values, such as type, id, state, lifecycle and image, go to both views, while size and position
 * come from separate properties for each view; invalidateAll sets a bit that makes every adapter
 * run.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaControlViewModel;

public class ControlCoronaBindingImpl extends ControlCoronaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 model replaced or all properties, 0x2 stickWidth, 0x4 stickHeight, 0x8
   * stickPosition, 0x10 controlType, 0x20 controlId, 0x40 viewState, 0x80 viewLifeCycle, 0x100
   * mainImage, 0x200 width, 0x400 height, 0x800 position, 0x1000 full rebind. The field starts at
   * -1 until the constructor's invalidateAll sets it to 0x1000.
   */
  private long mDirtyFlags = -1L;

  public ControlCoronaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns 3 views: index 0 is the root, index 1 is stick and index 2 is touch, as
    // the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ControlCoronaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, id 0, is reserved for observing the view model.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ControlElement) bindings[1]
        , (ControlElement) bindings[2]
        );
    this.root.setTag(null);
    this.stick.setTag(null);
    this.touch.setTag(null);
    // Links the root view to this binding so that a later bind() on it can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1000 on its own enables every block in executeBindings, because each mask there contains
      // it.
      mDirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports pending work while any bit remains, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than viewModel returns false and leaves the binding unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((CoronaControlViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CoronaControlViewModel viewModel) {
    // Moves the change listener in slot 0 to the new model, or detaches it when the model is null,
    // so that later property events reach onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      // Every mask in executeBindings contains 0x1, so a new model refreshes all values; only the
      // constant part numbers wait for a full rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered; events from other slots are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CoronaControlViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(CoronaControlViewModel ViewModel, int fieldId) {
    // A known property sets its bit and returns true to request a rebind; an unknown id returns
    // false. BR._all sets 0x1, the same bit as replacing the model.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.stickWidth) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.stickHeight) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.stickPosition) {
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
    else if (fieldId == BR.viewLifeCycle) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.mainImage) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.width) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.height) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == BR.position) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask under the lock lets changes that arrive during the pass set
      // new bits and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelMainImage = null;
    ViewState viewModelViewState = null;
    int controlType = 0;
    int controlId = 0;
    int viewModelStickWidth = 0;
    int viewModelStickHeight = 0;
    CoronaControlViewModel viewModel = mViewModel;
    ViewLifeCycle viewModelViewLifeCycle = null;
    Position viewModelStickPosition = null;
    int viewModelWidth = 0;
    int viewModelHeight = 0;
    Position viewModelPosition = null;

    // 0x1fff covers all thirteen bits.
    if ((dirtyFlags & 0x1fffL) != 0) {
        // When no model is set, every local keeps its default, 0 or null, and those defaults are
        // still passed to the adapters below.
        if (viewModel != null) {
          if ((dirtyFlags & 0x1041L) != 0) {
            // read viewModel.viewState
            viewModelViewState = viewModel.getViewState();
          }
          // stickWidth and stickHeight are read together because one setLayoutSize call needs
          // both. For example, a stickHeight change (0x4) matches 0x1007, made of 0x1000, 0x4, 0x2
          // and 0x1, so both are read.
          if ((dirtyFlags & 0x1007L) != 0) {
            // read viewModel.stickWidth
            viewModelStickWidth = viewModel.getStickWidth();
            // read viewModel.stickHeight
            viewModelStickHeight = viewModel.getStickHeight();
          }
          if ((dirtyFlags & 0x1011L) != 0) {
            // read viewModel.controlType
            controlType = viewModel.getControlType();
          }
          if ((dirtyFlags & 0x1021L) != 0) {
            // read viewModel.controlId
            controlId = viewModel.getControlId();
          }
          if ((dirtyFlags & 0x1101L) != 0) {
            // read viewModel.mainImage
            viewModelMainImage = viewModel.getMainImage();
          }
          // 0x1601 is made of 0x1000, 0x400, 0x200 and 0x1, so a change to either the outer width
          // or height reloads both for the touch view.
          if ((dirtyFlags & 0x1601L) != 0) {
            // read viewModel.width
            viewModelWidth = viewModel.getWidth();
            // read viewModel.height
            viewModelHeight = viewModel.getHeight();
          }
          if ((dirtyFlags & 0x1009L) != 0) {
            // read viewModel.stickPosition
            viewModelStickPosition = viewModel.getStickPosition();
          }
          if ((dirtyFlags & 0x1081L) != 0) {
            // read viewModel.viewLifeCycle
            viewModelViewLifeCycle = viewModel.getViewLifeCycle();
          }
          if ((dirtyFlags & 0x1801L) != 0) {
            // read viewModel.position
            viewModelPosition = viewModel.getPosition();
          }
        }
    }
    if ((dirtyFlags & 0x1009L) != 0) {
          // The stick is placed by stickPosition, while touch is placed separately by position
          // further down.
          BaseViewModel.setConstraintLayoutPosition(this.stick, viewModelStickPosition);
    }
    if ((dirtyFlags & 0x1000L) != 0) {
          // Part numbers are constants, 3 for stick and 1 for touch, so they are applied only on a
          // full rebind.
          ControlViewModel.setControlPart(this.stick, 3);
          ControlViewModel.setControlPart(this.touch, 1);
    }
    if ((dirtyFlags & 0x1011L) != 0) {
          // Type, id, signal, lifecycle and image come from single model properties and are
          // applied to both views alike.
          ControlViewModel.setControlType(this.stick, controlType);
          ControlViewModel.setControlType(this.touch, controlType);
    }
    if ((dirtyFlags & 0x1021L) != 0) {
          ControlViewModel.setControlId(this.stick, controlId);
          ControlViewModel.setControlId(this.touch, controlId);
    }
    if ((dirtyFlags & 0x1041L) != 0) {
          BaseViewModel.setSignal(this.stick, viewModelViewState);
          BaseViewModel.setSignal(this.touch, viewModelViewState);
    }
    if ((dirtyFlags & 0x1081L) != 0) {
          BaseViewModel.setViewLifeCycle(this.stick, viewModelViewLifeCycle);
          BaseViewModel.setViewLifeCycle(this.touch, viewModelViewLifeCycle);
    }
    if ((dirtyFlags & 0x1101L) != 0) {
          BaseViewModel.setMainImage(this.stick, viewModelMainImage);
          BaseViewModel.setMainImage(this.touch, viewModelMainImage);
    }
    if ((dirtyFlags & 0x1007L) != 0) {
          // setLayoutSize takes height before width; here it receives the stick's own size.
          BaseViewModel.setLayoutSize(this.stick, viewModelStickHeight, viewModelStickWidth);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
          BaseViewModel.setConstraintLayoutPosition(this.touch, viewModelPosition);
    }
    if ((dirtyFlags & 0x1001L) != 0) {
          // Only the touch view gets the model as its touch listener, and it gets null when no
          // model is set; the stick gets none here.
          this.touch.setTouchListener(viewModel);
    }
    if ((dirtyFlags & 0x1601L) != 0) {
          // Touch is sized from the model's overall width and height, with height passed first.
          BaseViewModel.setLayoutSize(this.touch, viewModelHeight, viewModelWidth);
    }
  }
}
