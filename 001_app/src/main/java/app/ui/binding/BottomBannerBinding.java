/*
 * Abstract data binding holder for the bottom banner layout. Each view of the layout is exposed as
 * a final field, and one bindable DetailViewModel is its only variable. All the static inflate and
 * bind factories end at ViewDataBinding.inflateInternal or the base bind, using the bottomBanner
 * layout id. The data binding library picks the concrete subclass that comes back, and that
 * subclass supplies setViewModel; this class only holds the views and returns the current model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.MenuTagView;
import viewmodel2.DetailViewModel;

public abstract class BottomBannerBinding extends ViewDataBinding {

    @NonNull
    public final TextView bottomLeftTitle;
    @NonNull
    public final TextView bottomMiddleTitle;
    @NonNull
    public final TextView bottomRightTitle;
    @NonNull
    public final MenuTagView bottomTags;
    @NonNull
    public final TextView bottomTextLeft;
    @NonNull
    public final TextView bottomTextRight;
    @NonNull
    public final LinearLayout bottomTitleLayout;
    @NonNull
    public final TextView bottomVipButton;
    @NonNull
    public final ConstraintLayout bottomVipButtonLayout;
    @NonNull
    public final ImageView bottomVipCoupon;
    @NonNull
    public final TextView bottomVipExpireText;
    @NonNull
    public final android.view.View bottomVipSpace;
    @NonNull
    public final ConstraintLayout bottomWelfareLayout;
    @NonNull
    public final ImageView bottomWelfareImage;
    @NonNull
    public final TextView bottomWelfareText;
    @NonNull
    public final TextView textCoinDetail;
    @NonNull
    public final ConstraintLayout layoutBottomBanner;
    @NonNull
    public final android.view.View viewArrow;
    @Bindable
    public DetailViewModel viewModel;

    /**
     * The views are passed in by position. Here layoutBottomBanner comes before textCoinDetail,
     * although the fields are declared the other way round, so a new caller must follow this
     * parameter order rather than the field order.
     */
    public BottomBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomBannerLeftTitle, 
            TextView bottomBannerMiddleTitle, TextView bottomBannerRightTitle, 
            MenuTagView bottomBannerTags, TextView bottomBannerTextLeft,
            TextView bottomBannerTextRight,LinearLayout bottomBannerTitleLl, 
            TextView bottomBannerVipBtn, ConstraintLayout bottomBannerVipBtnCl, 
            ImageView bottomBannerVipCoupon, TextView bottomBannerVipExpireText, 
            View bottomBannerVipSpace, ConstraintLayout bottomBannerWelfareCl, 
            ImageView bottomBannerWelfareImage, TextView bottomBannerWelfareText, 
            ConstraintLayout layoutBottomBanner, TextView textCoinDetail, View viewArrow) {
        // The base constructor keeps the binding component and the root. It uses the local field
        // count to size its table of observers for observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLeftTitle = bottomBannerLeftTitle;
        this.bottomMiddleTitle = bottomBannerMiddleTitle;
        this.bottomRightTitle = bottomBannerRightTitle;
        this.bottomTags = bottomBannerTags;
        this.bottomTextLeft = bottomBannerTextLeft;
        this.bottomTextRight = bottomBannerTextRight;
        this.bottomTitleLayout = bottomBannerTitleLl;
        this.bottomVipButton = bottomBannerVipBtn;
        this.bottomVipButtonLayout = bottomBannerVipBtnCl;
        this.bottomVipCoupon = bottomBannerVipCoupon;
        this.bottomVipExpireText = bottomBannerVipExpireText;
        this.bottomVipSpace = bottomBannerVipSpace;
        this.bottomWelfareLayout = bottomBannerWelfareCl;
        this.bottomWelfareImage = bottomBannerWelfareImage;
        this.bottomWelfareText = bottomBannerWelfareText;
        this.layoutBottomBanner = layoutBottomBanner;
        this.textCoinDetail = textCoinDetail;
        this.viewArrow = viewArrow;
    }

    @NonNull
    public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default binding component. The view is inflated without a parent, so the
        // caller must add the returned root to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root the inflater has no parent to build layout params for the layout's
        // outer view, so the size attributes on that view are not applied until it is added
        // somewhere.
        return ViewDataBinding.<BottomBannerBinding>inflateInternal(inflater, AppResources.LayoutIds.bottomBanner, null, false, component);
    }

    @NonNull
    public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. When attachToRoot is true,
        // the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomBannerBinding>inflateInternal(inflater, AppResources.LayoutIds.bottomBanner, root, attachToRoot, component);
    }

    public static BottomBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, so this cast holds only when view is the
        // root of a bottomBanner layout.
        return (BottomBannerBinding)bind(component, view, AppResources.LayoutIds.bottomBanner);
    }

    @Nullable
    public DetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the concrete binding the library instantiates, because this class has no binding
     * logic of its own; it accepts null.
     */
    public abstract void setViewModel(@Nullable DetailViewModel viewModel);
}
