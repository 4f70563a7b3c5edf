/*
 * Binding type for the VIP_INFO layout, exposing two info text views and a divider with no
 * bindable variable. Static factories bind an existing view or inflate the layout through the
 * library, default to DataBindingUtil.getDefaultComponent() and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class VipInfoBinding extends ViewDataBinding {
    @NonNull
    public final View divideLine;

    @NonNull
    public final TextView svipInfoText;

    @NonNull
    public final TextView vipInfoText;

    /**
     * The parameter order (svip text, vip text, divider) differs from the field order, and both
     * texts are TextViews, so swapping the two arguments would compile and swap the fields.
     */
    public VipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView tvSvipInfo, TextView tvVipInfo, View viewDivideLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svipInfoText = tvSvipInfo;
        this.vipInfoText = tvVipInfo;
        this.divideLine = viewDivideLine;
    }

    /**
     * Uses the default component to bind an already inflated view.
     */
    public static VipInfoBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipInfoBinding bindViewWithComponent(@NonNull View view,
                                                       @Nullable Object component) {
        // Throws ClassCastException if the binding found for this view is not a VipInfoBinding.
        return (VipInfoBinding)bind(component, view,
                AppResources.LayoutIds.VIP_INFO);
    }

    @NonNull
    public static VipInfoBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipInfoBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipInfoBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives layout parameters, and the view is added to root only when attachToRoot is
        // true.
        return (VipInfoBinding)inflateInternal(inflater, AppResources.LayoutIds.VIP_INFO, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VipInfoBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // No parent is passed, so the inflated view is returned detached.
        return (VipInfoBinding)inflateInternal(inflater, AppResources.LayoutIds.VIP_INFO, null, false,
                component);
    }
}
