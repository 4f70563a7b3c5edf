/*
 * Keeps a bind-account dialog layout in step with a GameBindAccountComponent. setItem stores the
 * component, and executeBindings reads sixteen observable values from it, registers a listener on
 * each, and pushes text, visibility, selection, background and click commands onto the views. When
 * one observable changes, onFieldChange routes the change to its handler, which sets one bit in
 * mDirtyFlags, and the next pass refreshes only the views tied to that bit. Setting a new
 * component or calling invalidateAll sets a bit that every block in executeBindings also tests, so
 * all sixteen values are reread. Every read and write of mDirtyFlags happens under a lock on this
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.bindcallback.GameBindAccountComponent;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

public class BindAccountBinding extends AccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are located by id. Each value is the slot the view takes in
     * the bindings array, which is why the constructor reads slots 17, 18 and 19 and asks
     * mapBindings for 20 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.bind_account_container, 17);
        sViewsWithIds.put(AppResources.ViewIds.bind_account_row, 18);
        sViewsWithIds.put(AppResources.ViewIds.bind_account_line, 19);
    }
    /**
     * Slot 0 of the bindings array. It carries no expression and only has its tag cleared.
     */
    @NonNull
    public final ConstraintLayout dialogContainer;
    /**
     * executeBindings gives it the cancel command, the same command it gives mboundView15.
     */
    @NonNull
    public final View mboundView1;
    /**
     * Shows the text of getAccountText.
     */
    @NonNull
    public final TextView mboundView10;
    /**
     * Gets a background resource from getBindButtonColor and a visibility value that is the
     * inverse of getBindInProgress.
     */
    @NonNull
    public final ImageView mboundView12;
    /**
     * Shows the text of getButtonText.
     */
    @NonNull
    public final TextView mboundView14;
    /**
     * Keeps a string tag after construction and receives the cancel command from executeBindings.
     */
    @NonNull
    public final Button mboundView15;
    /**
     * Keeps a string tag after construction and receives the confirm command from executeBindings.
     */
    @NonNull
    public final Button mboundView16;

    // one bit per observed field (0x1..0x8000), 0x10000 for the variable, 0x20000 for invalidateAll
    public long mDirtyFlags = -1L;

    /**
     * Collects the 20 views of the layout into an array and hands it to the second constructor.
     */
    public BindAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes thirteen views to AccountBinding together with 16, the number of observable slots
     * (ids 0 to 15) used by updateRegistration and onFieldChange. It keeps the remaining views
     * itself.
     */
    public BindAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
                , (View) bindings[11]
                , (View) bindings[19]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[17]
                , (ProgressBar) bindings[13]
                );
        // Each bound view's tag is set to null once the view has been taken from bindings.
        // mboundView15 and mboundView16 get fixed string tags instead.
        this.actionBase.setTag(null);
        this.selectAccountTitle.setTag(null);
        this.selectQqText.setTag(null);
        this.selectTitle.setTag(null);
        this.selectWxText.setTag(null);
        this.statusLayout.setTag(null);
        this.titleDesc.setTag(null);
        this.titleText.setTag(null);
        this.hasBindIcon.setTag(null);
        this.dialogContainer = (ConstraintLayout) bindings[0];
        this.dialogContainer.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (Button) bindings[15];
        this.mboundView15.setTag("continue_3");
        this.mboundView16 = (Button) bindings[16];
        this.mboundView16.setTag("cancel_3");
        this.loadingProgress.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        // Replaces the initial -1 flags with the full-refresh bit and schedules the first pass, so
        // views are filled even before setItem is called. With no item, texts get null, flags get
        // false and the resource gets 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while views are
        // being updated therefore sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every observable and unwrapped value starts as null, false or 0. A block whose bit is
        // clear leaves its value that way, and the view updates below use the same masks, so they
        // never read such a value.
        ObservableField<String> dataComponentBindAccountStatusDesc = null;
        ObservableField<BindingCommand> dataComponentBindAccountCommand = null;
        ObservableField<String> dataComponentBindAccountTitle = null;
        ObservableField<String> dataComponentTipsDesc = null;
        ObservableInt dataComponentBindAccountStatus = null;
        ObservableBoolean dataComponentCanShowBindLayout = null;
        ObservableBoolean dataComponentCanSwitchAccount = null;
        ObservableBoolean dataComponentIsBindLoading = null;
        ObservableField<BindingCommand> dataComponentSelectWXCommand = null;
        ObservableField<String> dataComponentTipsName = null;
        ObservableField<BindingCommand> dataComponentSelectQQCommand = null;
        ObservableField<String> dataComponentBindAccountStatusName = null;
        ObservableInt dataComponentBindAccountStatusRes = null;
        ObservableBoolean dataComponentIsSelectQQ = null;
        ObservableField<BindingCommand> dataComponentConfirmCommand = null;
        ObservableField<BindingCommand> dataComponentCancelCommand = null;
        String dataComponentBindAccountStatusDescGet = null;
        BindingCommand dataComponentBindAccountCommandGet = null;
        String dataComponentBindAccountTitleGet = null;
        String dataComponentTipsDescGet = null;
        boolean dataComponentTipsDescNotEmpty = false;
        int dataComponentBindAccountStatusGet = 0;
        boolean dataComponentBindAccountStatusGetInt = false;
        boolean dataComponentCanShowBindLayoutGet = false;
        boolean dataComponentCanSwitchAccountGet = false;
        boolean dataComponentIsBindLoadingGet = false;
        boolean dataComponentIsBindLoadingNot = false;
        BindingCommand dataComponentSelectWXCommandGet = null;
        String dataComponentTipsNameGet = null;
        BindingCommand dataComponentSelectQQCommandGet = null;
        String dataComponentBindAccountStatusNameGet = null;
        int dataComponentBindAccountStatusResGet = 0;
        boolean dataComponentIsSelectQQGet = false;
        boolean dataComponentIsSelectQQNot = false;
        BindingCommand dataComponentConfirmCommandGet = null;
        BindingCommand dataComponentCancelCommandGet = null;
        // The item is read once, so the whole pass works from one component.
        GameBindAccountComponent dataComponent = mItem;

        // Mask 0x3ffff covers bits 0 to 17, so any non-zero flag set enters here. Each inner mask
        // pairs one field bit with 0x30000, the setItem and invalidateAll bits. Example: if only
        // 0x80 is set, only the getBindInProgress block runs.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                    if (dataComponent != null) {
                        dataComponentBindAccountStatusDesc = dataComponent.getAccountText();
                    }
                // Registers a listener under local id 0, which onFieldChange maps back to
                // onBindAccountStatusDescChange. Each block below uses the id whose bit (1 << id)
                // guards it; for example, id 15 goes with 0x8000.
                updateRegistration(0, dataComponentBindAccountStatusDesc);

                if (dataComponentBindAccountStatusDesc != null) {
                    dataComponentBindAccountStatusDescGet = dataComponentBindAccountStatusDesc.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                    if (dataComponent != null) {
                        // getCloseAction supplies the click command for actionBase.
                        dataComponentBindAccountCommand = dataComponent.getCloseAction();
                    }
                updateRegistration(1, dataComponentBindAccountCommand);

                if (dataComponentBindAccountCommand != null) {
                    dataComponentBindAccountCommandGet = dataComponentBindAccountCommand.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                    if (dataComponent != null) {
                        dataComponentBindAccountTitle = dataComponent.getTipText();
                    }
                updateRegistration(2, dataComponentBindAccountTitle);

                if (dataComponentBindAccountTitle != null) {
                    dataComponentBindAccountTitleGet = dataComponentBindAccountTitle.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                    if (dataComponent != null) {
                        dataComponentTipsDesc = dataComponent.getSubtitleText();
                    }
                updateRegistration(3, dataComponentTipsDesc);

                if (dataComponentTipsDesc != null) {
                    dataComponentTipsDescGet = dataComponentTipsDesc.get();
                }

                // Null and the empty string both give false, and this is the visibility value
                // titleDesc gets. For example, "" yields false and "a" yields true.
                dataComponentTipsDescNotEmpty = dataComponentTipsDescGet != null && dataComponentTipsDescGet.length() > 0;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                    if (dataComponent != null) {
                        dataComponentBindAccountStatus = dataComponent.getAccountTypeIndex();
                    }
                updateRegistration(4, dataComponentBindAccountStatus);

                if (dataComponentBindAccountStatus != null) {
                    dataComponentBindAccountStatusGet = dataComponentBindAccountStatus.get();
                }

                // True only when getAccountTypeIndex holds exactly 1. With no item the value stays
                // 0 and the result is false. This flag drives hasBindIcon's visibility.
                dataComponentBindAccountStatusGetInt = (dataComponentBindAccountStatusGet) == (1);
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    if (dataComponent != null) {
                        dataComponentCanShowBindLayout = dataComponent.getBindEnabled();
                    }
                updateRegistration(5, dataComponentCanShowBindLayout);

                if (dataComponentCanShowBindLayout != null) {
                    dataComponentCanShowBindLayoutGet = dataComponentCanShowBindLayout.get();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                    if (dataComponent != null) {
                        dataComponentCanSwitchAccount = dataComponent.getBindPanelVisible();
                    }
                updateRegistration(6, dataComponentCanSwitchAccount);

                if (dataComponentCanSwitchAccount != null) {
                    dataComponentCanSwitchAccountGet = dataComponentCanSwitchAccount.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                    if (dataComponent != null) {
                        dataComponentIsBindLoading = dataComponent.getBindInProgress();
                    }
                updateRegistration(7, dataComponentIsBindLoading);

                if (dataComponentIsBindLoading != null) {
                    dataComponentIsBindLoadingGet = dataComponentIsBindLoading.get();
                }

                // A negated copy, so mboundView12 and loadingProgress get opposite visibility
                // values. When loading is true, the progress bar gets true and mboundView12 gets
                // false.
                dataComponentIsBindLoadingNot = !(dataComponentIsBindLoadingGet);
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                    if (dataComponent != null) {
                        dataComponentSelectWXCommand = dataComponent.getWxBindAction();
                    }
                updateRegistration(8, dataComponentSelectWXCommand);

                if (dataComponentSelectWXCommand != null) {
                    dataComponentSelectWXCommandGet = dataComponentSelectWXCommand.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    if (dataComponent != null) {
                        dataComponentTipsName = dataComponent.getTitleText();
                    }
                updateRegistration(9, dataComponentTipsName);

                if (dataComponentTipsName != null) {
                    dataComponentTipsNameGet = dataComponentTipsName.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                    if (dataComponent != null) {
                        dataComponentSelectQQCommand = dataComponent.getQqBindAction();
                    }
                updateRegistration(10, dataComponentSelectQQCommand);

                if (dataComponentSelectQQCommand != null) {
                    dataComponentSelectQQCommandGet = dataComponentSelectQQCommand.get();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                    if (dataComponent != null) {
                        dataComponentBindAccountStatusName = dataComponent.getButtonText();
                    }
                updateRegistration(11, dataComponentBindAccountStatusName);

                if (dataComponentBindAccountStatusName != null) {
                    dataComponentBindAccountStatusNameGet = dataComponentBindAccountStatusName.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                    if (dataComponent != null) {
                        // getBindButtonColor is read as an int and passed as a background resource
                        // id to mboundView12.
                        dataComponentBindAccountStatusRes = dataComponent.getBindButtonColor();
                    }
                updateRegistration(12, dataComponentBindAccountStatusRes);

                if (dataComponentBindAccountStatusRes != null) {
                    dataComponentBindAccountStatusResGet = dataComponentBindAccountStatusRes.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                    if (dataComponent != null) {
                        dataComponentIsSelectQQ = dataComponent.getQqSelected();
                    }
                updateRegistration(13, dataComponentIsSelectQQ);

                if (dataComponentIsSelectQQ != null) {
                    dataComponentIsSelectQQGet = dataComponentIsSelectQQ.get();
                }

                // The inverse goes to selectWxText, so exactly one of selectQqText and
                // selectWxText is marked selected. With no item, qqSelected reads false and the WX
                // text is the selected one.
                dataComponentIsSelectQQNot = !(dataComponentIsSelectQQGet);
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                    if (dataComponent != null) {
                        dataComponentConfirmCommand = dataComponent.getConfirmAction();
                    }
                updateRegistration(14, dataComponentConfirmCommand);

                if (dataComponentConfirmCommand != null) {
                    dataComponentConfirmCommandGet = dataComponentConfirmCommand.get();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                    if (dataComponent != null) {
                        dataComponentCancelCommand = dataComponent.getCancelAction();
                    }
                updateRegistration(15, dataComponentCancelCommand);

                if (dataComponentCancelCommand != null) {
                    dataComponentCancelCommandGet = dataComponentCancelCommand.get();
                }
            }
        }
        // View updates come after all values are read. Each update uses the same mask as the block
        // that computed its value, so it runs only when that value was refreshed in this pass.
        if ((dirtyFlags & 0x30002L) != 0) {
            BindingAdapters.setClickCommand(this.actionBase, dataComponentBindAccountCommandGet);
        }
        // One flag from getBindEnabled controls both selectAccountTitle and statusLayout.
        if ((dirtyFlags & 0x30020L) != 0) {
            BindingAdapters.setVisibleOrGone(this.selectAccountTitle, dataComponentCanShowBindLayoutGet);
            BindingAdapters.setVisibleOrGone(this.statusLayout, dataComponentCanShowBindLayoutGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.selectAccountTitle.setText(dataComponentBindAccountTitleGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            BindingAdapters.setClickCommand(this.selectQqText, dataComponentSelectQQCommandGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            BindingAdapters.setSelected(this.selectQqText, dataComponentIsSelectQQGet);
            BindingAdapters.setSelected(this.selectWxText, dataComponentIsSelectQQNot);
        }
        // getBindPanelVisible drives three views together: the QQ text, the WX text and
        // selectTitle.
        if ((dirtyFlags & 0x30040L) != 0) {
            BindingAdapters.setVisibleOrGone(this.selectQqText, dataComponentCanSwitchAccountGet);
            BindingAdapters.setVisibleOrGone(this.selectTitle, dataComponentCanSwitchAccountGet);
            BindingAdapters.setVisibleOrGone(this.selectWxText, dataComponentCanSwitchAccountGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            BindingAdapters.setClickCommand(this.selectWxText, dataComponentSelectWXCommandGet);
        }
        // Visibility and text both come from getSubtitleText. An empty subtitle gives titleDesc a
        // false visibility value and empty text.
        if ((dirtyFlags & 0x30008L) != 0) {
            BindingAdapters.setVisibleOrGone(this.titleDesc, dataComponentTipsDescNotEmpty);
            this.titleDesc.setText(dataComponentTipsDescGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.titleText.setText(dataComponentTipsNameGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            BindingAdapters.setVisibleOrGone(this.hasBindIcon, dataComponentBindAccountStatusGetInt);
        }
        // getCancelAction feeds two views, mboundView1 and mboundView15.
        if ((dirtyFlags & 0x38000L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView1, dataComponentCancelCommandGet);
            BindingAdapters.setClickCommand(this.mboundView15, dataComponentCancelCommandGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.mboundView10.setText(dataComponentBindAccountStatusDescGet);
        }
        // mboundView12 gets its background here and its visibility in the 0x30080 block, so the
        // two change independently.
        if ((dirtyFlags & 0x31000L) != 0) {
            BindingAdapters.setBackgroundResId(this.mboundView12, dataComponentBindAccountStatusResGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView12, dataComponentIsBindLoadingNot);
            BindingAdapters.setVisibleOrGone(this.loadingProgress, dataComponentIsBindLoadingGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.mboundView14.setText(dataComponentBindAccountStatusNameGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView16, dataComponentConfirmCommandGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including 0x20000 from the constructor, until executeBindings clears
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bits pending from field changes are
                // dropped. That loses nothing, because 0x20000 makes every block run anyway.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Called through onFieldChange case 0. Only the BR._all property id marks the field dirty and
     * returns true; any other id returns false and leaves the flags alone. The fifteen handlers
     * below follow the same pattern, each with its own bit.
     */
    public final boolean onBindAccountStatusDescChange(ObservableField<String> dataComponentBindAccountStatusDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindAccountCommandChange(ObservableField<BindingCommand> dataComponentBindAccountCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindAccountTitleChange(ObservableField<String> dataComponentBindAccountTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTipsDescChange(ObservableField<String> dataComponentTipsDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindAccountStatusChange(ObservableInt dataComponentBindAccountStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCanShowBindLayoutChange(ObservableBoolean dataComponentCanShowBindLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCanSwitchAccountChange(ObservableBoolean dataComponentCanSwitchAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsBindLoadingChange(ObservableBoolean dataComponentIsBindLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectWXCommandChange(ObservableField<BindingCommand> dataComponentSelectWXCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTipsNameChange(ObservableField<String> dataComponentTipsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectQQCommandChange(ObservableField<BindingCommand> dataComponentSelectQQCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindAccountStatusNameChange(ObservableField<String> dataComponentBindAccountStatusName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindAccountStatusResChange(ObservableInt dataComponentBindAccountStatusRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsSelectQQChange(ObservableBoolean dataComponentIsSelectQQ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onConfirmCommandChange(ObservableField<BindingCommand> dataComponentConfirmCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCancelCommandChange(ObservableField<BindingCommand> dataComponentCancelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR.dataComponent is accepted; any other id returns false. The cast throws
     * ClassCastException if the object is not a GameBindAccountComponent, while null passes
     * through and clears the item.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        if (BR.dataComponent == variableId) {
            setItem((GameBindAccountComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases must line up with the ids passed to updateRegistration in executeBindings,
        // because each case casts object to that slot's type. An id outside 0 to 15 returns false.
        switch (localFieldId) {
            case 0 :
                return onBindAccountStatusDescChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onBindAccountCommandChange((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onBindAccountTitleChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onTipsDescChange((ObservableField<String>) object, fieldId);
            case 4 :
                return onBindAccountStatusChange((ObservableInt) object, fieldId);
            case 5 :
                return onCanShowBindLayoutChange((ObservableBoolean) object, fieldId);
            case 6 :
                return onCanSwitchAccountChange((ObservableBoolean) object, fieldId);
            case 7 :
                return onIsBindLoadingChange((ObservableBoolean) object, fieldId);
            case 8 :
                return onSelectWXCommandChange((ObservableField<BindingCommand>) object, fieldId);
            case 9 :
                return onTipsNameChange((ObservableField<String>) object, fieldId);
            case 10 :
                return onSelectQQCommandChange((ObservableField<BindingCommand>) object, fieldId);
            case 11 :
                return onBindAccountStatusNameChange((ObservableField<String>) object, fieldId);
            case 12 :
                return onBindAccountStatusResChange((ObservableInt) object, fieldId);
            case 13 :
                return onIsSelectQQChange((ObservableBoolean) object, fieldId);
            case 14 :
                return onConfirmCommandChange((ObservableField<BindingCommand>) object, fieldId);
            case 15 :
                return onCancelCommandChange((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable GameBindAccountComponent Item) {
        // Stores the component before setting 0x10000, so the pass scheduled by requestRebind
        // reads the new one. Every field block in that pass then re-fetches and re-registers its
        // observable.
        this.mItem = Item;
        synchronized(this) {
                mDirtyFlags |= 0x10000L;
        }
        // Tells anything observing this binding's dataComponent property that it changed.
        notifyPropertyChanged(BR.dataComponent);
        super.requestRebind();
    }
}
