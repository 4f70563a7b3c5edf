/*
 * Abstract data binding for the zone_select layout. It holds eighteen views passed in through the
 * constructor plus the bindable GameZoneViewModel, and leaves setViewModel to a subclass. The
 * static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the zone_select layout and cast the result to this type. They use
 * DataBindingUtil's default component unless a component is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.CustomRadioGroup;

import viewmodel2.GameZoneViewModel;

/**
 * Data binding for the zone selection layout, holding its views and the bound view model.
 */
public abstract class ZoneSelectBinding extends ViewDataBinding {
    //region VARIABLES
    @Bindable
    public GameZoneViewModel mViewModel;
    //endregion

    //region VIEWS

    @NonNull
    public final CustomRadioGroup groupLeaf;
    @NonNull
    public final CustomRadioGroup groupRoot;
    @NonNull
    public final CustomRadioGroup groupSubLeaf;
    @NonNull
    public final TextView groupSubLeafTitle;
    @NonNull
    public final View guideLeft;
    @NonNull
    public final View guideRight;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout layoutBottomBtn;
    @NonNull
    public final TextView layoutLastLogin;
    @NonNull
    public final TextView layoutSelectZone;
    @NonNull
    public final LinearLayout layoutStatusTips;
    @NonNull
    public final ScrollView scrollLeaf;
    @NonNull
    public final TextView textLastLogin;
    @NonNull
    public final TextView tvGameTips;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewOutside;
    @NonNull
    public final View viewTopSpace;
    @NonNull
    public final ImageView zoneErrorTagImg;
    //endregion

    //region Constructor
    public ZoneSelectBinding(Object bindingComponent, View root, int localFieldCount, CustomRadioGroup groupLeaf, CustomRadioGroup groupRoot, CustomRadioGroup groupSubLeaf, TextView groupSubLeafTitle, View guideLeft, View guideRight, ImageView imgBack, LinearLayout layoutBottomBtn, TextView layoutLastLogin, TextView layoutSelectZone, LinearLayout layoutStatusTips, ScrollView scrollLeaf, TextView textLastLogin, TextView tvGameTips, View viewDivider, View viewOutside, View viewTopSpace, ImageView zoneErrorTagImg) {
        // localFieldCount goes straight to ViewDataBinding as the number of observed fields the
        // concrete binding registers.
        super(bindingComponent, root, localFieldCount);
        this.groupLeaf = groupLeaf;
        this.groupRoot = groupRoot;
        this.groupSubLeaf = groupSubLeaf;
        this.groupSubLeafTitle = groupSubLeafTitle;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.imgBack = imgBack;
        this.layoutBottomBtn = layoutBottomBtn;
        this.layoutLastLogin = layoutLastLogin;
        this.layoutSelectZone = layoutSelectZone;
        this.layoutStatusTips = layoutStatusTips;
        this.scrollLeaf = scrollLeaf;
        this.textLastLogin = textLastLogin;
        this.tvGameTips = tvGameTips;
        this.viewDivider = viewDivider;
        this.viewOutside = viewOutside;
        this.viewTopSpace = viewTopSpace;
        this.zoneErrorTagImg = zoneErrorTagImg;
    }
    //endregion

    //region Getters/Setters
    @Nullable
    public GameZoneViewModel getViewModel() {
        // Returns null until a view model has been stored in mViewModel.
        return mViewModel;
    }

    /**
     * getViewModel returns mViewModel, so an implementation must store the model there for the
     * getter to see it.
     */
    public abstract void setViewModel(@Nullable GameZoneViewModel viewModel);
    //endregion

    //region Static methods
    @NonNull
    public static ZoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, which stays null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZoneSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach. Because the result is cast, a layout mapped to another
        // binding class would throw ClassCastException.
        return (ZoneSelectBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.zone_select, null, false, component);
    }

    @NonNull
    public static ZoneSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZoneSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated root is added to parent.
        return (ZoneSelectBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.zone_select, parent, attachToParent, component);
    }

    public static ZoneSelectBinding bind(@NonNull View view) {
        // Binds an already inflated zone_select view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoneSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells ViewDataBinding which binding class to build for the view.
        return (ZoneSelectBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.zone_select);
    }
    //endregion
}
