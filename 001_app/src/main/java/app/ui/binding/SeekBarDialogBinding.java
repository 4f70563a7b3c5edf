/*
 * Declares an abstract data binding for the seek_bar_dialog layout that exposes ten views and one
 * bindable UserVipTimeManager. The constructor stores the views that a concrete subclass passes
 * in. The static inflate and bind overloads resolve through ViewDataBinding with the
 * seek_bar_dialog layout id, and use DataBindingUtil's default component when none is given.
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

import app.user.assets.UserVipTimeManager;
import com.tencent.start.AppResources;

public abstract class SeekBarDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBkg;
    @NonNull
    public final android.widget.LinearLayout layoutBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSeekTime;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final com.daasuu.bl.BubbleLayout seekBubble;
    @NonNull
    public final android.widget.Button seekMinus;
    @NonNull
    public final android.widget.Button seekPlus;
    @NonNull
    public final android.widget.TextView seekText;
    @NonNull
    public final android.widget.TextView seekTextContent;
    @NonNull
    public final android.widget.TextView seekTextTitle;
    // variables
    @Bindable
    public UserVipTimeManager viewModel;

    /**
     * Views are matched by position, not by name: text, textContent and textTitle are stored as
     * seekText, seekTextContent and seekTextTitle. Two ConstraintLayouts, two Buttons and three
     * TextViews share types, so swapping arguments would still compile.
     */
    public SeekBarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout layoutBkg,
        android.widget.LinearLayout layoutBtn,
        androidx.constraintlayout.widget.ConstraintLayout layoutSeekTime,
        android.widget.SeekBar seekBar,
        com.daasuu.bl.BubbleLayout seekBubble,
        android.widget.Button seekMinus,
        android.widget.Button seekPlus,
        android.widget.TextView text,
        android.widget.TextView textContent,
        android.widget.TextView textTitle
    ) {
        // _localFieldCount sizes the base class's table of observable listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBkg = layoutBkg;
        this.layoutBtn = layoutBtn;
        this.layoutSeekTime = layoutSeekTime;
        this.seekBar = seekBar;
        this.seekBubble = seekBubble;
        this.seekMinus = seekMinus;
        this.seekPlus = seekPlus;
        this.seekText = text;
        this.seekTextContent = textContent;
        this.seekTextTitle = textTitle;
    }

    /**
     * Abstract, so the concrete binding defines how storing the manager updates the views.
     */
    public abstract void setViewModel(@Nullable UserVipTimeManager viewModel);

    @Nullable
    public UserVipTimeManager getViewModel() {
        // Returns the field as is; it stays null until something assigns viewModel.
        return viewModel;
    }

    @NonNull
    public static SeekBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeekBarDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. attachToRoot true adds the
        // inflated tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeekBarDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the seek_bar_dialog layout id resolves to a SeekBarDialogBinding
        // subclass.
        return (SeekBarDialogBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.seek_bar_dialog,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SeekBarDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SeekBarDialogBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.seek_bar_dialog,
                null, false, bindingComponent);
    }

    public static SeekBarDialogBinding bind(@NonNull View view) {
        // Binds an existing view from the seek_bar_dialog layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeekBarDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding check the view against seek_bar_dialog before
        // building the binding.
        return (SeekBarDialogBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.seek_bar_dialog);
    }
}
