/*
 * Declares the data-binding contract for a layout holding one RecyclerView and a bindable
 * EditComponent item. Every static factory funnels into ViewDataBinding.bind or inflateInternal
 * with the edit_scene_entry_list layout id. Each one fills in DataBindingUtil's default component
 * when none is given and casts the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.common.view.edit.EditComponent;
import com.tencent.start.LayoutIds;

public abstract class EditSceneEntryListBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView editSceneEntryList;

	/**
	 * Starts null; getItem reads it back, and how it gets written is left to the concrete
	 * subclass's setItem.
	 */
	@Bindable
	public EditComponent mItem;

	public EditSceneEntryListBinding(Object bindingComponent, View root, int localFieldCount
	,RecyclerView editSceneEntryListView) {
					super(bindingComponent, root, localFieldCount);
					this.editSceneEntryList = editSceneEntryListView;
					}
public static EditSceneEntryListBinding  bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
}
@Deprecated
public static EditSceneEntryListBinding  bindView(@NonNull View view,
    @Nullable Object bindingComponent) {
    return (EditSceneEntryListBinding) bind(bindingComponent, view, LayoutIds.edit_scene_entry_list);
}
/**
 * The one-argument form inflates with no parent and no attachment, by way of the two-argument
 * overload below.
 */
@NonNull
public static EditSceneEntryListBinding  inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
@NonNull
public static EditSceneEntryListBinding  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@Deprecated
@NonNull
public static EditSceneEntryListBinding  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EditSceneEntryListBinding) inflateInternal(inflater, LayoutIds.edit_scene_entry_list, root, attachToRoot, bindingComponent);
}
@Deprecated
@NonNull
public static EditSceneEntryListBinding  inflateLayout(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
    return (EditSceneEntryListBinding) inflateInternal(inflater, LayoutIds.edit_scene_entry_list, null, false, bindingComponent);
}

	/**
	 * Abstract: the concrete binding subclass decides how setting an item updates the views.
	 */
	public abstract void setItem(@Nullable EditComponent item);

	@Nullable public EditComponent getItem() {
	 return mItem; 
	}

}
