/*
 * Data-binding holder for the hangDialog layout, exposing its two buttons, two ConstraintLayout
 * content areas, a HangFloatView, the button row, two text views and a CheckBox held in
 * tvDialogTips, together with a bindable HangDialogViewModel. Callers get an instance either by
 * inflating through one of four inflate overloads or by wrapping an existing root with bind. The
 * non-deprecated overloads only add DataBindingUtil's default component before delegating. The
 * concrete subclass chosen by the data-binding runtime implements setViewModel, while getViewModel
 * simply returns the stored field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.game.floatball.view.HangFloatView;

import app.viewitem.HangDialogViewModel;

public abstract class HangDialogBinding extends ViewDataBinding {

    /**
     * Holds the view model last stored by the subclass; getViewModel returns null before any
     * assignment.
     */
    @Bindable
    public HangDialogViewModel mViewModel;

    @NonNull
    public final Button btnFirst;
    @NonNull
    public final Button btnSecond;
    @NonNull
    public final ConstraintLayout dialogContent;
    @NonNull
    public final ConstraintLayout dialogQueueContent;
    @NonNull
    public final HangFloatView hangFloatView;
    @NonNull
    public final LinearLayout llBtns;
    @NonNull
    public final TextView tvDialogContent;
    /**
     * Typed as CheckBox, so code reading it can use its checked state as well as its text.
     */
    @NonNull
    public final CheckBox tvDialogTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Each view argument is stored in the final field of the same name; the runtime subclass
     * supplies them already resolved from the inflated layout.
     */
    public HangDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnFirst, Button btnSecond, ConstraintLayout dialogContent
            , ConstraintLayout dialogQueueContent, HangFloatView hangFloatView, LinearLayout llBtns
            , TextView tvDialogContent, CheckBox tvDialogTips, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.dialogContent = dialogContent;
        this.dialogQueueContent = dialogQueueContent;
        this.hangFloatView = hangFloatView;
        this.llBtns = llBtns;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTips = tvDialogTips;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable HangDialogViewModel ViewModel);

    @Nullable
    public HangDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards root and attachToRoot unchanged, so the inflater can apply root's layout params to
     * the dialog's top view.
     */
    @NonNull
    public static HangDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HangDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HangDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller is responsible for placing the returned root
        // view.
        return (HangDialogBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.hangDialog, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HangDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HangDialogBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.hangDialog, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view already inflated from hangDialog instead of inflating a new one.
     */
    public static HangDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HangDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HangDialogBinding)bind(bindingComponent, view, LayoutIds.hangDialog);
    }
}
