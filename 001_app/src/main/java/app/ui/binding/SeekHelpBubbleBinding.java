/*
 * Declares the data-binding class for the view_menu_seek_help_bubble layout. It exposes the
 * bubble's ConstraintLayout and two tip TextViews and has no bindable variable, so there is no
 * setViewModel. Each inflate and bind overload passes that layout ID to ViewDataBinding, using
 * DataBindingUtil's default component when none is given, and casts the result back to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class SeekHelpBubbleBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutMenuSeekHelpBubble;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final TextView tvTips2;

    /**
     * A subclass passes the three views in this order, and each is stored once in its final field.
     */
    public SeekHelpBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout layoutMenuSeekHelpBubble, TextView tvTips1, TextView tvTips2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMenuSeekHelpBubble = layoutMenuSeekHelpBubble;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    @NonNull
    public static SeekHelpBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, without attaching, and with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeekHelpBubbleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The cast assumes view_menu_seek_help_bubble maps to a SeekHelpBubbleBinding subclass.
        // The caller adds the root to a hierarchy itself.
        return (SeekHelpBubbleBinding) ViewDataBinding.inflateInternal(inflater,
            AppResources.LayoutIds.view_menu_seek_help_bubble, null, false, component);
    }

    @NonNull
    public static SeekHelpBubbleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards the call to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeekHelpBubbleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root and still wrapped in this
        // binding.
        return (SeekHelpBubbleBinding) ViewDataBinding.inflateInternal(inflater,
            AppResources.LayoutIds.view_menu_seek_help_bubble, root, attachToRoot, component);
    }

    @Deprecated
    public static SeekHelpBubbleBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects a view already inflated from view_menu_seek_help_bubble.
        return (SeekHelpBubbleBinding) ViewDataBinding.bind(component, view,
            AppResources.LayoutIds.view_menu_seek_help_bubble);
    }

    public static SeekHelpBubbleBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
