/*
 * Concrete binding that wires a SolutionViewModel to two RecyclerView template lists and two
 * click-command buttons. The view model and the four observables it exposes are tracked through
 * bits in dirtyFlags. setItem, or a change callback arriving through onFieldChange, sets bits and
 * requests a rebind; executeBindings later takes and clears the bits, re-reads only what they
 * cover and pushes the results to the views. Observable slots 0 to 3 are shared between the
 * updateRegistration calls in executeBindings and the switch in onFieldChange, so both must keep
 * the same numbering.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.BR;
import com.tencent.start.AppResources.ViewIds;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.obnodex.home.SolutionViewModel;
import app.game2.CreateControlTemplateItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class SolutionTemplateBindingImpl extends TemplateSelectBinding {
    /**
     * Null because the layout includes no other layouts; it is passed to mapBindings unchanged.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots of the bindings array; the three ids here fill slots 5 to 7, while
     * mapBindings fills the remaining slots from the layout itself.
     */
    @Nullable
    public static final SparseIntArray viewIdSparseArray = new SparseIntArray();
    // bits 0-3: observed view model fields, bit 4: view model, bit 5: full rebind
    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIdSparseArray.put(ViewIds.templateFirstText, 5);
        viewIdSparseArray.put(ViewIds.templateSecondText, 6);
        viewIdSparseArray.put(ViewIds.templateButton, 7);
        includes = null;
    }

    /**
     * mapBindings scans root into an array of 8 slots, one for each index the other constructor
     * reads.
     */
    public SolutionTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdSparseArray));
    }

    public SolutionTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed as local field count matches the four observable slots used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[7], (Button) bindings[2], (Button) bindings[1], (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3], (TextView) bindings[5], (TextView) bindings[6]
            );
        // Clears the tags the layout used to mark these views for mapBindings, leaving the tags
        // free for other uses.
        this.btnControlMy.setTag(null);
        this.btnControlOffice.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvMyTemplate.setTag(null);
        this.rvOfficeTemplate.setTag(null);
        setRootTag(root);
        // Starts a full first bind; this replaces the initial -1 in dirtyFlags with only the
        // full-rebind bit.
        invalidateAll();
    }

    /**
     * Setting 0x20 alone is enough for a full pass, because every mask tested in executeBindings
     * includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one raised by a change callback before
     * executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and the value is cast to SolutionViewModel, so a value of
     * another type throws ClassCastException; any other id returns false and leaves the binding
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((SolutionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks bit 4 so executeBindings re-reads all four observables and the item
     * binding, notifies listeners of BR.viewModel and schedules a rebind.
     */
    @Override
    public void setItem(@Nullable SolutionViewModel ViewModel) {
        this.mItem = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the official list, 1 the primary
     * command field, 2 the my-templates list, 3 the secondary command field; an unknown slot
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfficialSolutionTemplateItems((ObservableArrayList<CreateControlTemplateItem>) object, fieldId);
            case 1 :
                return onChangeOfficialSolutionTemplateCommand((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onChangeMySolutionTemplateItems((ObservableArrayList<CreateControlTemplateItem>) object, fieldId);
            case 3 :
                return onChangeMyTemplateSolutionCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) set a bit and return true; any other field id
     * returns false and no rebind follows.
     */
    public final boolean onChangeOfficialSolutionTemplateItems(ObservableArrayList<CreateControlTemplateItem> ViewModelOfficialSolutionTemplateItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOfficialSolutionTemplateCommand(ObservableField<BindingCommand> ViewModelOfficialSolutionTemplateCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMySolutionTemplateItems(ObservableArrayList<CreateControlTemplateItem> ViewModelMySolutionTemplateItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMyTemplateSolutionCommand(ObservableField<BindingCommand> ViewModelMyTemplateSolutionCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableArrayList<CreateControlTemplateItem> mySolutionTemplateItems = null;
        SolutionViewModel viewModel = mItem;
        androidx.databinding.ObservableArrayList<CreateControlTemplateItem> officialSolutionTemplateItems = null;
        androidx.databinding.ObservableField<BindingCommand> mytemplatesolutioncommand = null;
        BindingCommand officialSolutionTemplateCommandValue = null;
        androidx.databinding.ObservableField<BindingCommand> officialSolutionTemplateCommand = null;
        BindingCommand myTemplateSolutionCommandValue = null;

        // Mask 0x31 covers bits 0, 4 and 5: a change to the official list, a new view model or a
        // full rebind.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    officialSolutionTemplateItems = viewModel.getOfficialTemplates();
                }
                // Re-registering slot 0 moves the listener to the current list; with no view model
                // it receives null, which drops the listener on the old list.
                updateRegistration(0, officialSolutionTemplateItems);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    officialSolutionTemplateCommand = viewModel.getPrimaryState();
                }
                updateRegistration(1, officialSolutionTemplateCommand);


                if (officialSolutionTemplateCommand != null) {
                    officialSolutionTemplateCommandValue = officialSolutionTemplateCommand.get();
                }
        }
        // Mask 0x35 is the union of the two list masks, so the item binding is loaded whenever
        // either adapter is set below. Example: if only the official list changed, dirtyFlags is
        // 0x1, so 0x31 and 0x35 match but 0x34 and 0x38 do not, and only rvOfficeTemplate gets a
        // new adapter.
        if ((dirtyFlags & 0x35L) != 0) {

                if (viewModel != null) {
                    viewModelItemBinding = viewModel.getItemBinding();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    mySolutionTemplateItems = viewModel.getMyTemplates();
                }
                updateRegistration(2, mySolutionTemplateItems);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    mytemplatesolutioncommand = viewModel.getSecondaryState();
                }
                updateRegistration(3, mytemplatesolutioncommand);


                if (mytemplatesolutioncommand != null) {
                    myTemplateSolutionCommandValue = mytemplatesolutioncommand.get();
                }
        }
        // Each button receives the command value read above, which is null when the view model or
        // its command field is null.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setClickCommand(this.btnControlMy, myTemplateSolutionCommandValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setClickCommand(this.btnControlOffice, officialSolutionTemplateCommandValue);
        }
        // Both lists use the same viewModelItemBinding to choose item layouts.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.rvMyTemplate, viewModelItemBinding, mySolutionTemplateItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.rvOfficeTemplate, viewModelItemBinding, officialSolutionTemplateItems, null, null, null, null);
        }
    }
}
