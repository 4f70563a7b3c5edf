/*
 * Binds a dialog layout of two buttons and a tips checkbox to a HangDialogViewModel supplied as
 * the item variable. Each of four observables on the model has its own dirty bit: the
 * switch-change command 1, the second-click command 2, the first-click command 4 and the
 * switch-checked flag 8. Bit 16 marks a new model and 32 a full invalidation. executeBindings
 * reads only the observables whose bit, or a model-wide bit, is set, then updates only the
 * matching views, so a change to one observable touches one view. Header and container views at
 * positions 4 to 8 are found by id through VIEW_ID_MAP rather than by binding tags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.game.floatball.view.QueueFloatView;
import app.viewitem.HangDialogViewModel;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;

public class PopupButtonsBinding extends QueueDialogBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * The masks 49, 50, 52 and 56 in executeBindings are each one observable's bit plus the 16 and
     * 32 bits, so a new model or a full invalidation refreshes every view.
     */
    public long mDirtyFlags;

    public PopupButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped: tagged positions 0 to 3, and id-mapped positions 4 to 8 taken
        // from VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }

    public PopupButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (Button) bindings[2], (Button) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (LinearLayout) bindings[7], (QueueFloatView) bindings[8], (TextView) bindings[6], (CheckBox) bindings[1], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        // The two buttons keep fixed string tags, while the content and checkbox views have their
        // tags cleared.
        this.firstButton.setTag("first_button");
        this.secondButton.setTag("second_button");
        this.dialogContent.setTag((Object) null);
        this.tipsCheckBox.setTag((Object) null);
        this.setRootTag(root);
        // Overwrites the -1 start value with the 32 bit alone; every update mask includes that
        // bit, so the first pass binds all four views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z;
        // The model is bound under BR.item, not BR.viewModel; any other variable id is rejected
        // with false.
        if (BR.item == variableId) {
            this.setViewModel((HangDialogViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setViewModel(@Nullable HangDialogViewModel item) {
        this.mViewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 is the
        // switch-change command, 1 the second-click command, 2 the first-click command and 3 the
        // switch-checked flag.
        switch (localFieldId) {
            case 0:
                return this.onItemNoTipsCommandChanged((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
            case 1:
                return this.onItemClickCommandChanged((ObservableField<BooleanCommand<HangDialogViewModel>>) object, fieldId);
            case 2:
                return this.onItemCloseCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3:
                return this.onItemTipsVisibleChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemNoTipsCommandChanged(ObservableField<BooleanCommand<Boolean>> itemNoTipsCommand, int fieldId) {
        // Any field id other than BR._all is ignored, so no bit is set and no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onItemClickCommandChanged(ObservableField<BooleanCommand<HangDialogViewModel>> itemClickCommandWithParam, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onItemCloseCommandChanged(ObservableField<BindingCommand> itemCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onItemTipsVisibleChanged(ObservableBoolean itemTipsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObservableField<BooleanCommand<Boolean>> itemNoTipsCommand;
        ObservableField<BindingCommand> itemCloseCommand;
        ObservableField<BooleanCommand<HangDialogViewModel>> itemClickCommand;
        BooleanCommand<Boolean> itemNoTipsCommandGet = null;
        BindingCommand itemCloseCommandGet = null;
        BooleanCommand itemClickCommandGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HangDialogViewModel item = this.mViewModel;
        boolean itemTipsVisibleGet = false;
        // 63 is every bit. When nothing is dirty no observable is read, and the update blocks
        // below are skipped too, since each of their masks is a subset of 63.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                if (item != null) {
                    itemNoTipsCommand = item.getSwitchChangeCommand();
                } else {
                    itemNoTipsCommand = null;
                }

                // Re-registering moves the listener from any previous model's observable to the
                // current one, or removes it for a null model.
                this.updateRegistration(0, itemNoTipsCommand);

                if (itemNoTipsCommand != null) {
                    itemNoTipsCommandGet = itemNoTipsCommand.get();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                if (item != null) {
                    // Reads getSecondClickCommand, which is later bound to the second button
                    // together with the model itself as its value.
                    itemClickCommand = item.getSecondClickCommand();
                } else {
                    itemClickCommand = null;
                }

                this.updateRegistration(1, itemClickCommand);

                if (itemClickCommand != null) {
                    itemClickCommandGet = itemClickCommand.get();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                if (item != null) {
                    // getFirstClickCommand feeds the first button's click binding.
                    itemCloseCommand = item.getFirstClickCommand();
                } else {
                    itemCloseCommand = null;
                }

                this.updateRegistration(2, itemCloseCommand);

                if (itemCloseCommand != null) {
                    itemCloseCommandGet = itemCloseCommand.get();
                }
            }

            if ((dirtyFlags & 56L) != 0L) {
                ObservableBoolean itemTipsVisible;
                if (item != null) {
                    // The switch-checked flag drives the checkbox's visibility, not its checked
                    // state; with a null model or a null flag, false is passed.
                    itemTipsVisible = item.getSwitchChecked();
                } else {
                    itemTipsVisible = null;
                }

                this.updateRegistration(3, itemTipsVisible);

                if (itemTipsVisible != null) {
                    itemTipsVisibleGet = itemTipsVisible.get();
                }
            }
        }

        // Example: if only the first-click command changed, flags are 4; 4 & 52 is nonzero while 4
        // & 50, 4 & 49 and 4 & 56 are zero, so only the first button is rebound.
        if ((dirtyFlags & 52L) != 0L) {
            BindingAdapters.setClickCommand(this.firstButton, itemCloseCommandGet);
        }

        if ((dirtyFlags & 50L) != 0L) {
            BindingAdapters.setClickCommandWithValue(this.secondButton, itemClickCommandGet, item);
        }

        if ((dirtyFlags & 49L) != 0L) {
            CheckBoxBindingAdapters.setNoTipsCommand(this.tipsCheckBox, itemNoTipsCommandGet);
        }

        if ((dirtyFlags & 56L) != 0L) {
            BindingAdapters.setVisible(this.tipsCheckBox, itemTipsVisibleGet);
        }

    }

    static {
        INCLUDES = null;
        // Positions 4 to 8 are views found by these ids, and the indices must match the casts
        // passed to the superclass constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(AppResources.ViewIds.cl_pop_header, 4);
        VIEW_ID_MAP.put(AppResources.ViewIds.tv_pop_title, 5);
        VIEW_ID_MAP.put(AppResources.ViewIds.tv_pop_content, 6);
        VIEW_ID_MAP.put(AppResources.ViewIds.ll_pop_buttons, 7);
        VIEW_ID_MAP.put(AppResources.ViewIds.queue_float_view, 8);
    }
}
