/*
 * Abstract binding for the network-item layout, exposing two Guidelines, an ImageView and a
 * bindable TrafficItem held as network state. Its inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with the layout id NETWORK_ITEM. Subclasses supply
 * setNetworkState.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import game.search.TrafficItem;

public abstract class NetworkItemBinding2 extends ViewDataBinding {

    /**
     * Read back by getNetworkState; it stays null until something assigns it.
     */
    @Bindable
    public TrafficItem mNetworkState;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ImageView ivNetworkItem;

    /**
     * The views arrive already found, in the same order as the fields; _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public NetworkItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guidelineLeft, Guideline guidelineRight, ImageView ivNetworkItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivNetworkItem = ivNetworkItem;
    }

    /**
     * Abstract; getNetworkState only returns mNetworkState, so it shows a value only once a
     * subclass stores one there.
     */
    public abstract void setNetworkState(@Nullable TrafficItem networkState);

    @Nullable
    public TrafficItem getNetworkState() {
        return mNetworkState;
    }

    @NonNull
    public static NetworkItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Fills in DataBindingUtil.getDefaultComponent() and uses no parent, through the
        // two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NetworkItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the new root gets no layout parameters from a
        // parent.
        return ViewDataBinding.<NetworkItemBinding2>inflateInternal(inflater, AppResources.LayoutIds.NETWORK_ITEM, null, false, component);
    }

    @NonNull
    @Deprecated
    public static NetworkItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is set, the inflated layout is added to root during
        // inflation.
        return ViewDataBinding.<NetworkItemBinding2>inflateInternal(inflater, AppResources.LayoutIds.NETWORK_ITEM, root, attachToRoot, component);
    }

    public static NetworkItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetworkItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a NETWORK_ITEM layout; a view from a layout
        // whose binding is of another type fails with ClassCastException.
        return (NetworkItemBinding2)bind(component, view, AppResources.LayoutIds.NETWORK_ITEM);
    }
}
