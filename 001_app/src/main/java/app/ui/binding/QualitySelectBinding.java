/*
 * Binds four quality options to an ObnoDexPlayViewModel set through setQuality, or through
 * setVariable with BR.viewModel. The model's qualitySelectItem number chooses which option is
 * marked selected: 0 for qualitySdText, 1 for qualityHdText, 2 for qualityFhdText and 3 for
 * qualitySuperFhdLayout. Its qualityItemClickCommand is attached to each option together with that
 * option's number. setQuality, the two observable callbacks and invalidateAll record changes as
 * bits in dirtyFlags. executeBindings later takes and clears those bits and refreshes only the
 * views whose masks they hit.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BooleanCommand;
import app.obnodex.home.ObnoDexPlayViewModel;
import app.binding.BindingAdapters;
import viewbinding.SideMenuSelectBindingAdapter;
import com.tencent.start.BR;

public class QualitySelectBinding extends QualityLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are filled for the bound views, which have no entry here, and slot 0 is the
        // root. Together these give the eight slots the constructor asks for.
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_quality_title, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_quality, 6);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_quality_desc, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    
    public QualitySelectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public QualitySelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables tracked: local field 0 is the click command field and
        // local field 1 is the selection number, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.tencent.start.pc.common.view.SideMenuSelectTextView) bindings[2]
            , (com.tencent.start.pc.common.view.SideMenuSelectTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qualityFhdText.setTag(null);
        this.qualityHdText.setTag(null);
        this.qualitySdText.setTag(null);
        this.qualitySuperFhdLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full refresh. Every mask in executeBindings includes it, so the
                // next pass rebinds all four options.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setQuality((ObnoDexPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuality(@Nullable ObnoDexPlayViewModel Quality) {
        this.quality = Quality;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemClickCommandChange((androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 1 :
                return onSelectItemChange((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onItemClickCommandChange(androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> ItemClickCommand, int fieldId) {
        // Only a change to the whole field (BR._all) counts. It sets bit 0x1, and returning true
        // tells the data binding base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectItemChange(androidx.databinding.ObservableInt SelectItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int qualitySelectItemGet = 0;
        boolean qualitySelectItemIsQualityFhd = false;
        ObnoDexPlayViewModel quality = this.quality;
        boolean qualitySelectItemIsQualityHd = false;
        boolean qualitySelectItemIsQualitySd = false;
        androidx.databinding.ObservableInt qualitySelectItem = null;
        boolean qualitySelectItemIsQualitySuperFhd = false;
        androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> qualityItemClickCommand = null;
        BooleanCommand<java.lang.Integer> qualityItemClickCommandGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

                    if (quality != null) {
                        // read quality.qualityItemClickCommand
                        qualityItemClickCommand = quality.getQualityItemClickCommand();
                        // read quality.qualitySelectItem
                        qualitySelectItem = quality.getQualitySelectItem();
                    }
                    // Moves the listeners to the current observables, or drops them when the model
                    // or a field is null, so later changes reach onFieldChange with local ids 0
                    // and 1.
                    updateRegistration(0, qualityItemClickCommand);
                    updateRegistration(1, qualitySelectItem);


                    if (qualityItemClickCommand != null) {
                        // read quality.qualityItemClickCommand.get()
                        qualityItemClickCommandGet = qualityItemClickCommand.get();
                    }

                    // With no model or no selection field the number stays 0, so the Sd option is
                    // then marked selected.
                    if (qualitySelectItem != null) {
                        // read quality.qualitySelectItem.get()
                        qualitySelectItemGet = qualitySelectItem.get();
                    }


                    qualitySelectItemIsQualitySd = (qualitySelectItemGet) == (0);
                    qualitySelectItemIsQualityHd = (qualitySelectItemGet) == (1);
            // The Fhd and SuperFhd results are only needed by the block guarded by the same mask.
            // A change of the click command alone (bit 0x1, which is outside 0xe) therefore skips
            // them.
            if ((dirtyFlags & 0xeL) != 0) {
                    qualitySelectItemIsQualitySuperFhd = (qualitySelectItemGet) == (3);
                    qualitySelectItemIsQualityFhd = (qualitySelectItemGet) == (2);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.qualityFhdText.setSelected(qualitySelectItemIsQualityFhd);
            this.qualitySuperFhdLayout.setSelected(qualitySelectItemIsQualitySuperFhd);
        }
        // Mask 0xd leaves out bit 0x2, so a new selection number alone does not reattach the click
        // commands to the Fhd and SuperFhd options, while bit 0x1, 0x4 or 0x8 does.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setClickCommandWithValue(this.qualityFhdText, qualityItemClickCommandGet, 2);
            BindingAdapters.setClickCommandWithValue(this.qualitySuperFhdLayout, qualityItemClickCommandGet, 3);
        }
        // The Hd and Sd options take the command, their number and their selection together, so
        // they are rebound on any bit. For example, selection 1 marks qualityHdText selected and
        // clears qualitySdText.
        if ((dirtyFlags & 0xfL) != 0) {

            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.qualityHdText, qualityItemClickCommandGet, (int)1, qualitySelectItemIsQualityHd, true);
            SideMenuSelectBindingAdapter.bindSideMenuSelect(this.qualitySdText, qualityItemClickCommandGet, (int)0, qualitySelectItemIsQualitySd, true);
        }
    }
}
