/*
 * Declares the five view handles and the three bindable variables of the count_down_float layout,
 * plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and casts the
 * returned binding to this type. The setters are abstract, so what storing the auth manager, hang
 * component or item view model does to the views is left to a subclass. The getters only return
 * the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.CircularImageView;
import com.tencent.start.common.view.StartAnimView;

import app.auth.UserAuthManager;
import app.game.hang.GameHangComponent;
import app.viewitem.HangItemViewModel;

public abstract class CountDownFloatBinding extends ViewDataBinding {

    @Bindable
    public UserAuthManager mFloatInfo;

    @Bindable
    public GameHangComponent mHangInfo;

    @Bindable
    public HangItemViewModel mItemData;

    @NonNull
    public final StartAnimView animViewHang;

    @NonNull
    public final CircularImageView bgImage;

    @NonNull
    public final ImageView bottomShadow;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final TextView floatStateText;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields a subclass
     * tracks. The views arrive already found, and ivBg, ivBottomShadow and tvCountDown are stored
     * under the names bgImage, bottomShadow and countDownText.
     */
    public CountDownFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StartAnimView animViewHang, CircularImageView ivBg, ImageView ivBottomShadow, TextView tvCountDown,
        TextView tvFloatState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animViewHang = animViewHang;
        this.bgImage = ivBg;
        this.bottomShadow = ivBottomShadow;
        this.countDownText = tvCountDown;
        this.floatStateText = tvFloatState;
    }

    /**
     * Abstract, so the effect of a new value depends on the subclass registered for the layout;
     * getFloatInfo only reads back mFloatInfo.
     */
    public abstract void setFloatInfo(@Nullable UserAuthManager floatInfo);

    @Nullable
    public UserAuthManager getFloatInfo() {
        return mFloatInfo;
    }

    public abstract void setHangInfo(@Nullable GameHangComponent hangInfo);

    @Nullable
    public GameHangComponent getHangInfo() {
        return mHangInfo;
    }

    public abstract void setItemData(@Nullable HangItemViewModel itemData);

    @Nullable
    public HangItemViewModel getItemData() {
        return mItemData;
    }

    @NonNull
    public static CountDownFloatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent held by DataBindingUtil, so binding adapters
        // that need a component receive that one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountDownFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against any parent, and
        // the view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CountDownFloatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // attachToRoot is forced to false here because no parent is given.
        return (CountDownFloatBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.count_down_float, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static CountDownFloatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout id maps to a subclass of this class; otherwise it
        // throws ClassCastException.
        return (CountDownFloatBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.count_down_float, root, attachToRoot, bindingComponent);
    }
    public static CountDownFloatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountDownFloatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already-inflated view instead of inflating one; the view must be the root of
        // the count_down_float layout.
        return (CountDownFloatBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.count_down_float);
    }
}
