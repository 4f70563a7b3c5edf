/*
 * Declares the binding for the layout_title_bubble layout: one TextView plus a bindable
 * ItemViewModel2, with setItem left to a concrete subclass. The static inflate and bind overloads
 * differ only in whether they pass the default binding component or one supplied by the caller.
 * All of them end in ViewDataBinding with the layout_title_bubble id.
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

import game.search.ItemViewModel2;

public abstract class TitleBubbleBinding2 extends ViewDataBinding {
    @Bindable
    public ItemViewModel2 mItem;

    @NonNull
    public final TextView tvTitleBubble;

    /**
     * localFieldCount is the number of observable slots the subclass uses, and it is passed to
     * ViewDataBinding.
     */
    public TitleBubbleBinding2(Object bindingComponent, View root, int localFieldCount, TextView tvTitleBubble) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitleBubble = tvTitleBubble;
    }

    public abstract void setItem(@Nullable ItemViewModel2 item);

    @NonNull
    public static TitleBubbleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBubbleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TitleBubbleBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_bubble, root, attachToRoot, component);
    }

    @NonNull
    public static TitleBubbleBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBubbleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TitleBubbleBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_bubble, (ViewGroup)null, false, component);
    }

    /**
     * Wraps a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static TitleBubbleBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBubbleBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (TitleBubbleBinding2)ViewDataBinding.bind(component, view, R.layout.layout_title_bubble);
    }

    @Nullable
    public ItemViewModel2 getItem() {
        return this.mItem;
    }
}
