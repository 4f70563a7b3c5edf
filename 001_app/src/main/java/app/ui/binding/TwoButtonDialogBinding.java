/*
 * Binding type for the TWO_BUTTON_DIALOG layout, which exposes a close button, two action buttons,
 * a rounded background image and the parent layout as final fields. Unlike the other bindings here
 * it declares no bindable variable or setViewModel, so callers work with the views directly.
 * Static factories bind an existing view or inflate the layout through the library with the
 * default component when none is given, and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final RoundCornerImage backgroundImage;

    @NonNull
    public final ConstraintLayout parentLayout;

    /**
     * Views are assigned by position (close, first, second, background, parent), so swapping two
     * arguments of the same type would silently swap the fields; _localFieldCount goes to the
     * superclass.
     */
    public TwoButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button btnClose, Button btnFirst, Button btnSecond,
                                     RoundCornerImage viewBackgroundContent, ConstraintLayout viewParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = btnClose;
        this.firstButton = btnFirst;
        this.secondButton = btnSecond;
        this.backgroundImage = viewBackgroundContent;
        this.parentLayout = viewParent;
    }

    /**
     * Wraps an existing view using the library's default component.
     */
    public static TwoButtonDialogBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoButtonDialogBinding bindViewWithComponent(@NonNull View view,
                                                               @Nullable Object component) {
        // A ClassCastException results if the returned binding is not a TwoButtonDialogBinding.
        return (TwoButtonDialogBinding)bind(component, view, AppResources.LayoutIds.TWO_BUTTON_DIALOG);
    }

    @NonNull
    public static TwoButtonDialogBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoButtonDialogBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoButtonDialogBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows LayoutInflater: root provides layout parameters, and attachToRoot decides
        // whether the view is also added to it.
        return (TwoButtonDialogBinding)inflateInternal(inflater, AppResources.LayoutIds.TWO_BUTTON_DIALOG, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TwoButtonDialogBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // Inflates with no parent, so the view is detached and gets no layout parameters from a
        // parent.
        return (TwoButtonDialogBinding)inflateInternal(inflater, AppResources.LayoutIds.TWO_BUTTON_DIALOG, null,
                false, component);
    }
}
