/*
 * Binds an UpgradeModel to the views of an upgrade dialog, adding two Group fields and all binding
 * logic to DialogUpgradeBinding. Eleven observable fields of the model are registered under local
 * ids 0–10. Their change callbacks, setModel and invalidateAll each set a bit in dirtyFlags while
 * holding this object's lock, and a rebind follows. executeBindings snapshots and clears those
 * bits, re-reads only the model fields whose bits are set, derives visibility flags from the
 * upgrade state, and pushes text, progress, visibility and click commands into the views. The
 * constructor ends with invalidateAll so the first pass treats every value as changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.Pair2;
import viewmodel2.UpgradeModel;

public class UpgradeDialogBinding extends DialogUpgradeBinding {
    // Included layouts
    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    // View IDs to get views by tags
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These views are found by id rather than by binding tag. mapBindings stores each in the
        // given slot of the 16-entry bindings array, and the constructor casts slots 11, 12 and 15
        // to ImageView, 13 to View and 14 to TextView.
        viewIdMap.put(AppResources.ViewIds.BACKGROUND_IMAGE, 11);
        viewIdMap.put(AppResources.ViewIds.LOGO_IMAGE, 12);
        viewIdMap.put(AppResources.ViewIds.DIVIDE_LINE, 13);
        viewIdMap.put(AppResources.ViewIds.CONTENT_TITLE_TEXT, 14);
        viewIdMap.put(AppResources.ViewIds.LOGO_IMAGE2, 15);
    }

    // Views
    @NonNull
    public final Group progressGroup;
    @NonNull
    public final Group forceGroup;

    /**
     * Bits 0x1–0x400 mark a change in the field registered under local id n as 1<<n, for example
     * id 4 (uiType) is 0x10. Bit 0x800 marks a new model and 0x1000 a full invalidation. The -1
     * start value is replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public UpgradeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array. It covers the tagged views in slots 0–10 and the
        // id-mapped views in slots 11–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, viewIdMap));
    }

    public UpgradeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the local field count, one listener slot for each local id 0–10 used by
        // updateRegistration and onFieldChange. The remaining arguments are views pulled from the
        // slots filled by mapBindings.
        super(bindingComponent, root, 11
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (View) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[9]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[8]
        );
        // Each tagged view has its binding tag cleared once it is captured. The id-mapped views in
        // slots 11–15 carry no binding tag and are left alone.
        this.cancelButton.setTag(null);
        this.okButton.setTag(null);
        this.contentLayout.setTag(null);
        this.contentText.setTag(null);
        this.progressGroup = (Group) bindings[1];
        this.progressGroup.setTag(null);
        this.forceGroup = (Group) bindings[7];
        this.forceGroup.setTag(null);
        this.titleText.setTag(null);
        this.versionText.setTag(null);
        this.downloadProgress.setTag(null);
        this.installProgress.setTag(null);
        this.loadingText.setTag(null);
        // Associates this binding with the root view, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // 0x1000 is part of every group mask in executeBindings, so the first pass reads every
        // field and updates every view.
        invalidateAll();
    }

    private boolean onUpgradeTypeChanged(ObservableField<UpgradeModel.UpgradeState> upgradeType, int fieldId) {
        // Only a whole-object change (BR._all) marks uiType dirty. Any other property id returns
        // false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock. A bit set by a listener while this
            // pass runs stays in the field and drives the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UpgradeModel model = this.mModel;
        // Each bit of dirtyFlags marks a changed observable field, the model itself or a derived value
        ObservableBoolean forceField;
        boolean force;
        BooleanCommand<Boolean> cancelCommand;
        String title;
        String url;
        Pair2<String, String> upgradeCommand;
        String md5;
        UpgradeModel.UpgradeState uiType;
        boolean isChecking;
        boolean isDownloading;
        boolean isReady;
        String progressTitle;
        String versionInfo;
        String whatsNew;
        int downloadProgressValue;

        // 0x1fff is the union of bits 0x1–0x1000. If none is set, every value takes its default
        // and no view is touched, because each view update below is gated by a mask inside 0x1fff.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Each group mask is the field's own bits plus 0x1800, so a new model or an
            // invalidation re-reads every field. updateRegistration moves the listener at that
            // local id to the model's current observable, or drops it when the model is null.
            if ((dirtyFlags & 0x1803L) != 0L) {
                ObservableField<BooleanCommand<Boolean>> cancelCommandField;
                if (model != null) {
                    forceField = model.getUpgradeForce();
                    cancelCommandField = model.getUpgradeCancelCommand();
                } else {
                    forceField = null;
                    cancelCommandField = null;
                }
                updateRegistration(0, forceField);
                updateRegistration(1, cancelCommandField);
                // With no model or no field, force defaults to false and the cancel command to
                // null.
                force = forceField != null ? forceField.get() : false;
                cancelCommand = cancelCommandField != null ? cancelCommandField.get() : null;
            } else {
                force = false;
                forceField = null;
                cancelCommand = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<String> titleField = model != null ? model.getUpgradeTitle() : null;
                updateRegistration(2, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            // url, the upgrade command and md5 are read together because the OK button's click
            // binding needs all three. A change in any of bits 0x8, 0x100 or 0x200 refreshes the
            // whole set.
            if ((dirtyFlags & 0x1b08L) != 0L) {
                ObservableField<String> urlField;
                ObservableField<Pair2<String, String>> upgradeCommandField;
                ObservableField<String> md5Field;
                if (model != null) {
                    urlField = model.getUpgradeUrl();
                    upgradeCommandField = model.getUpgradeCommand();
                    md5Field = model.getUpgradeMd5();
                } else {
                    urlField = null;
                    upgradeCommandField = null;
                    md5Field = null;
                }
                updateRegistration(3, urlField);
                updateRegistration(8, upgradeCommandField);
                updateRegistration(9, md5Field);
                url = urlField != null ? urlField.get() : null;
                upgradeCommand = upgradeCommandField != null ? upgradeCommandField.get() : null;
                md5 = md5Field != null ? md5Field.get() : null;
            } else {
                url = null;
                upgradeCommand = null;
                md5 = null;
            }
            // Entered on a uiType change (0x10) and also on a force change (0x1), because cancel
            // visibility depends on both. Only 0x10 (or 0x1800) recomputes isChecking and
            // isDownloading.
            if ((dirtyFlags & 0x1811L) != 0L) {
                ObservableField<UpgradeModel.UpgradeState> uiTypeField = model != null ? model.getUiType() : null;
                updateRegistration(4, uiTypeField);
                uiType = uiTypeField != null ? uiTypeField.get() : null;
                if ((dirtyFlags & 0x1810L) != 0L) {
                    isChecking = uiType == UpgradeModel.UpgradeState.UPGRADE_CHECKING;
                    isDownloading = uiType == UpgradeModel.UpgradeState.UPGRADE_DOWNLOADING;
                    // Adds derived bits to the local copy only. The not-checking bits 0x2000 and
                    // 0x200000 later gate the LATEST and INSTALL comparisons.
                    dirtyFlags |= isChecking ? 0x404000L : 0x202000L;
                } else {
                    isDownloading = false;
                    isChecking = false;
                }
                isReady = uiType == UpgradeModel.UpgradeState.UPGRADE_READY;
                // In the ready state, 0x100000 later triggers the re-read of force that decides
                // the cancel button.
                dirtyFlags |= isReady ? 0x100000L : 0x80000L;
            } else {
                isDownloading = false;
                isReady = false;
                uiType = null;
                isChecking = false;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<String> progressTitleField = model != null ? model.getUpgradeProgressTitle() : null;
                updateRegistration(5, progressTitleField);
                progressTitle = progressTitleField != null ? progressTitleField.get() : null;
            } else {
                progressTitle = null;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<String> versionInfoField = model != null ? model.getUpgradeVersionInfo() : null;
                updateRegistration(6, versionInfoField);
                versionInfo = versionInfoField != null ? versionInfoField.get() : null;
            } else {
                versionInfo = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<String> whatsNewField = model != null ? model.getUpgradeWhatsNew() : null;
                updateRegistration(7, whatsNewField);
                whatsNew = whatsNewField != null ? whatsNewField.get() : null;
            } else {
                whatsNew = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableInt downloadProgressField = model != null ? model.getDownloadProgressValue() : null;
                updateRegistration(10, downloadProgressField);
                // A missing model or field yields progress 0.
                downloadProgressValue = downloadProgressField != null ? downloadProgressField.get() : 0;
            } else {
                downloadProgressValue = 0;
            }
        } else {
            downloadProgressValue = 0;
            isReady = false;
            forceField = null;
            url = null;
            uiType = null;
            cancelCommand = null;
            whatsNew = null;
            upgradeCommand = null;
            md5 = null;
            title = null;
            versionInfo = null;
            progressTitle = null;
            isDownloading = false;
            force = false;
            isChecking = false;
        }

        // True only when uiType is not CHECKING (bit 0x2000) and equals UPGRADE_LATEST. The
        // CHECKING case is added further down.
        boolean latestOrChecking = (dirtyFlags & 0x2000L) != 0L
                && uiType == UpgradeModel.UpgradeState.UPGRADE_LATEST;
        boolean cancelVisible;
        // Only in the ready state is force fetched again, which re-registers local id 0. Combined
        // with the check below, the cancel button shows exactly when the state is READY and force
        // is false.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (model != null) {
                forceField = model.getUpgradeForce();
            }
            updateRegistration(0, forceField);
            if (forceField != null) {
                force = forceField.get();
            }
            cancelVisible = !force;
        } else {
            cancelVisible = false;
        }
        boolean isInstalling = (dirtyFlags & 0x200000L) != 0L
                && uiType == UpgradeModel.UpgradeState.UPGRADE_INSTALL;
        boolean installVisible;
        // The derived values are computed only when uiType or the whole model changed (0x1810).
        // Otherwise they stay false, and the views that depend on them are not updated anyway.
        if ((dirtyFlags & 0x1810L) != 0L) {
            if (isChecking) {
                latestOrChecking = true;
            }
            installVisible = isChecking || isInstalling;
            dirtyFlags |= latestOrChecking ? 0x40000L : 0x20000L;
        } else {
            latestOrChecking = false;
            installVisible = false;
        }
        // Hides cancel whenever the state is not READY, overriding the value computed above.
        if ((dirtyFlags & 0x1811L) == 0L || !isReady) {
            cancelVisible = false;
        }
        boolean progressStateVisible;
        if ((dirtyFlags & 0x1810L) != 0L) {
            // True for LATEST, CHECKING and DOWNLOADING. The chosen branch is recorded as 0x10000
            // or 0x8000.
            progressStateVisible = latestOrChecking || isDownloading;
            dirtyFlags |= progressStateVisible ? 0x10000L : 0x8000L;
        } else {
            progressStateVisible = false;
        }
        // When progressStateVisible is false (bit 0x8000), isInstalling is re-derived from uiType
        // directly so forceGroupVisible can rely on it.
        if ((dirtyFlags & 0x8000L) != 0L) {
            isInstalling = uiType == UpgradeModel.UpgradeState.UPGRADE_INSTALL;
        }
        // Example: uiType becomes UPGRADE_DOWNLOADING, setting only bit 0x10. isChecking is false,
        // so 0x202000 is added. isReady, latestOrChecking and isInstalling are all false, so
        // progressStateVisible = false || true = true and forceGroupVisible is true. Below, cancel
        // gets false, forceGroup and downloadProgress get true, progressGroup and installProgress
        // get false, and no text or command is rebound.
        boolean forceGroupVisible = (dirtyFlags & 0x1810L) != 0L && (progressStateVisible || isInstalling);

        if ((dirtyFlags & 0x1811L) != 0L) {
            // Updated on a force or state change, because cancelVisible depends on both.
            BindingAdapters.setVisibleOrGone(this.cancelButton, cancelVisible);
        }
        if ((dirtyFlags & 0x1803L) != 0L) {
            // The cancel command is bound with force as its value. With no model it gets a null
            // command and false.
            BindingAdapters.setClickCommandWithValue(this.cancelButton, cancelCommand, force);
        }
        if ((dirtyFlags & 0x1b08L) != 0L) {
            // url and md5 are handed to the upgrade command as its two parameters.
            BindingAdapters.setClickCommandWithTwoParams(this.okButton, upgradeCommand, url, md5);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            TextViewBindingAdapter.setText(this.contentText, whatsNew);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // progressGroup follows the READY state. downloadProgress follows DOWNLOADING, and
            // installProgress follows CHECKING or INSTALL.
            BindingAdapters.setVisible(this.progressGroup, isReady);
            BindingAdapters.setVisible(this.forceGroup, forceGroupVisible);
            BindingAdapters.setVisible(this.downloadProgress, isDownloading);
            BindingAdapters.setVisible(this.installProgress, installVisible);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(this.versionText, versionInfo);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            // Written straight to the ProgressBar, and 0 when there is no model.
            this.downloadProgress.setProgress(downloadProgressValue);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            TextViewBindingAdapter.setText(this.loadingText, progressTitle);
        }
    }

    @Override
    public void setModel(@Nullable UpgradeModel Model) {
        // mModel is inherited. 0x800 is in every group mask, so the next pass re-reads the new
        // model's fields and moves each listener off the old model's observables.
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that its viewModel property changed, separately from
        // scheduling the view update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false without change. A non-null
        // variable that is not an UpgradeModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setModel((UpgradeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: pending field bits are dropped, which loses nothing
            // because 0x1000 alone makes every group re-read.
            dirtyFlags = 0x1000L;
        }
        super.requestRebind();
    }

    public final boolean onForceChanged(ObservableBoolean force, int fieldId) {
        // Local id 0. Returning true lets the base class schedule the rebind that refreshes the
        // cancel button.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDownloadProgressChanged(ObservableInt downloadProgress, int fieldId) {
        // Local id 10. Only the ProgressBar value depends on this bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCancelCommandChanged(ObservableField<BooleanCommand<Boolean>> cancelCommand, int fieldId) {
        // Local id 1. Only the cancel button's click binding reads this bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUpgradeCommandChanged(ObservableField<Pair2<String, String>> upgradeCommand, int fieldId) {
        // Local id 8. Bit 0x100 is in the OK button's mask, together with url and md5.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWhatsNewChanged(ObservableField<String> whatsNew, int fieldId) {
        // Local id 7. It refreshes contentText only.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUrlChanged(ObservableField<String> url, int fieldId) {
        // Local id 3. It rebinds the OK button's command with the current url and md5.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change for local ids 0–10, the ids given to updateRegistration, to its handler,
        // and casts the object to that slot's observable type. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onForceChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onCancelCommandChanged((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onUrlChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onUpgradeTypeChanged((ObservableField<UpgradeModel.UpgradeState>) object, fieldId);
            case 5 :
                return onProgressTitleChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onVersionInfoChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onWhatsNewChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onUpgradeCommandChanged((ObservableField<Pair2<String, String>>) object, fieldId);
            case 9 :
                return onMd5Changed((ObservableField<String>) object, fieldId);
            case 10 :
                return onDownloadProgressChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onProgressTitleChanged(ObservableField<String> progressTitle, int fieldId) {
        // Local id 5. It refreshes loadingText only.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVersionInfoChanged(ObservableField<String> versionInfo, int fieldId) {
        // Local id 6. It refreshes versionText only.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Local id 2. It refreshes titleText only.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMd5Changed(ObservableField<String> md5, int fieldId) {
        // Local id 9. Like url, it rebinds the OK button's two-parameter command.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
}
