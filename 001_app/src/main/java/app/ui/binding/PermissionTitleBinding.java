/*
 * Binds a BaseViewModel2's title text, close command and close visibility onto a three-view title
 * layout. The three observables are registered under local ids 0–2 and set dirty bits 0x1, 0x2 and
 * 0x4 when replaced, while setViewModel adds 0x8 and invalidateAll 0x10. executeBindings takes and
 * clears the bits, re-reads only the matching observables and writes them to titleText and
 * closeView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import com.tencent.start.BR;
import viewmodel2.BaseViewModel2;

public class PermissionTitleBinding extends TitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is found by its binding tag, so no id-only views need
     * slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Each id equals the bit position of its dirty flag, e.g. FIELD_CLOSE_SHOW = 2 sets 0x4.
     */
    private static final int FIELD_TITLE = 0;
    private static final int FIELD_CLOSE_COMMAND = 1;
    private static final int FIELD_CLOSE_SHOW = 2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View closeView;
    /**
     * Bits 0x1–0x4 mark changed observables, 0x8 a new view model and 0x10 a full invalidation;
     * the constructor's invalidateAll replaces the all-ones start value.
     */
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public PermissionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PermissionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count matching the FIELD_ ids; slot 1 holds the title TextView
        // handed to the parent, and slots 0 and 2 hold the root and the close view.
        super(bindingComponent, root, 3, (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.closeView = (View) bindings[2];
        this.closeView.setTag((Object) null);
        this.titleText.setTag((Object) null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three field masks (0x19, 0x1A, 0x1C), so it alone forces a full
            // re-read.
            this.mDirtyFlags = 0x10L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;

        // Accepts only BR.baseViewModel; any other id returns false and changes nothing.
        if (BR.baseViewModel == variableId) {
            this.setViewModel((BaseViewModel2) variable);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel2 baseViewModel) {
        this.viewModel = baseViewModel;

        synchronized (this) {
            // 0x8 is also in every field mask, so the next pass rebinds all three values from the
            // new view model.
            this.mDirtyFlags |= 0x8L;
        }

        this.notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the indices given to updateRegistration: 0 for the title, 1 for the close
        // command, 2 for close visibility.
        switch (localFieldId) {
            case FIELD_TITLE:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case FIELD_CLOSE_COMMAND:
                return onCloseCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case FIELD_CLOSE_SHOW:
                return onCloseShowChanged((ObservableField<Boolean>) object, fieldId);
        }

        return false;
    }

    private boolean onTitleChanged(ObservableField<String> BaseViewModelPermissionViewTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty; the two handlers below do the
        // same with 0x2 and 0x4.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
    }

    private boolean onCloseCommandChanged(ObservableField<BindingCommand> BaseViewModelPermissionCloseCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
    }

    private boolean onCloseShowChanged(ObservableField<Boolean> BaseViewModelCloseShow, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so changes made during the pass schedule
            // another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BaseViewModel2 viewModel = this.viewModel;
        String title = null;
        BindingCommand closeCommand = null;
        Boolean closeShow = null;

        // 0x1F is every bit this class sets, so any pending change enters the read block.
        if ((dirtyFlags & 0x1FL) != 0L) {
            // 读取所有observable字段值
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> fieldValue = null;
                if (viewModel != null) {
                    fieldValue = viewModel.getTitle();
                }
                // Moves the listener for local field 0 onto the current title observable, or drops
                // it when there is none.
                updateRegistration(0, fieldValue);
                if (fieldValue != null) {
                    title = fieldValue.get();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableField<BindingCommand> fieldValue = null;
                if (viewModel != null) {
                    fieldValue = viewModel.getPermissionCloseCommand();
                }
                updateRegistration(1, fieldValue);
                if (fieldValue != null) {
                    closeCommand = fieldValue.get();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0L) {
                ObservableField<Boolean> fieldValue = null;
                if (viewModel != null) {
                    fieldValue = viewModel.getCloseShow();
                }
                updateRegistration(2, fieldValue);
                if (fieldValue != null) {
                    closeShow = fieldValue.get();
                }
            }
        }

        // 设置所有UI属性
        if ((dirtyFlags & 0x1AL) != 0L) {
            // closeView gets both its click command (mask 0x1A) and its visibility (mask 0x1C),
            // each updated on its own bits.
            BindingAdapters.setClickCommand(closeView, closeCommand);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            BindingAdapters.setVisibleOrGone(closeView, closeShow);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // For example, replacing the title value sends BR._all and sets 0x1, so this pass
            // re-reads and rewrites only the title.
            TextViewBindingAdapter.setText(titleText, title);
        }
    }
}
