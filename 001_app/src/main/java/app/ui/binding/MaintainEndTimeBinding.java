/*
 * Abstract data-binding holder for the maintenance end-time layout, with one TextView and a
 * bindable DialogViewModel. Inflation goes through inflateInternal and existing views go through
 * bind, both with LAYOUT_MAINTAIN_END_TIME. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, so each path ends in one of two
 * calls.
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
import viewmodel2.DialogViewModel;

public abstract class MaintainEndTimeBinding extends ViewDataBinding {

    /**
     * Null until assigned; getViewModel only reads it.
     */
    @Bindable
    public DialogViewModel mViewModel;
    @NonNull
    public final TextView endTimeText;

    /**
     * endTimeText is fixed at construction, and the field count goes straight to ViewDataBinding.
     */
    public MaintainEndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView endTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endTimeText = endTimeText;
    }

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by a subclass, which decides how the new model reaches endTimeText.
     */
    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @NonNull
    public static MaintainEndTimeBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, using the default component.
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MaintainEndTimeBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((MaintainEndTimeBinding) inflateInternal(inflater, LayoutIds.LAYOUT_MAINTAIN_END_TIME, null,
                false, component));
    }

    @NonNull
    public static MaintainEndTimeBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // Delegates with the default component; root is used as the parent and is attached to only
        // when attachToRoot is true.
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MaintainEndTimeBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        return ((MaintainEndTimeBinding) inflateInternal(inflater, LayoutIds.LAYOUT_MAINTAIN_END_TIME, root,
                attachToRoot, component));
    }

    /**
     * For a view already inflated from this layout.
     */
    public static MaintainEndTimeBinding bindTo(@NonNull View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MaintainEndTimeBinding bindTo(@NonNull View view, @Nullable Object component) {
        // Casts what bind returns, so the view must belong to LAYOUT_MAINTAIN_END_TIME.
        return ((MaintainEndTimeBinding) bind(component, view, LayoutIds.LAYOUT_MAINTAIN_END_TIME));
    }
}
