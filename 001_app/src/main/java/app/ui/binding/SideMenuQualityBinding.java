/*
 * Declares the fields for the side menu's quality choices and holds the play view model exposed as
 * quality. Three text choices are wired: SD and HD are SideMenuSelectTextView instances, while FHD
 * is a plain TextView, and the super FHD option is a ConstraintLayout with its own icon and
 * description. setQuality is abstract, and getQuality returns the stored mQuality, which is null
 * until something sets it. Inflate and bind overloads all resolve R.layout.side_menu_quality
 * through the data binding library, with the default component filled in when none is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

import app.obnodex.home.ObnoDexPlayViewModel;

public abstract class SideMenuQualityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView qualitySuperFhdIcon;

    @NonNull
    public final TextView qualitySuperFhdDesc;

    @NonNull
    public final TextView qualityLabel;

    @NonNull
    public final TextView qualityFhdText;

    @NonNull
    public final SideMenuSelectTextView qualityHdText;

    @NonNull
    public final SideMenuSelectTextView qualitySdText;

    @NonNull
    public final ConstraintLayout qualitySuperFhdLayout;

    /**
     * mQuality is public and mutable. Writing it directly bypasses setQuality.
     */
    @Bindable
    public ObnoDexPlayViewModel mQuality;

    /**
     * Some parameter prefixes do not match their types: ivSideMenuQualitySuperFhdDesc is a
     * TextView and tvSideMenuQualitySuperFhd is a ConstraintLayout. Pass arguments by type and
     * position, not by prefix.
     */
    public SideMenuQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivSideMenuQualitySuperFhd, TextView ivSideMenuQualitySuperFhdDesc,
        TextView tvSideMenuQuality, TextView tvSideMenuQualityFhd,
        SideMenuSelectTextView tvSideMenuQualityHd, SideMenuSelectTextView tvSideMenuQualitySd,
        ConstraintLayout tvSideMenuQualitySuperFhd) {
        // Fields are assigned only after super returns, so the base constructor cannot read them.
        super(_bindingComponent, _root, _localFieldCount);
        this.qualitySuperFhdIcon = ivSideMenuQualitySuperFhd;
        this.qualitySuperFhdDesc = ivSideMenuQualitySuperFhdDesc;
        this.qualityLabel = tvSideMenuQuality;
        this.qualityFhdText = tvSideMenuQualityFhd;
        this.qualityHdText = tvSideMenuQualityHd;
        this.qualitySdText = tvSideMenuQualitySd;
        // The ConstraintLayout parameter is stored as qualitySuperFhdLayout, the container that
        // groups the super FHD icon and description.
        this.qualitySuperFhdLayout = tvSideMenuQualitySuperFhd;
    }

    /**
     * Subclasses must store quality in mQuality for getQuality to return it.
     */
    public abstract void setQuality(@Nullable ObnoDexPlayViewModel quality);

    @Nullable
    public ObnoDexPlayViewModel getQuality() {
        return mQuality;
    }

    @NonNull
    public static SideMenuQualityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideMenuQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideMenuQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.side_menu_quality under root and attaches it only if
        // attachToRoot is true.
        return ViewDataBinding.<SideMenuQualityBinding>inflateInternal(inflater, R.layout.side_menu_quality, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SideMenuQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<SideMenuQualityBinding>inflateInternal(inflater, R.layout.side_menu_quality, null, false, component);
    }

    public static SideMenuQualityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SideMenuQualityBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a side_menu_quality layout, or the library's lookup and this
        // cast fail.
        return (SideMenuQualityBinding)bind(component, view, R.layout.side_menu_quality);
    }
}
