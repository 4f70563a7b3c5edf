/*
 * Binds a popup layout with one text view and two buttons to a DialogViewModel held in the
 * inherited viewModel field. Three ObservableFields from the view model occupy observable slots 0,
 * 1 and 2 and own dirty bits 1, 2 and 4: the continue command, the popup text and the cancel
 * command. Bit 8 marks a new view model and bit 16 a full invalidation. setViewModel,
 * onFieldChange and invalidateAll only set bits and request a rebind. executeBindings later clears
 * the flags, re-reads the matching observables and updates the text and click commands.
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

public class GamePopupBinding extends SingleViewModelBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button continueButton;
    // Dirty bits: one per observed field, then the view model, then a full rebind.
    public long dirtyFlags = -1L;

    public GamePopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: root, text view, cancel button and continue button, in that index
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public GamePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one per ObservableField read in executeBindings.
        super(bindingComponent, root, 3);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag((Object)null);
        this.cancelButton = (Button) bindings[2];
        this.cancelButton.setTag((Object)null);
        this.continueButton = (Button) bindings[3];
        this.continueButton.setTag((Object)null);
        setRootTag(root);
        // Leaves dirtyFlags at 16, which lies in every mask (25, 26, 28), so the first pass binds
        // the text and both buttons.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String text = null;
        BindingCommand continueCommand = null;
        // Snapshot and clear happen under the lock, so bits set after this point trigger another
        // pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DialogViewModel viewModel = this.viewModel;
        BindingCommand cancelCommand = null;
        ObservableField<BindingCommand> cancelCommand2;
        // 31 covers bits 1 through 16, so any pending change enters this block.
        if ((31L & dirtyFlags) != 0L) {
            // 25 = 1 + 8 + 16: the continue command changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 25L) != 0L) {
                ObservableField<BindingCommand> continueCommand2;
                if (viewModel != null) {
                    continueCommand2 = viewModel.getPopupContinueCommand();
                } else {
                    continueCommand2 = null;
                }

                this.updateRegistration(0, continueCommand2);
                if (continueCommand2 != null) {
                    continueCommand = continueCommand2.get();
                }
            }

            String text2;
            // 26 = 2 + 8 + 16. Example: a new popup text sets bit 2 only. 2 & 26 is 2 while 2 & 25
            // and 2 & 28 are 0, so only the text view is updated.
            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<String> text2Cmd;
                if (viewModel != null) {
                    text2Cmd = viewModel.getPopupText();
                } else {
                    text2Cmd = null;
                }

                // Registering null when there is no view model removes this slot's earlier
                // listener.
                this.updateRegistration(1, text2Cmd);
                if (text2Cmd != null) {
                    text2 = text2Cmd.get();
                } else {
                    text2 = null;
                }
            } else {
                text2 = null;
            }

            // 28 = 4 + 8 + 16, for the cancel command.
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    cancelCommand2 = viewModel.getPopupCancelCommand();
                } else {
                    cancelCommand2 = null;
                }

                this.updateRegistration(2, cancelCommand2);
                if (cancelCommand2 != null) {
                    cancelCommand = cancelCommand2.get();
                }
            }
            // text2 is null whenever the text mask missed, but in that case the text view is not
            // touched below, so nothing gets cleared.
            text = text2;
        }

        if ((dirtyFlags & 26L) != 0L) {
            // A null text is passed on as is when the view model or its field is absent.
            TextViewBindingAdapter.setText(this.textView, text);
        }

        if ((dirtyFlags & 28L) != 0L) {
            BindingAdapters.setClickCommand(this.cancelButton, cancelCommand);
        }

        if ((dirtyFlags & 25L) != 0L) {
            BindingAdapters.setClickCommand(this.continueButton, continueCommand);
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
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    /**
     * The slot numbers line up with executeBindings: 0 is continue, 1 is text, 2 is cancel.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onContinueCommandChanged((ObservableField)object, fieldId);
            case 1:
                return this.onTextChanged((ObservableField)object, fieldId);
            case 2:
                return this.onCancelCommandChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onContinueCommandChanged(ObservableField<BindingCommand> continueCommand, int fieldId) {
        // Only BR._all, the id ObservableField reports on set, counts as a change. Returning true
        // lets the library schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onTextChanged(ObservableField<String> text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onCancelCommandChanged(ObservableField<BindingCommand> cancelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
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
            this.dirtyFlags |= 8L;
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
