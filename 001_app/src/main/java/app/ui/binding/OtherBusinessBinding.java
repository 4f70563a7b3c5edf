/*
 * Binds a layout with a text view and two buttons to a DialogViewModel. The text view shows the
 * running text and the left button runs the left command. The right button shows the running
 * button text and runs the right command. Four ObservableFields sit in observable slots 0 to 3
 * with dirty bits 1, 2, 4 and 8; bit 16 marks a new view model and bit 32 a full invalidation.
 * Setters and field callbacks only set bits and request a rebind. executeBindings takes the bits
 * under the lock and updates just the view properties whose masks are hit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import viewmodel2.DialogViewModel;

public class OtherBusinessBinding extends ViewModelPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView runningText;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    // Dirty bits: one per observed field, then the view model, then a full rebind.
    public long dirtyFlags = -1L;

    public OtherBusinessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: root, running text, left button and right button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public OtherBusinessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching the four fields registered in executeBindings.
        super(bindingComponent, root, 4);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.runningText = (TextView) bindings[1];
        this.runningText.setTag((Object)null);
        this.leftButton = (Button) bindings[2];
        // The left button carries the continue tag and the right button the cancel tag, matching
        // the local names continueCommand and cancelCommand that executeBindings uses for their
        // commands.
        this.leftButton.setTag("continue_0");
        this.rightButton = (Button) bindings[3];
        this.rightButton.setTag("cancel_0");
        setRootTag(root);
        // Leaves only bit 32, which is present in masks 49, 50, 52 and 56, so the first pass fills
        // all four view properties.
        invalidateAll();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String runningText = null;
        // Taking and clearing the flags in one synchronized block keeps a concurrent field change
        // from being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DialogViewModel viewModel = this.viewModel;
        BindingCommand continueCommand = null;
        BindingCommand cancelCommand = null;
        String cancelBtnText = null;

        ObservableField<BindingCommand> cancelCommand2;
        // 63 is bits 1 through 32 together.
        if ((63L & dirtyFlags) != 0L) {
            // 49 = 1 + 16 + 32, for the running text.
            if ((dirtyFlags & 49L) != 0L) {
                ObservableField<String> runningText2;
                if (viewModel != null) {
                    runningText2 = viewModel.getRunningText();
                } else {
                    runningText2 = null;
                }

                // Slot 0 follows the running text field. It is null when there is no view model,
                // which drops any earlier listener.
                this.updateRegistration(0, runningText2);
                if (runningText2 != null) {
                    runningText = runningText2.get();
                } else {
                    runningText = null;
                }
            }

            // 50 = 2 + 16 + 32, for the left command, held in continueCommand.
            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<BindingCommand> continueCommand2;
                if (viewModel != null) {
                    continueCommand2 = viewModel.getLeftCommand();
                } else {
                    continueCommand2 = null;
                }

                this.updateRegistration(1, continueCommand2);
                if (continueCommand2 != null) {
                    continueCommand = continueCommand2.get();
                }
            }

            // 52 = 4 + 16 + 32. The value read here becomes the right button's label and is stored
            // in cancelBtnText.
            if ((dirtyFlags & 52L) != 0L) {
                ObservableField<String> runningBtnText;
                if (viewModel != null) {
                    runningBtnText = viewModel.getRunningBtnText();
                } else {
                    runningBtnText = null;
                }

                this.updateRegistration(2, runningBtnText);
                if (runningBtnText != null) {
                    cancelBtnText = runningBtnText.get();
                }
            }

            // 56 = 8 + 16 + 32, for the right command.
            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    cancelCommand2 = viewModel.getRightCommand();
                } else {
                    cancelCommand2 = null;
                }

                this.updateRegistration(3, cancelCommand2);
                if (cancelCommand2 != null) {
                    cancelCommand = cancelCommand2.get();
                }
            }
        }

        // Example: only the running text changed, so dirtyFlags is 1. 1 & 49 is 1 while 1 & 50, 1
        // & 52 and 1 & 56 are 0, so only this setText runs.
        if ((49L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.runningText, runningText);
        }

        if ((50L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(this.leftButton, continueCommand);
        }

        // The right button gets a label here and a click command below. They come from separate
        // fields with separate bits, so either can change without touching the other.
        if ((dirtyFlags & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.rightButton, cancelBtnText);
        }

        if ((dirtyFlags & 56L) != 0L) {
            BindingAdapters.setClickCommand(this.rightButton, cancelCommand);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onRunningTextChanged((ObservableField)object, fieldId);
            case 1:
                return this.onLeftCommandChanged((ObservableField)object, fieldId);
            case 2:
                return this.onRunningBtnTextChanged((ObservableField)object, fieldId);
            case 3:
                return this.onRightCommandChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onRunningTextChanged(ObservableField<String> runningText, int fieldId) {
        // Only BR._all marks the bit and returns true. Other field ids fall through to false with
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onLeftCommandChanged(ObservableField<BindingCommand> leftCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onRunningBtnTextChanged(ObservableField<String> runningBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onRightCommandChanged(ObservableField<BindingCommand> rightCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((DialogViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

}
