/*
 * Holds typed references to the views of the header layout and a bindable control model. Static
 * factories either inflate that layout or bind a view that is already inflated. Every factory ends
 * in a library call keyed by AppResources.LayoutIds.header and casts the result to this type, so
 * the concrete subclass returned for that layout supplies setItem and the binding logic. The view
 * fields are final and set once in the constructor, while mItem is the mutable state that getItem
 * reads back.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.ControlViewModel2;

public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final Guideline guidelineLeft2;
    @NonNull
    public final Guideline guidelineLeft3;
    @NonNull
    public final Guideline guidelineRight2;
    @NonNull
    public final Guideline guidelineRight3;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final ImageView imgRightArrow2;
    @NonNull
    public final ImageView imgRightArrow3;
    @NonNull
    public final View notchContainer;
    @NonNull
    public final TextView tvGeneralAppVersion;
    @NonNull
    public final TextView tvSingleAppVersion;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewTopDivide;
    /**
     * Current model for the layout, returned as is by getItem; assigning it is left to the
     * subclass's setItem, which is abstract here.
     */
    @Bindable
    public ControlViewModel2 mItem;

    /**
     * Receives views already located in the inflated hierarchy plus the count of observable local
     * fields, passes the count to the library base class and stores each view in its matching
     * final field.
     */
    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, Guideline guidelineLeft2, Guideline guidelineLeft3, Guideline guidelineRight2, Guideline guidelineRight3, FrameLayout headerContainer, ImageView imgRightArrow2, ImageView imgRightArrow3, View notchContainer, TextView tvGeneralAppVersion, TextView tvSingleAppVersion, TextView tvTitle, View viewTopDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.guidelineLeft2 = guidelineLeft2;
        this.guidelineLeft3 = guidelineLeft3;
        this.guidelineRight2 = guidelineRight2;
        this.guidelineRight3 = guidelineRight3;
        this.headerContainer = headerContainer;
        this.imgRightArrow2 = imgRightArrow2;
        this.imgRightArrow3 = imgRightArrow3;
        this.notchContainer = notchContainer;
        this.tvGeneralAppVersion = tvGeneralAppVersion;
        this.tvSingleAppVersion = tvSingleAppVersion;
        this.tvTitle = tvTitle;
        this.viewTopDivide = viewTopDivide;
    }
    /**
     * Abstract here, so storing into mItem and any rebind happen in the subclass; the parameter is
     * nullable.
     */
    public abstract void setItem(@Nullable ControlViewModel2 Item);
    @Nullable
    public ControlViewModel2 getItem() {
        return mItem;
    }
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the header layout under root, attaching it only when attachToRoot is true; the
        // cast assumes the binding the library returns for that layout id is a HeaderBinding.
        return (HeaderBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.header, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root view is detached and
        // layout parameters that depend on a parent are not applied.
        return (HeaderBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.header, null, false, component);
    }
    public static HeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already contain the header layout; nothing is inflated here.
        return (HeaderBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.header);
    }
}
