/*
 * Abstract binding for a side-menu settings layout with four SideMenuSelectTextView entries and an
 * ObnoDexPlayViewModel variable. The constructor stores the four views passed by a subclass. The
 * variable lives in settingsViewModel, with setSettingsViewModel left abstract. The static methods
 * inflate or bind the side-menu-settings layout through ViewDataBinding, using DataBindingUtil's
 * default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;

import com.tencent.start.pc.common.view.SideMenuSelectTextView;

public abstract class SideMenuSettingsBinding extends ViewDataBinding  {

    @NonNull
    public static SideMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component, then delegates to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SideMenuSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout extends this class; otherwise
        // it throws ClassCastException.
        return (SideMenuSettingsBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.sideMenuSettings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SideMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SideMenuSettingsBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.sideMenuSettings, null, false, component);
    }

    @Deprecated
    public static SideMenuSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view of this layout by its layout ID. The cast requires that
        // binding to extend this class.
        return (SideMenuSettingsBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.sideMenuSettings);
    }

    /**
     * The four entries are passed by position: tvSetting1 through tvSetting4 receive them in
     * argument order, so all four share one type and a swapped order would go unnoticed.
     */
    public SideMenuSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, SideMenuSelectTextView tvSetting1, SideMenuSelectTextView tvSetting2, SideMenuSelectTextView tvSetting3, SideMenuSelectTextView tvSetting4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSetting1 = tvSetting1;
        this.tvSetting2 = tvSetting2;
        this.tvSetting3 = tvSetting3;
        this.tvSetting4 = tvSetting4;
    }

    public abstract void setSettingsViewModel(@Nullable ObnoDexPlayViewModel settingsViewModel);

    @Nullable
    public ObnoDexPlayViewModel getSettingsViewModel() {
        // Returns the stored field as it stands, which is null until a view model is assigned.
        return settingsViewModel;
    }

    @Bindable
    public ObnoDexPlayViewModel settingsViewModel;

    /**
     * Final references, assigned once in the constructor and fixed for the life of the binding.
     */
    @NonNull
    public final SideMenuSelectTextView tvSetting1;
    @NonNull
    public final SideMenuSelectTextView tvSetting2;
    @NonNull
    public final SideMenuSelectTextView tvSetting3;
    @NonNull
    public final SideMenuSelectTextView tvSetting4;

}
