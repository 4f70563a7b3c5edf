/*
 * Declares the data-binding class for the fragment_queue layout. It holds eighteen final view
 * references, set once in the constructor, plus a bindable GameQueueComponent model. A concrete
 * subclass passes the views in and implements setViewModel. Callers obtain an instance through the
 * inflate and bind overloads, and each one hands AppResources.LayoutIds.fragment_queue to
 * ViewDataBinding, using DataBindingUtil's default component unless a component is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartAnimView;
import app.game.queue.GameQueueComponent;

public abstract class QueueFragmentBinding extends ViewDataBinding {
    /**
     * These view fields are final and marked NonNull, so each must be supplied once, through the
     * constructor, and cannot be replaced afterwards.
     */
    @NonNull
    public final Button btnEnterGame;

    @NonNull
    public final ConstraintLayout clRotatePre;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView queueBaseView;

    @NonNull
    public final ImageButton queueBgBtn;

    @NonNull
    public final Button queueCancelBtn;

    /**
     * The numbered fields come in groups of three of the same type. Swapping two of them in a
     * constructor call still compiles but wires the wrong widget.
     */
    @NonNull
    public final TextView queueChannelSort1Pre;

    @NonNull
    public final TextView queueChannelSort2Pre;

    @NonNull
    public final TextView queueChannelSort3Pre;

    @NonNull
    public final TextView queueChannelTipsPre;

    @NonNull
    public final TextView queueCountDownSort1;

    @NonNull
    public final TextView queueCountDownSort2;

    @NonNull
    public final TextView queueCountDownSort3;

    @NonNull
    public final TextView queueFinishTip;

    @NonNull
    public final TextView queueGameName;

    @NonNull
    public final ImageView queueNumberBg;

    @NonNull
    public final StartAnimView queueStateAnim;

    @NonNull
    public final TextView queueStateTips;

    /**
     * getViewModel returns this field unchanged, so it stays null until a model is stored.
     */
    @Bindable
    public GameQueueComponent mViewModel;

    /**
     * Arguments are assigned to the field of the same name in parameter order. _localFieldCount
     * goes straight to ViewDataBinding, which uses it to size its table of observed fields.
     */
    public QueueFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnEnterGame, ConstraintLayout clRotatePre, ImageView imageView,
        ImageView queueBaseView, ImageButton queueBgBtn, Button queueCancelBtn,
        TextView queueChannelSort1Pre, TextView queueChannelSort2Pre,
        TextView queueChannelSort3Pre, TextView queueChannelTipsPre, TextView queueCountDownSort1,
        TextView queueCountDownSort2, TextView queueCountDownSort3, TextView queueFinishTip,
        TextView queueGameName, ImageView queueNumberBg, StartAnimView queueStateAnim,
        TextView queueStateTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnterGame = btnEnterGame;
        this.clRotatePre = clRotatePre;
        this.imageView = imageView;
        this.queueBaseView = queueBaseView;
        this.queueBgBtn = queueBgBtn;
        this.queueCancelBtn = queueCancelBtn;
        this.queueChannelSort1Pre = queueChannelSort1Pre;
        this.queueChannelSort2Pre = queueChannelSort2Pre;
        this.queueChannelSort3Pre = queueChannelSort3Pre;
        this.queueChannelTipsPre = queueChannelTipsPre;
        this.queueCountDownSort1 = queueCountDownSort1;
        this.queueCountDownSort2 = queueCountDownSort2;
        this.queueCountDownSort3 = queueCountDownSort3;
        this.queueFinishTip = queueFinishTip;
        this.queueGameName = queueGameName;
        this.queueNumberBg = queueNumberBg;
        this.queueStateAnim = queueStateAnim;
        this.queueStateTips = queueStateTips;
    }

    /**
     * This is the typed setter for the layout's only variable; a subclass provides the body.
     */
    public abstract void setViewModel(@Nullable GameQueueComponent viewModel);

    @Nullable
    public GameQueueComponent getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QueueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest form: no parent, not attached, and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QueueFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The cast assumes fragment_queue inflates to a QueueFragmentBinding subclass. The caller
        // attaches the returned root itself.
        return (QueueFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_queue,
            null, false, component);
    }

    @NonNull
    public static QueueFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload but with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QueueFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QueueFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_queue,
            root, attachToRoot, component);
    }

    /**
     * Lets the caller choose the binding component instead of using the default one.
     */
    @Deprecated
    public static QueueFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (QueueFragmentBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.fragment_queue);
    }

    /**
     * Expects a view that was already inflated from fragment_queue.
     */
    public static QueueFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
