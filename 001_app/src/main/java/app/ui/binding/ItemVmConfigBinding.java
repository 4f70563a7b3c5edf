/*
 * Abstract binding for a configuration item card with a logo, CPU, GPU and price text views, a
 * maintenance-info line and a constraint-layout root. The constructor stores the nine views
 * supplied by a subclass. The configInfo variable lives in mConfigInfo, is set through the
 * abstract setConfigInfo and is read through getConfigInfo. Static inflate and bind methods
 * resolve the item-vm-config layout through ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.pc.data.VmConfigInfo;

@SuppressWarnings("unused")
public abstract class ItemVmConfigBinding extends ViewDataBinding  {
    // views
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final androidx.constraintlayout.widget.ConstraintLayout homeRoot;
    /**
     * Every view field is final and assigned once in the constructor, so each reference stays
     * fixed for the life of the binding.
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemCpuTv;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemCpuValueTv;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemGpuTv;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemGpuValueTv;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.ImageView itemLogo;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemMaintainInfo;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemPriceTv;
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public final android.widget.TextView itemPriceValueTv;
    // variables
    @Bindable
    public VmConfigInfo mConfigInfo;

    /**
     * Views arrive as already-typed arguments in a fixed order. Since seven of them share the
     * TextView type, passing two in swapped order would bind them to the wrong fields without any
     * error.
     */
    public ItemVmConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout homeRoot
        , android.widget.TextView itemCpuTv
        , android.widget.TextView itemCpuValueTv
        , android.widget.TextView itemGpuTv
        , android.widget.TextView itemGpuValueTv
        , android.widget.ImageView itemLogo
        , android.widget.TextView itemMaintainInfo
        , android.widget.TextView itemPriceTv
        , android.widget.TextView itemPriceValueTv
    ) {
        // _localFieldCount sizes the base class's table of observed fields before the view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.homeRoot = homeRoot;
        this.itemCpuTv = itemCpuTv;
        this.itemCpuValueTv = itemCpuValueTv;
        this.itemGpuTv = itemGpuTv;
        this.itemGpuValueTv = itemGpuValueTv;
        this.itemLogo = itemLogo;
        this.itemMaintainInfo = itemMaintainInfo;
        this.itemPriceTv = itemPriceTv;
        this.itemPriceValueTv = itemPriceValueTv;
    }

    /**
     * getConfigInfo returns whatever mConfigInfo holds, which is null until a value is assigned.
     */
    public abstract void setConfigInfo(@Nullable com.tencent.start.pc.data.VmConfigInfo configInfo);
    @Nullable
    public com.tencent.start.pc.data.VmConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    @NonNull
    public static ItemVmConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVmConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemVmConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument yields a typed result. If this layout's binding is another
        // class, the call fails with ClassCastException.
        return ViewDataBinding.<ItemVmConfigBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.itemVmConfig, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemVmConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above but detached, with no parent layout params applied.
        return ViewDataBinding.<ItemVmConfigBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.itemVmConfig, null, false, component);
    }
    public static ItemVmConfigBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVmConfigBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for an existing view of this layout. The cast requires that
        // binding to extend this class.
        return (ItemVmConfigBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.itemVmConfig);
    }
}
