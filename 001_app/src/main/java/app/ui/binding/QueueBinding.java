/*
 * Abstract data-binding holder for the queue layout. It exposes twelve final view references and
 * two independent bindable variables, a DialogQueueModel and a GameQueueComponent. Each variable
 * has a getter here and an abstract setter a subclass provides. The static factories inflate
 * through inflateInternal or bind existing views through bind, both with LAYOUT_QUEUE. The
 * component-less overloads forward DataBindingUtil.getDefaultComponent().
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

import app.game.queue.GameQueueComponent;
import app.viewitem.DialogQueueModel;
import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.common.view.StartAnimView;

/**
 * 排队
 */
public abstract class QueueBinding extends ViewDataBinding {

    /**
     * All view fields below are set once by the constructor, in the same order as its parameters.
     */
    @NonNull
    public final ImageView baseView;
    @NonNull
    public final View bgButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView channelSort1;
    @NonNull
    public final TextView channelSort2;
    @NonNull
    public final TextView channelSort3;
    @NonNull
    public final TextView channelTips;
    /**
     * gameIcon and iconBase are RoundCornerImage rather than plain ImageView, so callers use that
     * type directly.
     */
    @NonNull
    public final RoundCornerImage gameIcon;
    @NonNull
    public final TextView gameName;
    @NonNull
    public final RoundCornerImage iconBase;
    /**
     * Typed as StartAnimView so callers reach its own methods without casting.
     */
    @NonNull
    public final StartAnimView stateAnim;
    @NonNull
    public final TextView stateTips;
    /**
     * Each variable is null until assigned and can be set without the other.
     */
    @Bindable
    public DialogQueueModel mGameModel;
    @Bindable
    public GameQueueComponent mQueueModel;

    /**
     * Takes the twelve views in declaration order after the three ViewDataBinding arguments.
     * Swapping two same-typed parameters, such as channelSort1 and channelSort2, would compile but
     * bind the wrong views.
     */
    public QueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ImageView baseView, View bgButton, TextView cancelButton, TextView channelSort1, TextView channelSort2, TextView channelSort3,
                           TextView channelTips, RoundCornerImage gameIcon, TextView gameName, RoundCornerImage iconBase,
                           StartAnimView stateAnim, TextView stateTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseView = baseView;
        this.bgButton = bgButton;
        this.cancelButton = cancelButton;
        this.channelSort1 = channelSort1;
        this.channelSort2 = channelSort2;
        this.channelSort3 = channelSort3;
        this.channelTips = channelTips;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.iconBase = iconBase;
        this.stateAnim = stateAnim;
        this.stateTips = stateTips;
    }

    /**
     * Returns the stored game model unchanged, or null if none was set.
     */
    @Nullable
    public DialogQueueModel getGameModel() {
        return mGameModel;
    }

    /**
     * Left abstract; the subclass decides how the game model reaches the views.
     */
    public abstract void setGameModel(@Nullable DialogQueueModel gameModel);

    @Nullable
    public GameQueueComponent getQueueModel() {
        return mQueueModel;
    }

    /**
     * Independent of setGameModel; either can be set first.
     */
    public abstract void setQueueModel(@Nullable GameQueueComponent queueModel);

    @NonNull
    public static QueueBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // Uses the default component, no parent and no attaching.
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QueueBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: the parent is null and attachToRoot is false.
        return ((QueueBinding) inflateInternal(inflater, LayoutIds.LAYOUT_QUEUE, null, false, component));
    }

    @NonNull
    public static QueueBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and receives the layout only if attachToRoot is true.
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QueueBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                           @Nullable Object component) {
        return ((QueueBinding) inflateInternal(inflater, LayoutIds.LAYOUT_QUEUE, root, attachToRoot, component));
    }

    public static QueueBinding bindTo(@NonNull View view) {
        // For a view already inflated from LAYOUT_QUEUE, using the default component.
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QueueBinding bindTo(@NonNull View view, @Nullable Object component) {
        // The cast means the view must come from LAYOUT_QUEUE.
        return (QueueBinding) bind(component, view, LayoutIds.LAYOUT_QUEUE);
    }
}
