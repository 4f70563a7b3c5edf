/*
 * Keeps the game-play screen's views in step with a PlayViewModel. It locates 34 views, watches
 * twelve observable values on the view model, and pushes their values into visibility, text,
 * animation, banner and scene-list adapters. Each observable and the view-model variable owns one
 * bit in mDirtyFlags. Listener callbacks and the setter set bits and request a rebind.
 * executeBindings later takes and clears the bits, re-reads only the dirty values and applies them
 * to the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.gamematrix.gmcg.sdk.view.GmCgPlayView;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.business.view.FpsTipsView;
import com.tencent.start.common.view.FloatFollowerText;
import com.tencent.start.common.view.GuideView;
import com.tencent.start.common.view.ImeInputBarView;
import com.tencent.start.common.view.LayoutSceneSwitchView;
import com.tencent.start.common.view.MouseModeView;
import com.tencent.start.common.view.MovableFloatingButton;
import com.tencent.start.common.view.NetStatusView;
import com.tencent.start.common.view.NotifyTipsContainer;
import com.tencent.start.common.view.NotifyView;
import com.tencent.start.common.view.ReconStatusView;
import com.tencent.start.common.view.SideMenuView;
import com.tencent.start.common.view.StartAnimView;
import com.tencent.start.common.view.VoiceButton;
import com.tencent.start.game.view.GameLoadingView;
import com.tencent.start.game.view.GameMenuWebLayout;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.vo.GameItem;

import app.binding.BindingAdapters;
import app.binding2.FpsTipsViewBindingAdapter;
import app.binding2.StartAnimViewBindingAdapter;
import app.obnodex.ui.ObnoDexGameSceneItem;
import app.coupon2.CouponManager;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import viewmodel2.PlayViewModel;

public class GamePlayLayoutBinding extends GamePlayBinding {
  /**
   * Null because no binding layouts are included in this one, so mapBindings has no nested
   * bindings to build.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views that have an id but no binding expression, mapped to their slot in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 11 to 33 go to views found by id. Slots 0 to 10 are left for views carrying binding
    // expressions, which mapBindings locates by their tags. These slot numbers must match the
    // indexes read in the array constructor.
    sViewsWithIds.put(AppResources.ViewIds.gameLoadingView, 11);
    sViewsWithIds.put(AppResources.ViewIds.reconStatusView, 12);
    sViewsWithIds.put(AppResources.ViewIds.frameContainer, 13);
    sViewsWithIds.put(AppResources.ViewIds.constraintContainer, 14);
    sViewsWithIds.put(AppResources.ViewIds.placeholderView, 15);
    sViewsWithIds.put(AppResources.ViewIds.netStatusView, 16);
    sViewsWithIds.put(AppResources.ViewIds.voiceButton, 17);
    sViewsWithIds.put(AppResources.ViewIds.floatingButton, 18);
    sViewsWithIds.put(AppResources.ViewIds.floatFollowerTextSecond, 19);
    sViewsWithIds.put(AppResources.ViewIds.floatFollowerTextFirst, 20);
    sViewsWithIds.put(AppResources.ViewIds.notifyTipsContainer, 21);
    sViewsWithIds.put(AppResources.ViewIds.sideMenuView, 22);
    sViewsWithIds.put(AppResources.ViewIds.gameMenuWebLayout, 23);
    sViewsWithIds.put(AppResources.ViewIds.guideViewThird, 24);
    sViewsWithIds.put(AppResources.ViewIds.mouseModeView, 25);
    sViewsWithIds.put(AppResources.ViewIds.guideViewSecond, 26);
    sViewsWithIds.put(AppResources.ViewIds.guideViewFirst, 27);
    sViewsWithIds.put(AppResources.ViewIds.labelText, 28);
    sViewsWithIds.put(AppResources.ViewIds.notifyViewThird, 29);
    sViewsWithIds.put(AppResources.ViewIds.notifyViewSecond, 30);
    sViewsWithIds.put(AppResources.ViewIds.notifyViewFirst, 31);
    sViewsWithIds.put(AppResources.ViewIds.notifyViewFourth, 32);
    sViewsWithIds.put(AppResources.ViewIds.imeInputBar, 33);
  }

  @NonNull
  public final GmCgPlayView playView;

  /**
   * The debug text views in slots 6 to 8 are found by tag rather than by id. They are kept as
   * fields because executeBindings sets both their text and their visibility.
   */
  @NonNull
  public final TextView mboundView6;

  @NonNull
  public final TextView mboundView7;

  @NonNull
  public final TextView mboundView8;

  /**
   * Bit map of pending work: 0x1 to 0x800 stand for the twelve observables in local-field order,
   * 0x4000 for a new view model and 0x8000 for invalidateAll. The -1 start marks everything dirty
   * until the constructor's invalidateAll sets it to 0x8000. Every read and write happens under
   * synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public GamePlayLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the whole view tree into a 34-slot array once, then hands that array to the array
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  public GamePlayLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 12 is the number of observable local fields, matching ids 0 to 11 in onFieldChange. Each
    // argument casts a slot from mapBindings to the type the superclass expects, so a wrong slot
    // fails here with ClassCastException.
    super(bindingComponent, root, 12
        , (StartAnimView) bindings[10]
        , (MovableFloatingButton) bindings[18]
        , (VoiceButton) bindings[17]
        , (NotifyView) bindings[31]
        , (FloatFollowerText) bindings[20]
        , (FloatFollowerText) bindings[19]
        , (StartGameView) bindings[1]
        , (GuideView) bindings[27]
        , (GuideView) bindings[26]
        , (GuideView) bindings[24]
        , (TextView) bindings[28]
        , (ImeInputBarView) bindings[33]
        , (FrameLayout) bindings[2]
        , (FpsTipsView) bindings[9]
        , (GameLoadingView) bindings[11]
        , (FrameLayout) bindings[0]
        , (RecyclerView) bindings[5]
        , (NotifyView) bindings[30]
        , (MouseModeView) bindings[25]
        , (NetStatusView) bindings[16]
        , (View) bindings[15]
        , (NotifyView) bindings[29]
        , (NotifyView) bindings[32]
        , (NotifyTipsContainer) bindings[21]
        , (ReconStatusView) bindings[12]
        , (ConstraintLayout) bindings[14]
        , (SideMenuView) bindings[22]
        , (GameMenuWebLayout) bindings[23]
        , (LayoutSceneSwitchView) bindings[4]
        , (FrameLayout) bindings[13]
        );
    // Clears the tags that mapBindings used to locate the views in slots 0 to 10, once those views
    // are held in fields.
    this.animSwitchQuality.setTag(null);
    this.gameView.setTag(null);
    this.layoutArmGameViewContainer.setTag(null);
    this.layoutFramePositive.setTag(null);
    this.layoutRoot.setTag(null);
    this.listScene.setTag(null);
    this.playView = (GmCgPlayView) bindings[3];
    this.playView.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.switchScene.setTag(null);
    // Tags the root with this binding, so a later bind or getBinding call on the root returns this
    // instance.
    setRootTag(root);
    // Schedules the first full bind; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x8000 is part of every mask in executeBindings, so a
        // full invalidation re-reads and re-applies all twelve values.
        mDirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, even 0x8000 alone; there are no child bindings to ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for variable ids this layout does not declare, so the caller can tell the
    // value was ignored. A value of the wrong type for a known id throws ClassCastException.
    boolean variableSet = true;
      if (BR.couponManager == variableId) {
        setSceneData((CouponManager) variable);
      }
      else if (BR.game == variableId) {
        setGameItem((GameItem) variable);
      }
      else if (BR.viewModel == variableId) {
        setGameViewModel((PlayViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSceneData(@Nullable CouponManager CouponManager) {
    // executeBindings never reads mSceneData or mGameItem. Because of that, this setter and
    // setGameItem only store the value and schedule no rebind.
    this.mSceneData = CouponManager;
  }

  @Override
  public void setGameItem(@Nullable GameItem Game) {
    this.mGameItem = Game;
  }

  @Override
  public void setGameViewModel(@Nullable PlayViewModel ViewModel) {
    this.mGameViewModel = ViewModel;
    synchronized(this) {
      // 0x4000 is part of every mask, so a new view model, even null, re-reads all observables and
      // moves the listeners to the new instances.
      mDirtyFlags |= 0x4000L;
    }
    // Tells listeners on this binding that its viewModel property changed; the rebind is scheduled
    // afterwards.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings, and this switch must
    // keep the same numbering or a change would mark the wrong bit. Unknown ids return false and
    // cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onIsArmChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onSelectSceneVisibleChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onBannerViewVisibleChanged((ObservableBoolean) object, fieldId);
      case 3 :
        return onQualitySwitchAnimChanged((ObservableBoolean) object, fieldId);
      case 4 :
        return onDebugInfoChanged((ObservableField<String>) object, fieldId);
      case 5 :
        return onDebugSceneChanged((ObservableField<String>) object, fieldId);
      case 6 :
        return onQualitySwitchFileChanged((ObservableField<String>) object, fieldId);
      case 7 :
        return onSceneItemsChanged((ObservableArrayList<ObnoDexGameSceneItem>) object, fieldId);
      case 8 :
        return onBannerVisibleChanged((ObservableBoolean) object, fieldId);
      case 9 :
        return onDebugStatsChanged((ObservableField<String>) object, fieldId);
      case 10 :
        return onBannerTextChanged((ObservableField<String>) object, fieldId);
      case 11 :
        return onShowDebugDataChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  public final boolean onIsArmChanged(ObservableBoolean ViewModelIsArm, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit and returns true, which lets the caller
    // schedule a rebind; a notification for any other property id is ignored. The eleven handlers
    // below follow the same rule, each with its own bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onSelectSceneVisibleChanged(ObservableBoolean ViewModelSelectSceneVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onBannerViewVisibleChanged(ObservableBoolean ViewModelBannerViewVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onQualitySwitchAnimChanged(ObservableBoolean ViewModelQualitySwitchAnim, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDebugInfoChanged(ObservableField<String> ViewModelTextDebugInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDebugSceneChanged(ObservableField<String> ViewModelTextDebugScene, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onQualitySwitchFileChanged(ObservableField<String> ViewModelQualitySwitchFile, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onSceneItemsChanged(ObservableArrayList<ObnoDexGameSceneItem> ViewModelListSceneItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  public final boolean onBannerVisibleChanged(ObservableBoolean ViewModelBannerBtnViewVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDebugStatsChanged(ObservableField<String> ViewModelTextDebugStatistics, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  public final boolean onBannerTextChanged(ObservableField<String> ViewModelBannerTextContent, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  public final boolean onShowDebugDataChanged(ObservableBoolean ViewModelShowDebugData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the flags under the lock means that a change arriving while the views
      // are updated sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into a local so every block below sees the same view model, even if
    // setGameViewModel runs meanwhile.
    PlayViewModel viewModel = mGameViewModel;
    boolean viewModelIsArm;
    boolean viewModelIsNotArm;
    boolean viewModelBannerViewVisible;
    boolean viewModelBannerVisible;
    String viewModelBannerText;
    String viewModelDebugInfo;
    String viewModelDebugScene;
    String viewModelDebugStats;
    String viewModelQualitySwitchFile;
    boolean viewModelShowDebugData;
    boolean viewModelSelectSceneVisible;
    boolean viewModelQualitySwitchAnim;
    ObservableArrayList viewModelSceneItems;
    ItemBinding viewModelSceneItemBinding;

    // 0xcfff covers the twelve observable bits plus 0x4000 and 0x8000. If none of them is set
    // there is nothing to read, and the else branch only gives the locals their defaults.
    if ((dirtyFlags & 0xcfffL) != 0L) {
      // Each mask is one observable's bit plus 0xc000. The value is therefore re-read when it
      // changed, when the view model was replaced, or after invalidateAll.
      if ((dirtyFlags & 0xc001L) != 0L) {
        ObservableBoolean isArm = null;
        if (viewModel != null) {
          isArm = viewModel.getIsArm();
        }
        // updateRegistration moves the listener from the object watched before to this one, or
        // drops it when the value is null. Changes on a replaced view model's observables then
        // stop reaching this binding.
        updateRegistration(0, isArm);
        // With no view model or no observable, isArm counts as false. gameView is then shown, and
        // the arm container and playView are hidden.
        viewModelIsArm = isArm != null ? isArm.get() : false;
        viewModelIsNotArm = !viewModelIsArm;
      } else {
        viewModelIsArm = false;
        viewModelIsNotArm = false;
      }
      if ((dirtyFlags & 0xc002L) != 0L) {
        ObservableBoolean selectSceneVisible = null;
        if (viewModel != null) {
          selectSceneVisible = viewModel.getSelectSceneVisible();
        }
        updateRegistration(1, selectSceneVisible);
        viewModelSelectSceneVisible = selectSceneVisible != null ? selectSceneVisible.get() : false;
      } else {
        viewModelSelectSceneVisible = false;
      }
      // Three observables feed one adapter call, so they share one mask: 0xc504 is 0x400 (text),
      // 0x100 (button visible) and 0x4 (view visible) plus 0xc000. If only the text changes, the
      // flags are 0x400, this branch still re-reads all three, and bindFpsTipsView gets all three
      // current values.
      if ((dirtyFlags & 0xc504L) != 0L) {
        ObservableBoolean bannerViewVisible = null;
        ObservableBoolean bannerVisible = null;
        ObservableField<String> bannerText = null;
        if (viewModel != null) {
          bannerViewVisible = viewModel.getBannerViewVisible();
          bannerVisible = viewModel.getBannerVisible();
          bannerText = viewModel.getBannerText();
        }
        updateRegistration(2, bannerViewVisible);
        updateRegistration(8, bannerVisible);
        updateRegistration(10, bannerText);
        viewModelBannerViewVisible = bannerViewVisible != null ? bannerViewVisible.get() : false;
        viewModelBannerVisible = bannerVisible != null ? bannerVisible.get() : false;
        viewModelBannerText = bannerText != null ? bannerText.get() : null;
      } else {
        viewModelBannerViewVisible = false;
        viewModelBannerVisible = false;
        viewModelBannerText = null;
      }
      // 0xc048 joins 0x8 (the animation flag) and 0x40 (the file name), the two inputs of
      // setAnimFile.
      if ((dirtyFlags & 0xc048L) != 0L) {
        ObservableBoolean qualitySwitchAnim = null;
        ObservableField<String> qualitySwitchFile = null;
        if (viewModel != null) {
          qualitySwitchAnim = viewModel.getQualitySwitchAnim();
          qualitySwitchFile = viewModel.getQualitySwitchFile();
        }
        updateRegistration(3, qualitySwitchAnim);
        updateRegistration(6, qualitySwitchFile);
        viewModelQualitySwitchAnim = qualitySwitchAnim != null ? qualitySwitchAnim.get() : false;
        viewModelQualitySwitchFile = qualitySwitchFile != null ? qualitySwitchFile.get() : null;
      } else {
        viewModelQualitySwitchAnim = false;
        viewModelQualitySwitchFile = null;
      }
      if ((dirtyFlags & 0xc010L) != 0L) {
        ObservableField<String> debugInfo = null;
        if (viewModel != null) {
          debugInfo = viewModel.getDebugInfo();
        }
        updateRegistration(4, debugInfo);
        viewModelDebugInfo = debugInfo != null ? debugInfo.get() : null;
      } else {
        viewModelDebugInfo = null;
      }
      if ((dirtyFlags & 0xc020L) != 0L) {
        ObservableField<String> debugScene = null;
        if (viewModel != null) {
          debugScene = viewModel.getDebugScene();
        }
        updateRegistration(5, debugScene);
        viewModelDebugScene = debugScene != null ? debugScene.get() : null;
      } else {
        viewModelDebugScene = null;
      }
      // The item binding is read alongside the list but is not observed. A new one is picked up
      // only when the list changes or the view model is set again.
      if ((dirtyFlags & 0xc080L) != 0L) {
        if (viewModel != null) {
          viewModelSceneItems = viewModel.getSceneItems();
          viewModelSceneItemBinding = viewModel.getSceneItemBinding();
        } else {
          viewModelSceneItems = null;
          viewModelSceneItemBinding = null;
        }
        // Registration 7 watches the list itself. Its inserts, removals and other edits are
        // reported as BR._all, so they mark 0x80 and hand the list to the adapter again.
        updateRegistration(7, viewModelSceneItems);
      } else {
        viewModelSceneItems = null;
        viewModelSceneItemBinding = null;
      }
      if ((dirtyFlags & 0xc200L) != 0L) {
        ObservableField<String> debugStats = null;
        if (viewModel != null) {
          debugStats = viewModel.getDebugStats();
        }
        updateRegistration(9, debugStats);
        viewModelDebugStats = debugStats != null ? debugStats.get() : null;
      } else {
        viewModelDebugStats = null;
      }
      if ((dirtyFlags & 0xc800L) != 0L) {
        ObservableBoolean showDebugData = null;
        if (viewModel != null) {
          showDebugData = viewModel.getShowDebugData();
        }
        updateRegistration(11, showDebugData);
        viewModelShowDebugData = showDebugData != null ? showDebugData.get() : false;
      } else {
        viewModelShowDebugData = false;
      }
    } else {
      // Defaults for the case where nothing observable is dirty. Every apply step below is then
      // skipped, so these values never reach a view.
      viewModelSelectSceneVisible = false;
      viewModelDebugStats = null;
      viewModelIsArm = false;
      viewModelQualitySwitchAnim = false;
      viewModelBannerViewVisible = false;
      viewModelBannerVisible = false;
      viewModelBannerText = null;
      viewModelQualitySwitchFile = null;
      viewModelDebugInfo = null;
      viewModelDebugScene = null;
      viewModelIsNotArm = false;
      viewModelShowDebugData = false;
      viewModelSceneItemBinding = null;
      viewModelSceneItems = null;
    }
    // Each apply step repeats the mask of the read that produced its values. Defaults from a
    // skipped read are therefore never written over the current view state.
    if ((dirtyFlags & 0xc048L) != 0L) {
      StartAnimViewBindingAdapter.setAnimFile(this.animSwitchQuality, viewModelQualitySwitchFile, viewModelQualitySwitchAnim);
    }
    if ((dirtyFlags & 0xc001L) != 0L) {
      // The three views are set under one mask from isArm and its negation, so gameView is visible
      // exactly when the arm container and playView are gone.
      BindingAdapters.setVisibleOrGone(this.gameView, viewModelIsNotArm);
      BindingAdapters.setVisibleOrGone(this.layoutArmGameViewContainer, viewModelIsArm);
      BindingAdapters.setVisibleOrGone(this.playView, viewModelIsArm);
    }
    if ((dirtyFlags & 0xc504L) != 0L) {
      FpsTipsViewBindingAdapter.bindFpsTipsView(this.layoutFramePositive, viewModelBannerViewVisible, viewModelBannerVisible, viewModelBannerText);
    }
    if ((dirtyFlags & 0xc080L) != 0L) {
      // The four trailing nulls leave the adapter's optional settings to the library. A null list
      // or item binding is passed on unchanged.
      BindingRecyclerViewAdapters.setAdapter(this.listScene, viewModelSceneItemBinding, viewModelSceneItems, null, null, null, null);
    }
    if ((dirtyFlags & 0xc020L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView6, viewModelDebugScene);
    }
    // showDebugData drives only visibility. The texts of the three debug views are set under their
    // own masks, so they stay current while hidden.
    if ((dirtyFlags & 0xc800L) != 0L) {
      BindingAdapters.setVisibleOrGone(this.mboundView6, viewModelShowDebugData);
      BindingAdapters.setVisibleOrGone(this.mboundView7, viewModelShowDebugData);
      BindingAdapters.setVisibleOrGone(this.mboundView8, viewModelShowDebugData);
    }
    if ((dirtyFlags & 0xc010L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView7, viewModelDebugInfo);
    }
    if ((dirtyFlags & 0xc200L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView8, viewModelDebugStats);
    }
    if ((dirtyFlags & 0xc002L) != 0L) {
      BindingAdapters.setVisibleOrGone(this.switchScene, viewModelSelectSceneVisible);
    }
  }
}
