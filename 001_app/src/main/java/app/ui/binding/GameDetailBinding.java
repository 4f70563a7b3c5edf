/*
 * Declares the base binding type for the game_detail layout. It holds the bindable dialog view
 * model, and every inflate and bind overload ends in the data binding library's inflateInternal or
 * bind for that layout. Overloads without a binding component supply the library's default one.
 * Subclasses implement setViewModel, which is how a caller attaches the model after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class GameDetailBinding extends ViewDataBinding {
    @Bindable
    public viewmodel2.DialogViewModel mViewModel;
    /**
     * The local field count tells the base class how many observable fields this binding can
     * register listeners on.
     */
    public GameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * Implementations store the model and schedule a rebind; the view only reflects the model
     * after that rebind runs.
     */
    public abstract void setViewModel(@Nullable viewmodel2.DialogViewModel ViewModel);
    @Nullable

    public viewmodel2.DialogViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static GameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers with a parent never need to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the view is inflated with a null root and is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (GameDetailBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.game_detail, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static GameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GameDetailBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.game_detail, root, attachToRoot, bindingComponent);
    }
    public static GameDetailBinding bind(@NonNull android.view.View view) {
        // Binds an existing, already inflated game_detail view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build for the given view.
        return (GameDetailBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.Layouts.game_detail);
    }
}
