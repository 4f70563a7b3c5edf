/*
 * Binds one ApkDownloadItem to a download row: an icon, a title, the downloaded size, a progress
 * bar with its own text and click command, a speed label and a delete button. Each of the item's
 * nine observable fields has a local field id from 0 to 8 and a dirty bit from 0x1 to 0x100. Bit
 * 0x200 marks a newly set item and bit 0x400 marks a full invalidation. Setters and change
 * callbacks only set bits under the instance lock and ask for a rebind. Later, executeBindings
 * takes and clears the bits, re-reads and re-registers only the fields whose bits are set, and
 * then pushes those values into the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.view.DownloadProgressBar;
import com.tencent.start.vo.ApkDownloadItem;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;

public class ApkDownloadItemBinding2 extends ApkDownloadItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id map, mapBindings fills the array only from views that
        // carry binding tags in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x400.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ApkDownloadItemBinding2(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // The array has 7 slots: index 0 is the root layout and indices 1 to 6 are the tagged
        // child views cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ApkDownloadItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable fields that can be registered, one for each case
        // in onFieldChange.
        super(bindingComponent, root, 9
                , (RoundCornerImage) bindings[1]
                , (DownloadProgressBar) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Clearing the tags that mapBindings used to find these views keeps the layout tags from
        // lingering on the views.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downloadProgress.setTag(null);
        this.apkStatus.setTag(null);
        this.delete.setTag(null);
        this.downloadSize.setTag(null);
        this.title.setTag(null);

        // Links the root view to this binding, so a later bind or getBinding on the same view can
        // find it.
        setRootTag(root);
        // Queues the first full pass, so every view is filled even before any item is set, with
        // null item values giving empty text and zero progress.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every per-field mask below includes 0x400, so one full invalidation refreshes all
            // nine views; for example, 0x400 & 0x601 is nonzero.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the item bit 0x200 and the full-invalidation bit 0x400.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; returning false for any other id tells the caller
        // that this layout has no such variable.
        if (BR.item == variableId) {
            setItem((ApkDownloadItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ApkDownloadItem Item) {
        // The field is assigned before the bit is set, so a rebind that sees 0x200 also reads the
        // new item.
        this.apkDownloadItem = Item;
        synchronized (this) {
            // Bit 0x200 is part of every field mask, so a new item (or null) re-reads all nine
            // fields and moves each listener onto the new item's fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the ids passed to updateRegistration in executeBindings,
        // so each cast fits the field that was registered under that id.
        switch (localFieldId) {
            case 0 :
                return onBtnCommandChanged((ObservableField<BooleanCommand<ApkDownloadItem>>) object, fieldId);
            case 1 :
                return onDownloadProgressChanged((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onApkIconUrlChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onApkNameChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onDownloadedSizeChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onDownloadSpeedVisibleChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onDeleteCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 7 :
                return onDownloadProgressStatusChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onDownloadSpeedChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, which is the id an ObservableField or ObservableBoolean
     * sends when its value is set; returning true asks the binding to schedule a rebind for the
     * bit just set.
     */
    public final boolean onBtnCommandChanged(ObservableField<BooleanCommand<ApkDownloadItem>> ApkDownloadItemBtnCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later selects the progress value through mask 0x602.
     */
    public final boolean onDownloadProgressChanged(ObservableField<Integer> ApkDownloadItemDownloadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onApkIconUrlChanged(ObservableField<String> ApkDownloadItemApkIconUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onApkNameChanged(ObservableField<String> ApkDownloadItemApkName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDownloadedSizeChanged(ObservableField<String> ApkDownloadItemDownloadedSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the visibility of the speed label, not its text.
     */
    public final boolean onDownloadSpeedVisibleChanged(ObservableBoolean ApkDownloadItemDownloadSpeedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDeleteCommandChanged(ObservableField<BindingCommand> ApkDownloadItemDeleteCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDownloadProgressStatusChanged(ObservableField<String> ApkDownloadItemDownloadProgressStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDownloadSpeedChanged(ObservableField<String> ApkDownloadItemDownloadSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so every block below works on the same item even if setItem runs
        // meanwhile.
        ApkDownloadItem item = apkDownloadItem;
        ObservableField<String> apkDownloadItemDownloadProgressStatus = null;
        int apkDownloadItemDownloadProgressGet = 0;
        ObservableField<String> apkDownloadItemApkIconUrl = null;
        String apkDownloadItemDownloadedSizeGet = null;
        String apkDownloadItemApkIconUrlGet = null;
        String apkDownloadItemDownloadSpeedGet = null;
        BooleanCommand<ApkDownloadItem> apkDownloadItemBtnCommandGet = null;
        String apkDownloadItemApkNameGet = null;
        ObservableField<String> apkDownloadItemDownloadedSize = null;
        boolean apkDownloadItemDownloadSpeedVisibleGet = false;
        BindingCommand apkDownloadItemDeleteCommandGet = null;
        ObservableField<String> apkDownloadItemApkName = null;
        String apkDownloadItemDownloadProgressStatusGet = null;
        ObservableField<BooleanCommand<ApkDownloadItem>> apkDownloadItemBtnCommand = null;
        ObservableField<String> apkDownloadItemDownloadSpeed = null;
        ObservableField<Integer> apkDownloadItemDownloadProgress = null;
        ObservableField<BindingCommand> apkDownloadItemDeleteCommand = null;
        ObservableBoolean apkDownloadItemDownloadSpeedVisible = null;

        // 0x7ff covers all eleven bits; when none is set, the reads are skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is the button-command bit 0x1 plus the item bit 0x200 and the full bit
            // 0x400.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (item != null) {
                        apkDownloadItemBtnCommand = item.getBtnCommand();
                    }
                    // Called even when the field is null, which drops the listener left on a
                    // previous item's field.
                    updateRegistration(0, apkDownloadItemBtnCommand);


                    if (apkDownloadItemBtnCommand != null) {
                        apkDownloadItemBtnCommandGet = apkDownloadItemBtnCommand.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (item != null) {
                        apkDownloadItemDownloadProgress = item.getDownloadProgress();
                    }
                    updateRegistration(1, apkDownloadItemDownloadProgress);


                    // safeUnbox turns a null Integer into 0, so a missing item or an unset
                    // progress field shows 0 progress.
                    apkDownloadItemDownloadProgressGet = ViewDataBinding.safeUnbox(
                            apkDownloadItemDownloadProgress != null ? apkDownloadItemDownloadProgress.get() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (item != null) {
                        apkDownloadItemApkIconUrl = item.getApkIconUrl();
                    }
                    updateRegistration(2, apkDownloadItemApkIconUrl);


                    if (apkDownloadItemApkIconUrl != null) {
                        apkDownloadItemApkIconUrlGet = apkDownloadItemApkIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (item != null) {
                        apkDownloadItemApkName = item.getApkName();
                    }
                    updateRegistration(3, apkDownloadItemApkName);


                    if (apkDownloadItemApkName != null) {
                        apkDownloadItemApkNameGet = apkDownloadItemApkName.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (item != null) {
                        apkDownloadItemDownloadedSize = item.getDownloadedSize();
                    }
                    updateRegistration(4, apkDownloadItemDownloadedSize);


                    if (apkDownloadItemDownloadedSize != null) {
                        apkDownloadItemDownloadedSizeGet = apkDownloadItemDownloadedSize.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (item != null) {
                        apkDownloadItemDownloadSpeedVisible = item.getDownloadSpeedVisible();
                    }
                    updateRegistration(5, apkDownloadItemDownloadSpeedVisible);


                    if (apkDownloadItemDownloadSpeedVisible != null) {
                        apkDownloadItemDownloadSpeedVisibleGet = apkDownloadItemDownloadSpeedVisible.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (item != null) {
                        apkDownloadItemDeleteCommand = item.getDeleteCommand();
                    }
                    updateRegistration(6, apkDownloadItemDeleteCommand);


                    if (apkDownloadItemDeleteCommand != null) {
                        apkDownloadItemDeleteCommandGet = apkDownloadItemDeleteCommand.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (item != null) {
                        apkDownloadItemDownloadProgressStatus = item.getDownloadProgressStatus();
                    }
                    updateRegistration(7, apkDownloadItemDownloadProgressStatus);


                    if (apkDownloadItemDownloadProgressStatus != null) {
                        apkDownloadItemDownloadProgressStatusGet = apkDownloadItemDownloadProgressStatus.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (item != null) {
                        apkDownloadItemDownloadSpeed = item.getDownloadSpeed();
                    }
                    updateRegistration(8, apkDownloadItemDownloadSpeed);


                    if (apkDownloadItemDownloadSpeed != null) {
                        apkDownloadItemDownloadSpeedGet = apkDownloadItemDownloadSpeed.get();
                    }
            }
        }
        // Each view update uses the same mask as its read, so a view is only written when its
        // value was read in this pass; otherwise the local would still hold its null or zero
        // default and blank the view.
        if ((dirtyFlags & 0x604L) != 0) {

            ImageViewBindingAdapter2.bindUrl(this.icon, apkDownloadItemApkIconUrlGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The bar's number and its text come from separate fields (bits 0x2 and 0x80), so
            // either one can change without the other.
            this.downloadProgress.setProgress(apkDownloadItemDownloadProgressGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.downloadProgress.setProgressText(apkDownloadItemDownloadProgressStatusGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The item itself is passed with the command, so the click hands that item to the
            // command.
            BindingAdapters.setClickCommandWithValue(this.downloadProgress, apkDownloadItemBtnCommandGet, item);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The status label shows the download speed text, while bit 0x20 controls separately
            // whether it is visible at all.
            TextViewBindingAdapter.setText(this.apkStatus, apkDownloadItemDownloadSpeedGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // A false value, including a missing item, hides the speed label rather than leaving
            // it empty.
            BindingAdapters.setVisibleOrGone(this.apkStatus, apkDownloadItemDownloadSpeedVisibleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // A null command, as with a missing item, is passed to the adapter unchanged.
            BindingAdapters.setClickCommand(this.delete, apkDownloadItemDeleteCommandGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.downloadSize, apkDownloadItemDownloadedSizeGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The title text comes from the item's name field under bit 0x8.
            TextViewBindingAdapter.setText(this.title, apkDownloadItemApkNameGet);
        }
    }
}
