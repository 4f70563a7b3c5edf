/*
 * Abstract data-binding holder for the title-bubble layout, with one TextView and a bindable
 * ItemViewModel2 that a subclass sets. Inflation goes through inflateInternal and existing views
 * through bind, always with LAYOUT_TITLE_BUBBLE. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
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

import com.tencent.start.AppResources.LayoutIds;
import game.search.ItemViewModel2;

/**
 * 文字泡
 */
public abstract class TitleBubbleBinding extends ViewDataBinding {
    /**
     * Null until assigned; getViewModel returns it unchanged.
     */
    @Bindable
    public ItemViewModel2 mViewModel;
    @NonNull
    public final TextView titleBubble;

    /**
     * The field count goes to ViewDataBinding, and titleBubble is fixed here for the binding's
     * lifetime.
     */
    public TitleBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleBubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBubble = titleBubble;
    }

    @Nullable
    public ItemViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * A subclass implements this and decides how the model reaches titleBubble.
     */
    public abstract void setViewModel(@Nullable ItemViewModel2 viewModel);

    @NonNull
    public static TitleBubbleBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // No parent, no attaching and the default component.
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBubbleBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((TitleBubbleBinding) inflateInternal(inflater, LayoutIds.LAYOUT_TITLE_BUBBLE, null, false, component));
    }

    @NonNull
    public static TitleBubbleBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout params and receives the layout only when attachToRoot is true.
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBubbleBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((TitleBubbleBinding) inflateInternal(inflater, LayoutIds.LAYOUT_TITLE_BUBBLE, root, attachToRoot, component));
    }

    public static TitleBubbleBinding bindTo(@NonNull View view) {
        // For a view already inflated from this layout.
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBubbleBinding bindTo(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to come from LAYOUT_TITLE_BUBBLE.
        return ((TitleBubbleBinding) bind(component, view, LayoutIds.LAYOUT_TITLE_BUBBLE));
    }
}
