/*
 * Abstract data binding holder for the dialog layout, with no bindable variable. It exposes the
 * close control, two buttons, the button row, the scrolling content, two texts and the background
 * as final fields. Every static factory resolves to inflateInternal or the base bind with the
 * dialog layout id, using the default binding component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class DialogBinding5 extends ViewDataBinding {

    @NonNull
    public final View closeButton;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View backgroundView;

    /**
     * Arguments are assigned by position, so the order must match what the binding mapper passes:
     * close view, both buttons, button row, scroll view, content text, title text, background.
     */
    public DialogBinding5(Object _bindingComponent, View _root, int _localFieldCount, View btnClose,
                             Button btnFirst, Button btnSecond, LinearLayout llBtns,
                             NestedScrollView svContent, TextView tvContent, TextView tvTitle, View viewBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = btnClose;
        this.firstButton = btnFirst;
        this.secondButton = btnSecond;
        this.buttonLayout = llBtns;
        this.contentScroll = svContent;
        this.contentText = tvContent;
        this.titleText = tvTitle;
        this.backgroundView = viewBackground;
    }

    @NonNull
    public static DialogBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller has to place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBinding5>inflateInternal(inflater, AppResources.LayoutIds.dialog, null, false, component);
    }

    @NonNull
    public static DialogBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root at once; with false, root is only
        // used to build layout params.
        return ViewDataBinding.<DialogBinding5>inflateInternal(inflater, AppResources.LayoutIds.dialog, root, attachToRoot, component);
    }

    public static DialogBinding5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBinding5 bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a dialog layout inflated through data
        // binding.
        return (DialogBinding5)bind(component, view, AppResources.LayoutIds.dialog);
    }
}
