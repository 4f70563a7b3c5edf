/*
 * Holds typed references to the two background layouts, the settings list and the title of the
 * dialog_network_traffic layout, plus a bindable SettingTrafficMenu. Every inflate and bind
 * overload ends in ViewDataBinding with that one layout id. The short overloads fill in the
 * default DataBindingUtil component. setViewModel is abstract and is provided by the concrete
 * binding that inflateInternal or bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import game.search.SettingTrafficMenu;

public abstract class NetworkTrafficDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final ConstraintLayout backgroundMask;

    @NonNull
    public final ListView settingList;

    @NonNull
    public final TextView titleText;

    /**
     * getViewModel returns this field directly. Nothing in this class assigns it, so it is null
     * until a setViewModel implementation or other code does.
     */
    @Bindable
    public SettingTrafficMenu viewModel;

    /**
     * The parameter names differ from the fields. dialogNetworkTrafficBg becomes background,
     * dialogNetworkTrafficBgMask becomes backgroundMask, lvNetworkTrafficSetting becomes
     * settingList and tvDialogTitleNetworkTraffic becomes titleText.
     */
    public NetworkTrafficDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout dialogNetworkTrafficBg, ConstraintLayout dialogNetworkTrafficBgMask,
        ListView lvNetworkTrafficSetting, TextView tvDialogTitleNetworkTraffic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = dialogNetworkTrafficBg;
        this.backgroundMask = dialogNetworkTrafficBgMask;
        this.settingList = lvNetworkTrafficSetting;
        this.titleText = tvDialogTitleNetworkTraffic;
    }

    public abstract void setViewModel(@Nullable SettingTrafficMenu viewModel);

    @Nullable
    public SettingTrafficMenu getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NetworkTrafficDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated view is returned unattached, because null root and attachToRoot false are
        // passed on.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkTrafficDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkTrafficDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NetworkTrafficDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.dialog_network_traffic, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NetworkTrafficDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<NetworkTrafficDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.dialog_network_traffic, null, false, component);
    }

    public static NetworkTrafficDialogBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetworkTrafficDialogBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views from the dialog_network_traffic layout.
        return (NetworkTrafficDialogBinding) bind(component, view, AppResources.LayoutIds.dialog_network_traffic);
    }
}
