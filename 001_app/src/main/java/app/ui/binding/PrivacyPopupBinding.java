/*
 * Binds a privacy popup's text view and two buttons to a DialogViewModel. The popup text is
 * rendered as spanned text with clickable links, and two observable commands become the buttons'
 * click commands. mDirtyFlags holds one bit per observed field (0 for the disagree command, 1 for
 * the text, 2 for the agree command), bit 3 for a new view model and bit 4 for a full
 * invalidation. executeBindings takes and clears the mask, re-reads and re-observes only the
 * affected fields, and updates the matching views.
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

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

/**
 * The viewModel field is inherited from PrivacyDialogBindingBase.
 */
public class PrivacyPopupBinding extends PrivacyDialogBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;

    // dirty flags
    public long mDirtyFlags = -1L;

    public PrivacyPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PrivacyPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the local ids 0 to 2 that onFieldChange dispatches on.
        super(bindingComponent, root, 3);

        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        // The text view's tag is cleared, while both buttons keep string tags after binding.
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag("continue_5");
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag("cancel_5");

        setRootTag(root);
        // Runs last so the first rebind finds every view field assigned; bit 4 makes that pass
        // read everything and enable link clicks.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 4, which lies in 0x19, 0x1a, 0x1c and also in the 0x10
            // test for link clicks, so every view is refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 lies in all three field masks, so a new or null view model re-reads the text
            // and both commands but does not re-run the link setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slots come from executeBindings' updateRegistration calls: 0 is the disagree command, 1 the
     * popup text, 2 the agree command. A true result makes the library schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDisagreeCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onPrivacyTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onAgreeCommandChanged((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onDisagreeCommandChanged(ObservableField<BindingCommand> viewModelGamePrivacyPopupDisagreeCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 only when the whole field is reported changed (BR._all), which is what
     * ObservableField.set reports; other ids are ignored.
     */
    public final boolean onPrivacyTextChanged(ObservableField<String> viewModelGamePrivacyPopupText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAgreeCommandChanged(ObservableField<BindingCommand> viewModelGamePrivacyPopupAgreeCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means updates arriving mid-pass set new bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> privacyText = null;
        ObservableField<BindingCommand> disagreeCommand = null;
        String viewModelPrivacyTextGet = null;
        ObservableField<BindingCommand> agreeCommand = null;
        DialogViewModel viewModel = this.viewModel;
        BindingCommand viewModelAgreeCommandGet = null;
        BindingCommand viewModelDisagreeCommandGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getGamePrivacyPopupDisagreeCommand()
                    disagreeCommand = viewModel.getGamePrivacyPopupDisagreeCommand();
                }
                updateRegistration(0, disagreeCommand);

                if (disagreeCommand != null) {
                    // read viewModel.getGamePrivacyPopupDisagreeCommand().get()
                    viewModelDisagreeCommandGet = disagreeCommand.get();
                }
            }
            // 0x1a is bits 1, 3 and 4. For example, a text-only change gives flags 0x2, which
            // passes here but fails the 0x19 and 0x1c tests, so neither command is re-read.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getGamePrivacyPopupText()
                    privacyText = viewModel.getGamePrivacyPopupText();
                }
                // Registering even a null field drops the listener on whatever was observed in
                // slot 1 before.
                updateRegistration(1, privacyText);

                // A missing view model or field leaves the text null, and that null is still
                // passed to bindSpannedText below.
                if (privacyText != null) {
                    // read viewModel.getGamePrivacyPopupText().get()
                    viewModelPrivacyTextGet = privacyText.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getGamePrivacyPopupAgreeCommand()
                    agreeCommand = viewModel.getGamePrivacyPopupAgreeCommand();
                }
                updateRegistration(2, agreeCommand);

                if (agreeCommand != null) {
                    // read viewModel.getGamePrivacyPopupAgreeCommand().get()
                    viewModelAgreeCommandGet = agreeCommand.get();
                }
            }
        }
        // Only bit 4 selects this, so link clicks are enabled on a full invalidation (the
        // constructor's or any later invalidateAll) and not on text or view model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter2.bindLinkClickable(this.mboundView1, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter2.bindSpannedText(this.mboundView1, viewModelPrivacyTextGet);
        }
        // The disagree command goes to mboundView2 and the agree command to mboundView3; each
        // update uses the mask of its read, so a stale null is never pushed.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView2, viewModelDisagreeCommandGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setClickCommand(this.mboundView3, viewModelAgreeCommandGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getGamePrivacyPopupDisagreeCommand()
        flag 1 (0x2L): viewModel.getGamePrivacyPopupText()
        flag 2 (0x4L): viewModel.getGamePrivacyPopupAgreeCommand()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
