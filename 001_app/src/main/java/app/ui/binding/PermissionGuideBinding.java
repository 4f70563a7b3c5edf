/*
 * Declares the abstract binding for the permission-guide layout. It holds that layout's views as
 * final fields, assigned once in the constructor, plus a bindable StreamViewModel. The static
 * inflate and bind helpers create a binding for, or attach one to, layout
 * AppResources.LayoutIds.permission_guide. Overloads without a component argument fall back to
 * DataBindingUtil's default component. A concrete subclass implements setViewModel, while
 * getViewModel just returns mViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.StreamViewModel;

public abstract class PermissionGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Guideline guidelineLeft1;

    @NonNull
    public final Guideline guidelineLeft2;

    @NonNull
    public final Guideline guidelineLeft3;

    @NonNull
    public final Guideline guidelineRight1;

    @NonNull
    public final Guideline guidelineRight2;

    @NonNull
    public final Guideline guidelineRight3;

    @NonNull
    public final ImageView imgRightArrow1;

    @NonNull
    public final ImageView imgRightArrow2;

    @NonNull
    public final ImageView imgRightArrow3;

    @NonNull
    public final View notchContainer;

    @NonNull
    public final TextView titleMain1;

    @NonNull
    public final TextView titleMain2;

    @NonNull
    public final TextView titleMain3;

    @NonNull
    public final TextView titleSub1;

    @NonNull
    public final TextView titleSub2;

    @NonNull
    public final TextView titleSub3;

    @NonNull
    public final TextView tvMicroPermission;

    @NonNull
    public final TextView tvOverlayPermission;

    @NonNull
    public final TextView tvStoragePermission;

    @NonNull
    public final TextView tvTitle;

    /**
     * This class only reads the field (in getViewModel) and never writes it, so it stays null
     * until a subclass assigns it.
     */
    @Bindable
    public StreamViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the concrete binding may register. The views
     * arrive already resolved, and the back button is passed in as back and stored as btnBack.
     */
    public PermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button back, Guideline guidelineLeft1, Guideline guidelineLeft2,
            Guideline guidelineLeft3, Guideline guidelineRight1, Guideline guidelineRight2,
            Guideline guidelineRight3, ImageView imgRightArrow1, ImageView imgRightArrow2,
            ImageView imgRightArrow3, View notchContainer, TextView titleMain1,
            TextView titleMain2, TextView titleMain3, TextView titleSub1, TextView titleSub2,
            TextView titleSub3, TextView tvMicroPermission, TextView tvOverlayPermission,
            TextView tvStoragePermission, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = back;
        this.guidelineLeft1 = guidelineLeft1;
        this.guidelineLeft2 = guidelineLeft2;
        this.guidelineLeft3 = guidelineLeft3;
        this.guidelineRight1 = guidelineRight1;
        this.guidelineRight2 = guidelineRight2;
        this.guidelineRight3 = guidelineRight3;
        this.imgRightArrow1 = imgRightArrow1;
        this.imgRightArrow2 = imgRightArrow2;
        this.imgRightArrow3 = imgRightArrow3;
        this.notchContainer = notchContainer;
        this.titleMain1 = titleMain1;
        this.titleMain2 = titleMain2;
        this.titleMain3 = titleMain3;
        this.titleSub1 = titleSub1;
        this.titleSub2 = titleSub2;
        this.titleSub3 = titleSub3;
        this.tvMicroPermission = tvMicroPermission;
        this.tvOverlayPermission = tvOverlayPermission;
        this.tvStoragePermission = tvStoragePermission;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from a container are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the permission_guide layout and returns the binding created for
        // it, typed as this class.
        return ViewDataBinding.<PermissionGuideBinding>inflateInternal(inflater, AppResources.LayoutIds.permission_guide, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PermissionGuideBinding>inflateInternal(inflater, AppResources.LayoutIds.permission_guide, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static PermissionGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (PermissionGuideBinding)bind(component, view, AppResources.LayoutIds.permission_guide);
    }

    /**
     * Implementations decide how the model is stored and when the views refresh.
     */
    public abstract void setViewModel(@Nullable StreamViewModel viewModel);

    @Nullable
    public StreamViewModel getViewModel() {
        return mViewModel;
    }
}
