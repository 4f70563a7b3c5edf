/*
 * Declares the abstract binding for the queue_ing layout. It holds one QueueIngLayout view and
 * five bindable variables typed GameItem, ChannelSort, AdInfo, QueueViewState and MenuViewModel.
 * The setters are abstract and left to the concrete binding, while the getters read the fields
 * directly. Inflation and binding go through ViewDataBinding with
 * AppResources.LayoutIds.queue_ing, and the cast relies on the library producing the subclass
 * registered for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.queue2.AdInfo;
import app.queue2.ChannelSort;
import app.queue2.QueueViewState;
import com.tencent.start.AppResources;
import com.tencent.start.common.view.QueueIngLayout;
import com.tencent.start.vo.GameItem;
import game.search.MenuViewModel;

public abstract class QueueIngBinding extends ViewDataBinding {
    @NonNull
    public final QueueIngLayout queueLayout;
    @Bindable
    public GameItem mGameItem;
    /**
     * The field names do not follow the types: mClickHandler holds a ChannelSort, mCancelHandler
     * an AdInfo, mWaitHandler a QueueViewState and mQueueData a MenuViewModel.
     */
    @Bindable
    public ChannelSort mClickHandler;
    @Bindable
    public AdInfo mCancelHandler;
    @Bindable
    public QueueViewState mWaitHandler;
    @Bindable
    public MenuViewModel mQueueData;

    /**
     * localFieldCount is handed to the superclass as the observable slot count, and queueRoot
     * becomes queueLayout.
     */
    public QueueIngBinding(Object bindingComponent, View root, int localFieldCount, QueueIngLayout queueRoot) {
        super(bindingComponent, root, localFieldCount);
        this.queueLayout = queueRoot;
    }

    public abstract void setGameItem(@Nullable GameItem gameItem);

    /**
     * Each getter returns its field as is, which is null until something assigns it.
     */
    @Nullable
    public GameItem getGameItem() {
        return this.mGameItem;
    }

    public abstract void setClickHandler(@Nullable ChannelSort clickHandler);

    @Nullable
    public ChannelSort getClickHandler() {
        return this.mClickHandler;
    }

    public abstract void setCancelHandler(@Nullable AdInfo cancelHandler);

    @Nullable
    public AdInfo getCancelHandler() {
        return this.mCancelHandler;
    }

    public abstract void setWaitHandler(@Nullable QueueViewState waitHandler);

    @Nullable
    public QueueViewState getWaitHandler() {
        return this.mWaitHandler;
    }

    public abstract void setQueueData(@Nullable MenuViewModel queueData);

    @Nullable
    public MenuViewModel getQueueData() {
        return this.mQueueData;
    }

    /**
     * Falls back to the default component from DataBindingUtil, which may be null.
     */
    @NonNull
    public static QueueIngBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QueueIngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QueueIngBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root unattached.
        return (QueueIngBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.queue_ing, null, false, component);
    }

    @Deprecated
    @NonNull
    public static QueueIngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QueueIngBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.queue_ing, root, attachToRoot, component);
    }

    public static QueueIngBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QueueIngBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to map the existing view to.
        return (QueueIngBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.queue_ing);
    }
}
