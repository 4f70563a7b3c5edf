/*
 * Data binding that fills a dialog's content text and two buttons from a DialogUiState. Six
 * observable fields of the state are registered in slots 0 to 5, and each change marks one bit of
 * mDirtyFlags. The bits are: 1 left visibility, 2 left text, 4 right command, 8 right text, 16
 * content, 32 left command; 64 means a new state object and 128 a full invalidation.
 * executeBindings takes and clears the bits, re-reads the matching observables, and writes text,
 * click commands and visibility to the views.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.download.DialogUiState;

/**
 * 对话框内容与双按钮的DataBinding绑定类
 */
public class ItemButtonsBinding extends DialogNetworkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(AppResources.ViewIds.cl_dialog, 4);
        viewIndexMap.put(AppResources.ViewIds.tv_dialog_title, 5);
        viewIndexMap.put(AppResources.ViewIds.ll_dialog_buttons, 6);
    }

    /**
     * All bits start set; invalidateAll in the constructor replaces them with 128.
     */
    public long mDirtyFlags = -1L;

    public ItemButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover index 6, the highest entry in viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIndexMap));
    }


    public ItemButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable slots used by onFieldChange. The array indices here
        // must agree with viewIndexMap and the layout.
        super(bindingComponent, root, 6, (Button) bindings[2], (Button) bindings[3],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (LinearLayout) bindings[6],
                (TextView) bindings[1], (TextView) bindings[5]
        );
        // The two buttons get the literal tags first_button and second_button, while the content
        // views have their tags cleared.
        this.btnFirst.setTag("first_button");
        this.btnSecond.setTag("second_button");
        this.dialogContent.setTag(null);
        this.tvDialogContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to the handler for the observable registered there. Only property ID 0
        // marks a bit, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onLeftButtonVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onLeftButtonTextChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onRightCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3:
                return onRightButtonTextChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onItemContentChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onLeftCommandChanged((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock, so changes during this pass set bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the state or an observable is null: false is passed for the
        // left button's visibility, and texts and commands become null.
        boolean leftButtonVisible = false;
        BindingCommand leftCommand = null;
        String leftButtonText = null;
        String rightButtonText = null;
        String itemContent = null;
        BindingCommand rightBindingCommand = null;
        // Read once so that every section uses the same state object.
        DialogUiState item = mDialogData;
        ObservableBoolean leftButtonVisibleObs;
        ObservableField<String> leftButtonTextObs;
        ObservableField<BindingCommand> rightCommandObs;
        ObservableField<String> rightButtonTextObs;
        ObservableField<String> itemContentObs;
        ObservableField<BindingCommand> leftCommandObs;

        // Each inner mask is one field bit plus 64 and 128. For example, 193 is 128 + 64 + 1, so
        // visibility is re-read after a new state, a full invalidation, or a change of
        // leftButtonVisible alone.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                leftButtonVisibleObs = item != null ? item.getLeftButtonVisible() : null;
                // Moves slot 0 to the observable of the current state, or clears it when there is
                // none, so the old state's observable stops triggering rebinds.
                updateRegistration(0, leftButtonVisibleObs);
                if (leftButtonVisibleObs != null) {
                    leftButtonVisible = leftButtonVisibleObs.get();
                }
            }

            if ((dirtyFlags & 194L) != 0L) {
                leftButtonTextObs = item != null ? item.getLeftButtonText() : null;
                updateRegistration(1, leftButtonTextObs);
                if (leftButtonTextObs != null) {
                    leftButtonText = leftButtonTextObs.get();
                }
            }

            if ((dirtyFlags & 196L) != 0L) {
                rightCommandObs = item != null ? item.getRightCommand() : null;
                updateRegistration(2, rightCommandObs);
                if (rightCommandObs != null) {
                    rightBindingCommand = rightCommandObs.get();
                }
            }

            if ((dirtyFlags & 200L) != 0L) {
                rightButtonTextObs = item != null ? item.getRightButtonText() : null;
                updateRegistration(3, rightButtonTextObs);
                if (rightButtonTextObs != null) {
                    rightButtonText = rightButtonTextObs.get();
                }
            }

            if ((dirtyFlags & 208L) != 0L) {
                itemContentObs = item != null ? item.getContent() : null;
                updateRegistration(4, itemContentObs);
                if (itemContentObs != null) {
                    itemContent = itemContentObs.get();
                }
            }

            if ((dirtyFlags & 224L) != 0L) {
                leftCommandObs = item != null ? item.getLeftCommand() : null;
                updateRegistration(5, leftCommandObs);
                if (leftCommandObs != null) {
                    leftCommand = leftCommandObs.get();
                }
            }
        }

        // btnFirst is updated in three independent steps (text, click command and visibility),
        // each guarded by its own mask, so a change to one field does not rewrite the others.
        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.btnFirst, leftButtonText);
        }

        if ((dirtyFlags & 224L) != 0L) {
            BindingAdapters.setClickCommand(this.btnFirst, leftCommand);
        }

        if ((dirtyFlags & 193L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.btnFirst, leftButtonVisible);
        }

        // btnSecond has no visibility step; only its text and command follow the state.
        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.btnSecond, rightButtonText);
        }

        if ((dirtyFlags & 196L) != 0L) {
            BindingAdapters.setClickCommand(this.btnSecond, rightBindingCommand);
        }

        if ((dirtyFlags & 208L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDialogContent, itemContent);
        }
    }

    /**
     * 字段整体变化时标记对应的脏位，返回是否已处理
     */
    public final boolean onLeftButtonVisibleChanged(ObservableBoolean field, int variable) {
        // Among the per-view masks, bit 1 appears only in 193, so this change reruns just the
        // visibility step.
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    public final boolean onLeftButtonTextChanged(ObservableField<String> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    public final boolean onRightCommandChanged(ObservableField<BindingCommand> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    public final boolean onRightButtonTextChanged(ObservableField<String> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onItemContentChanged(ObservableField<String> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                    return true;
                }
            default:
                return false;
        }
    }

    public final boolean onLeftCommandChanged(ObservableField<BindingCommand> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 32L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask, so overwriting pending bits still makes the next pass
            // rewrite every view.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public void setDialogData(@Nullable DialogUiState item) {
        this.mDialogData = item;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        // Notifies listeners of the binding's item property before scheduling the pass in which
        // bit 64 matches every mask.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; other IDs return false, and a value that is not a
        // DialogUiState throws ClassCastException.
        if (BR.item == variableId) {
            setDialogData((DialogUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
