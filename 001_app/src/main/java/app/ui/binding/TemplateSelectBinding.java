/*
 * Declares the view fields and the inflate and bind entry points for the layout_template_select
 * layout, which is bound to a SolutionViewModel; setItem is left to a concrete subclass. Every
 * static factory either uses the default binding component or takes one from the caller, then
 * delegates to ViewDataBinding with that layout id. The cast to this type relies on the library
 * creating a binding of this class for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.R;

import app.obnodex.home.SolutionViewModel;

public abstract class TemplateSelectBinding extends ViewDataBinding {
    @Bindable
    public SolutionViewModel mItem;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnControlMy;

    @NonNull
    public final Button btnControlOffice;

    @NonNull
    public final RecyclerView rvMyTemplate;

    @NonNull
    public final RecyclerView rvOfficeTemplate;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * The views arrive already located in the inflated layout; localFieldCount is the number of
     * observable slots the subclass uses, and it is passed to ViewDataBinding.
     */
    public TemplateSelectBinding(Object bindingComponent, View root, int localFieldCount, Button btnClose, Button btnControlMy, Button btnControlOffice, RecyclerView rvMyTemplate, RecyclerView rvOfficeTemplate, TextView tv1, TextView tv2) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnControlMy = btnControlMy;
        this.btnControlOffice = btnControlOffice;
        this.rvMyTemplate = rvMyTemplate;
        this.rvOfficeTemplate = rvOfficeTemplate;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    public abstract void setItem(@Nullable SolutionViewModel item);

    @NonNull
    public static TemplateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TemplateSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_template_select, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TemplateSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_template_select, (ViewGroup)null, false, component);
    }

    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static TemplateSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TemplateSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (TemplateSelectBinding)ViewDataBinding.bind(component, view, R.layout.layout_template_select);
    }

    @Nullable
    public SolutionViewModel getItem() {
        return this.mItem;
    }
}
