/*
 * Binds a scrollable dialog layout that has no variables: it resolves the dialog's eight inner
 * views by id and hands them to DialogBinding5, keeping only the root ConstraintLayout itself.
 * executeBindings has nothing to apply and just clears pendingFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.tencent.start.AppResources;

public class ScrollDialogBinding extends DialogBinding5 {
	@Nullable
	public static final IncludedLayouts includedLayouts = null;
	@Nullable
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();

	@NonNull
	public final ConstraintLayout rootLayout;
	public long pendingFlags = -1;

	static {
		viewIdToIndex.put(AppResources.ViewIds.dialogTopView, 1);
		viewIdToIndex.put(AppResources.ViewIds.dialogTitle, 2);
		viewIdToIndex.put(AppResources.ViewIds.dialogScrollView, 3);
		viewIdToIndex.put(AppResources.ViewIds.dialogContent, 4);
		viewIdToIndex.put(AppResources.ViewIds.dialogBackground, 5);
		viewIdToIndex.put(AppResources.ViewIds.dialogButtonBar, 6);
		viewIdToIndex.put(AppResources.ViewIds.dialogNegativeButton, 7);
		viewIdToIndex.put(AppResources.ViewIds.dialogPositiveButton, 8);
	}

	public ScrollDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine slots: the root at 0 plus the eight mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
	}

	public ScrollDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes the views in its own order, not slot order (5, 7, 8, 6, 3, 4, 2,
		// then 1), so the casts must stay in step with the id map.
		super(bindingComponent, root, 0, (View) bindings[5], (Button) bindings[7], (Button) bindings[8], (LinearLayout) bindings[6], (NestedScrollView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// One bit suffices because invalidateAll is the only source of pending work.
			pendingFlags = 1L;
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
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, since the local field count is 0, so no field change is
		// ever reported.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Clearing the flags is all that is needed for hasPendingBindings to report false
			// after a pass.
			pendingFlags = 0;
		}
	}
}
