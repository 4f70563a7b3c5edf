/*
 * Binds a search result row from a SearchItem: an icon URL with a placeholder, a rank image
 * resource, a title and a click command, with the whole item also passed to the SearchStartLayout
 * as its data source. setViewModel sets bit 1 and invalidateAll bit 2; either bit makes
 * executeBindings read the model and apply every value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.view.SearchStartLayout;
import game.search.SearchItem;

public class SearchItemBinding2 extends RankItemBinding {
	@Nullable
	public static final IncludedLayouts includedLayouts = null;
	@Nullable
	public static final SparseIntArray viewIdToIndex = null;

	@NonNull
	public final SearchStartLayout searchLayout;
	public long pendingFlags = -1;

	public SearchItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four tagged slots: 0 is the root layout, 1 the rank image, 2 the icon, 3 the title.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
	}

	public SearchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from the superclass's parameter order: slot 2 is the icon, 1 the rank
		// image and 3 the title.
		super(bindingComponent, root, 0, (RoundCornerImage) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
		iconImage.setTag(null);
		rankImage.setTag(null);
		this.searchLayout = (SearchStartLayout) bindings[0];
		searchLayout.setTag(null);
		titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 passes the mask 3 check, so construction leads to a full first bind.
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
		if (BR.item == variableId) {
			// A value that is not a SearchItem throws ClassCastException; null is accepted and
			// binds empty values on the next pass.
			setViewModel((SearchItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable SearchItem viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			pendingFlags |= 1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable is registered, so no field change is ever reported.
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = pendingFlags;
			// Snapshot-and-clear under the lock lets a model set mid-pass schedule a fresh pass.
			pendingFlags = 0;
		}
		SearchItem viewModel = this.viewModel;
		String iconUrlValue = null;
		BindingCommand clickCommandValue = null;
		int rankResId = 0;
		String titleStringValue = null;
		int iconUrlPlaceholderImageVlue = 0;
		if ((dirtyFlags & 3L) != 0) {
			// Set whenever a rebind is due, so with a null model the icon gets a null URL plus
			// this placeholder.
			iconUrlPlaceholderImageVlue = AppResources.DrawableRes.searchIconPlaceholder;
			if (viewModel != null) {
				clickCommandValue = viewModel.getClickCommand();
				rankResId = viewModel.getRankResId();
				titleStringValue = viewModel.getTitle();
				iconUrlValue = viewModel.getIconUrl();
			}
		}
		if ((dirtyFlags & 3L) != 0) {
			ImageViewBindingAdapter2.bindUrlWithPlaceholder(iconImage, iconUrlValue, iconUrlPlaceholderImageVlue);
			ImageViewBindingAdapter2.bindResId(rankImage, rankResId);
			// The full model, possibly null, is handed to the layout as its data source.
			BindingAdapters.setDataSource(searchLayout, viewModel);
			BindingAdapters.setClickCommand(searchLayout, clickCommandValue);
			// This adapter skips setText when the new text equals the current one.
			TextViewBindingAdapter.setText(titleText, titleStringValue);
		}
	}
}
