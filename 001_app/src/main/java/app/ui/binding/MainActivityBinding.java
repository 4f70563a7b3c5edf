/*
 * Abstract data-binding base for the main screen layout: it holds the layout's nine views as final
 * fields and a bindable InstanceViewModel3, and leaves setViewModel to a concrete subclass. Each
 * static factory inflates or binds against the mainActivityLayout ID. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.common.view.ClickThroughAreaView;
import com.tencent.start.pc.view.HomeTabLayout;

import viewmodel2.InstanceViewModel3;

/**
 * 主页面
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Views of the main activity layout plus a bindable InstanceViewModel3, which is null until set.
     */
    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final RelativeLayout tagLayout;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final View dividerView;

    @NonNull
    public final HomeTabLayout navView;

    @NonNull
    public final TextView testTagText;

    @NonNull
    public final ClickThroughAreaView clickThroughView;

    @Bindable
    public InstanceViewModel3 mViewModel;

    /**
     * The subclass passes its local observable count and the views it already found; parameters
     * map to fields in order, so actTagImg becomes tagImage and vieClickThrough becomes
     * clickThroughView.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView actTagImg, RelativeLayout actTagLayout, TextView actTagTxt, ConstraintLayout container,
        FrameLayout fragmentContainer, View mainPageDivide, HomeTabLayout navView,
        TextView tvAppTestTag, ClickThroughAreaView vieClickThrough) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagImage = actTagImg;
        this.tagLayout = actTagLayout;
        this.tagText = actTagTxt;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.dividerView = mainPageDivide;
        this.navView = navView;
        this.testTagText = tvAppTestTag;
        this.clickThroughView = vieClickThrough;
    }

    /**
     * getViewModel below returns mViewModel as it is, so it reflects only what an implementation
     * of this method stores in that field.
     */
    public abstract void setViewModel(@Nullable InstanceViewModel3 viewModel);

    @Nullable
    public InstanceViewModel3 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflateInternal, which inflates mainActivityLayout
        // and returns its binding.
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, LayoutIds.mainActivityLayout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, LayoutIds.mainActivityLayout, null, false, component);
    }

    @Deprecated
    public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for the mainActivityLayout ID on an existing view,
        // and the result is cast to this type.
        return (MainActivityBinding)bind(component, view, LayoutIds.mainActivityLayout);
    }
}
