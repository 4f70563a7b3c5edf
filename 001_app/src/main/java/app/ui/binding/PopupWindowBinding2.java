/*
 * Abstract data-binding holder for the popup_window layout: it keeps typed references to a close
 * view, two buttons, an image, a button row, the main constraint layout and a background view, and
 * provides static factories. The overloads without a component fall through to their
 * component-taking counterparts with DataBindingUtil's default component. Those counterparts,
 * together with the component-taking bindView, are the only places that name the popup_window
 * layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

/**
 * This class holds all view bindings and bound values from the view module specified in the constructor.
 */
public abstract class PopupWindowBinding2 extends ViewDataBinding {
    @NonNull
    public final View btnClose;

    @NonNull
    public final Button btnFirst;

    @NonNull
    public final Button btnSecond;

    @NonNull
    public final ImageView imageContent;

    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final ConstraintLayout popupWindowConstraintLayout;

    @NonNull
    public final View viewBackground;

    public PopupWindowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        View btnClose, Button btnFirst, Button btnSecond, ImageView imageContent,
        LinearLayout llBtns, ConstraintLayout popupWindowConstraintLayout, View viewBackground) {
        // _localFieldCount goes to ViewDataBinding, which sizes its observable-listener slots from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.imageContent = imageContent;
        this.llBtns = llBtns;
        this.popupWindowConstraintLayout = popupWindowConstraintLayout;
        this.viewBackground = viewBackground;
    }

    @NonNull
    public static PopupWindowBinding2 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowBinding2 inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller pass a parent for layout parameters while choosing whether to attach to
        // it at once.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupWindowBinding2 inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on popup_window being mapped to a binding of this type.
        return (PopupWindowBinding2)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.popup_window, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupWindowBinding2 inflateView(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the root gets no container layout parameters, and since nothing attaches
        // it, the caller must add it.
        return (PopupWindowBinding2)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.popup_window, null, false, component);
    }

    public static PopupWindowBinding2 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowBinding2 bindView(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated popup_window layout for the cast to
        // hold.
        return (PopupWindowBinding2)bind(component, view, AppResources.LayoutIds.popup_window);
    }
}
