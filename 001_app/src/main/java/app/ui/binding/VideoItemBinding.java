/*
 * Binds a shared fields model to a video ad item made of a jump label, a close ad image, a content
 * layout and a tip text. Four observable fields read from the model are registered as local fields
 * 0 to 3, so a change in any of them sets its own dirty bit through onFieldChange. Setting the
 * model sets bit 0x10, and invalidating sets bit 0x20. executeBindings snapshots the bits and, for
 * each view group, reruns only the reads and adapters whose mask intersects them, so one field's
 * change leaves the other views untouched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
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
import app.binding.ImageViewBindingAdapter2;
import app.viewmodel.ShareFieldsModel;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.common.view.StartAnimView;
import com.tencent.start.common.view.video.StartVideoView;

public class VideoItemBinding extends SplashAdBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 6 are found by view id; slots 0 to 4 come from binding tags, which the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.voloume_layout, 5);
        sViewsWithIds.put(AppResources.id.img_voloume, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView tipText;

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one per observable field registered in executeBindings; the
        // four views go to the base class, and imgMoveCloseAd and tvJump below are fields it sets.
        super(bindingComponent, root, 4
            , (StartAnimView) bindings[2]
            , (StartVideoView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.imgMoveCloseAd.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.tipText = (TextView) bindings[4];
        this.tipText.setTag(null);
        this.tvJump.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; every group mask in executeBindings includes it,
                // so a full invalidation reruns all four groups.
                mDirtyFlags = 0x20L;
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
        if (BR.item == variableId) {
            setViewModel((ShareFieldsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareFieldsModel Item) {
        this.viewModel = Item;
        synchronized(this) {
            // Bit 0x10 is also in every group mask, so a new model rereads all four fields and
            // moves the observers to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the indexes passed to updateRegistration; an unknown id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onItemCountTimeChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onItemClickCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onItemJumpCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onItemImgUrlChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onItemCountTimeChanged(ObservableField<java.lang.String> ItemCountTime, int fieldId) {
        // Only a whole-object change notification marks the field dirty; any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 selects the group under mask 0x31, the jump label's text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemClickCommandChanged(ObservableField<BindingCommand> ItemClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0x32, which rebinds the click command of the close image
                    // and the content layout.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemJumpCommandChanged(ObservableField<BindingCommand> ItemJumpCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds mask 0x34, the jump label's click command.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemImgUrlChanged(ObservableField<java.lang.String> ItemImgUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 feeds mask 0x38, the visibility of the content layout and the tip
                    // text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCountTimeGet = null;
        BindingCommand itemJumpCommandGet = null;
        BindingCommand itemClickCommandGet = null;
        ShareFieldsModel item = viewModel;
        java.lang.String itemImgUrlGet = null;
        ObservableField<BindingCommand> itemJumpCommand = null;
        ObservableField<java.lang.String> itemCountTime = null;
        ObservableField<BindingCommand> itemClickCommand = null;
        boolean itemImgUrlNotEmpty = false;
        ObservableField<java.lang.String> itemImgUrl = null;

        // 0x3f is the union of all six bits, so this check only skips the reads when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.getCountTime()
                    itemCountTime = item.getCaption();
                }
                // Registration runs even when the field is null, so a previous model's field stops
                // being observed and its later changes no longer mark this binding.
                updateRegistration(0, itemCountTime);
                if (itemCountTime != null) {
                    itemCountTimeGet = itemCountTime.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    // read item.getClickCommand()
                    itemClickCommand = item.getSecondaryItem();
                }
                updateRegistration(1, itemClickCommand);
                if (itemClickCommand != null) {
                    itemClickCommandGet = itemClickCommand.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    // read item.getJumpCommand()
                    itemJumpCommand = item.getPrimaryItem();
                }
                updateRegistration(2, itemJumpCommand);
                if (itemJumpCommand != null) {
                    itemJumpCommandGet = itemJumpCommand.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    // read item.getImgUrl()
                    itemImgUrl = item.getTitle();
                }
                updateRegistration(3, itemImgUrl);
                if (itemImgUrl != null) {
                    itemImgUrlGet = itemImgUrl.get();
                }
                // a missing url counts as not empty
                itemImgUrlNotEmpty = !(itemImgUrlGet != null ? itemImgUrlGet.isEmpty() : false);
            }
        }
        // Example: a change to field 1 alone leaves the flags at 0x2, so only these two calls run
        // and the other three groups are skipped.
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter2.bindClickCommand(this.imgMoveCloseAd, itemClickCommandGet);
            BindingAdapters.setClickCommand(this.contentLayout, itemClickCommandGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: an empty url string yields false for both views, while a non-empty url
            // yields true.
            BindingAdapters.setVisibleOrGone(this.contentLayout, itemImgUrlNotEmpty);
            BindingAdapters.setVisibleOrGone(this.tipText, itemImgUrlNotEmpty);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The label text comes from the field registered as local field 0.
            TextViewBindingAdapter.setText(this.tvJump, itemCountTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The jump label takes its text and its click command from separate fields, so either
            // can change without rebinding the other.
            BindingAdapters.setClickCommand(this.tvJump, itemJumpCommandGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.countTime
        flag 1 (0x2L): item.clickCommand
        flag 2 (0x4L): item.jumpCommand
        flag 3 (0x8L): item.imgUrl
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
