/*
 * Declares the abstract data-binding base for the popup window layout, holding its close button,
 * two action buttons, content image, button row, window container and background view. The static
 * factories all reach ViewDataBinding's bind or inflateInternal with layout_popup_window. The
 * public factories supply DataBindingUtil's default component, and data binding picks the concrete
 * subclass registered for that layout.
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

public abstract class PopupDataBinding extends ViewDataBinding {

    @Deprecated
    public static PopupDataBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as a layout_popup_window root; the component may be null.
        return ViewDataBinding.bind(component, view, AppResources.LayoutIds.layout_popup_window);
    }

    @Deprecated
    @NonNull
    public static PopupDataBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_popup_window, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupDataBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with no attach, so the inflated root gets no layout params from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_popup_window, (ViewGroup) null, false, component);
    }

    @NonNull
    public final View closeButton;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final ConstraintLayout windowLayout;
    @NonNull
    public final View backgroundView;

    /**
     * localFieldCount is passed through to ViewDataBinding to size the observer slots that a
     * subclass registers.
     */
    public PopupDataBinding(Object bindingComponent, View root, int localFieldCount, View btnClose, Button btnFirst, Button btnSecond, ImageView imageContent, LinearLayout llBtns, ConstraintLayout popupWindowConstraintLayout, View viewBackground) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = btnClose;
        this.firstButton = btnFirst;
        this.secondButton = btnSecond;
        this.contentImage = imageContent;
        this.buttonsLayout = llBtns;
        this.windowLayout = popupWindowConstraintLayout;
        this.backgroundView = viewBackground;
    }

    @NonNull
    public static PopupDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The public entry points go through the deprecated overloads with the default component,
        // so every path uses the same layout id.
        return PopupDataBinding.inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopupDataBinding bind(@NonNull View view) {
        return PopupDataBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupDataBinding inflate(@NonNull LayoutInflater inflater) {
        return PopupDataBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
