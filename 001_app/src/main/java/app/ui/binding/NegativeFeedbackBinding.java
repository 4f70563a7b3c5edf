/*
 * Abstract data-binding base that inflates or binds layout_adt_tips_pop_window and holds a
 * GdtTipsWindowData. Its static inflate and bind overloads all end in the library's
 * inflateInternal or bind call with that layout, and use DataBindingUtil's default component when
 * none is passed. The three view fields are set once by the constructor from the views the
 * subclass passes in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import app.viewitem.GdtTipsWindowData;

/**
 * Base binding for the negative_feedback layout. It exposes the layout's three views and a
 * GdtTipsWindowData variable, and the concrete subclass performs the binding.
 */
public abstract class NegativeFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutNegativeFeedback;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final TextView tvTips2;

    /**
     * Null until assigned; getViewModel returns it without a check, so callers must handle null.
     */
    @Bindable
    public GdtTipsWindowData mViewModel;

    /**
     * Stores the three views passed by the subclass; the fields are final, so they stay fixed for
     * the binding's lifetime.
     */
    public NegativeFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout layoutNegativeFeedback, TextView tvTips1, TextView tvTips2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNegativeFeedback = layoutNegativeFeedback;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    public abstract void setViewModel(@Nullable GdtTipsWindowData viewModel);

    @Nullable
    public GdtTipsWindowData getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root gives a detached view, and attachToRoot then has no effect.
        return ViewDataBinding.<NegativeFeedbackBinding>inflateInternal(inflater, R.layout.layout_adt_tips_pop_window, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<NegativeFeedbackBinding>inflateInternal(inflater, R.layout.layout_adt_tips_pop_window, null, false, component);
    }

    public static NegativeFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NegativeFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type, so the view must come from
        // layout_adt_tips_pop_window.
        return (NegativeFeedbackBinding)bind(component, view, R.layout.layout_adt_tips_pop_window);
    }
}
