/*
 * Binds a menu row from a MenuItem: click and long-click commands on the container, a string
 * resource into the text view, a visibility flag onto iconView and an icon resource onto the
 * inherited menuIcon. There are no observables, so only setViewModel (bit 1) and invalidateAll
 * (bit 2) set pendingFlags, and executeBindings rebinds every view whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import game.search.MenuItem;

public class MenuItemBinding extends MenuBinding {
	@Nullable
	public static final IncludedLayouts includedLayouts = null;
	/**
	 * Maps the two guideline ids to slots 4 and 5, since those views are found by id rather than
	 * by binding tag.
	 */
	@Nullable
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();

	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextView countText;
	@NonNull
	public final ImageView iconView;
	public long pendingFlags = -1;

	static {
		viewIdToIndex.put(AppResources.ViewIds.menuGuidelineStart, 4);
		viewIdToIndex.put(AppResources.ViewIds.menuGuidelineEnd, 5);
	}

	public MenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Six slots: 0 to 3 come from tagged views, 4 and 5 are the guidelines.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
	}

	public MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 becomes the inherited menuIcon; with no observables the local field count is 0.
		super(bindingComponent, root, 0, (Guideline) bindings[4], (Guideline) bindings[5], (ImageView) bindings[1]);
		this.container = (ConstraintLayout) bindings[0];
		container.setTag(null);
		this.countText = (TextView) bindings[2];
		countText.setTag(null);
		this.iconView = (ImageView) bindings[3];
		iconView.setTag(null);
		menuIcon.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 passes the mask 3 check, so the first pass after construction binds all views.
			pendingFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return pendingFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BR.menu == variableId) {
			// Unchecked cast: a value that is not a MenuItem throws ClassCastException.
			setViewModel((MenuItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable MenuItem viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			pendingFlags |= 1L;
		}
		notifyPropertyChanged(BR.menu);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is ever registered, so no field change can be pending.
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = pendingFlags;
			// Flags are taken and cleared under the lock so a model set during binding schedules
			// another pass.
			pendingFlags = 0;
		}
		MenuItem viewModel = this.viewModel;
		BindingCommand longClickCommandValue = null;
		boolean dividerVisible = false;
		BindingCommand clickCommandValue = null;
		int textResId = 0;
		int iconResId = 0;
		if ((dirtyFlags & 3L) != 0) {
			// With a null model every value keeps its default: null commands, false, and resource
			// id 0.
			if (viewModel != null) {
				longClickCommandValue = viewModel.getLongClickCommand();
				dividerVisible = viewModel.getDividerShow();
				clickCommandValue = viewModel.getClickCommand();
				textResId = viewModel.getTextId();
				iconResId = viewModel.getIconId();
			}
		}
		if ((dirtyFlags & 3L) != 0) {
			BindingAdapters.setClickCommand(container, clickCommandValue);
			BindingAdapters.setLongClickCommand(container, longClickCommandValue);
			// The int overload treats textResId as a string resource id, not as a number to
			// display.
			countText.setText(textResId);
			// getDividerShow drives iconView's visibility.
			BindingAdapters.setVisibleOrGone(iconView, dividerVisible);
			ImageViewBindingAdapter2.bindResId(menuIcon, iconResId);
		}
	}
}
