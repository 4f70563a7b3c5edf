/*
 * Declares the data-binding contract for the activity_main layout, exposing its constraint
 * container, the frame that hosts fragments and the tab bar as non-null fields. It has no bindable
 * variables. The static factories only choose between binding an existing view and inflating, each
 * passing the activity_main id and DataBindingUtil's default component when none is supplied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.pc.view.HomeTabLayout;
import com.tencent.start.LayoutIds;

public abstract class MainActivityBinding2 extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final FrameLayout fragmentContainer;
	@NonNull
	public final HomeTabLayout navigationTabs;

	/**
	 * The three views are assigned after the base constructor returns, so they are not yet set
	 * while ViewDataBinding's constructor runs.
	 */
	public MainActivityBinding2(Object bindingComponent, View root, int localFieldCount
	,ConstraintLayout container
	,FrameLayout fragmentContainer
	,HomeTabLayout navView) {
					super(bindingComponent, root, localFieldCount);
					this.container = container;
					this.fragmentContainer = fragmentContainer;
					this.navigationTabs = navView;
					}
public static MainActivityBinding2  bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
}
@Deprecated
public static MainActivityBinding2  bindView(@NonNull View view,
    @Nullable Object bindingComponent) {
    return (MainActivityBinding2) bind(bindingComponent, view, LayoutIds.activity_main);
}
@NonNull
public static MainActivityBinding2  inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
/**
 * Passes root and attachToRoot through unchanged, adding only the default binding component.
 */
@NonNull
public static MainActivityBinding2  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@Deprecated
@NonNull
public static MainActivityBinding2  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MainActivityBinding2) inflateInternal(inflater, LayoutIds.activity_main, root, attachToRoot, bindingComponent);
}
/**
 * Inflates with no parent and without attaching, so the caller must add the root view to the
 * hierarchy itself.
 */
@Deprecated
@NonNull
public static MainActivityBinding2  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
    return (MainActivityBinding2) inflateInternal(inflater, LayoutIds.activity_main, null, false, bindingComponent);
}

}
