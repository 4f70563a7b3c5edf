/*
 * Binds a card dialog's title, item text, icon and two buttons to a DialogViewModel. Seven
 * ObservableFields on the view model are registered as local fields 0 to 6: cancel, right and left
 * button commands, title, right button text, content and left button text. Each listener callback
 * sets its own bit, setItem sets 0x80 and invalidateAll sets 0x100. executeBindings takes the bits
 * under the lock, re-reads and re-registers only the fields whose mask matches, then writes text
 * and click commands to the views those fields feed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BindingCommand;
import app.binding.BindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import game.search.DialogViewModel;

public class ItemCardBinding extends CardDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    // viewBackground is found by its id and placed in slot 6 of the mapped bindings array, which
    // the constructor hands to the parent as a View.
    sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewBackground, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final TextView tvItemTitle;
    @NonNull
    public final ImageView ivItemIcon;
    @NonNull
    public final Button btnLeft;
    @NonNull
    public final Button btnRight;

    // dirty bits: 0x1 cancel cmd, 0x2 right button cmd, 0x4 left button cmd, 0x8 title,
    // 0x10 right button text, 0x20 content, 0x40 left button text, 0x80 view model, 0x100 full rebind
    public long mDirtyFlags = -1L;

    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 root, 1 dialog title, 2 item title, 3 icon, 4 left button, 5 right button, 6
        // background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields match the seven updateRegistration indexes used in executeBindings.
        // Slots 1 and 6 go to the parent class, and slot 1 is read back below as dlgTitle.
        super(bindingComponent, root, 7, (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
        );
        this.dlgTitle.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvItemTitle = (TextView) bindings[2];
        this.tvItemTitle.setTag(null);
        this.ivItemIcon = (ImageView) bindings[3];
        this.ivItemIcon.setTag(null);
        this.btnLeft = (Button) bindings[4];
        this.btnLeft.setTag(null);
        this.btnRight = (Button) bindings[5];
        this.btnRight.setTag(null);
        setRootTag(root);
        // Forces a first full pass. 0x100 is inside every mask in executeBindings, so all seven
        // fields are read and registered and every view gets a value, which is null while no item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 (256) is the full-rebind bit; assigning it replaces any partial bits because
            // it already selects every branch.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is handled; any other id is ignored and returns false. A value of another
        // type under BR.item throws ClassCastException.
        if (BR.item == variableId) {
            setItem((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DialogViewModel Item) {
        // Writes the inherited viewModel field that executeBindings reads. Bit 0x80 is part of all
        // seven masks (0x181 through 0x1c0), so a new item refreshes every view.
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration index to its handler: 0 cancelCmd, 1 rightBtnCmd, 2 leftBtnCmd, 3
        // title, 4 rightBtn, 5 content, 6 leftBtn. This is the same order executeBindings uses
        // with updateRegistration; unknown indexes return false.
        switch (localFieldId) {
            case 0 :
                return onCancelCmdChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onRightBtnCmdChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onLeftBtnCmdChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onRightBtnChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onContentChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onLeftBtnChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onCancelCmdChanged(androidx.databinding.ObservableField<BindingCommand> ItemCancelBtnCmd, int fieldId) {
        // Each handler reacts only to BR._all, the id that a whole-value set on an ObservableField
        // reports; any other field id returns false and leaves the bits alone. Here the bit is
        // 0x1, which rebinds the icon's click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightBtnCmdChanged(androidx.databinding.ObservableField<BindingCommand> ItemRightBtnCmd, int fieldId) {
        // Bit 0x2 refreshes only the right button's click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLeftBtnCmdChanged(androidx.databinding.ObservableField<BindingCommand> ItemLeftBtnCmd, int fieldId) {
        // Bit 0x4 refreshes only the left button's click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> ItemTitle, int fieldId) {
        // Bit 0x8 refreshes dlgTitle.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightBtnChanged(androidx.databinding.ObservableField<String> ItemRightBtn, int fieldId) {
        // Bit 0x10 refreshes the right button text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentChanged(androidx.databinding.ObservableField<String> ItemContent, int fieldId) {
        // Bit 0x20 marks the content field, which executeBindings writes into tvItemTitle.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLeftBtnChanged(androidx.databinding.ObservableField<String> ItemLeftBtn, int fieldId) {
        // Bit 0x40 refreshes the left button text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A field change during the pass sets new bits and
            // is picked up next time, instead of being wiped by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<BindingCommand> viewModelCancelCmd = null;
        BindingCommand viewModelCancelCmdGet = null;
        java.lang.String viewModelLeftBtnGet = null;
        androidx.databinding.ObservableField<BindingCommand> viewModelRightBtnCmd = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        DialogViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftBtn = null;
        BindingCommand viewModelLeftBtnCmdGet = null;
        androidx.databinding.ObservableField<BindingCommand> viewModelLeftBtnCmd = null;
        java.lang.String viewModelRightBtnGet = null;
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightBtn = null;
        BindingCommand viewModelRightBtnCmdGet = null;
        java.lang.String viewModelTitleGet = null;

        // 0x1ff is every defined bit. Each mask below is one field bit plus 0x80 (new item) and
        // 0x100 (full rebind).
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 = cancelCmd 0x1 | item 0x80 | full 0x100. Example: after only the cancel
            // command changes, dirtyFlags is 0x1, so this block and the icon update below run and
            // the other six are skipped.
            if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cancelCmd
                    viewModelCancelCmd = viewModel.getCancelCmd();
                }
                // Registration happens even for null, which drops a listener left on a previous
                // item's field; index 0 must match case 0 in onFieldChange.
                updateRegistration(0, viewModelCancelCmd);


                if (viewModelCancelCmd != null) {
                    // read viewModel.cancelCmd.get()
                    viewModelCancelCmdGet = viewModelCancelCmd.get();
                }
            }
            // 0x182 covers the right button command, registered at index 1.
            if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rightBtnCmd
                    viewModelRightBtnCmd = viewModel.getRightBtnCmd();
                }
                updateRegistration(1, viewModelRightBtnCmd);


                if (viewModelRightBtnCmd != null) {
                    // read viewModel.rightBtnCmd.get()
                    viewModelRightBtnCmdGet = viewModelRightBtnCmd.get();
                }
            }
            // 0x184 covers the left button command, registered at index 2.
            if ((dirtyFlags & 0x184L) != 0) {


                if (viewModel != null) {
                    // read viewModel.leftBtnCmd
                    viewModelLeftBtnCmd = viewModel.getLeftBtnCmd();
                }
                updateRegistration(2, viewModelLeftBtnCmd);


                if (viewModelLeftBtnCmd != null) {
                    // read viewModel.leftBtnCmd.get()
                    viewModelLeftBtnCmdGet = viewModelLeftBtnCmd.get();
                }
            }
            // 0x188 covers the title, whose value feeds dlgTitle rather than tvItemTitle.
            if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x190 covers the right button text, registered at index 4.
            if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rightBtn
                    viewModelRightBtn = viewModel.getRightBtn();
                }
                updateRegistration(4, viewModelRightBtn);


                if (viewModelRightBtn != null) {
                    // read viewModel.rightBtn.get()
                    viewModelRightBtnGet = viewModelRightBtn.get();
                }
            }
            // 0x1a0 covers the content field, whose value is what tvItemTitle shows.
            if ((dirtyFlags & 0x1a0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                updateRegistration(5, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // 0x1c0 covers the left button text, registered at index 6.
            if ((dirtyFlags & 0x1c0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.leftBtn
                    viewModelLeftBtn = viewModel.getLeftBtn();
                }
                updateRegistration(6, viewModelLeftBtn);


                if (viewModelLeftBtn != null) {
                    // read viewModel.leftBtn.get()
                    viewModelLeftBtnGet = viewModelLeftBtn.get();
                }
            }
        }
        // Each view write repeats its read block's mask, so a view is touched only when its source
        // may have changed; with no item, every value written is null.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlgTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, viewModelContentGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The icon gets the cancel command as its click handler through an image view adapter
            // instead of BindingAdapters.
            ImageViewBindingAdapter2.bindClickCommand(this.ivItemIcon, viewModelCancelCmdGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLeft, viewModelLeftBtnGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The text and the click command of the same button use different bits (0x40 and 0x4),
            // so changing one does not rewrite the other.
            BindingAdapters.setClickCommand(this.btnLeft, viewModelLeftBtnCmdGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRight, viewModelRightBtnGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Right button: text follows bit 0x10 and the command follows bit 0x2.
            BindingAdapters.setClickCommand(this.btnRight, viewModelRightBtnCmdGet);
        }
    }
}
