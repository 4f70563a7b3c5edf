/*
 * Holds the eight views of the common_dialog layout and offers static ways to obtain one. These
 * are a close view, two action buttons, a button row, a scrollable content area, title and content
 * text, and a background view. The inflate overloads build the layout and the bind overloads wrap
 * a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones that take it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommonDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View btnClose;
    @NonNull
    public final android.widget.Button btnFirst;
    @NonNull
    public final android.widget.Button btnSecond;
    @NonNull
    public final android.widget.LinearLayout llBtns;
    @NonNull
    public final androidx.core.widget.NestedScrollView svContent;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewBackground;

    /**
     * Views arrive by position and are stored as given, so the argument order must match the field
     * each one is written to. _localFieldCount goes to the superclass unchanged.
     */
    public CommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View btnClose, android.widget.Button btnFirst,
            android.widget.Button btnSecond, android.widget.LinearLayout llBtns,
            androidx.core.widget.NestedScrollView svContent, android.widget.TextView tvContent,
            android.widget.TextView tvTitle, android.view.View viewBackground) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.btnClose = btnClose;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.llBtns = llBtns;
        this.svContent = svContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewBackground = viewBackground;
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a view tree that is not attached anywhere,
        // so the caller must add the root view itself.
        return (CommonDialogBinding) ViewDataBinding.inflateInternal(inflater,
                com.tencent.start.R.layout.common_dialog, null, false, component);
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When root is given, the inflater uses it for layout parameters, and attachToRoot decides
        // whether the new view is also added to it.
        return (CommonDialogBinding) ViewDataBinding.inflateInternal(inflater,
                com.tencent.start.R.layout.common_dialog, root, attachToRoot, component);
    }

    public static CommonDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells bind which binding to create for the view, and the cast requires
        // that binding to be a CommonDialogBinding.
        return (CommonDialogBinding) bind(component, view, com.tencent.start.R.layout.common_dialog);
    }
}
