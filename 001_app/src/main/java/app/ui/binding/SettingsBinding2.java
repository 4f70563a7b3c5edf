/*
 * Abstract data-binding class for the settings layout. It exposes the layout's buttons,
 * guidelines, menu rows and text views as final fields and holds two bindable models, a
 * UserAuthManager and a SettingsViewModel. Instances come from the static bind and inflate
 * overloads, which all pass AppResources.LayoutIds.settings to ViewDataBinding and cast the
 * result. The model setters are abstract, so a concrete subclass decides how a new model is
 * applied to the views, while the getters only read the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.UserAuthManager;
import app.obnodex.home.SettingsViewModel;
import com.tencent.start.AppResources;

public abstract class SettingsBinding2 extends ViewDataBinding {
    /**
     * Assigned from the constructor parameter named back.
     */
    @NonNull
    public final Button backButton;

    @NonNull
    public final Guideline bottomGuidelineLeft;

    @NonNull
    public final Guideline bottomGuidelineRight;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final FrameLayout headerContainer;

    /**
     * Menu rows are typed as ConstraintLayout, so each row's inner views are not exposed as fields
     * here.
     */
    @NonNull
    public final ConstraintLayout menuItemAccountSecurity;

    @NonNull
    public final ConstraintLayout menuItemAddShortcut;

    @NonNull
    public final ConstraintLayout menuItemLogout;

    @NonNull
    public final ConstraintLayout menuItemPermission;

    @NonNull
    public final ConstraintLayout menuItemPhone;

    @NonNull
    public final ConstraintLayout menuItemRecover;

    @NonNull
    public final ConstraintLayout menuItemUserInfo;

    @NonNull
    public final View notchContainer;

    @NonNull
    public final ImageView phoneArrowImg;

    @NonNull
    public final TextView textAppIcp;

    @NonNull
    public final TextView textProtocol1;

    @NonNull
    public final TextView textProtocol3;

    @NonNull
    public final TextView textProtocol4;

    @NonNull
    public final TextView textProtocol5;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both models are null until a value is stored; getMenuModel and getUserModel return the field
     * as it stands.
     */
    @Bindable
    public UserAuthManager menuModel;

    @Bindable
    public SettingsViewModel userModel;

    /**
     * Parameters arrive in the same order as the fields and are stored unchanged. _localFieldCount
     * tells ViewDataBinding how many observable fields to track.
     */
    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button back, Guideline bottomGuidelineLeft, Guideline bottomGuidelineRight,
            ConstraintLayout bottomLayout, Guideline guidelineLeft, Guideline guidelineRight,
            FrameLayout headerContainer, ConstraintLayout menuItemAccountSecurity,
            ConstraintLayout menuItemAddShortcut, ConstraintLayout menuItemLogout,
            ConstraintLayout menuItemPermission, ConstraintLayout menuItemPhone,
            ConstraintLayout menuItemRecover, ConstraintLayout menuItemUserInfo,
            View notchContainer, ImageView phoneArrowImg, TextView textAppIcp,
            TextView textProtocol1, TextView textProtocol3, TextView textProtocol4,
            TextView textProtocol5, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = back;
        this.bottomGuidelineLeft = bottomGuidelineLeft;
        this.bottomGuidelineRight = bottomGuidelineRight;
        this.bottomLayout = bottomLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.headerContainer = headerContainer;
        this.menuItemAccountSecurity = menuItemAccountSecurity;
        this.menuItemAddShortcut = menuItemAddShortcut;
        this.menuItemLogout = menuItemLogout;
        this.menuItemPermission = menuItemPermission;
        this.menuItemPhone = menuItemPhone;
        this.menuItemRecover = menuItemRecover;
        this.menuItemUserInfo = menuItemUserInfo;
        this.notchContainer = notchContainer;
        this.phoneArrowImg = phoneArrowImg;
        this.textAppIcp = textAppIcp;
        this.textProtocol1 = textProtocol1;
        this.textProtocol3 = textProtocol3;
        this.textProtocol4 = textProtocol4;
        this.textProtocol5 = textProtocol5;
        this.tvTitle = tvTitle;
    }

    public abstract void setMenuModel(@Nullable UserAuthManager menuModel);

    /**
     * Abstract like setMenuModel, so calls dispatch to the concrete subclass.
     */
    public abstract void setUserModel(@Nullable SettingsViewModel userModel);

    public @Nullable UserAuthManager getMenuModel() {
        return menuModel;
    }

    public @Nullable SettingsViewModel getUserModel() {
        return userModel;
    }

    public static SettingsBinding2 bind(@NonNull View view) {
        // Falls back to the default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding2 bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding registered for the settings layout id, and the
        // cast assumes it is a SettingsBinding2.
        return (SettingsBinding2) ViewDataBinding.bind(component, view, AppResources.LayoutIds.settings);
    }

    public static @NonNull SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only for layout parameters. With true, the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated like the other overloads that take an explicit component; the overloads that
        // are not deprecated pass the default component here.
        return (SettingsBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settings, root, attachToRoot, component);
    }

    @Deprecated
    public static @NonNull SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the inflated root carries no layout parameters from a
        // parent.
        return (SettingsBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settings, null, false, component);
    }
}
