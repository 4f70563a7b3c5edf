/*
 * Binds a NetworkSettings view model to the network settings screen. It maps the layout's views
 * and listens to twelve observables of the view model. On each rebind it pushes only the values
 * whose dirty bits are set. onFieldChange and setNetworkSettings set bits in mDirtyFlags under the
 * object's lock. executeBindings takes and clears those bits, re-reads and re-registers the dirty
 * observables, then applies texts, a color, visibility, click commands, the list adapter and the
 * network image. The image background and the visibility of mboundView5 come from three values
 * together: the multi-channel switch, whether the mobile channel is open, and whether traffic is
 * limited.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import game.search.NetworkMenuItem;
import viewmodel2.NetworkSettings;

public class MultiChannelBinding extends NetworkSettingsBinding {
  /**
   * No included sub-layouts, so mapBindings has no include slots to fill.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Views without binding expressions go into fixed slots 14 to 23 of the 24-slot bindings array.
   * Slots 0 to 13 hold the views found through their binding tags.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(com.tencent.start.AppResources.ViewIds.notchContainer, 14);
    viewIds.put(com.tencent.start.AppResources.ViewIds.guidelineLeft, 15);
    viewIds.put(com.tencent.start.AppResources.ViewIds.guidelineRight, 16);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkAccInfoCard, 17);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkCenterLayout, 18);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkOptNumText, 19);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkOptMonthTrafficText, 20);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkOptMonthTimesText, 21);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkOptMonthTrafficUnitText, 22);
    viewIds.put(com.tencent.start.AppResources.ViewIds.networkOptMonthTrafficTipsText, 23);
  }

  /**
   * Bits 0x1 to 0x800 mark observable fields 0 to 11 as changed; these are the ids passed to
   * updateRegistration. 0x1000 marks a new view model and 0x2000 marks invalidateAll. Each binding
   * step tests its field bit plus 0x3000; for example, the month traffic text rebinds on 0x3004.
   * The -1 start value is replaced with 0x2000 by invalidateAll at the end of the constructor.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final ImageView mboundView5;

  /**
   * Maps the inflated view tree into a 24-slot array, using viewIds for the untagged views, then
   * hands that array to the array constructor.
   */
  public MultiChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewIds));
  }

  /**
   * Passes 12 as the local observable count, matching ids 0 to 11 in onFieldChange. Each cast
   * reads a fixed slot, so any change to viewIds or to the layout's slot numbering must be
   * mirrored in these arguments.
   */
  public MultiChannelBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 12
        , (Button) bindings[1]
        , (CardView) bindings[17]
        , (CheckBox) bindings[8]
        , (Guideline) bindings[15]
        , (Guideline) bindings[16]
        , (ImageView) bindings[2]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[9]
        , (View) bindings[18]
        , (ConstraintLayout) bindings[3]
        , (RecyclerView) bindings[12]
        , (View) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[7]
        , (TextView) bindings[20]
        , (TextView) bindings[11]
        , (TextView) bindings[19]
        , (TextView) bindings[10]
        , (TextView) bindings[4]
        );
    // The tags that mapBindings used to find these views are cleared once each view has been
    // captured.
    this.backButton.setTag(null);
    this.virtualLayoutCheck.setTag(null);
    this.networkImage.setTag(null);
    this.routerSaleImage.setTag(null);
    this.networkAccLayout.setTag(null);
    this.networkTipsLayout.setTag(null);
    // mboundView0 and mboundView5 are kept in this class rather than the superclass. mboundView5
    // is the image whose visibility executeBindings derives from the switch, channel and limit.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.networkSettingList.setTag(null);
    this.networkOptCheckStatusText.setTag(null);
    this.networkOptCheckText.setTag(null);
    this.networkOptMonthTrafficValueText.setTag(null);
    this.networkOptNumUserTimesText.setTag(null);
    this.networkOptTipsText.setTag(null);
    // Records this binding on the root view. invalidateAll then sets 0x2000 and requests the first
    // full bind.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Called by the listeners that updateRegistration attaches, with localFieldId naming the
   * observable that changed. A true result makes the base class request a rebind; an unknown id
   * returns false and changes nothing.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMultiEnableTipsChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onMonthTimesChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onMonthTrafficChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onClickBackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 4 :
        return onCheckEnableMultiChannelChanged((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
      case 5 :
        return onEnableMultiChannelChanged((ObservableBoolean) object, fieldId);
      case 6 :
        return onSupportRouterSaleChanged((ObservableBoolean) object, fieldId);
      case 7 :
        return onMenuItemsChanged((ObservableArrayList<NetworkMenuItem>) object, fieldId);
      case 8 :
        return onMobileTrafficLimitChanged((ObservableBoolean) object, fieldId);
      case 9 :
        return onClickRouterSaleCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 10 :
        return onUrlRouterSaleChanged((ObservableField<String>) object, fieldId);
      case 11 :
        return onMobileChannelOpenChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /**
   * Only whole-object notifications (BR._all, the id ObservableField.set sends) mark the bit; any
   * other property id is ignored. Bit 0x1 drives the tips text.
   */
  public final boolean onMultiEnableTipsChanged(
      ObservableField<String> ViewModelMultiEnableTips, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x2 rebinds only the monthly user times text.
   */
  public final boolean onMonthTimesChanged(ObservableField<String> ViewModelNetworkOptMonthTimes,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x4 rebinds the monthly traffic value text. Its color follows bit 0x100 instead.
   */
  public final boolean onMonthTrafficChanged(
      ObservableField<String> ViewModelNetworkOptMonthTraffic, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x8 rebinds only the back button's click command.
   */
  private boolean onClickBackCommandChanged(
      ObservableField<BindingCommand> ViewModelClickBackCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x10 rebinds the check box's checked-change command without re-setting its checked state.
   */
  public final boolean onCheckEnableMultiChannelChanged(
      ObservableField<BooleanCommand<Boolean>> ViewModelCheckEnableMultiChannelCommand,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x20 reaches both the check state and status texts (mask 0x3020) and the image logic (mask
   * 0x3920).
   */
  public final boolean onEnableMultiChannelChanged(
      ObservableBoolean ViewModelEnableMultiChannel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x40 switches the router sale image between visible and gone.
   */
  public final boolean onSupportRouterSaleChanged(
      ObservableBoolean ViewModelSupportRouterSale, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x80 re-sets the list adapter; every list notification arriving with BR._all is treated
   * the same.
   */
  public final boolean onMenuItemsChanged(
      ObservableArrayList<NetworkMenuItem> ViewModelMenuItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x100 lies in both 0x3100 (the value text color) and 0x3920. A change in the traffic limit
   * therefore also recomputes the network image and mboundView5.
   */
  public final boolean onMobileTrafficLimitChanged(
      ObservableBoolean ViewModelMobileTrafficLimit, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x200 rebinds the router sale image's click command.
   */
  public final boolean onClickRouterSaleCommandChanged(
      ObservableField<BindingCommand> ViewModelClickRouterSaleCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x400 reloads the router sale image and also selects its placeholder drawable.
   */
  public final boolean onUrlRouterSaleChanged(
      ObservableField<String> ViewModelUrlRouterSale, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x800 belongs only to mask 0x3920. When the switch is on, that pass re-reads the
   * channel-open value through the derived bits.
   */
  public final boolean onMobileChannelOpenChanged(
      ObservableBoolean ViewModelMobileChannelOpen, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Takes a snapshot of mDirtyFlags and clears it under the lock, so changes arriving during the
   * pass set fresh bits for the next one. The rest works on the local copy, which the method
   * widens with derived bits above 0x3fff as it goes.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // With a null view model every string and command stays null and every boolean false. The
    // views gated on those booleans are then gone, and the check box is unchecked.
    NetworkSettings viewModel = this.mNetworkSettings;
    // Only the URL binding uses this placeholder, and it runs under the same 0x3400 mask.
    int viewModelUrlRouterSalePlaceholderImage = (dirtyFlags & 0x3400L) != 0L
        ? com.tencent.start.AppResources.DrawableRes.routerSalePlaceholder : 0;
    boolean viewModelEnableMultiChannelGet;
    String viewModelCheckStatusText;
    boolean viewModelSupportRouterSaleGet;
    ObservableBoolean viewModelMobileTrafficLimit;
    BindingCommand viewModelClickRouterSaleCommandGet;
    String viewModelUrlRouterSaleGet;
    String viewModelCheckText;
    ItemBinding viewModelItemBinding;
    BooleanCommand viewModelCheckEnableMultiChannelCommandGet;
    BindingCommand viewModelClickBackCommandGet;
    ObservableArrayList viewModelMenuItems;
    int viewModelMobileTrafficLimitTextColor;
    boolean viewModelMobileTrafficLimitGet;
    String viewModelMultiEnableTipsGet;
    String viewModelNetworkOptMonthTimesGet;
    String viewModelNetworkOptMonthTrafficGet;

    // 0x3fff covers the twelve field bits plus 0x1000 and 0x2000. When none is set, every value
    // takes its empty default.
    if ((dirtyFlags & 0x3fffL) != 0L) {
        if ((dirtyFlags & 0x3001L) != 0L) {
            ObservableField<String> viewModelMultiEnableTips =
                viewModel != null ? viewModel.getMultiEnableTips() : null;
            // updateRegistration keeps slot 0 listening to the current observable and moves the
            // listener when the view model returns a different object. Later set calls then reach
            // onMultiEnableTipsChanged.
            updateRegistration(0, viewModelMultiEnableTips);
            viewModelMultiEnableTipsGet =
                viewModelMultiEnableTips != null ? viewModelMultiEnableTips.get() : null;
        } else {
            viewModelMultiEnableTipsGet = null;
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            ObservableField<String> viewModelNetworkOptMonthTimes =
                viewModel != null ? viewModel.getNetworkOptMonthTimes() : null;
            updateRegistration(1, viewModelNetworkOptMonthTimes);
            viewModelNetworkOptMonthTimesGet =
                viewModelNetworkOptMonthTimes != null ? viewModelNetworkOptMonthTimes.get() : null;
        } else {
            viewModelNetworkOptMonthTimesGet = null;
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            ObservableField<String> viewModelNetworkOptMonthTraffic =
                viewModel != null ? viewModel.getNetworkOptMonthTraffic() : null;
            updateRegistration(2, viewModelNetworkOptMonthTraffic);
            viewModelNetworkOptMonthTrafficGet =
                viewModelNetworkOptMonthTraffic != null ? viewModelNetworkOptMonthTraffic.get() : null;
        } else {
            viewModelNetworkOptMonthTrafficGet = null;
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            ObservableField<BindingCommand> viewModelClickBackCommand =
                viewModel != null ? viewModel.getClickBackCommand() : null;
            updateRegistration(3, viewModelClickBackCommand);
            viewModelClickBackCommandGet =
                viewModelClickBackCommand != null ? viewModelClickBackCommand.get() : null;
        } else {
            viewModelClickBackCommandGet = null;
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            ObservableField<BooleanCommand<Boolean>> viewModelCheckEnableMultiChannelCommand =
                viewModel != null ? viewModel.getCheckEnableMultiChannelCommand() : null;
            updateRegistration(4, viewModelCheckEnableMultiChannelCommand);
            viewModelCheckEnableMultiChannelCommandGet = viewModelCheckEnableMultiChannelCommand != null
                ? viewModelCheckEnableMultiChannelCommand.get() : null;
        } else {
            viewModelCheckEnableMultiChannelCommandGet = null;
        }
        // Mask 0x3920 joins the switch bit with the channel-open (0x800) and traffic-limit (0x100)
        // bits, because the image and mboundView5 depend on all three.
        long enableMultiChannelDirty = dirtyFlags & 0x3920L;
        if (enableMultiChannelDirty != 0L) {
            ObservableBoolean viewModelEnableMultiChannel =
                viewModel != null ? viewModel.getEnableMultiChannel() : null;
            updateRegistration(5, viewModelEnableMultiChannel);
            viewModelEnableMultiChannelGet =
                viewModelEnableMultiChannel != null ? viewModelEnableMultiChannel.get() : false;
            if (enableMultiChannelDirty != 0L) {
                // Switch on sets 0x800000 and 0x80000 on the local copy, and these gate the later
                // reading of mobileChannelOpen. Switch off sets 0x400000 and 0x40000, so the
                // channel state is read only while the switch is on.
                if (viewModelEnableMultiChannelGet) {
                    dirtyFlags |= 0x880000L;
                } else {
                    dirtyFlags |= 0x440000L;
                }
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                dirtyFlags |= viewModelEnableMultiChannelGet ? 35651584L : 17825792L;
            }
            // The status and check texts are resolved only when the switch bit or a full rebind is
            // dirty. A channel or traffic change alone leaves them null, and their setters below
            // are skipped under the same mask.
            if ((dirtyFlags & 0x3020L) != 0L) {
                viewModelCheckStatusText = networkOptCheckStatusText.getResources().getString(
                    viewModelEnableMultiChannelGet
                        ? com.tencent.start.AppResources.StringIds.checkStatusOn
                        : com.tencent.start.AppResources.StringIds.checkStatusOff);
                if (viewModelEnableMultiChannelGet) {
                    viewModelCheckText = networkOptCheckText.getResources()
                        .getString(com.tencent.start.AppResources.StringIds.checkOn);
                } else {
                    viewModelCheckText = networkOptCheckText.getResources()
                        .getString(com.tencent.start.AppResources.StringIds.checkOff);
                }
            } else {
                viewModelCheckText = null;
                viewModelCheckStatusText = null;
            }
        } else {
            viewModelCheckText = null;
            viewModelCheckStatusText = null;
            viewModelEnableMultiChannelGet = false;
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            ObservableBoolean viewModelSupportRouterSale =
                viewModel != null ? viewModel.getSupportRouterSale() : null;
            updateRegistration(6, viewModelSupportRouterSale);
            viewModelSupportRouterSaleGet =
                viewModelSupportRouterSale != null ? viewModelSupportRouterSale.get() : false;
        } else {
            viewModelSupportRouterSaleGet = false;
        }
        // Items and item binding are read and pushed together; only the list is registered as an
        // observable, in slot 7.
        if ((dirtyFlags & 0x3080L) != 0L) {
            if (viewModel != null) {
                viewModelMenuItems = viewModel.getMenuItems();
                viewModelItemBinding = viewModel.getItemBinding();
            } else {
                viewModelMenuItems = null;
                viewModelItemBinding = null;
            }
            updateRegistration(7, viewModelMenuItems);
        } else {
            viewModelMenuItems = null;
            viewModelItemBinding = null;
        }
        long mobileTrafficLimitDirty = dirtyFlags & 0x3100L;
        // The limit picks the value text's color: colorOn when limited, colorOff otherwise. The
        // observable stays in a local so the later channel-open step can fall back to it.
        if (mobileTrafficLimitDirty != 0L) {
            viewModelMobileTrafficLimit = viewModel != null ? viewModel.getMobileTrafficLimit() : null;
            updateRegistration(8, viewModelMobileTrafficLimit);
            viewModelMobileTrafficLimitGet =
                viewModelMobileTrafficLimit != null ? viewModelMobileTrafficLimit.get() : false;
            if (mobileTrafficLimitDirty != 0L) {
                if (viewModelMobileTrafficLimitGet) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if (viewModelMobileTrafficLimitGet) {
                viewModelMobileTrafficLimitTextColor = ViewDataBinding.getColorFromResource(
                    networkOptMonthTrafficValueText, com.tencent.start.AppResources.ColorRes.colorOn);
            } else {
                viewModelMobileTrafficLimitTextColor = ViewDataBinding.getColorFromResource(
                    networkOptMonthTrafficValueText, com.tencent.start.AppResources.ColorRes.colorOff);
            }
        } else {
            viewModelMobileTrafficLimit = null;
            viewModelMobileTrafficLimitTextColor = 0;
            viewModelMobileTrafficLimitGet = false;
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
            ObservableField<BindingCommand> viewModelClickRouterSaleCommand =
                viewModel != null ? viewModel.getClickRouterSaleCommand() : null;
            updateRegistration(9, viewModelClickRouterSaleCommand);
            viewModelClickRouterSaleCommandGet =
                viewModelClickRouterSaleCommand != null ? viewModelClickRouterSaleCommand.get() : null;
        } else {
            viewModelClickRouterSaleCommandGet = null;
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            ObservableField<String> viewModelUrlRouterSale =
                viewModel != null ? viewModel.getUrlRouterSale() : null;
            updateRegistration(10, viewModelUrlRouterSale);
            viewModelUrlRouterSaleGet =
                viewModelUrlRouterSale != null ? viewModelUrlRouterSale.get() : null;
        } else {
            viewModelUrlRouterSaleGet = null;
        }
    } else {
        viewModelUrlRouterSaleGet = null;
        viewModelClickRouterSaleCommandGet = null;
        viewModelCheckEnableMultiChannelCommandGet = null;
        viewModelCheckText = null;
        viewModelItemBinding = null;
        viewModelMenuItems = null;
        viewModelClickBackCommandGet = null;
        viewModelCheckStatusText = null;
        viewModelNetworkOptMonthTrafficGet = null;
        viewModelMultiEnableTipsGet = null;
        viewModelNetworkOptMonthTimesGet = null;
        viewModelMobileTrafficLimit = null;
        viewModelMobileTrafficLimitTextColor = 0;
        viewModelEnableMultiChannelGet = false;
        viewModelSupportRouterSaleGet = false;
        viewModelMobileTrafficLimitGet = false;
    }

    boolean viewModelMobileChannelOpenGet;
    // Reached only with the switch on. An open channel sets 0x20000 and 0x8000000, which bring in
    // the traffic-limit step below. A closed channel sets 0x10000 and 0x4000000, which that step's
    // masks do not include, so no drawable is chosen from the limit.
    if ((dirtyFlags & 0x880000L) != 0L) {
        ObservableBoolean viewModelMobileChannelOpen =
            viewModel != null ? viewModel.getMobileChannelOpen() : null;
        updateRegistration(11, viewModelMobileChannelOpen);
        viewModelMobileChannelOpenGet =
            viewModelMobileChannelOpen != null ? viewModelMobileChannelOpen.get() : false;
        if ((dirtyFlags & 0x800000L) != 0L) {
            dirtyFlags |= viewModelMobileChannelOpenGet ? 131072L : 65536L;
        }
        if ((dirtyFlags & 0x80000L) != 0L) {
            dirtyFlags |= viewModelMobileChannelOpenGet ? 134217728L : 67108864L;
        }
    } else {
        viewModelMobileChannelOpenGet = false;
    }

    Drawable networkImageDrawable;
    // Re-reads and re-registers the traffic limit for an open channel. If the observable is null,
    // the value from the earlier step stays.
    if ((dirtyFlags & 0x8020000L) != 0L) {
        ObservableBoolean mobileTrafficLimit =
            viewModel != null ? viewModel.getMobileTrafficLimit() : viewModelMobileTrafficLimit;
        updateRegistration(8, mobileTrafficLimit);
        if (mobileTrafficLimit != null) {
            viewModelMobileTrafficLimitGet = mobileTrafficLimit.get();
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            dirtyFlags |= viewModelMobileTrafficLimitGet ? 536870912L : 268435456L;
        }
        long mobileChannelOpenDirty = 0x8000000L & dirtyFlags;
        // With the channel open, unlimited traffic picks networkImageOn and limited traffic picks
        // networkImageOff.
        if (mobileChannelOpenDirty != 0L) {
            boolean mobileTrafficUnlimited = !viewModelMobileTrafficLimitGet;
            if (mobileChannelOpenDirty != 0L) {
                dirtyFlags |= mobileTrafficUnlimited ? 32768L : 16384L;
            }
            if (mobileTrafficUnlimited) {
                networkImageDrawable = AppCompatResources.getDrawable(networkImage.getContext(),
                    com.tencent.start.AppResources.DrawableRes.networkImageOn);
            } else {
                networkImageDrawable = AppCompatResources.getDrawable(networkImage.getContext(),
                    com.tencent.start.AppResources.DrawableRes.networkImageOff);
            }
        } else {
            networkImageDrawable = null;
        }
    } else {
        networkImageDrawable = null;
    }

    // From here on viewModelMobileTrafficLimitGet holds the visibility of mboundView5
    if ((dirtyFlags & 0x800000L) != 0L) {
        // With the switch on, a closed channel forces mboundView5 visible. An open channel keeps
        // the limit read above, so the view shows exactly when traffic is limited.
        if (!viewModelMobileChannelOpenGet) {
            viewModelMobileTrafficLimitGet = true;
        }
    } else {
        // Switch off, or 0x3920 not dirty: the value resets to false, and it is applied only when
        // 0x3920 is dirty.
        viewModelMobileTrafficLimitGet = false;
    }
    if ((dirtyFlags & 0x80000L) != 0L) {
        // A closed channel always shows networkImageOff, overriding any drawable picked from the
        // limit.
        if (!viewModelMobileChannelOpenGet) {
            networkImageDrawable = AppCompatResources.getDrawable(networkImage.getContext(),
                com.tencent.start.AppResources.DrawableRes.networkImageOff);
        }
    } else {
        networkImageDrawable = null;
    }
    // Same value as the earlier mask, because every derived bit sits above 0x3fff.
    long enableMultiChannelDirty = dirtyFlags & 0x3920L;
    Drawable networkImageBackground;
    if (enableMultiChannelDirty != 0L) {
        // Switch off gives networkImageOff; switch on uses the drawable chosen above. Example:
        // switch on, channel open and unlimited gives networkImageOn with mboundView5 gone. Switch
        // on with the channel closed gives networkImageOff with mboundView5 visible.
        networkImageBackground = !viewModelEnableMultiChannelGet
            ? AppCompatResources.getDrawable(networkImage.getContext(),
                com.tencent.start.AppResources.DrawableRes.networkImageOff)
            : networkImageDrawable;
        // Switch off hides mboundView5 whatever the channel or limit.
        if (!viewModelEnableMultiChannelGet) {
            viewModelMobileTrafficLimitGet = false;
        }
    } else {
        networkImageBackground = null;
        viewModelMobileTrafficLimitGet = false;
    }

    // Each setter below runs only when a bit that feeds it is set, so unchanged views are left
    // alone.
    if ((dirtyFlags & 0x3008L) != 0L) {
        BindingAdapters.setClickCommand(this.backButton, viewModelClickBackCommandGet);
    }
    if ((dirtyFlags & 0x3020L) != 0L) {
        // The switch drives the check box, the visibility of both layouts and both status texts in
        // one step.
        CompoundButtonBindingAdapter.setChecked(this.virtualLayoutCheck, viewModelEnableMultiChannelGet);
        BindingAdapters.setVisibleOrGone(this.networkAccLayout, viewModelEnableMultiChannelGet);
        BindingAdapters.setVisibleOrGone(this.networkTipsLayout, viewModelEnableMultiChannelGet);
        TextViewBindingAdapter2.bindSpannedText(this.networkOptCheckStatusText, viewModelCheckStatusText);
        TextViewBindingAdapter2.bindSpannedText(this.networkOptCheckText, viewModelCheckText);
    }
    if ((dirtyFlags & 0x3010L) != 0L) {
        // Bound under its own mask, so replacing the command object does not re-set the box's
        // checked state.
        CheckBoxBindingAdapters.bindCheckedCommand(this.virtualLayoutCheck, viewModelCheckEnableMultiChannelCommandGet);
    }
    if (enableMultiChannelDirty != 0L) {
        // Background and mboundView5 visibility are applied together under the wider 0x3920 mask,
        // since both depend on the switch, the channel and the limit.
        ViewBindingAdapter.setBackground(this.networkImage, networkImageBackground);
        BindingAdapters.setVisibleOrGone(this.mboundView5, viewModelMobileTrafficLimitGet);
    }
    if ((dirtyFlags & 0x3200L) != 0L) {
        ImageViewBindingAdapter2.bindClickCommand(this.routerSaleImage, viewModelClickRouterSaleCommandGet);
    }
    if ((dirtyFlags & 0x3040L) != 0L) {
        BindingAdapters.setVisibleOrGone(this.routerSaleImage, viewModelSupportRouterSaleGet);
    }
    if ((dirtyFlags & 0x3400L) != 0L) {
        // The URL and the placeholder id are always passed together, since both come from mask
        // 0x3400.
        ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.routerSaleImage, viewModelUrlRouterSaleGet, viewModelUrlRouterSalePlaceholderImage);
    }
    if ((dirtyFlags & 0x3080L) != 0L) {
        // Adapter, list and item binding are replaced together whenever the menu items or the view
        // model change.
        BindingRecyclerViewAdapters.setAdapter(this.networkSettingList, viewModelItemBinding, viewModelMenuItems, null, null, null, null);
    }
    if ((dirtyFlags & 0x3100L) != 0L) {
        // The color follows bit 0x100 while the text follows 0x4, so each can change without the
        // other.
        this.networkOptMonthTrafficValueText.setTextColor(viewModelMobileTrafficLimitTextColor);
    }
    if ((dirtyFlags & 0x3004L) != 0L) {
        TextViewBindingAdapter2.bindSpannedText(this.networkOptMonthTrafficValueText, viewModelNetworkOptMonthTrafficGet);
    }
    if ((dirtyFlags & 0x3002L) != 0L) {
        TextViewBindingAdapter2.bindSpannedText(this.networkOptNumUserTimesText, viewModelNetworkOptMonthTimesGet);
    }
    if ((dirtyFlags & 0x3001L) != 0L) {
        TextViewBindingAdapter2.bindSpannedText(this.networkOptTipsText, viewModelMultiEnableTipsGet);
    }
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including 0x1000 or 0x2000, means a rebind is pending; there are
            // no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x2000 sits in every 0x3xxx mask, so the next pass rebinds
            // every view and the earlier partial bits no longer matter.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setNetworkSettings((NetworkSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNetworkSettings(@Nullable NetworkSettings ViewModel) {
        // Each mask contains 0x1000, so setting it makes the next pass re-read every observable
        // from the new model and re-register its listeners.
        this.mNetworkSettings = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
