/*
 * Binds a queue dialog layout to two view models. A DialogQueueModel supplies the two button
 * commands. A GameQueueComponent supplies the queue tip, three countdown digit strings, a text
 * colour id, two background resource ids, two image URLs and the loading animation. Each of the
 * twelve observable fields has its own local slot and dirty bit, each model setter raises its own
 * bit, and invalidateAll raises a bit that stands for everything. executeBindings snapshots and
 * clears the bits under the lock, then reads and re-registers only the fields whose own bit,
 * owning-model bit or full bit is set, and calls the matching adapter for each affected view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.common.view.StartAnimView;

import app.game.queue.GameQueueComponent;
import app.viewitem.DialogQueueModel;
import app.binding2.StartAnimViewBindingAdapter;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;

public class QueueComponentBinding extends QueueBinding {
    // Values
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Unlike includedLayouts, this map is non-null; the static block fills it so mapBindings can
     * place views that are found by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();

    // State: bits 0x1-0x800 track observable fields, 0x1000 the item,
    // 0x2000 the queue component, 0x4000 a full rebind
    public long dirtyFlags = -1L;

    // Views
    @NonNull
    public final Button claimButton;

    @NonNull
    public final ImageView gameIcon2;

    @NonNull
    public final RoundCornerImage gameBanner;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // The four ids go to slots 12 to 15, after slots 0 to 11, and all four are handed to the
        // super constructor.
        sparseIntArray.put(com.tencent.start.AppResources.ViewIds.queueDialogView, 12);
        sparseIntArray.put(com.tencent.start.AppResources.ViewIds.queueDialogText, 13);
        sparseIntArray.put(com.tencent.start.AppResources.ViewIds.queueDialogImage, 14);
        sparseIntArray.put(com.tencent.start.AppResources.ViewIds.queueDialogLabel, 15);
    }

    public QueueComponentBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 to 15.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts,
                        sparseIntArray));
    }

    public QueueComponentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 12 passed up equals the number of observable slots, 0 to 11, that onFieldChange and
        // updateRegistration use; every array slot except 0, 3, 7 and 11 goes to the super
        // constructor as a view.
        super(bindingComponent, root, 12, (ImageView)bindings[1], (View)bindings[12],
                (TextView)bindings[4], (TextView)bindings[9], (TextView)bindings[8],
                (TextView)bindings[10], (TextView)bindings[15], (RoundCornerImage)bindings[2],
                (TextView)bindings[5], (RoundCornerImage)bindings[14],
                (StartAnimView)bindings[6], (TextView)bindings[13]);

        // These are the four slots kept in this class; each cast must match the view type the
        // layout holds at that slot, or construction fails with a ClassCastException.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.claimButton = (Button)bindings[11];
        this.claimButton.setTag(null);
        this.gameIcon2 = (ImageView)bindings[3];
        this.gameIcon2.setTag(null);
        this.gameBanner = (RoundCornerImage)bindings[7];
        this.gameBanner.setTag(null);
        this.baseView.setTag(null);
        this.cancelButton.setTag(null);
        this.channelSort1.setTag(null);
        this.channelSort2.setTag(null);
        this.channelSort3.setTag(null);
        this.gameIcon.setTag(null);
        this.gameName.setTag(null);
        this.stateAnim.setTag(null);

        setRootTag(root);

        // Starting with the full-rebind bit makes the first pass push every value, with nulls,
        // zeros and false standing in where no model has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16384 is 0x4000; assigning it rather than OR-ing is enough, because that bit is in
            // every mask tested in executeBindings.
            dirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item id sets the dialog model and the queueComponent id sets the queue model; any
        // other id returns false without changing state.
        boolean result = true;
        if (com.tencent.start.BR.item == variableId) {
            setGameModel((DialogQueueModel)variable);
        } else if (com.tencent.start.BR.queueComponent == variableId) {
            setQueueModel((GameQueueComponent)variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setGameModel(@Nullable DialogQueueModel Item) {
        this.mGameModel = Item;

        synchronized (this) {
            // 0x1000 falls only in the 0x5xxx masks, so a new dialog model re-reads and rebinds
            // the two button commands and leaves the queue views alone.
            dirtyFlags |= 0x1000L;
        }

        notifyPropertyChanged(com.tencent.start.BR.item);
        super.requestRebind();
    }

    @Override
    public void setQueueModel(@Nullable GameQueueComponent QueueComponent) {
        this.mQueueModel = QueueComponent;

        synchronized (this) {
            // 0x2000 falls in every queue mask and in none of the 0x5xxx masks, so a new queue
            // model refreshes the texts, images, colours and animation but not the buttons.
            dirtyFlags |= 0x2000L;
        }

        notifyPropertyChanged(com.tencent.start.BR.queueComponent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each cast
        // relies on that slot always being registered with the field type read for it there.
        switch (localFieldId) {
            case 0:
                return onItemClickCommandChange(
                        (ObservableField<BooleanCommand<DialogQueueModel>>)object, fieldId);
            case 1:
                return onQueueDialogBgLayerResChange((ObservableField<Integer>)object, fieldId);
            case 2:
                // Cases 2, 8 and 3 are the hundreds, tens and units countdown strings, which end
                // up in channelSort1, channelSort2 and channelSort3 respectively.
                return onQueueScsTime1Change(
                        (ObservableField<String>)object, fieldId);
            case 3:
                return onQueueScsTime3Change(
                        (ObservableField<String>)object, fieldId);
            case 4:
                return onAnimQueueVisibleChange((ObservableBoolean)object, fieldId);
            case 5:
                return onQueueScsTimeColorResChange((ObservableField<Integer>)object, fieldId);
            case 6:
                return onAnimQueueFileChange(
                        (ObservableField<String>)object, fieldId);
            case 7:
                return onGameIconChange(
                        (ObservableField<String>)object, fieldId);
            case 8:
                return onQueueScsTime2Change(
                        (ObservableField<String>)object, fieldId);
            case 9:
                return onItemCloseCommandChange(
                        (ObservableField<BindingCommand>)object, fieldId);
            case 10:
                return onGameImgBannerChange(
                        (ObservableField<String>)object, fieldId);
            case 11:
                return onQueueDialogBgResChange(
                        (ObservableField<Integer>)object, fieldId);
        }
        return false;
    }

    /**
     * Each handler maps slot n to dirty bit 1 << n: slot 0 gives 0x1 here, slot 9 gives 512 and
     * slot 11 gives 2048. Only the _all field id is acted on; anything else returns false.
     */
    private boolean onItemClickCommandChange(
            ObservableField<BooleanCommand<DialogQueueModel>> ItemClickCommandWithParam, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onQueueDialogBgLayerResChange(
            ObservableField<Integer> QueueComponentQueueDialogBgLayerRes, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onQueueScsTime1Change(
            ObservableField<String> QueueComponentQueueScsTime1, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onQueueScsTime3Change(
            ObservableField<String> QueueComponentQueueScsTime3, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds an ObservableBoolean rather than an ObservableField, so its cast in
     * onFieldChange differs from the others.
     */
    private boolean onAnimQueueVisibleChange(
            ObservableBoolean QueueComponentIsAnimQueueVisible, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onQueueScsTimeColorResChange(
            ObservableField<Integer> QueueComponentQueueScsTimeColorRes, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onAnimQueueFileChange(
            ObservableField<String> QueueComponentAnimQueueFile, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onGameIconChange(
            ObservableField<String> QueueComponentGameIcon, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onQueueScsTime2Change(
            ObservableField<String> QueueComponentQueueScsTime2, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is the close command from the dialog model, which is why bit 512 sits in the 0x5200
     * mask rather than among the queue bits.
     */
    private boolean onItemCloseCommandChange(
            ObservableField<BindingCommand> ItemCloseCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    public final boolean onGameImgBannerChange(
            ObservableField<String> QueueComponentGameImgBanner, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    public final boolean onQueueDialogBgResChange(
            ObservableField<Integer> QueueComponentQueueDialogBgRes, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock that the handlers and setters use, so bits raised
        // during this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both models are read once into locals, so every branch of this pass works on the same
        // pair even if a setter runs meanwhile.
        DialogQueueModel gameModel = this.mGameModel;
        GameQueueComponent queueModel = this.mQueueModel;
        // These defaults reach the views whenever a model, or one of its fields, is null.
        BooleanCommand<DialogQueueModel> itemClickCommandWithParam = null;
        BindingCommand itemCloseCommand = null;
        String queueComponentGameNameText = null;
        int queueComponentQueueDialogBgLayerRes = 0;
        String queueComponentQueueScsTime1 = null;
        String queueComponentQueueScsTime3 = null;
        boolean queueComponentIsAnimQueueVisible = false;
        String queueComponentAnimQueueFile = null;
        Integer queueComponentQueueScsTimeColorRes = null;
        String queueComponentGameIcon = null;
        String queueComponentQueueScsTime2 = null;
        String queueComponentGameImgBanner = null;
        int queueComponentQueueDialogBgRes = 0;

        // 0x5201 is the union of the full, dialog-model, close and click bits, and it gates every
        // read from the dialog model.
        if ((dirtyFlags & 0x5201L) != 0L) {
            if ((dirtyFlags & 0x5001L) != 0L) {
                ObservableField<BooleanCommand<DialogQueueModel>> itemClickCommandField = null;
                if (gameModel != null) {
                    itemClickCommandField = gameModel.getSecondButtonCommand();
                }
                // Registering a null field, as when no dialog model is set, empties slot 0, so
                // only the current model's command field raises bit 0x1.
                updateRegistration(0, itemClickCommandField);
                if (itemClickCommandField != null) {
                    itemClickCommandWithParam = itemClickCommandField.get();
                }
            }
            if ((dirtyFlags & 0x5200L) != 0L) {
                ObservableField<BindingCommand> itemCloseCommandField = null;
                if (gameModel != null) {
                    itemCloseCommandField = gameModel.getFirstButtonCommand();
                }
                updateRegistration(9, itemCloseCommandField);
                if (itemCloseCommandField != null) {
                    itemCloseCommand = itemCloseCommandField.get();
                }
            }
        }
        // 0x6dfe is the full and queue-model bits plus every field bit from 0x2 to 0x800 except
        // 0x200, which is each bit whose field lives on the queue model.
        if ((dirtyFlags & 0x6dfeL) != 0L) {
            // The queue tip is a plain value, not an observable, so it is read only when the queue
            // model changes or on a full rebind, and it needs no slot.
            if ((dirtyFlags & 0x6000L) != 0L && queueModel != null) {
                queueComponentGameNameText = queueModel.getQueueTip();
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                ObservableField<Integer> dialogBgLayerResField = null;
                if (queueModel != null) {
                    dialogBgLayerResField = queueModel.getTextResId();
                }
                updateRegistration(1, dialogBgLayerResField);
                // safeUnbox turns a missing field or a null value into 0, so bindResId receives 0
                // rather than null.
                queueComponentQueueDialogBgLayerRes = ViewDataBinding.safeUnbox(dialogBgLayerResField != null ? dialogBgLayerResField.get() : null);
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                ObservableField<String> scsTime1Field = null;
                if (queueModel != null) {
                    scsTime1Field = queueModel.getCountDownHundreds();
                }
                updateRegistration(2, scsTime1Field);
                if (scsTime1Field != null) {
                    queueComponentQueueScsTime1 = scsTime1Field.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                ObservableField<String> scsTime3Field = null;
                if (queueModel != null) {
                    scsTime3Field = queueModel.getCountDownUnits();
                }
                updateRegistration(3, scsTime3Field);
                if (scsTime3Field != null) {
                    queueComponentQueueScsTime3 = scsTime3Field.get();
                }
            }
            // Visibility (0x10) and file (0x40) are read and registered together because the
            // animation setter takes both, so a change to either one re-reads both.
            if ((dirtyFlags & 0x6050L) != 0L) {
                ObservableBoolean animQueueVisibleField = null;
                ObservableField<String> animQueueFileField = null;
                if (queueModel != null) {
                    animQueueVisibleField = queueModel.getLoadingVisible();
                    animQueueFileField = queueModel.getAnimationPath();
                }
                updateRegistration(4, animQueueVisibleField);
                updateRegistration(6, animQueueFileField);
                if (animQueueVisibleField != null) {
                    queueComponentIsAnimQueueVisible = animQueueVisibleField.get();
                }
                if (animQueueFileField != null) {
                    queueComponentAnimQueueFile = animQueueFileField.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                ObservableField<Integer> scsTimeColorResField = null;
                if (queueModel != null) {
                    scsTimeColorResField = queueModel.getStatusTextResId();
                }
                updateRegistration(5, scsTimeColorResField);
                if (scsTimeColorResField != null) {
                    // The colour id stays an Integer and can reach bindTextColorId as null, unlike
                    // the two background ids, which are unboxed.
                    queueComponentQueueScsTimeColorRes = scsTimeColorResField.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                ObservableField<String> gameIconField = null;
                if (queueModel != null) {
                    gameIconField = queueModel.getGameIcon();
                }
                updateRegistration(7, gameIconField);
                if (gameIconField != null) {
                    queueComponentGameIcon = gameIconField.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                ObservableField<String> scsTime2Field = null;
                if (queueModel != null) {
                    scsTime2Field = queueModel.getCountDownTens();
                }
                updateRegistration(8, scsTime2Field);
                if (scsTime2Field != null) {
                    queueComponentQueueScsTime2 = scsTime2Field.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableField<String> gameImgBannerField = null;
                if (queueModel != null) {
                    gameImgBannerField = queueModel.getGameName();
                }
                updateRegistration(10, gameImgBannerField);
                if (gameImgBannerField != null) {
                    queueComponentGameImgBanner = gameImgBannerField.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                ObservableField<Integer> dialogBgResField = null;
                if (queueModel != null) {
                    dialogBgResField = queueModel.getBgResId();
                }
                updateRegistration(11, dialogBgResField);
                queueComponentQueueDialogBgRes = ViewDataBinding.safeUnbox(dialogBgResField != null ? dialogBgResField.get() : null);
            }
        }
        // Placeholders are resolved only when the image they go with is being rebound; otherwise
        // they stay 0 and are never passed on.
        long gameIconDirty = dirtyFlags & 0x6080L;
        int gameIconPlaceholder;
        if (gameIconDirty != 0L) {
            gameIconPlaceholder = com.tencent.start.AppResources.DrawableRes.gameIconPlaceholder;
        } else {
            gameIconPlaceholder = 0;
        }
        long gameImgBannerDirty = dirtyFlags & 0x6400L;
        int gameImgBannerPlaceholder;
        if (gameImgBannerDirty != 0L) {
            gameImgBannerPlaceholder = com.tencent.start.AppResources.DrawableRes.gameBannerPlaceholder;
        } else {
            gameImgBannerPlaceholder = 0;
        }
        if ((dirtyFlags & 0x5001L) != 0L) {
            // The dialog model itself is passed as the command's value, so the click command sees
            // the model that was current at this pass.
            BindingAdapters.setClickCommandWithValue(this.claimButton, itemClickCommandWithParam, gameModel);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            ImageViewBindingAdapter2.bindResId(this.gameIcon2, queueComponentQueueDialogBgLayerRes);
        }
        // This runs on the game-icon bit, the queue-model bit or a full rebind, and passes the
        // icon URL together with its placeholder.
        if (gameIconDirty != 0L) {
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.gameBanner, queueComponentGameIcon, gameIconPlaceholder);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            ImageViewBindingAdapter2.bindResId(this.baseView, queueComponentQueueDialogBgRes);
        }
        if ((dirtyFlags & 0x5200L) != 0L) {
            BindingAdapters.setClickCommand(this.cancelButton, itemCloseCommand);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            TextViewBindingAdapter.setText(this.channelSort1, queueComponentQueueScsTime1);
        }
        // One colour id goes to all three countdown views, and only when 0x20 or a model bit is
        // set; a change to a digit's text alone does not reapply it.
        if ((dirtyFlags & 0x6020L) != 0L) {
            TextViewBindingAdapter2.bindTextColorId(this.channelSort1, queueComponentQueueScsTimeColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort2, queueComponentQueueScsTimeColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort3, queueComponentQueueScsTimeColorRes);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            TextViewBindingAdapter.setText(this.channelSort2, queueComponentQueueScsTime2);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(this.channelSort3, queueComponentQueueScsTime3);
        }
        if (gameImgBannerDirty != 0L) {
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.gameIcon, queueComponentGameImgBanner, gameImgBannerPlaceholder);
        }
        // gameName shows the queue tip, so it changes only with the queue model and never with an
        // observable field.
        if ((dirtyFlags & 0x6000L) != 0L) {
            TextViewBindingAdapter.setText(this.gameName, queueComponentGameNameText);
        }
        if ((dirtyFlags & 0x6050L) != 0L) {
            // The file path and visibility arrive in one call, matching the shared 0x6050 mask.
            StartAnimViewBindingAdapter.setAnimFile(this.stateAnim, queueComponentAnimQueueFile, queueComponentIsAnimQueueVisible);
        }
    }
}
