/*
 * Holds the sixteen views of the game_edit layout and a bindable SceneViewModel used as the game
 * info. The views are add, reset and save buttons, delete and rename image buttons, an expand
 * check box, and a mask image with a cover view. They also include edit and root containers, two
 * text views, three divider views and a frame layout. A subclass implements setGameInfo, and
 * getGameInfo returns the stored value. Static inflate overloads build the layout and bind
 * overloads wrap an existing view; both fall back to DataBindingUtil's default component when none
 * is given.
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

import viewmodel2.SceneViewModel;

public abstract class GameEditBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnAdd;
    @NonNull
    public final android.widget.ImageView btnDelete;
    @NonNull
    public final android.widget.ImageView btnEditName;
    @NonNull
    public final android.widget.Button btnReset;
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.CheckBox checkExpand;
    @NonNull
    public final android.widget.ImageView gameViewMask;
    @NonNull
    public final android.view.View gameViewMaskCover;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEdit;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    public final android.widget.TextView tvSp;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.view.View viewDiv1;
    @NonNull
    public final android.view.View viewDiv2;
    @NonNull
    public final android.view.View viewDiv3;
    @NonNull
    public final android.widget.FrameLayout virtualLayout;
    // variables
    @Bindable
    public SceneViewModel mGameInfo;

    /**
     * Sixteen views follow the component, root and local field count by position. Several share a
     * type (five ImageView or View parameters, four Buttons), so swapping two of them would
     * compile and bind the wrong view to a field.
     */
    public GameEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnAdd, android.widget.ImageView btnDelete,
            android.widget.ImageView btnEditName, android.widget.Button btnReset,
            android.widget.Button btnSave, android.widget.CheckBox checkExpand,
            android.widget.ImageView gameViewMask, android.view.View gameViewMaskCover,
            androidx.constraintlayout.widget.ConstraintLayout layoutEdit,
            androidx.constraintlayout.widget.ConstraintLayout layoutRoot,
            android.widget.TextView sp, android.widget.TextView textTip, android.view.View viewDiv1,
            android.view.View viewDiv2, android.view.View viewDiv3,
            android.widget.FrameLayout virtualLayout) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.btnAdd = btnAdd;
        this.btnDelete = btnDelete;
        this.btnEditName = btnEditName;
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.checkExpand = checkExpand;
        this.gameViewMask = gameViewMask;
        this.gameViewMaskCover = gameViewMaskCover;
        this.layoutEdit = layoutEdit;
        this.layoutRoot = layoutRoot;
        // The parameters named sp and textTip feed tvSp and tvTip.
        this.tvSp = sp;
        this.tvTip = textTip;
        this.viewDiv1 = viewDiv1;
        this.viewDiv2 = viewDiv2;
        this.viewDiv3 = viewDiv3;
        this.virtualLayout = virtualLayout;
    }

    public abstract void setGameInfo(@Nullable SceneViewModel GameInfo);

    @Nullable
    public SceneViewModel getGameInfo() {
        return mGameInfo;
    }

    @NonNull
    public static GameEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached tree, reached through getRoot(),
        // that the caller must add to a container.
        return (GameEditBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.R.layout.game_edit,
                null, false, component);
    }

    @NonNull
    public static GameEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When root is given, the inflater uses it for layout parameters, and attachToRoot decides
        // whether the new view is also added to it.
        return (GameEditBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.R.layout.game_edit,
                root, attachToRoot, component);
    }

    public static GameEditBinding bind(@NonNull View view) {
        // Works only on a view inflated from game_edit, because the binding created for it is cast
        // to GameEditBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameEditBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (GameEditBinding) bind(component, view, com.tencent.start.R.layout.game_edit);
    }
}
