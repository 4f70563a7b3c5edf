/*
 * Binds a VmConfigInfo product entry to a list item: a logo, label and value text views for an
 * optional setting, GPU level and price, a status button, a maintenance-time text, and a container
 * shown during maintenance. Plain getters are read only when the config is replaced or the whole
 * binding is invalidated. Four observables (maintenance flag, price text, status text resource and
 * maintenance time) are registered under local field ids 0 to 3 so each can mark its own dirty
 * bit. onFieldChange routes a change to the matching onChange method, which sets that bit; the
 * rebind then runs executeBindings, which re-applies only the view properties whose mask overlaps
 * the pending bits.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.pc.data.VmConfigInfo;
import res.AppStrings;
import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;

public class MaintainInfoBinding extends ItemVmConfigBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without a binding tag are found by id. item_maintain_info takes slot 11 of the 12
        // slots that mapBindings fills.
        sViewsWithIds.put(AppResources.ViewIds.item_maintain_info, 11);
    }

    @NonNull
    public final TextView tvMaintainTime;
    @NonNull
    public final Button btnStatus;
    @NonNull
    public final ConstraintLayout mboundView9;
    /**
     * Dirty bits: 0x1 maintenance flag, 0x2 price text, 0x4 status text resource, 0x8 maintenance
     * time, 0x10 new config, 0x20 invalidateAll. Each mask below is one observable bit plus 0x30,
     * so a new config or a full invalidation refreshes everything.
     */
    public long mDirtyFlags = -1L;

    public MaintainInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11: the superclass takes slots 0 to 7 and 11, and this class keeps 8,
        // 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public MaintainInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching registration ids 0 to 3 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        // Only views that carried a binding tag are cleared; the view in slot 11 was found by id,
        // so it does not appear here.
        this.homeRoot.setTag(null);
        this.itemCpuTv.setTag(null);
        this.itemCpuValueTv.setTag(null);
        this.itemGpuTv.setTag(null);
        this.itemGpuValueTv.setTag(null);
        this.itemLogo.setTag(null);
        this.itemPriceTv.setTag(null);
        this.itemPriceValueTv.setTag(null);
        this.tvMaintainTime = (android.widget.TextView) bindings[10];
        this.tvMaintainTime.setTag(null);
        this.btnStatus = (android.widget.Button) bindings[8];
        this.btnStatus.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first frame is bound even with no config. In that case both
        // optional-setting rows get false visibility, the price flag is true because the default
        // price 0 passes >= 0, the default colors apply, and the status button shows while the
        // maintenance container does not.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets observable callbacks that fire during
        // this pass queue bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VmConfigInfo configInfo = mConfigInfo;

        int vmProductInfoLogoPlaceholder = 0;
        BooleanCommand vmProductInfoStatusObserver = null;
        String vmProductInfoGameId = null;
        boolean vmProductInfoIsOtherSettingSwitch = false;
        String vmProductInfoOtherSettingTitle = null;
        String vmProductInfoGpuLevel = null;
        String vmProductInfoOtherSettingDesc = null;
        String vmProductInfoLogoRes = null;
        String vmProductInfoGpuDesc = null;
        BooleanCommand vmProductInfoStatusSubscriber = null;
        boolean vmProductInfoBgThemeInt1 = false;
        boolean vmProductInfoPriceInt0 = false;
        boolean vmProductInfoIsDesktopMaintainGet = false;
        boolean vmProductInfoIsDesktopMaintainNot = false;
        CharSequence vmProductInfoPriceDataValueGet = null;
        int vmProductInfoStatusDescResIdGet = 0;
        CharSequence vmProductInfoDesktopMaintainTimeInfoGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Getter values are re-read only under 0x10 or 0x20, so a change inside the config
            // outside the four observables is not shown until the config is set again or
            // invalidateAll runs.
            if ((dirtyFlags & 0x30L) != 0) {
                int vmProductInfoBgTheme = 0;
                int vmProductInfoPrice = 0;
                vmProductInfoLogoPlaceholder = AppResources.DrawableRes.vm_logo_placeholder;
                if (configInfo != null) {
                    vmProductInfoStatusObserver = configInfo.getStatusObserver();
                    vmProductInfoGameId = configInfo.getGameId();
                    vmProductInfoIsOtherSettingSwitch = configInfo.isOtherSettingSwitch();
                    vmProductInfoOtherSettingTitle = configInfo.getOtherSettingTitle();
                    vmProductInfoGpuLevel = configInfo.getGpuLevel();
                    vmProductInfoOtherSettingDesc = configInfo.getOtherSettingDesc();
                    vmProductInfoBgTheme = configInfo.getBgThemeValue();
                    vmProductInfoLogoRes = configInfo.getLogoRes();
                    vmProductInfoGpuDesc = configInfo.getGpuDesc();
                    vmProductInfoPrice = configInfo.getPrice();
                    vmProductInfoStatusSubscriber = configInfo.getStatusSubscriber();
                }
                // Only an exact theme value of 1 selects the alternate palette; 0, 2 or a negative
                // value all take the default branch.
                vmProductInfoBgThemeInt1 = vmProductInfoBgTheme == 1;
                // A price of 0 counts as shown: for example, -1 makes the flag false, while 0 or
                // 25 make it true.
                vmProductInfoPriceInt0 = vmProductInfoPrice >= 0;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean vmProductInfoIsDesktopMaintain = null;
                if (configInfo != null) {
                    vmProductInfoIsDesktopMaintain = configInfo.isDesktopMaintain();
                }
                // Id 0 ties this observable to onChangeIsDesktopMaintain; passing null, as with no
                // config, drops the listener left by a previous config.
                updateRegistration(0, vmProductInfoIsDesktopMaintain);
                if (vmProductInfoIsDesktopMaintain != null) {
                    vmProductInfoIsDesktopMaintainGet = vmProductInfoIsDesktopMaintain.get();
                }
                // The flag defaults to false when the observable is missing, so the negation is
                // true and the status button stays visible.
                vmProductInfoIsDesktopMaintainNot = !vmProductInfoIsDesktopMaintainGet;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<CharSequence> vmProductInfoPriceDataValue = null;
                if (configInfo != null) {
                    vmProductInfoPriceDataValue = configInfo.getPriceDataValue();
                }
                // Ids 1 to 3 follow the same pattern; each id must match the case in onFieldChange
                // that casts to this observable's type.
                updateRegistration(1, vmProductInfoPriceDataValue);
                if (vmProductInfoPriceDataValue != null) {
                    vmProductInfoPriceDataValueGet = vmProductInfoPriceDataValue.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt vmProductInfoStatusDescResId = null;
                if (configInfo != null) {
                    vmProductInfoStatusDescResId = configInfo.getStatusDescResId();
                }
                updateRegistration(2, vmProductInfoStatusDescResId);
                if (vmProductInfoStatusDescResId != null) {
                    vmProductInfoStatusDescResIdGet = vmProductInfoStatusDescResId.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<CharSequence> vmProductInfoDesktopMaintainTimeInfo = null;
                if (configInfo != null) {
                    vmProductInfoDesktopMaintainTimeInfo = configInfo.getDesktopMaintainTimeInfo();
                }
                updateRegistration(3, vmProductInfoDesktopMaintainTimeInfo);
                if (vmProductInfoDesktopMaintainTimeInfo != null) {
                    vmProductInfoDesktopMaintainTimeInfoGet = vmProductInfoDesktopMaintainTimeInfo.get();
                }
            }
        }
        // These three come only from the theme flag, so they are computed and applied only when
        // 0x10 or 0x20 is pending.
        int vmProductInfoLabelColor = 0;
        int vmProductInfoValueIcon = 0;
        int vmProductInfoValueColor = 0;

        if ((dirtyFlags & 0x30L) != 0) {
                // background theme 1 switches the label and value colors and the value icon
                if(vmProductInfoBgThemeInt1) {
                    vmProductInfoLabelColor = AppStrings.ColorKeys.config_label_alt;
                    vmProductInfoValueIcon = AppResources.DrawableRes.config_value_icon_alt;
                    vmProductInfoValueColor = AppStrings.ColorKeys.config_value_alt;
                }
                else {
                    vmProductInfoLabelColor = AppStrings.ColorKeys.config_label;
                    vmProductInfoValueIcon = AppResources.DrawableRes.config_value_icon;
                    vmProductInfoValueColor = AppStrings.ColorKeys.config_value;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemCpuTv, vmProductInfoOtherSettingTitle);
            // Label and value share the other-setting switch, so the two appear or hide together.
            BindingAdapters.setVisibleOrGone(this.itemCpuTv, vmProductInfoIsOtherSettingSwitch);
            TextViewBindingAdapter2.setTextColorRes(this.itemCpuTv, vmProductInfoLabelColor);
            BindingAdapters.setVisibleOrGone(this.itemCpuValueTv, vmProductInfoIsOtherSettingSwitch);
            this.itemCpuValueTv.setText(vmProductInfoOtherSettingDesc);
            TextViewBindingAdapter2.setTextColorRes(this.itemCpuValueTv, vmProductInfoValueColor);
            TextViewBindingAdapter2.setTextColorRes(this.itemGpuTv, vmProductInfoLabelColor);
            this.itemGpuValueTv.setText(vmProductInfoGpuLevel);
            TextViewBindingAdapter2.setTextColorRes(this.itemGpuValueTv, vmProductInfoValueColor);
            TextViewBindingAdapter2.setDrawableStart(this.itemGpuValueTv, vmProductInfoValueIcon, 0);
            // Clicking the GPU value passes the GPU description to the status observer command.
            BindingAdapters.setClickCommandWithValue(this.itemGpuValueTv, vmProductInfoStatusObserver, vmProductInfoGpuDesc);
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.itemLogo, vmProductInfoLogoRes, vmProductInfoLogoPlaceholder);
            TextViewBindingAdapter2.setTextColorRes(this.itemPriceTv, vmProductInfoLabelColor);
            // Visibility follows the >= 0 price check, while the text itself comes from the price
            // observable under 0x2.
            BindingAdapters.setVisible(this.itemPriceValueTv, vmProductInfoPriceInt0);
            TextViewBindingAdapter2.setTextColorRes(this.itemPriceValueTv, vmProductInfoValueColor);
            // The status button and the maintenance container run the same subscriber command with
            // the game id, so whichever one is visible triggers the same action.
            BindingAdapters.setClickCommandWithValue(this.btnStatus, vmProductInfoStatusSubscriber, vmProductInfoGameId);
            BindingAdapters.setClickCommandWithValue(this.mboundView9, vmProductInfoStatusSubscriber, vmProductInfoGameId);
        }
        // Price text refreshes on its own bit 0x2 without touching any other view.
        if ((dirtyFlags & 0x32L) != 0) {
            this.itemPriceValueTv.setText(vmProductInfoPriceDataValueGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvMaintainTime, vmProductInfoDesktopMaintainTimeInfoGet);
        }
        // The value is a resource id, so setText resolves it as a string resource instead of
        // showing the number.
        if ((dirtyFlags & 0x34L) != 0) {
            this.btnStatus.setText(vmProductInfoStatusDescResIdGet);
        }
        // The two views take opposite flags: maintenance true shows the container and hides the
        // status button, false does the reverse.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setVisibleOrGone(this.btnStatus, vmProductInfoIsDesktopMaintainNot);
            BindingAdapters.setVisibleOrGone(this.mboundView9, vmProductInfoIsDesktopMaintainGet);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 overwrites pending bits, but since every mask contains 0x20 no block
            // is skipped.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vmProductInfo is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.vmProductInfo == variableId) {
            setConfigInfo((VmConfigInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigInfo(@Nullable VmConfigInfo ConfigInfo) {
        this.mConfigInfo = ConfigInfo;
        synchronized(this) {
            // Every mask in executeBindings contains 0x10, so a new config reruns every block and
            // re-registers all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vmProductInfo);
        super.requestRebind();
    }

    public final boolean onChangeDesktopMaintainTimeInfo(ObservableField<CharSequence> VmProductInfoDesktopMaintainTimeInfo, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x8; any other field id returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIsDesktopMaintain(ObservableBoolean VmProductInfoIsDesktopMaintain, int fieldId) {
        // Same rule for the maintenance flag, marking bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePriceDataValue(ObservableField<CharSequence> VmProductInfoPriceDataValue, int fieldId) {
        // Same rule for the price text, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatusDescResId(ObservableInt VmProductInfoStatusDescResId, int fieldId) {
        // Same rule for the status text resource id, marking bit 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the ids passed to updateRegistration, and each cast assumes its id
        // keeps the same observable type.
        switch (localFieldId) {
            case 0 :
                return onChangeIsDesktopMaintain((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePriceDataValue((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeStatusDescResId((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeDesktopMaintainTimeInfo((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        // An unknown id reports no change, so no rebind follows.
        return false;
    }
}
