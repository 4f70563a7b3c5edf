/*
 * Connects a floating state panel's animation, image and text views to a FloatManager, refreshing
 * only the pieces that changed. setViewModel and the eight observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock,
 * re-reads each dirty ObservableField from the manager, re-registers a listener on it and pushes
 * the values to the views. Bit 8 marks a new view model and bit 9 a full invalidation, and every
 * mask below includes 0x300, so a new model or invalidateAll refreshes every view.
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
import app.binding.ImageViewBindingAdapter2;
import app.hangup.FloatManager;
import com.tencent.start.BR;

public class FloatManagerBinding extends FloatStateBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // floatStateImage is located by its id and stored in slot 7 of the bindings array; slots 0 to
    // 6 are filled from views that carry binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.floatStateImage, 7);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;
  @NonNull
  public final ImageView queueLogo;
  @NonNull
  public final ImageView successLogo;

  public FloatManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns an array of 8 views indexed by slot, which
    // the second constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public FloatManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This 8 is the number of observable fields the binding can listen to, matching local field
    // ids 0 to 7 in onFieldChange; the views for slots 4, 5, 7, 3 and 6 go to the parent type.
    super(bindingComponent, root, 8
        , (com.tencent.start.common.view.StartAnimView) bindings[4]
        , (com.tencent.start.common.view.StartAnimView) bindings[5]
        , (ImageView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    // Each tagged view has its tag cleared after lookup; the image in slot 7 was found by id and
    // is left as it is.
    this.animViewQueue.setTag(null);
    this.animViewSuccess.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.queueLogo = (ImageView) bindings[1];
    this.queueLogo.setTag(null);
    this.successLogo = (ImageView) bindings[2];
    this.successLogo.setTag(null);
    this.tvCountDown.setTag(null);
    this.tvFloatState.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so the views pick up the manager's values once a model is set
    // and binding runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: any pending bits, including the all-ones starting
        // value, are replaced by bit 9 alone, which every mask in executeBindings includes.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one from a field callback that has not been applied yet, means a
        // pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the floatManager variable id belongs to this layout; any other id returns false and
    // leaves the binding unchanged.
    if (BR.floatManager == variableId) {
      setViewModel((FloatManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FloatManager ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 8 makes every section of executeBindings re-read from the new manager, and the
        // re-registrations there move each listener off the old manager's fields.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.floatManager);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids come from the updateRegistration calls in executeBindings, so each case must stay
    // paired with the id used there; an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onTvTitleColorChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onLoopAnimVisibleChange((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onCountDownAnimVisibleChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onAnimQueueFileChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onTvContentTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onBgResIdChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 6 :
        return onLogoResIdChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 7 :
        return onTvTitleTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onTvTitleColorChange(androidx.databinding.ObservableField<java.lang.Integer> objTvTitleColor, int fieldId) {
    // Only a whole-object notification (BR._all), as an observable sends when its value is set,
    // marks bit 0. Returning true asks the framework to schedule a rebind, while any other field
    // id returns false and changes nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLoopAnimVisibleChange(androidx.databinding.ObservableBoolean objLoopAnimVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onCountDownAnimVisibleChange(androidx.databinding.ObservableField<java.lang.Boolean> objCountDownAnimVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAnimQueueFileChange(androidx.databinding.ObservableField<java.lang.String> objAnimQueueFile, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTvContentTextChange(androidx.databinding.ObservableField<java.lang.String> objTvContentText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onBgResIdChange(androidx.databinding.ObservableField<java.lang.Integer> objBgResId, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLogoResIdChange(androidx.databinding.ObservableField<java.lang.Integer> objLogoResId, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTvTitleTextChange(androidx.databinding.ObservableField<java.lang.String> objTvTitleText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a callback that arrives during this
      // pass sets fresh bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tvTitleTextGet = null;
    java.lang.Boolean countDownAnimVisibleGet = null;
    boolean loopAnimVisibleGet = false;
    androidx.databinding.ObservableBoolean loopAnimVisible = null;
    androidx.databinding.ObservableField<java.lang.String> animQueueFile = null;
    java.lang.Integer bgResIdGet = null;
    androidx.databinding.ObservableField<java.lang.Integer> bgResId = null;
    java.lang.Integer tvTitleColorGet = null;
    androidx.databinding.ObservableField<java.lang.Integer> tvTitleColor = null;
    java.lang.String tvContentTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> tvTitleText = null;
    androidx.databinding.ObservableField<java.lang.String> tvContentText = null;
    FloatManager viewModel = mViewModel;
    java.lang.Integer logoResIdGet = null;
    androidx.databinding.ObservableField<java.lang.Integer> logoResId = null;
    androidx.databinding.ObservableField<java.lang.Boolean> countDownAnimVisible = null;
    java.lang.String animQueueFileGet = null;

    // 0x3ff covers all ten bits; with none set, nothing is read here and every view step below is
    // skipped as well.
    if ((dirtyFlags & 0x3ffL) != 0) {


      // Each section's mask is its own field bit plus 0x300. Example: a title text change sets
      // 0x80, and 0x80 & 0x380 is non-zero, so only this section and the tvFloatState text step
      // below run.
      if ((dirtyFlags & 0x380L) != 0) {


            if (viewModel != null) {
                // read viewModel.tvTitleText
                tvTitleText = viewModel.getTitleText();
            }
        // Registering even a null observable keeps local id 7 in step with the current manager,
        // replacing or removing the listener on the previous field.
        updateRegistration(7, tvTitleText);


        if (tvTitleText != null) {
            // read viewModel.tvTitleText.get()
            tvTitleTextGet = tvTitleText.get();
        }
      }
      if ((dirtyFlags & 0x304L) != 0) {


            if (viewModel != null) {
                // read viewModel.countDownAnimVisible
                countDownAnimVisible = viewModel.getSuccessVisible();
            }
        // Local id 2 listens to the field returned by getSuccessVisible, so its changes set bit 2
        // and drive animViewSuccess below.
        updateRegistration(2, countDownAnimVisible);


        if (countDownAnimVisible != null) {
            // read viewModel.countDownAnimVisible.get()
            countDownAnimVisibleGet = countDownAnimVisible.get();
        }
      }
      // Loop visibility (bit 1) and the queue file (bit 3) share one section, with mask 0x30a =
      // 0x200 | 0x100 | 0x8 | 0x2, because the queue animation adapter needs both values; a change
      // to either re-reads both.
      if ((dirtyFlags & 0x30aL) != 0) {


            if (viewModel != null) {
                // read viewModel.loopAnimVisible
                loopAnimVisible = viewModel.getLoopVisible();
                // read viewModel.animQueueFile
                animQueueFile = viewModel.getLoopAnimPath();
            }
        updateRegistration(1, loopAnimVisible);
        updateRegistration(3, animQueueFile);


        // loopAnimVisibleGet keeps its false default when there is no manager or no observable, so
        // the queue animation then receives false.
        if (loopAnimVisible != null) {
            // read viewModel.loopAnimVisible.get()
            loopAnimVisibleGet = loopAnimVisible.get();
        }
        if (animQueueFile != null) {
            // read viewModel.animQueueFile.get()
            animQueueFileGet = animQueueFile.get();
        }
      }
      if ((dirtyFlags & 0x320L) != 0) {


            if (viewModel != null) {
                // read viewModel.bgResId
                bgResId = viewModel.getBgResId();
            }
        updateRegistration(5, bgResId);


        if (bgResId != null) {
            // read viewModel.bgResId.get()
            bgResIdGet = bgResId.get();
        }
      }
      if ((dirtyFlags & 0x301L) != 0) {


            if (viewModel != null) {
                // read viewModel.tvTitleColor
                tvTitleColor = viewModel.getTitleColor();
            }
        updateRegistration(0, tvTitleColor);


        if (tvTitleColor != null) {
            // read viewModel.tvTitleColor.get()
            tvTitleColorGet = tvTitleColor.get();
        }
      }
      if ((dirtyFlags & 0x310L) != 0) {


            if (viewModel != null) {
                // read viewModel.tvContentText
                tvContentText = viewModel.getSubTitle();
            }
        updateRegistration(4, tvContentText);


        if (tvContentText != null) {
            // read viewModel.tvContentText.get()
            tvContentTextGet = tvContentText.get();
        }
      }
      if ((dirtyFlags & 0x340L) != 0) {


            if (viewModel != null) {
                // read viewModel.logoResId
                logoResId = viewModel.getIconRes();
            }
        updateRegistration(6, logoResId);


        if (logoResId != null) {
            // read viewModel.logoResId.get()
            logoResIdGet = logoResId.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x30aL) != 0) {

        // The file path and the loop flag go to the queue animation together; the path may be null
        // when no manager or field is present.
        app.binding2.StartAnimViewBindingAdapter.setAnimFile(this.animViewQueue, animQueueFileGet, loopAnimVisibleGet);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        // countDownAnimVisibleGet can be null when there is no manager or the field is empty, and
        // that null is passed straight to the adapter.
        BindingAdapters.setVisibleOrGone(this.animViewSuccess, countDownAnimVisibleGet);
    }
    if ((dirtyFlags & 0x340L) != 0) {

        // queueLogo takes the logo id from bit 6, while successLogo below takes the background id
        // from bit 5.
        ImageViewBindingAdapter2.bindBgResId(this.queueLogo, logoResIdGet);
    }
    if ((dirtyFlags & 0x320L) != 0) {

        ImageViewBindingAdapter2.bindBgResId(this.successLogo, bgResIdGet);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        // tvCountDown shows the getSubTitle field's text and is refreshed only when bit 4 or a new
        // model or invalidation is set.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, tvContentTextGet);
    }
    if ((dirtyFlags & 0x380L) != 0) {

        // Title text and title colour are applied to tvFloatState in separate steps, so a colour
        // change alone leaves the text untouched.
        app.binding.TextViewBindingAdapter2.bindSpannedText(this.tvFloatState, tvTitleTextGet);
    }
    if ((dirtyFlags & 0x301L) != 0) {

        app.binding.TextViewBindingAdapter2.bindTextColorId(this.tvFloatState, tvTitleColorGet);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.tvTitleColor
      flag 1 (0x2L): viewModel.loopAnimVisible
      flag 2 (0x4L): viewModel.countDownAnimVisible
      flag 3 (0x8L): viewModel.animQueueFile
      flag 4 (0x10L): viewModel.tvContentText
      flag 5 (0x20L): viewModel.bgResId
      flag 6 (0x40L): viewModel.logoResId
      flag 7 (0x80L): viewModel.tvTitleText
      flag 8 (0x100L): viewModel
    flag mapping end*/
}
