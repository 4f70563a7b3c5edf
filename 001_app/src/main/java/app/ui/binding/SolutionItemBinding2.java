/*
 * Data-binding holder for one solutionItem row, holding its divider, icon and name views and a
 * bindable MenuSolutionItem. Instances come from inflate or bind, each resolving the layout
 * through LayoutIds.solutionItem and, unless given one, the default binding component. The
 * runtime's concrete subclass implements setItem to store the row's item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;

import app.game2.MenuSolutionItem;

public abstract class SolutionItemBinding2 extends ViewDataBinding {

    /**
     * Current row item; getItem returns whatever setItem last stored, or null before that.
     */
    @Bindable
    public MenuSolutionItem mItem;

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;

    /**
     * Parameter names differ from the fields: ivItemDivide becomes divider, ivItemIcon becomes
     * icon and ivItemName becomes name.
     */
    public SolutionItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , View ivItemDivide, ImageView ivItemIcon, TextView ivItemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = ivItemDivide;
        this.icon = ivItemIcon;
        this.name = ivItemName;
    }
    public abstract void setItem(@Nullable MenuSolutionItem Item);

    @Nullable
    public MenuSolutionItem getItem() {
        return mItem;
    }

    /**
     * Passing the list as root with attachToRoot false gives the row layout params from that list
     * without adding it there.
     */
    @NonNull
    public static SolutionItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SolutionItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SolutionItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SolutionItemBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.solutionItem, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SolutionItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SolutionItemBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.solutionItem, root, attachToRoot, bindingComponent);
    }
    /**
     * Reuses a view that was inflated from solutionItem, letting the runtime build the binding
     * around it.
     */
    public static SolutionItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SolutionItemBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SolutionItemBinding2)bind(bindingComponent, view, LayoutIds.solutionItem);
    }
}
