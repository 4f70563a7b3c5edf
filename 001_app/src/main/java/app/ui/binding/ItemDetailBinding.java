/*
 * Binds a CardItem view model to a layout with a title, a description, a round image, a clickable
 * detail link and three buttons. Eleven observables on the item are watched as local fields 0 to
 * 10; a change to one, a new view model or a full invalidation sets bits in mDirtyFlags.
 * executeBindings then re-reads and re-registers only the observables whose masks match before
 * updating the dependent views. The first button shows the left text and command, the second and
 * third share the right text and command and receive opposite take-interest values, and the detail
 * link is shown only when the isCurrentSuperFhd flag is true and the arm flag is not.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class ItemDetailBinding extends DialogBinding4  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // viewParent has no binding expression, so mapBindings finds it by id and stores it at
        // slot 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewParent, 8);
    }
    /**
     * Pending-change bits, guarded by this object's lock: 0x1 to 0x400 mark a change in local
     * fields 0 to 10 in the order of onFieldChange, 0x800 a new view model and 0x1000 a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public ItemDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped: slots 0 to 7 by binding tag and slot 8 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 11 matches the eleven cases of onFieldChange; the array slots are
        // passed in the order the superclass constructor takes them, so both must change together.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.tencent.start.base.common.view.RoundCornerImage) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags that mapBindings relied on for the eight tagged views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.dialogContent.setTag(null);
        this.ivRoundImage.setTag(null);
        this.tvClickDetail.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 alone suffices because every mask below includes it, so a full rebind
                // refreshes every view, including the constant detail-link text.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains; executeBindings clears all of them at
            // its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the item variable id is handled; a value that is not a CardItem makes the cast
            // throw ClassCastException.
            if (BR.item == variableId) {
                setViewModel((game.search.CardItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable game.search.CardItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every field mask, so a new view model re-reads every observable, the
            // arm flag only when isCurrentSuperFhd turns out true.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on local field n to the handler that sets bit 1<<n; each cast matches
        // the type registered for that field in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onItemRightClickChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return onItemTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onItemLeftContentChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onItemResIdChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onItemIsSuperFhdChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onItemRightContentChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onItemLeftClickChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 7 :
                return onItemDescChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onItemIsTakeInterestChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onItemIsArmChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onItemDetailClickChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onItemRightClickChange(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemRightClickCommand, int fieldId) {
        // Only whole-object notifications, which ObservableField and ObservableBoolean send on
        // set, mark the field dirty; other ids return false and trigger no rebind. The other ten
        // handlers follow the same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemTitleChange(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemLeftContentChange(androidx.databinding.ObservableField<java.lang.String> ItemLeftContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemResIdChange(androidx.databinding.ObservableField<java.lang.Integer> ItemResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemIsSuperFhdChange(androidx.databinding.ObservableBoolean ItemIsCurrentSuperFhd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemRightContentChange(androidx.databinding.ObservableField<java.lang.String> ItemRightContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemLeftClickChange(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemLeftClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemDescChange(androidx.databinding.ObservableField<java.lang.String> ItemDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemIsTakeInterestChange(androidx.databinding.ObservableBoolean ItemIsTakeInterestType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemIsArmChange(androidx.databinding.ObservableBoolean ItemIsArm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemDetailClickChange(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemDetailClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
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
            // Snapshot and clear under the lock, so notifications arriving during this pass set
            // new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        app.binding.BindingCommand itemRightClickCommandGet = null;
        java.lang.String itemTitleGet = null;
        game.search.CardItem viewModel = this.mViewModel;
        java.lang.String itemLeftContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemLeftContent = null;
        boolean itemIsCurrentSuperFhdGet = false;
        androidx.databinding.ObservableField<java.lang.String> itemRightContent = null;
        androidx.databinding.ObservableBoolean itemIsArm = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        androidx.databinding.ObservableBoolean itemIsTakeInterestType = null;
        app.binding.BindingCommand itemDetailClickCommandGet = null;
        java.lang.String itemRightContentGet = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> itemLeftClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> itemDesc = null;
        int itemResIdGet = 0;
        androidx.databinding.ObservableField<app.binding.BindingCommand> itemRightClickCommand = null;
        androidx.databinding.ObservableBoolean itemIsCurrentSuperFhd = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> itemDetailClickCommand = null;
        java.lang.String itemDescGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemResId = null;
        app.binding.BindingCommand itemLeftClickCommandGet = null;
        boolean itemIsTakeInterestTypeGet = false;
        // Starts false, so the detail link stays hidden unless the arm branch below sets it.
        boolean notItemIsTakeInterestType = false;
        boolean tvKnowVisible = false;

        // 0x1fff is the union of the thirteen bits mDirtyFlags can hold; bits 0x2000 and 0x4000
        // exist only in this local copy.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block runs when its own field bit, the view-model bit 0x800 or the full-rebind
            // bit 0x1000 is set; for example 0x1801 is field 0's bit 0x1 plus those two.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read item.itemRightClickCommand
                        itemRightClickCommand = viewModel.getItemRightClickCommand();
                    }
                    // Moves the field-0 listener onto the observable the current view model
                    // returns, or drops it when there is none, so later sets on it raise bit 0x1.
                    updateRegistration(0, itemRightClickCommand);

                    if (itemRightClickCommand != null) {
                        itemRightClickCommandGet = itemRightClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read item.itemTitle
                        itemTitle = viewModel.getItemTitle();
                    }
                    updateRegistration(1, itemTitle);

                    if (itemTitle != null) {
                        // read item.itemTitle.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read item.itemLeftContent
                        itemLeftContent = viewModel.getItemLeftContent();
                    }
                    updateRegistration(2, itemLeftContent);

                    if (itemLeftContent != null) {
                        // read item.itemLeftContent.get()
                        itemLeftContentGet = itemLeftContent.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read item.itemResId
                        itemResId = viewModel.getItemResId();
                    }
                    updateRegistration(3, itemResId);

                    // read item.itemResId.get(), 0 when missing
                    itemResIdGet = androidx.databinding.ViewDataBinding.safeUnbox(itemResId != null ? itemResId.get() : null);
            }
            // Mask 0x1a10 also includes the arm bit 0x200: the arm flag is read only when 0x4000
            // is set here, so an arm change must rerun this block to reach that read.
            if ((dirtyFlags & 0x1a10L) != 0) {

                    if (viewModel != null) {
                        // read item.itemIsCurrentSuperFhd
                        itemIsCurrentSuperFhd = viewModel.getItemIsCurrentSuperFhd();
                    }
                    updateRegistration(4, itemIsCurrentSuperFhd);

                    if (itemIsCurrentSuperFhd != null) {
                        // read item.itemIsCurrentSuperFhd.get()
                        itemIsCurrentSuperFhdGet = itemIsCurrentSuperFhd.get();
                    }
                    // Records the flag's value as a local-only bit; 0x4000 gates the arm read
                    // below.
                    if(itemIsCurrentSuperFhdGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read item.itemRightContent
                        itemRightContent = viewModel.getItemRightContent();
                    }
                    updateRegistration(5, itemRightContent);

                    if (itemRightContent != null) {
                        // read item.itemRightContent.get()
                        itemRightContentGet = itemRightContent.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read item.itemLeftClickCommand
                        itemLeftClickCommand = viewModel.getItemLeftClickCommand();
                    }
                    updateRegistration(6, itemLeftClickCommand);

                    if (itemLeftClickCommand != null) {
                        itemLeftClickCommandGet = itemLeftClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read item.itemDesc
                        itemDesc = viewModel.getItemDesc();
                    }
                    updateRegistration(7, itemDesc);

                    if (itemDesc != null) {
                        // read item.itemDesc.get()
                        itemDescGet = itemDesc.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read item.itemIsTakeInterestType
                        itemIsTakeInterestType = viewModel.getItemIsTakeInterestType();
                    }
                    updateRegistration(8, itemIsTakeInterestType);

                    // Defaults to false when the observable is null, so the third button then
                    // receives true.
                    if (itemIsTakeInterestType != null) {
                        itemIsTakeInterestTypeGet = itemIsTakeInterestType.get();
                    }
                    // The second and third buttons are fed from this same block, one the value and
                    // one its negation, so they always receive opposite values.
                    notItemIsTakeInterestType = !itemIsTakeInterestTypeGet;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read item.itemDetailClickCommand
                        itemDetailClickCommand = viewModel.getItemDetailClickCommand();
                    }
                    updateRegistration(10, itemDetailClickCommand);

                    if (itemDetailClickCommand != null) {
                        itemDetailClickCommandGet = itemDetailClickCommand.get();
                    }
            }
        }

        // item.itemIsArm is only read while item.itemIsCurrentSuperFhd is set
        if ((dirtyFlags & 0x4000L) != 0) {

                    if (viewModel != null) {
                        // read item.itemIsArm
                        itemIsArm = viewModel.getItemIsArm();
                    }
                    updateRegistration(9, itemIsArm);
                    // A missing arm observable counts as false, so the link is shown. Example:
                    // isCurrentSuperFhd true and arm true gives false here, hiding the link.
                    tvKnowVisible = !((itemIsArm != null) ? itemIsArm.get() : false);
        }
        // superFhdFlags is nonzero exactly when the isCurrentSuperFhd block ran; if it did not, or
        // the flag is false, the link is forced hidden. Example: flag false gives tvKnowVisible
        // false even when arm is false.
        long superFhdFlags = dirtyFlags & 0x1a10L;
        if (superFhdFlags == 0 || !itemIsCurrentSuperFhdGet) {
            tvKnowVisible = false;
        }
        // The first button takes its command from local field 6 and its text from field 2, each
        // refreshed only by its own mask.
        if ((dirtyFlags & 0x1840L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.firstButton, itemLeftClickCommandGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, itemLeftContentGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            app.binding.BindingAdapters.setVisible(this.secondButton, itemIsTakeInterestTypeGet);
            app.binding.BindingAdapters.setVisible(this.thirdButton, notItemIsTakeInterestType);
        }
        // The second and third buttons share the right-click command and, below, the right text;
        // which one appears depends on the take-interest values set above.
        if ((dirtyFlags & 0x1801L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.secondButton, itemRightClickCommandGet);
            app.binding.BindingAdapters.setClickCommand(this.thirdButton, itemRightClickCommandGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, itemRightContentGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdButton, itemRightContentGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            app.binding.ImageViewBindingAdapter2.bindResId(this.ivRoundImage, itemResIdGet);
        }
        // The detail-link text is a fixed string resource, so it is set only on a full rebind
        // (0x1000), not when the view model changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            app.binding.TextViewBindingAdapter2.bindSpannedText(this.tvClickDetail, tvClickDetail.getResources().getString(com.tencent.start.AppResources.StringIds.knowText));
        }
        // Visibility is applied only when the isCurrentSuperFhd block ran this pass; otherwise the
        // link keeps its last visibility.
        if (superFhdFlags != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.tvClickDetail, tvKnowVisible);
        }
        // The detail link's click command comes from local field 10 and is rebound independently
        // of its visibility.
        if ((dirtyFlags & 0x1c00L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.tvClickDetail, itemDetailClickCommandGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, itemDescGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleGet);
        }
    }
}
