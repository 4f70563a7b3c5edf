/*
 * Abstract data binding holder for the menu layout. Two guidelines and the menu icon are exposed
 * as final fields, and one bindable MenuItem is the variable. The static factories pass the menu
 * layout id to inflateInternal or the base bind, filling in the default component, and the
 * concrete subclass supplies setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import game.search.MenuItem;

public abstract class MenuBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final ImageView menuIcon;
    /**
     * Null until a model is assigned; getViewModel returns it exactly as stored.
     */
    @Bindable
    public MenuItem viewModel;

    /**
     * Views are assigned in the order the mapper passes them: left guideline, right guideline,
     * icon.
     */
    public MenuBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineLeft,
                          Guideline guidelineRight, ImageView menuIc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.menuIcon = menuIc;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MenuBinding>inflateInternal(inflater, AppResources.LayoutIds.menu, null, false, component);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MenuBinding>inflateInternal(inflater, AppResources.LayoutIds.menu, root, attachToRoot, component);
    }

    public static MenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a menu layout.
        return (MenuBinding)bind(component, view, AppResources.LayoutIds.menu);
    }

    @Nullable
    public MenuItem getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable MenuItem viewModel);
}
