/*
 * Connects the scene-settings edit panel to a LayoutEditViewModel through a 15-bit dirty mask.
 * Bits 0 to 12 belong to the thirteen observables that executeBindings registers in local-field
 * slots 0 to 12. Bit 13 is set by setViewModel and bit 14 by invalidateAll. When an observable
 * notifies, onFieldChange routes by slot to a handler that sets the matching bit and returns true
 * so a pass is scheduled. executeBindings then takes and clears the mask, re-reads only the values
 * whose bits are set, re-registers their observables, and pushes them to the views through binding
 * adapters. Bits 13 and 14 are in every mask, so either one refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.AppResources;
import app.binding.BindingCommand;
import app.binding.Pair2;
import app.binding.BooleanCommand;
import app.binding.BindingAdapters;
import app.binding.CheckBoxBindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.binding.SpinnerBindingAdapter;
import game.search.GameSceneItem;
import viewmodel2.LayoutEditViewModel;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;

public class SceneSettingsBinding extends EditPanelBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Spinner sceneSpinner;
    @NonNull
    public final Button actionButton;

    static {
        viewIndexMap = new SparseIntArray();
        // Only slots 9 to 15 are located by view id. Slots 0 to 8 are filled by mapBindings
        // without this map, and those are the views that receive data below.
        viewIndexMap.put(AppResources.ViewIds.panel_background, 9);
        viewIndexMap.put(AppResources.ViewIds.game_view_container, 10);
        viewIndexMap.put(AppResources.ViewIds.edit_panel, 11);
        viewIndexMap.put(AppResources.ViewIds.panel_separator_first, 12);
        viewIndexMap.put(AppResources.ViewIds.text_panel_title, 13);
        viewIndexMap.put(AppResources.ViewIds.panel_separator_second, 14);
        viewIndexMap.put(AppResources.ViewIds.panel_separator_third, 15);
    }

    public SceneSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers indexes 0 to 15 as read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIndexMap));
    }

    public SceneSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of local observable slots, matching updateRegistration slots 0 to
        // 12 and the cases in onFieldChange.
        super(bindingComponent, root, 13, (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (CheckBox) bindings[8], (ImageView) bindings[1], (View) bindings[9], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[0], (TextView) bindings[13], (View) bindings[12], (View) bindings[14], (View) bindings[15], (FrameLayout) bindings[10]);
        // The value -1 sets every bit only briefly. invalidateAll below replaces it with bit 14
        // alone, which still selects every step of executeBindings.
        this.dirtyFlags = -1;
        this.addButton.setTag(null);
        this.resetButton.setTag(null);
        this.saveButton.setTag(null);
        this.expandCheckBox.setTag(null);
        // Unlike the other bound views, this one keeps a string tag instead of having its tag
        // cleared.
        this.gameViewMask.setTag("game_view_mask");
        this.layoutRoot.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.sceneSpinner = (Spinner) bindings[3];
        this.sceneSpinner.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.ui.binding.EditPanelBinding
    public void setViewModel(@Nullable LayoutEditViewModel viewModel) {
        // The field is written outside the lock. Only the dirty bit is updated under
        // synchronization.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 8192 is bit 13, which is part of every mask in executeBindings. A new model
            // therefore re-reads all thirteen values and moves every registration. A null model
            // unregisters the old model's observables.
            this.dirtyFlags |= 8192;
        }
        // First notifies listeners of the viewModel property, then schedules a pass so the new
        // model reaches the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only BR.viewModel is handled, and the cast throws ClassCastException for a value that is
        // not a LayoutEditViewModel. Any other id returns false, so the caller knows the variable
        // was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((LayoutEditViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and case n
        // sets bit 1<<n. For example, slot 3 is the scene list: a change there sets 8, so the next
        // pass runs only the steps masked by 0x6008.
        switch (localFieldId) {
            case 0:
                return onSceneItemsVisibleChange((ObservableBoolean) object, fieldId);
            case 1:
                return onSaveCommandChange((ObservableField) object, fieldId);
            case 2:
                return onCheckExpandCommandChange((ObservableField) object, fieldId);
            case 3:
                return onSceneItemsChange((ObservableArrayList) object, fieldId);
            case 4:
                return onAddVisibleChange((ObservableBoolean) object, fieldId);
            case 5:
                return onSelectSceneCommandChange((ObservableField) object, fieldId);
            case 6:
                return onSelectedIndexChange((ObservableField) object, fieldId);
            case 7:
                return onAddCommandChange((ObservableField) object, fieldId);
            case 8:
                return onSceneMaskTextVisibleChange((ObservableBoolean) object, fieldId);
            case 9:
                return onExportCommandChange((ObservableField) object, fieldId);
            case 10:
                return onResetCommandChange((ObservableField) object, fieldId);
            case 11:
                return onSceneMaskChange((ObservableField) object, fieldId);
            case 12:
                return onCloseCommandChange((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onSceneItemsVisibleChange(ObservableBoolean viewModelSceneItemsVisible, int fieldId) {
        // Only whole-object notifications (BR._all) count. Any other property id returns false, so
        // no bit is set and no pass is requested. Every handler below applies the same check.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0 drives the spinner's visible-or-gone state.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onSaveCommandChange(ObservableField<BindingCommand> viewModelSaveCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 (value 2) drives the save button's click command.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onCheckExpandCommandChange(ObservableField<BooleanCommand<Boolean>> viewModelCheckExpandCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 (value 4) drives the checkbox's checked-change command.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onSceneItemsChange(ObservableArrayList<GameSceneItem> viewModelSceneItems, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 3 (value 8) re-reads the item binding, list and ids and sets the spinner adapter
            // again.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onAddVisibleChange(ObservableBoolean viewModelAddVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 (value 16) drives the add button's visibility.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onSelectSceneCommandChange(ObservableField<Pair2<Integer, Long>> viewModelSelectSceneCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 5 (value 32) drives the spinner's select command.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onSelectedIndexChange(ObservableField<Integer> viewModelSelectedIndex, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 6 (value 64) drives the spinner's selected index.
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onAddCommandChange(ObservableField<BindingCommand> viewModelAddCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 7 (value 128) drives the add button's click command.
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onSceneMaskTextVisibleChange(ObservableBoolean viewModelSceneMaskTextVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 (value 256) drives the status text's visibility.
            this.dirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onExportCommandChange(ObservableField<BindingCommand> viewModelExportCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 9 (value 512) drives the save button's long-click command.
            this.dirtyFlags |= 512;
        }
        return true;
    }

    public final boolean onResetCommandChange(ObservableField<BindingCommand> viewModelResetCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 10 (value 1024) drives the reset button's click command.
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    public final boolean onSceneMaskChange(ObservableField<String> viewModelSceneMask, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 11 (value 2048) drives the URL bound to the image view.
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    public final boolean onCloseCommandChange(ObservableField<BindingCommand> viewModelCloseCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 12 (value 4096) drives the action button's click command.
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16384 is bit 14. It replaces any bits already pending and, because each mask in
            // executeBindings includes 0x4000, it alone selects every step.
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while views are
            // updating sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copied into a local once, so the whole pass reads from the same model even if
        // setViewModel runs concurrently.
        LayoutEditViewModel viewModel = this.mViewModel;
        // item binding, items and item ids are re-read together when the scene list changes
        long sceneItemsDirty = 0x6008L & dirtyFlags;
        int dropDownLayout;
        // The layout id is used only by the setAdapter call at the end, which runs under the same
        // condition, so the 0 branch is never passed on.
        if (sceneItemsDirty != 0L) {
            dropDownLayout = AppResources.LayoutIds.scene_dropdown_item;
        } else {
            dropDownLayout = 0;
        }
        boolean sceneItemsVisible;
        BindingListViewAdapter.ItemIds sceneItemIds;
        BindingCommand saveCommand;
        int selectedIndex;
        boolean sceneMaskTextVisible;
        BindingCommand exportCommand;
        BindingCommand closeCommand;
        String sceneMask;
        BindingCommand addCommand;
        BindingCommand resetCommand;
        Pair2 selectSceneCommand;
        boolean addVisible;
        BooleanCommand checkExpandCommand;
        ItemBinding sceneItemBinding;
        ObservableArrayList<GameSceneItem> sceneItems;
        // 0x7fff covers all 15 bits. With none set, every value keeps its default and no view
        // update below runs.
        if ((0x7fffL & dirtyFlags) != 0L) {
            // Each step tests its own bit together with 0x6000, the setViewModel and invalidateAll
            // bits. Example: a loading change sets only bit 0, so 0x1 & 0x6001 is nonzero and this
            // step runs. The other values keep null or false defaults, which are never applied,
            // because their view updates test the same masks.
            if ((dirtyFlags & 0x6001L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getLoading();
                } else {
                    observable = null;
                }
                // Moves slot 0's listener to this observable, or drops it when the model or
                // observable is null, so later changes arrive in onFieldChange case 0.
                updateRegistration(0, observable);
                if (observable != null) {
                    // A null model or observable leaves the value false.
                    sceneItemsVisible = observable.get();
                } else {
                    sceneItemsVisible = false;
                }
            } else {
                sceneItemsVisible = false;
            }
            if (sceneItemsDirty != 0L) {
                if (viewModel != null) {
                    sceneItemBinding = viewModel.getItemBinding();
                    sceneItems = viewModel.getItems();
                    // The value from getSelectionListener is what the adapter later receives as
                    // its item-ids argument.
                    sceneItemIds = viewModel.getSelectionListener();
                } else {
                    sceneItems = null;
                    sceneItemBinding = null;
                    sceneItemIds = null;
                }
                // Registering the list in slot 3 makes changes to its contents reach
                // onSceneItemsChange.
                updateRegistration(3, sceneItems);
            } else {
                sceneItems = null;
                sceneItemBinding = null;
                sceneItemIds = null;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getSaveCommand();
                } else {
                    field = null;
                }
                // Slot 1. The command inside the field is read here and read again only when the
                // field notifies or a full refresh runs.
                updateRegistration(1, field);
                if (field != null) {
                    saveCommand = field.get();
                } else {
                    saveCommand = null;
                }
            } else {
                saveCommand = null;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                ObservableField<BooleanCommand<Boolean>> field;
                if (viewModel != null) {
                    // getBooleanCommand supplies the checkbox command tracked in slot 2.
                    field = viewModel.getBooleanCommand();
                } else {
                    field = null;
                }
                updateRegistration(2, field);
                if (field != null) {
                    checkExpandCommand = field.get();
                } else {
                    checkExpandCommand = null;
                }
            } else {
                checkExpandCommand = null;
            }
            if ((dirtyFlags & 0x6010L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    // getEditing supplies the add button's visibility, tracked in slot 4.
                    observable = viewModel.getEditing();
                } else {
                    observable = null;
                }
                updateRegistration(4, observable);
                if (observable != null) {
                    addVisible = observable.get();
                } else {
                    addVisible = false;
                }
            } else {
                addVisible = false;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                ObservableField<Pair2<Integer, Long>> field;
                if (viewModel != null) {
                    // getPairCommand supplies the spinner's select command, tracked in slot 5.
                    field = viewModel.getPairCommand();
                } else {
                    field = null;
                }
                updateRegistration(5, field);
                if (field != null) {
                    selectSceneCommand = field.get();
                } else {
                    selectSceneCommand = null;
                }
            } else {
                selectSceneCommand = null;
            }
            if ((dirtyFlags & 0x6040L) != 0L) {
                ObservableField<Integer> field;
                if (viewModel != null) {
                    field = viewModel.getSelectedIndex();
                } else {
                    field = null;
                }
                updateRegistration(6, field);
                // safeUnbox turns a null model, field or value into 0, so index 0 is passed on in
                // that case.
                selectedIndex = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                selectedIndex = 0;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    // getMoveDownCommand supplies the add button's click command, tracked in slot
                    // 7.
                    field = viewModel.getMoveDownCommand();
                } else {
                    field = null;
                }
                updateRegistration(7, field);
                if (field != null) {
                    addCommand = field.get();
                } else {
                    addCommand = null;
                }
            } else {
                addCommand = null;
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    // getHttpUrlFlag supplies the status text's visibility, tracked in slot 8.
                    observable = viewModel.getHttpUrlFlag();
                } else {
                    observable = null;
                }
                updateRegistration(8, observable);
                if (observable != null) {
                    sceneMaskTextVisible = observable.get();
                } else {
                    sceneMaskTextVisible = false;
                }
            } else {
                sceneMaskTextVisible = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    // getMoveUpCommand supplies the save button's long-click command, tracked in
                    // slot 9.
                    field = viewModel.getMoveUpCommand();
                } else {
                    field = null;
                }
                updateRegistration(9, field);
                if (field != null) {
                    exportCommand = field.get();
                } else {
                    exportCommand = null;
                }
            } else {
                exportCommand = null;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    // getRefreshCommand supplies the reset button's click command, tracked in slot
                    // 10.
                    field = viewModel.getRefreshCommand();
                } else {
                    field = null;
                }
                updateRegistration(10, field);
                if (field != null) {
                    resetCommand = field.get();
                } else {
                    resetCommand = null;
                }
            } else {
                resetCommand = null;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    // getCurrentUrl supplies the string passed to bindUrl for the image view,
                    // tracked in slot 11.
                    field = viewModel.getCurrentUrl();
                } else {
                    field = null;
                }
                updateRegistration(11, field);
                if (field != null) {
                    sceneMask = field.get();
                } else {
                    sceneMask = null;
                }
            } else {
                sceneMask = null;
            }
            if ((dirtyFlags & 0x7000L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    // getDeleteCommand supplies the action button's click command, tracked in slot
                    // 12. The mask 0x7000 is bit 12 plus the two full-refresh bits.
                    field = viewModel.getDeleteCommand();
                } else {
                    field = null;
                }
                updateRegistration(12, field);
                if (field != null) {
                    closeCommand = field.get();
                } else {
                    closeCommand = null;
                }
            } else {
                closeCommand = null;
            }
        } else {
            // These defaults exist only so every local is assigned. With no bit set, none of them
            // reaches a view.
            addCommand = null;
            resetCommand = null;
            exportCommand = null;
            addVisible = false;
            sceneItemsVisible = false;
            saveCommand = null;
            sceneItemBinding = null;
            checkExpandCommand = null;
            sceneItems = null;
            selectedIndex = 0;
            selectSceneCommand = null;
            sceneMask = null;
            sceneMaskTextVisible = false;
            sceneItemIds = null;
            closeCommand = null;
        }
        // Each view update uses the same mask as the step that read its value, so a view is
        // touched only when its value was re-read in this pass.
        if ((dirtyFlags & 0x6010L) != 0L) {
            BindingAdapters.setVisible(this.addButton, addVisible);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            BindingAdapters.setClickCommand(this.addButton, addCommand);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            BindingAdapters.setClickCommand(this.resetButton, resetCommand);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            BindingAdapters.setClickCommand(this.saveButton, saveCommand);
        }
        // The save button gets commands from two slots: its click from bit 1 and its long click
        // from bit 9.
        if ((dirtyFlags & 0x6200L) != 0L) {
            BindingAdapters.setLongClickCommand(this.saveButton, exportCommand);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            CheckBoxBindingAdapters.setOnCheckedChangedCommand(this.expandCheckBox, checkExpandCommand);
        }
        if ((0x6800L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter2.bindUrl(this.gameViewMask, sceneMask);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            BindingAdapters.setVisible(this.statusText, sceneMaskTextVisible);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            // The spinner's visibility follows the loading flag from slot 0.
            BindingAdapters.setVisibleOrGone(this.sceneSpinner, sceneItemsVisible);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            SpinnerBindingAdapter.setSelectedIndex(this.sceneSpinner, selectedIndex);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            SpinnerBindingAdapter.bindSelectCommand(this.sceneSpinner, selectSceneCommand);
        }
        if (sceneItemsDirty != 0L) {
            // Passes the item binding, the observable list, the drop-down layout and the item ids,
            // with the remaining arguments null. It runs when bit 3, 13 or 14 is set.
            BindingCollectionAdapters.setAdapter(this.sceneSpinner, sceneItemBinding, null, sceneItems, null, dropDownLayout, sceneItemIds, null);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            BindingAdapters.setClickCommand(this.actionButton, closeCommand);
        }
    }
}
