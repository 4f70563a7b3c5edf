/*
 * Holds typed references to the scrolling dialog's views (title, content text, scroll container,
 * two buttons, close view and background) and offers the static ways to create them for the
 * dialogScroll layout. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload ends in ViewDataBinding.bind. When the caller gives no component, DataBindingUtil's
 * default is substituted. Unlike the network dialog binding, this class declares no bindable
 * variable and no setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogScrollBinding extends ViewDataBinding {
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

    public DialogScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View btnClose, android.widget.Button btnFirst, android.widget.Button btnSecond,
        android.widget.LinearLayout llBtns, androidx.core.widget.NestedScrollView svContent,
        android.widget.TextView tvContent, android.widget.TextView tvTitle, android.view.View viewBackground) {
        // All eight view fields are final and marked @NonNull, so the concrete class must pass
        // every one of them in here.
        super(_bindingComponent, _root, _localFieldCount);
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
    public static DialogScrollBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the component overload with no parent, so the root is created detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScrollBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogScrollBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the dialogScroll layout to map to a class that extends this type;
        // otherwise it throws ClassCastException.
        return (DialogScrollBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.dialogScroll, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogScrollBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogScrollBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.dialogScroll, null, false, component);
    }

    public static DialogScrollBinding bind(@NonNull android.view.View view) {
        // For a view that already exists, such as one inflated by a plain LayoutInflater; the
        // default component is applied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScrollBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogScrollBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.dialogScroll);
    }
}
