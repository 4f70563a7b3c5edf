/*
 * Binds a DialogViewModel to a plugin panel. The panel has a root container, title and description
 * texts, an update-info text view inherited from the base binding, a button row, left and right
 * buttons with text and click commands, and an upgrade button with a command and a visibility
 * flag. Thirteen observables (five booleans, eight fields) are watched in listener slots 0–12,
 * each owning one bit from 0x1 to 0x1000 in mDirtyFlags; 0x2000 marks a new view model and 0x4000
 * a full refresh. Change callbacks and setters only set bits and request a rebind. executeBindings
 * takes and clears the bits, re-reads and re-registers the affected observables, then writes only
 * the views that depend on them.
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

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

import com.tencent.start.BR;

public class GamePluginLayoutBinding extends PluginInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final Button btnLeft;
    @NonNull
    public final Button btnRight;
    @NonNull
    public final Button btnUpgrade;
    @NonNull
    public final LinearLayout layoutBtns;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starting at -1 makes hasPendingBindings report true from construction until the
     * constructor's invalidateAll narrows the value to 0x4000.
     */
    public long mDirtyFlags = -1L;

    public GamePluginLayoutBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // Gathers the layout's views into an eight-slot array that the other constructor reads by
        // position; each index must match the cast applied to it.
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    public GamePluginLayoutBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // 13 is the listener slot count and must match onFieldChange cases 0–12. Slot 3 of the
        // views array becomes the base class's pluginUpdateInfo text view, which executeBindings
        // fills with the content text and content visibility.
        super(
            bindingComponent,
            root,
            13
            , (TextView) bindings[3]
        );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvDesc = (TextView) bindings[2];
        this.tvDesc.setTag(null);
        this.layoutBtns = (LinearLayout) bindings[4];
        this.layoutBtns.setTag(null);
        this.btnLeft = (Button) bindings[5];
        this.btnLeft.setTag(null);
        this.btnRight = (Button) bindings[6];
        this.btnRight.setTag(null);
        this.btnUpgrade = (Button) bindings[7];
        this.btnUpgrade.setTag(null);
        this.pluginUpdateInfo.setTag(null);
        setRootTag(root);
        // Queues the first pass so every view is filled once a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 0x4000. Because every read and write mask in executeBindings
                // includes it, this one bit refreshes all thirteen sources and every bound view.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        // executeBindings reads this field, not the argument, so the setter must store it before
        // requesting the rebind.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2000 also appears in every mask, so swapping the view model re-reads all
            // thirteen observables of the new model. Each listener slot is re-registered against
            // the new observable, or cleared when the model is null.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must stay equal to the first argument of the matching
        // updateRegistration call; otherwise a change would set the wrong bit and refresh the
        // wrong view. Slots outside 0–12 return false.
        switch (localFieldId) {
            case 0 :
                return onRightBtnCmdChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onLayoutVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onRightBtnValueChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onContentVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onBtnLayoutVisibleChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onUpgradeCmdChanged((ObservableField<BindingCommand>) object, fieldId);
            case 7 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onUpgradeVisibleChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onLeftBtnCmdChanged((ObservableField<BindingCommand>) object, fieldId);
            case 10 :
                return onDescChanged((ObservableField<String>) object, fieldId);
            case 11 :
                return onLeftBtnValueChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onDescVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same rule: only BR._all sets its bit and returns true, while
     * other property ids return false. Here bit 0x1 drives the right button's click command.
     */
    public final boolean onRightBtnCmdChanged(ObservableField<BindingCommand> viewModelGamePluginRightBtnCmd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the root container's visibility.
     */
    public final boolean onLayoutVisibleChanged(ObservableBoolean viewModelGamePluginLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the right button's text.
     */
    public final boolean onRightBtnValueChanged(ObservableField<String> viewModelGamePluginRightBtnValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of the inherited update-info text view.
     */
    public final boolean onContentVisibleChanged(ObservableBoolean viewModelGamePluginContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the button row's visibility.
     */
    public final boolean onBtnLayoutVisibleChanged(ObservableBoolean viewModelGamePluginBtnLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the update-info text content.
     */
    public final boolean onContentChanged(ObservableField<String> viewModelGamePluginContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the upgrade button's click command.
     */
    public final boolean onUpgradeCmdChanged(ObservableField<BindingCommand> viewModelUpgradeAppBtnCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the title text.
     */
    public final boolean onTitleChanged(ObservableField<String> viewModelGamePluginTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the upgrade button's visibility.
     */
    public final boolean onUpgradeVisibleChanged(ObservableBoolean viewModelUpgradeAppVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the left button's click command.
     */
    public final boolean onLeftBtnCmdChanged(ObservableField<BindingCommand> viewModelGamePluginLeftBtnCmd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the description text.
     */
    public final boolean onDescChanged(ObservableField<String> viewModelGamePluginDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the left button's text.
     */
    public final boolean onLeftBtnValueChanged(ObservableField<String> viewModelGamePluginLeftBtnValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is the highest observable bit, just below the view-model bit 0x2000; it drives
     * the description's visibility.
     */
    public final boolean onDescVisibleChanged(ObservableBoolean viewModelGamePluginDescVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means any change during this pass lands in
        // fresh bits and triggers another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the view model is null, every observable below stays null, each listener slot is
        // cleared, and the defaults are written: false to the four visibility-bound views, and
        // null to all texts and click commands.
        DialogViewModel viewModel = this.viewModel;
        BindingCommand viewModelGamePluginRightBtnCmdGet = null;
        // false is the value handed to the visibility adapter whenever the view model or its
        // observable is missing.
        boolean viewModelGamePluginLayoutVisibleGet = false;
        String viewModelGamePluginRightBtnValueGet = null;
        boolean viewModelGamePluginContentVisibleGet = false;
        boolean viewModelGamePluginBtnLayoutVisibleGet = false;
        String viewModelGamePluginContentGet = null;
        BindingCommand viewModelUpgradeAppBtnCommandGet = null;
        String viewModelGamePluginTitleGet = null;
        boolean viewModelUpgradeAppVisibleGet = false;
        BindingCommand viewModelGamePluginLeftBtnCmdGet = null;
        String viewModelGamePluginDescGet = null;
        String viewModelGamePluginLeftBtnValueGet = null;
        boolean viewModelGamePluginDescVisibleGet = false;
        // 0x7fff is the union of all fifteen bits, and each inner mask is one observable bit plus
        // 0x6000. For example, a change to the upgrade visibility gives dirtyFlags 0x100, which
        // matches only 0x6100, so only that observable is re-read and only the upgrade button's
        // visibility is written. invalidateAll's 0x4000 instead matches every mask.
        if ((dirtyFlags & 0x7fffL) != 0) {

                if ((dirtyFlags & 0x6001L) != 0) {
                    // read viewModel.getGamePluginRightBtnCmd()
                    ObservableField<BindingCommand> viewModelGamePluginRightBtnCmd = null;
                    if (viewModel != null) {
                        viewModelGamePluginRightBtnCmd = viewModel.getGamePluginRightBtnCmd();
                    }

                    // Registering in slot 0, or clearing it when null, routes later changes of
                    // this field through onFieldChange case 0, which sets bit 0x1.
                    updateRegistration(0, viewModelGamePluginRightBtnCmd);

                    if (viewModelGamePluginRightBtnCmd != null) {
                        viewModelGamePluginRightBtnCmdGet = viewModelGamePluginRightBtnCmd.get();
                    }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                    // read viewModel.getGamePluginLayoutVisible()
                    ObservableBoolean viewModelGamePluginLayoutVisible = null;
                    if (viewModel != null) {
                        viewModelGamePluginLayoutVisible = viewModel.getGamePluginLayoutVisible();
                    }

                    // Slot 1 feeds onFieldChange case 1 and bit 0x2; the same index-to-bit pairing
                    // holds for every registration below.
                    updateRegistration(1, viewModelGamePluginLayoutVisible);

                    if (viewModelGamePluginLayoutVisible != null) {
                        viewModelGamePluginLayoutVisibleGet = viewModelGamePluginLayoutVisible.get();
                    }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                    // read viewModel.getGamePluginRightBtnValue()
                    ObservableField<String> viewModelGamePluginRightBtnValue = null;
                    if (viewModel != null) {
                        viewModelGamePluginRightBtnValue = viewModel.getGamePluginRightBtnValue();
                    }

                    updateRegistration(2, viewModelGamePluginRightBtnValue);

                    if (viewModelGamePluginRightBtnValue != null) {
                        viewModelGamePluginRightBtnValueGet = viewModelGamePluginRightBtnValue.get();
                    }
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                    // read viewModel.getGamePluginContentVisible()
                    ObservableBoolean viewModelGamePluginContentVisible = null;
                    if (viewModel != null) {
                        viewModelGamePluginContentVisible = viewModel.getGamePluginContentVisible();
                    }

                    updateRegistration(3, viewModelGamePluginContentVisible);

                    if (viewModelGamePluginContentVisible != null) {
                        viewModelGamePluginContentVisibleGet = viewModelGamePluginContentVisible.get();
                    }
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                    // read viewModel.getGamePluginBtnLayoutVisible()
                    ObservableBoolean viewModelGamePluginBtnLayoutVisible = null;
                    if (viewModel != null) {
                        viewModelGamePluginBtnLayoutVisible = viewModel.getGamePluginBtnLayoutVisible();
                    }

                    updateRegistration(4, viewModelGamePluginBtnLayoutVisible);

                    if (viewModelGamePluginBtnLayoutVisible != null) {
                        viewModelGamePluginBtnLayoutVisibleGet = viewModelGamePluginBtnLayoutVisible.get();
                    }
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                    // read viewModel.getGamePluginContent()
                    ObservableField<String> viewModelGamePluginContent = null;
                    if (viewModel != null) {
                        viewModelGamePluginContent = viewModel.getGamePluginContent();
                    }

                    updateRegistration(5, viewModelGamePluginContent);

                    if (viewModelGamePluginContent != null) {
                        viewModelGamePluginContentGet = viewModelGamePluginContent.get();
                    }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                    // read viewModel.getUpgradeAppBtnCommand()
                    ObservableField<BindingCommand> viewModelUpgradeAppBtnCommand = null;
                    if (viewModel != null) {
                        viewModelUpgradeAppBtnCommand = viewModel.getUpgradeAppBtnCommand();
                    }

                    updateRegistration(6, viewModelUpgradeAppBtnCommand);

                    if (viewModelUpgradeAppBtnCommand != null) {
                        viewModelUpgradeAppBtnCommandGet = viewModelUpgradeAppBtnCommand.get();
                    }
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                    // read viewModel.getGamePluginTitle()
                    ObservableField<String> viewModelGamePluginTitle = null;
                    if (viewModel != null) {
                        viewModelGamePluginTitle = viewModel.getGamePluginTitle();
                    }

                    updateRegistration(7, viewModelGamePluginTitle);

                    if (viewModelGamePluginTitle != null) {
                        viewModelGamePluginTitleGet = viewModelGamePluginTitle.get();
                    }
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                    // read viewModel.getUpgradeAppVisible()
                    ObservableBoolean viewModelUpgradeAppVisible = null;
                    if (viewModel != null) {
                        viewModelUpgradeAppVisible = viewModel.getUpgradeAppVisible();
                    }

                    updateRegistration(8, viewModelUpgradeAppVisible);

                    if (viewModelUpgradeAppVisible != null) {
                        viewModelUpgradeAppVisibleGet = viewModelUpgradeAppVisible.get();
                    }
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                    // read viewModel.getGamePluginLeftBtnCmd()
                    ObservableField<BindingCommand> viewModelGamePluginLeftBtnCmd = null;
                    if (viewModel != null) {
                        viewModelGamePluginLeftBtnCmd = viewModel.getGamePluginLeftBtnCmd();
                    }

                    updateRegistration(9, viewModelGamePluginLeftBtnCmd);

                    if (viewModelGamePluginLeftBtnCmd != null) {
                        viewModelGamePluginLeftBtnCmdGet = viewModelGamePluginLeftBtnCmd.get();
                    }
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    // read viewModel.getGamePluginDesc()
                    ObservableField<String> viewModelGamePluginDesc = null;
                    if (viewModel != null) {
                        viewModelGamePluginDesc = viewModel.getGamePluginDesc();
                    }

                    updateRegistration(10, viewModelGamePluginDesc);

                    if (viewModelGamePluginDesc != null) {
                        viewModelGamePluginDescGet = viewModelGamePluginDesc.get();
                    }
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                    // read viewModel.getGamePluginLeftBtnValue()
                    ObservableField<String> viewModelGamePluginLeftBtnValue = null;
                    if (viewModel != null) {
                        viewModelGamePluginLeftBtnValue = viewModel.getGamePluginLeftBtnValue();
                    }

                    updateRegistration(11, viewModelGamePluginLeftBtnValue);

                    if (viewModelGamePluginLeftBtnValue != null) {
                        viewModelGamePluginLeftBtnValueGet = viewModelGamePluginLeftBtnValue.get();
                    }
                }
                // Mask 0x7000 is bit 0x1000 plus the shared 0x6000.
                if ((dirtyFlags & 0x7000L) != 0) {
                    // read viewModel.getGamePluginDescVisible()
                    ObservableBoolean viewModelGamePluginDescVisible = null;
                    if (viewModel != null) {
                        viewModelGamePluginDescVisible = viewModel.getGamePluginDescVisible();
                    }

                    updateRegistration(12, viewModelGamePluginDescVisible);

                    if (viewModelGamePluginDescVisible != null) {
                        viewModelGamePluginDescVisibleGet = viewModelGamePluginDescVisible.get();
                    }
                }
        }
        // Each write is guarded by the same mask as the read that produced its value; a wider mask
        // would overwrite the view with a null or false default that was never read.
        if ((dirtyFlags & 0x6002L) != 0) {
            BindingAdapters.setVisibleOrGone(this.layoutRoot, viewModelGamePluginLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelGamePluginTitleGet);
        }
        // The description takes its text (bit 0x400) and its visibility (bit 0x1000) from two
        // separate sources, so either can change without rewriting the other.
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, viewModelGamePluginDescGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            BindingAdapters.setVisibleOrGone(this.tvDesc, viewModelGamePluginDescVisibleGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            BindingAdapters.setVisibleOrGone(this.layoutBtns, viewModelGamePluginBtnLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // The left button's text (bit 0x800) and its click command (bit 0x200) are tracked
            // separately; the right button's text and command are likewise split between bits 0x4
            // and 0x1.
            TextViewBindingAdapter.setText(this.btnLeft, viewModelGamePluginLeftBtnValueGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            BindingAdapters.setClickCommand(this.btnLeft, viewModelGamePluginLeftBtnCmdGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.btnRight, viewModelGamePluginRightBtnValueGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            BindingAdapters.setClickCommand(this.btnRight, viewModelGamePluginRightBtnCmdGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // The upgrade button has no bound text, only a click command (bit 0x40) and visibility
            // (bit 0x100).
            BindingAdapters.setClickCommand(this.btnUpgrade, viewModelUpgradeAppBtnCommandGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            BindingAdapters.setVisibleOrGone(this.btnUpgrade, viewModelUpgradeAppVisibleGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // The inherited pluginUpdateInfo view gets its text from the content field and is
            // shown or hidden by the separate content-visible flag.
            TextViewBindingAdapter.setText(this.pluginUpdateInfo, viewModelGamePluginContentGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            BindingAdapters.setVisibleOrGone(this.pluginUpdateInfo, viewModelGamePluginContentVisibleGet);
        }
    }
}
