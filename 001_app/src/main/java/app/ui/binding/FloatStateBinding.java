/*
 * Data-binding holder for the floatState layout: it keeps typed references to the layout's two
 * animation views, shadow image and two text views, plus a bindable FloatManager view model. Every
 * inflate overload funnels into ViewDataBinding.inflateInternal with LayoutIds.floatState, and
 * bind wraps an already inflated view. Both paths hand back the concrete subclass that the
 * data-binding runtime builds for that layout. The view model is assigned only through the
 * abstract setViewModel, and getViewModel just reads the field back.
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

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.common.view.StartAnimView;

import app.hangup.FloatManager;

public abstract class FloatStateBinding extends ViewDataBinding {

    /**
     * Backing field read by getViewModel; it stays null until a concrete setViewModel stores a
     * value.
     */
    @Bindable
    public FloatManager mViewModel;

    @NonNull
    public final StartAnimView animViewQueue;
    @NonNull
    public final StartAnimView animViewSuccess;
    @NonNull
    public final ImageView ivBottomShadow;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvFloatState;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, where it sizes the table of observable
     * listeners the concrete subclass may register.
     */
    public FloatStateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StartAnimView animViewQueue, StartAnimView animViewSuccess, ImageView ivBottomShadow
            , TextView tvCountDown, TextView tvFloatState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animViewQueue = animViewQueue;
        this.animViewSuccess = animViewSuccess;
        this.ivBottomShadow = ivBottomShadow;
        this.tvCountDown = tvCountDown;
        this.tvFloatState = tvFloatState;
    }
    public abstract void setViewModel(@Nullable FloatManager ViewModel);

    @Nullable
    public FloatManager getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FloatStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent the root is inflated detached (root null, attachToRoot false), so it gets no
     * layout params from a container.
     */
    @NonNull
    public static FloatStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FloatStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FloatStateBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.floatState, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FloatStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FloatStateBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.floatState, root, attachToRoot, bindingComponent);
    }
    /**
     * The view must be the root of an inflated floatState layout, because that layout id is what
     * the runtime uses to build the binding around it.
     */
    public static FloatStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FloatStateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FloatStateBinding)bind(bindingComponent, view, LayoutIds.floatState);
    }
}
