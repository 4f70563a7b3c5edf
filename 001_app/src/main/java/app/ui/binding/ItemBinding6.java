/*
 * Declares the data-binding contract for the dialog_item layout, which exposes no view fields and
 * one bindable DialogViewModel item. Each static factory passes the dialog_item id to
 * ViewDataBinding.bind or inflateInternal. It supplies DataBindingUtil's default component where
 * the caller gives none, and casts the result.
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

import com.tencent.start.LayoutIds;

import viewmodel2.DialogViewModel;

public abstract class ItemBinding6 extends ViewDataBinding {
	@Bindable
	public DialogViewModel mItem;

	/**
	 * localFieldCount is passed through unchanged; it sizes the base class's table of observed
	 * fields.
	 */
	public ItemBinding6(Object bindingComponent, View root, int localFieldCount) {
					super(bindingComponent, root, localFieldCount);
					}
public static ItemBinding6  bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
}
@Deprecated
public static ItemBinding6  bindView(@NonNull View view,
    @Nullable Object bindingComponent) {
    return (ItemBinding6) bind(bindingComponent, view, LayoutIds.dialog_item);
}
@NonNull
public static ItemBinding6  inflateLayout(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, so the layout is inflated without a parent and
        // not attached.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
@NonNull
public static ItemBinding6  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@Deprecated
@NonNull
public static ItemBinding6  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemBinding6) inflateInternal(inflater, LayoutIds.dialog_item, root, attachToRoot, bindingComponent);
}
@Deprecated
@NonNull
public static ItemBinding6  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
    return (ItemBinding6) inflateInternal(inflater, LayoutIds.dialog_item, null, false, bindingComponent);
}

	public abstract void setItem(@Nullable DialogViewModel item);

	/**
	 * Returns whatever was last stored in mItem, possibly null.
	 */
	@Nullable public DialogViewModel getItem() {
	 return mItem; 
	}

}
