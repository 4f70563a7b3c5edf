/*
 * Binds a ShareStateModel to a layout with an image, a close image, a jump label, a footer and a
 * title text. Four observable fields use local ids 0 to 3 and dirty bits 0x1 to 0x8; bit 0x10
 * marks a new model and 0x20 a full invalidation. The model's title string is used as the image
 * URL and also decides whether the footer and title text are shown. Its primary and secondary
 * commands, together with its subtitle, drive the clicks and the jump label text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.common.view.StartAnimView;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.viewmodel.ShareStateModel;

public class ViewModelItemBinding extends SplashAdBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The jump title view is found by id into slot 6 and passed to the parent constructor as
        // its fourth view.
        sViewsWithIds.put(AppResources.ViewIds.splashJumpTitle, 6);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;

    public ViewModelItemBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 7 slots: the content layout at 0, then the tagged views at 1 to 5 and the id-mapped view
        // at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ViewModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable fields: primary item, title, secondary item and subtitle.
        super(bindingComponent, root, 4
                , (StartAnimView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
        );
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.imgMoveCloseAd.setTag(null);
        this.ivSplashView.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.tvJump.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is included in every mask below, so a full invalidation refreshes all four
            // bindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The model arrives under the viewModel id and is stored through setData.
        if (BR.viewModel == variableId) {
            setData((ShareStateModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ShareStateModel Data) {
        this.data = Data;
        synchronized (this) {
            // Bit 0x10 is in every mask, so a new model re-registers all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id matches the updateRegistration id used for that field in executeBindings,
        // not the order of the blocks there.
        switch (localFieldId) {
            case 0 :
                return onJumpCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onImgUrlChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onClickCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onCountTimeChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like its three siblings, it marks the field dirty only on BR._all, which a set on the field
     * sends.
     */
    public final boolean onJumpCommandChanged(ObservableField<BindingCommand> ShareStateModelJumpCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onImgUrlChanged(ObservableField<String> ShareStateModelImgUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickCommandChanged(ObservableField<BindingCommand> ShareStateModelClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountTimeChanged(ObservableField<String> ShareStateModelCountTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during the pass sets fresh bits for
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<BindingCommand> shareStateModelJumpCommand = null;
        BindingCommand shareStateModelJumpCommandGet = null;
        ObservableField<String> shareStateModelCountTime = null;
        ShareStateModel viewModel = data;
        String shareStateModelCountTimeGet = null;
        boolean shareStateModelImgUrlNotEmpty = false;
        BindingCommand shareStateModelClickCommandGet = null;
        ObservableField<BindingCommand> shareStateModelClickCommand = null;
        String shareStateModelImgUrlGet = null;
        ObservableField<String> shareStateModelImgUrl = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the primary-item bit 0x1 plus the model bit 0x10 and the full bit 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        shareStateModelJumpCommand = viewModel.getPrimaryItem();
                    }
                    updateRegistration(0, shareStateModelJumpCommand);


                    if (shareStateModelJumpCommand != null) {
                        shareStateModelJumpCommandGet = shareStateModelJumpCommand.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        shareStateModelCountTime = viewModel.getSubtitle();
                    }
                    // The subtitle uses local id 3 (bit 0x8), even though this block comes second.
                    updateRegistration(3, shareStateModelCountTime);


                    if (shareStateModelCountTime != null) {
                        shareStateModelCountTimeGet = shareStateModelCountTime.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        shareStateModelClickCommand = viewModel.getSecondaryItem();
                    }
                    // The secondary item is local id 2; its single command later goes to two
                    // views.
                    updateRegistration(2, shareStateModelClickCommand);


                    if (shareStateModelClickCommand != null) {
                        shareStateModelClickCommandGet = shareStateModelClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // The title field supplies the image URL under local id 1 and bit 0x2.
                        shareStateModelImgUrl = viewModel.getTitle();
                    }
                    updateRegistration(1, shareStateModelImgUrl);


                    if (shareStateModelImgUrl != null) {
                        shareStateModelImgUrlGet = shareStateModelImgUrl.get();
                    }


                    // a missing image URL counts as not empty
                    shareStateModelImgUrlNotEmpty = !(shareStateModelImgUrlGet == null ? false : shareStateModelImgUrlGet.isEmpty());
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The jump label shows the subtitle text, and the primary command set further down
            // makes it clickable.
            TextViewBindingAdapter.setText(this.tvJump, shareStateModelCountTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The close image and the whole footer run the same secondary command.
            ImageViewBindingAdapter2.bindClickCommand(this.imgMoveCloseAd, shareStateModelClickCommandGet);
            BindingAdapters.setClickCommand(this.footerLayout, shareStateModelClickCommandGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ImageViewBindingAdapter2.bindUrl(this.ivSplashView, shareStateModelImgUrlGet);
            // Only an empty string hides the footer and the title text; for example, "" gives
            // isEmpty true, so the flag is false and both views are gone, while any non-empty URL
            // keeps them visible.
            BindingAdapters.setVisibleOrGone(this.footerLayout, shareStateModelImgUrlNotEmpty);
            BindingAdapters.setVisibleOrGone(this.titleText, shareStateModelImgUrlNotEmpty);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Under mask 0x31, a model with no primary item passes a null command to the jump
            // label.
            BindingAdapters.setClickCommand(this.tvJump, shareStateModelJumpCommandGet);
        }
    }
}
