/*
 * Abstract binding for the splash-ad video layout. It holds four views (an animated view, a
 * StartVideoView and two texts) and a bindable ShareFieldsModel with a getter and an abstract
 * setter. Its inflate and bind factories mirror the other bindings and target
 * R.layout.layout_start_splash_ad_video_view. Overloads without a component fill in
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.common.view.StartAnimView;
import com.tencent.start.common.view.video.StartVideoView;

import app.viewmodel.ShareFieldsModel;

public abstract class SplashAdBinding extends ViewDataBinding {
    @NonNull
    public final StartAnimView imgMoveCloseAd;
    @NonNull
    public final StartVideoView startVideoView;
    @NonNull
    public final TextView tvJump;
    @NonNull
    public final TextView tvSplashJumpTitle;

    public SplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount, StartAnimView imgMoveCloseAd, StartVideoView startVideoView, TextView tvJump, TextView tvSplashJumpTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMoveCloseAd = imgMoveCloseAd;
        this.startVideoView = startVideoView;
        this.tvJump = tvJump;
        this.tvSplashJumpTitle = tvSplashJumpTitle;
    }

    /**
     * Returns the public field as it is, which stays null until something assigns it.
     */
    @Nullable
    public ShareFieldsModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SplashAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SplashAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.layout_start_splash_ad_video_view produces a SplashAdBinding. A layout bound to
        // another class would fail here.
        return ((SplashAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_start_splash_ad_video_view, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static SplashAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((SplashAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_start_splash_ad_video_view, null, false, bindingComponent));
    }

    public static SplashAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the view was bound to a different binding class.
        return (SplashAdBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_start_splash_ad_video_view);
    }

    /**
     * Abstract, so storing the model and any rebind it triggers happen in the subclass.
     */
    public abstract void setViewModel(@Nullable ShareFieldsModel viewModel);
    /**
     * Public, so code can assign it directly and skip whatever setViewModel does.
     */
    @Bindable
    public  ShareFieldsModel viewModel;
}
