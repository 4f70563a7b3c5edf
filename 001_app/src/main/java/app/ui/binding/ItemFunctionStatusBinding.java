/*
 * Abstract base for a data-binding class over a function-status item layout, holding nine view
 * references and a bindable ItemViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the item_function_status layout. Both bind overloads go
 * through ViewDataBinding.bind with that same layout ID. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Applying an item is left to subclasses through setItem,
 * while getItem reads the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import game.search.ItemViewModel;

public abstract class ItemFunctionStatusBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final CheckBox functionStatusColorBox;

    @NonNull
    public final CheckBox functionStatusDetailBox;

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView diffImage;

    @NonNull
    public final ImageView iconTitleImage;

    @NonNull
    public final TextView colorEnhanceText;

    @NonNull
    public final TextView detailDescriptionText;

    @NonNull
    public final TextView detailEnhanceText;

    @Bindable
    public ItemViewModel item;

    public ItemFunctionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout cbBackground, CheckBox cbFunctionStatusColor,
                                     CheckBox cbFunctionStatusDetail,
                                     ImageView ivBackground,
                                     ImageView ivDiff,
                                     ImageView ivIconTitle,
                                     TextView tvColorEnhance,
                                     TextView tvDetailDescription,
                                     TextView tvDetailEnhance) {
        // The superclass receives the count of observable slots that a subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = cbBackground;
        this.functionStatusColorBox = cbFunctionStatusColor;
        this.functionStatusDetailBox = cbFunctionStatusDetail;
        this.backgroundImage = ivBackground;
        this.diffImage = ivDiff;
        this.iconTitleImage = ivIconTitle;
        this.colorEnhanceText = tvColorEnhance;
        this.detailDescriptionText = tvDetailDescription;
        this.detailEnhanceText = tvDetailEnhance;
    }

    @NonNull
    public static ItemFunctionStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFunctionStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFunctionStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // inflateInternal returns the binding that the data-binding framework creates for this
        // layout, typed by the declared return type.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.item_function_status, root,
                attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemFunctionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.item_function_status, null, false,
                component);
    }

    public static ItemFunctionStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFunctionStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout; the result of the generic bind is cast to
        // this type.
        return (ItemFunctionStatusBinding) bind(component, view, AppResources.LayoutIds.item_function_status);
    }

    @Nullable
    public ItemViewModel getItem() {
        return item;
    }

    /**
     * Abstract, so each subclass supplies how a new item is stored and applied to the views.
     */
    public abstract void setItem(@Nullable ItemViewModel item);
}
