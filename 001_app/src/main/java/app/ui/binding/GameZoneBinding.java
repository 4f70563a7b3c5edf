/*
 * Binds a GameZoneViewModel to a layout with three radio groups (root, leaf and sub-leaf items), a
 * last-selected row, a tips text, two buttons and a bottom layout. Setting the view model, or a
 * change in any of its ten observables, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads and re-registers only the affected
 * observables, and pushes the values into the views. Two inverse listeners carry radio selections
 * back into the view model's selected leaf and sub-leaf ids, which marks those bits dirty again.
 * All flag access is synchronized on the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.RadioGroupBindingAdapter;
import com.tencent.start.BR;
import com.tencent.start.R;
import viewmodel2.GameZoneViewModel;
import app.ui2.ViewFactory;
import game.search.GameZoneItem;

import java.util.List;

public class GameZoneBinding extends ZoneSelectBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Views that have ids but no bound expressions, mapped to bindings-array slots 13–21 so
     * mapBindings can place them; the bound views take the lower slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_bg, 13);
        sViewsWithIds.put(R.id.guideline3, 14);
        sViewsWithIds.put(R.id.guideline4, 15);
        sViewsWithIds.put(R.id.layout_layout_title, 16);
        sViewsWithIds.put(R.id.text_game_tips, 17);
        sViewsWithIds.put(R.id.text_dialog_title_zone, 18);
        sViewsWithIds.put(R.id.group_sub_leaf_title, 19);
        sViewsWithIds.put(R.id.group_sub_leaf, 20);
        sViewsWithIds.put(R.id.bg_game_info, 21);
    }
    /**
     * These views are kept in this class rather than the superclass, and are filled from slots 0,
     * 6, 5 and 7 in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

        /**
         * Collects all 22 views (slots 0–21) from the inflated tree in one pass and hands the
         * array to the main constructor.
         */
        public GameZoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludedLayouts, sViewsWithIds));
     }

    // Writes the checked leaf radio id back to the view model.
    public InverseBindingListener firstCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mViewModel is read when the event fires, so a view model set later is reached
            // without re-registering this listener; with no view model or no id holder, the
            // selection is dropped.
            int checkedId = RadioGroupBindingAdapter.getCheckedId(groupLeaf);
            // viewModel
            GameZoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSelectedLeafId()
            ObservableInt viewModelCheckedGameZoneLeafItemId = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCheckedGameZoneLeafItemId = viewModel.getSelectedLeafId();

                if (viewModelCheckedGameZoneLeafItemId != null) {
                    // ObservableInt notifies only when the id differs from the stored one; that
                    // fires onChangeCheckedGameZoneLeafItemId, sets bit 0x10, and the next pass
                    // pushes the id back into groupLeaf.
                    viewModelCheckedGameZoneLeafItemId.set(((int) (checkedId)));
                }
            }
        }
    };
    // Writes the checked sub-leaf radio id back to the view model.
    public InverseBindingListener secondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as the leaf listener, but through getSelectedSubLeafId, bit 0x2 and
            // groupSubLeaf.
            int checkedId = RadioGroupBindingAdapter.getCheckedId(groupSubLeaf);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GameZoneViewModel viewModel = mViewModel;
            // viewModel.getSelectedSubLeafId()
            ObservableInt viewModelCheckedGameZoneSubLeafItemId = null;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCheckedGameZoneSubLeafItemId = viewModel.getSelectedSubLeafId();

                if (viewModelCheckedGameZoneSubLeafItemId != null) {
                    viewModelCheckedGameZoneSubLeafItemId.set(((int) (checkedId)));
                }
            }
        }
    };
    /**
     * Bits 0x1–0x200 mark observables by local id 0–9: root list, sub-leaf id, OK command, last
     * selected, leaf id, sub-leaf list, close command, leaf list, zone-visible flag and title. Bit
     * 0x400 marks a new view model and 0x800 a full rebind. Starting at -1 sets every bit until
     * the constructor's invalidateAll replaces the value.
     */
    public long mDirtyFlags = -1L;

    /**
     * The count of 10 matches the observable slots 0–9 used by onFieldChange and
     * updateRegistration; the views passed on follow the superclass constructor's parameter order,
     * not slot order.
     */
    public GameZoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.tencent.start.base.common.view.CustomRadioGroup) bindings[10]
            , (com.tencent.start.base.common.view.CustomRadioGroup) bindings[8]
            , (com.tencent.start.base.common.view.CustomRadioGroup) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[21]
            );
        // Clears the tag on each bound view once mapBindings has used the tags to place the views.
        this.groupLeaf.setTag(null);
        this.groupRoot.setTag(null);
        this.groupSubLeaf.setTag(null);
        this.groupSubLeafTitle.setTag(null);
        this.layoutLastLogin.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondButton = (android.widget.Button) bindings[5];
        // The two buttons get fixed string tags instead of null, so they can be found with
        // findViewWithTag.
        this.secondButton.setTag("second_button");
        this.firstButton = (android.widget.Button) bindings[6];
        this.firstButton.setTag("first_button");
        this.bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.scrollLeaf.setTag(null);
        this.textLastLogin.setTag(null);
        this.tvGameTips.setTag(null);
        this.viewOutside.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from the view.
        setRootTag(root);
        // Schedules the first full bind, which also installs the two radio-group listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x800 alone is enough, because every group mask in
                // executeBindings includes it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings takes and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id is ignored and returns false.
        if (BR.viewModel == variableId) {
            // A value that is not a GameZoneViewModel throws ClassCastException here.
            setViewModel((GameZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GameZoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every group mask, so a new view model refreshes all views and
            // re-registers on its observables. It does not reinstall the radio listeners, which
            // need 0x800.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n, registered through updateRegistration in executeBindings, sets bit 1<<n in
        // its handler, e.g. id 5 sets 0x20. Returning true requests a rebind; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeGameZoneRootItems((androidx.databinding.ObservableField<List<GameZoneItem>>) object, fieldId);
            case 1 :
                return onChangeCheckedGameZoneSubLeafItemId((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeClickOkCommand((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onChangeGameZoneLastSelected((androidx.databinding.ObservableField<GameZoneItem>) object, fieldId);
            case 4 :
                return onChangeCheckedGameZoneLeafItemId((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeGameZoneSubLeafItems((androidx.databinding.ObservableField<List<GameZoneItem>>) object, fieldId);
            case 6 :
                return onChangeClickCloseCommand((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 7 :
                return onChangeGameZoneLeafItems((androidx.databinding.ObservableField<List<GameZoneItem>>) object, fieldId);
            case 8 :
                return onChangeLoadDataError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeGameZoneTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGameZoneRootItems(androidx.databinding.ObservableField<List<GameZoneItem>> GameZoneRootItems, int fieldId) {
        // Only whole-object notifications (BR._all), which the Observable wrappers send on set,
        // mark the bit; other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckedGameZoneSubLeafItemId(androidx.databinding.ObservableInt CheckedGameZoneSubLeafItemId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeClickOkCommand(androidx.databinding.ObservableField<BindingCommand> ClickOkCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGameZoneLastSelected(androidx.databinding.ObservableField<GameZoneItem> GameZoneLastSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckedGameZoneLeafItemId(androidx.databinding.ObservableInt CheckedGameZoneLeafItemId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGameZoneSubLeafItems(androidx.databinding.ObservableField<List<GameZoneItem>> GameZoneSubLeafItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickCloseCommand(androidx.databinding.ObservableField<BindingCommand> ClickCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGameZoneLeafItems(androidx.databinding.ObservableField<List<GameZoneItem>> GameZoneLeafItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadDataError(androidx.databinding.ObservableBoolean LoadDataError, int fieldId) {
        // The wrapper comes from getZoneVisible; its bit 0x100 is part of the bottom-layout mask
        // 0xd01.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGameZoneTitleName(androidx.databinding.ObservableField<java.lang.String> GameZoneTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works on one view model even if setViewModel runs
        // meanwhile.
        GameZoneViewModel viewModel = mViewModel;
        ObservableField<List<GameZoneItem>> viewModelGameZoneRootItems;
        boolean hasRootItems;
        int rootItemsSize;
        boolean hasSeveralSubLeafItems;
        boolean hasLastSelected;
        boolean rootItemsEmpty;
        List subLeafItems;
        String lastSelectedZoneName;
        ViewFactory rootViewFactory;
        int checkedSubLeafItemId;
        String firstButtonText;
        ViewFactory subLeafViewFactory;
        List leafItems;
        String gameZoneTipsText;
        int checkedLeafItemId;
        BindingCommand clickOkCommand;
        List rootItems;
        BindingCommand clickCloseCommand;
        // 0xfff covers bits 0x1–0x800; when none is set, the outer else resets every value to
        // null, zero or false.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Root items are read for the root views (0xc01) and also when the zone-visible flag
            // changes (0x100), because the bottom layout also needs to know whether the root list
            // is empty.
            if ((dirtyFlags & 0xd01L) != 0L) {
                if (viewModel != null) {
                    viewModelGameZoneRootItems = viewModel.getZoneRootListLive();
                } else {
                    viewModelGameZoneRootItems = null;
                }
                // Re-subscribes local id 0 to the current list field, dropping any field from an
                // older view model; a null field just unregisters.
                updateRegistration(0, viewModelGameZoneRootItems);
                if (viewModelGameZoneRootItems != null) {
                    rootItems = viewModelGameZoneRootItems.get();
                } else {
                    rootItems = null;
                }
                if (rootItems != null) {
                    // A null field or list counts as size 0, so it is treated as empty.
                    rootItemsSize = rootItems.size();
                } else {
                    rootItemsSize = 0;
                }
                // Root-dependent views change only under 0xc01. A pass triggered only by 0x100
                // leaves firstButtonText null and hasRootItems false, and the root views are not
                // touched.
                long rootItemsFlags = dirtyFlags & 0xc01L;
                if (rootItemsFlags != 0L) {
                    if (rootItemsSize > 0) {
                        hasRootItems = true;
                    } else {
                        hasRootItems = false;
                    }
                    if (rootItemsFlags != 0L) {
                        if (hasRootItems) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    // A list of 3 root items gives game_zone_items_button; a null or empty list
                    // gives game_zone_empty_button.
                    firstButtonText = firstButton.getResources().getString(hasRootItems
                            ? R.string.game_zone_items_button : R.string.game_zone_empty_button);
                } else {
                    firstButtonText = null;
                    hasRootItems = false;
                }
                // Bit 0x2000 marks an empty root list and enables the zone-visible read further
                // down; 0x1000 marks a non-empty one.
                rootItemsEmpty = rootItemsSize == 0;
                if ((dirtyFlags & 0xd01L) != 0L) {
                    if (rootItemsEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelGameZoneRootItems = null;
                firstButtonText = null;
                rootItems = null;
                rootItemsEmpty = false;
                rootItemsSize = 0;
                hasRootItems = false;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableInt viewModelCheckedGameZoneSubLeafItemId;
                if (viewModel != null) {
                    viewModelCheckedGameZoneSubLeafItemId = viewModel.getSelectedSubLeafId();
                } else {
                    viewModelCheckedGameZoneSubLeafItemId = null;
                }
                updateRegistration(1, viewModelCheckedGameZoneSubLeafItemId);
                if (viewModelCheckedGameZoneSubLeafItemId != null) {
                    checkedSubLeafItemId = viewModelCheckedGameZoneSubLeafItemId.get();
                } else {
                    // With no view model or id holder, the sub-leaf group is given id 0.
                    checkedSubLeafItemId = 0;
                }
            } else {
                checkedSubLeafItemId = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableField<BindingCommand> viewModelClickOkCommand;
                if (viewModel != null) {
                    // The OK command comes from getPendingGame() and is bound only to firstButton.
                    viewModelClickOkCommand = viewModel.getPendingGame();
                } else {
                    viewModelClickOkCommand = null;
                }
                updateRegistration(2, viewModelClickOkCommand);
                if (viewModelClickOkCommand != null) {
                    clickOkCommand = viewModelClickOkCommand.get();
                } else {
                    clickOkCommand = null;
                }
            } else {
                clickOkCommand = null;
            }
            // getRootViewFactory is a plain getter with no registration, so only a new view model
            // or a full rebind changes the factory used.
            if ((dirtyFlags & 0xc01L) != 0L && viewModel != null) {
                rootViewFactory = viewModel.getRootViewFactory();
            } else {
                rootViewFactory = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField<GameZoneItem> viewModelGameZoneLastSelected;
                if (viewModel != null) {
                    viewModelGameZoneLastSelected = viewModel.getSelectedZone();
                } else {
                    viewModelGameZoneLastSelected = null;
                }
                updateRegistration(3, viewModelGameZoneLastSelected);
                GameZoneItem lastSelected;
                if (viewModelGameZoneLastSelected != null) {
                    lastSelected = viewModelGameZoneLastSelected.get();
                } else {
                    lastSelected = null;
                }
                if (lastSelected != null) {
                    // hasLastSelected only tests whether an item is present; that item's zone name
                    // may still be null.
                    lastSelectedZoneName = lastSelected.getZoneName();
                } else {
                    lastSelectedZoneName = null;
                }
                if (lastSelected != null) {
                    hasLastSelected = true;
                } else {
                    hasLastSelected = false;
                }
            } else {
                lastSelectedZoneName = null;
                hasLastSelected = false;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableInt viewModelCheckedGameZoneLeafItemId;
                if (viewModel != null) {
                    viewModelCheckedGameZoneLeafItemId = viewModel.getSelectedLeafId();
                } else {
                    viewModelCheckedGameZoneLeafItemId = null;
                }
                updateRegistration(4, viewModelCheckedGameZoneLeafItemId);
                if (viewModelCheckedGameZoneLeafItemId != null) {
                    checkedLeafItemId = viewModelCheckedGameZoneLeafItemId.get();
                } else {
                    checkedLeafItemId = 0;
                }
            } else {
                checkedLeafItemId = 0;
            }
            long subLeafItemsFlags = dirtyFlags & 0xc21L;
            if (subLeafItemsFlags != 0L) {
                ObservableField<List<GameZoneItem>> viewModelGameZoneSubLeafItems;
                if (viewModel != null) {
                    viewModelGameZoneSubLeafItems = viewModel.getZoneSubLeafListLive();
                } else {
                    viewModelGameZoneSubLeafItems = null;
                }
                updateRegistration(5, viewModelGameZoneSubLeafItems);
                if (viewModelGameZoneSubLeafItems != null) {
                    subLeafItems = viewModelGameZoneSubLeafItems.get();
                } else {
                    subLeafItems = null;
                }
                // More than one item is needed: a sub-leaf list of 1 keeps the sub-leaf group
                // hidden, while a list of 2 can show it.
                if (subLeafItems != null && subLeafItems.size() > 1) {
                    hasSeveralSubLeafItems = true;
                } else {
                    hasSeveralSubLeafItems = false;
                }
                if (subLeafItemsFlags != 0L) {
                    if (hasSeveralSubLeafItems) {
                        // Bit 0x8000 triggers the root-items re-read after this block.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                subLeafItems = null;
                hasSeveralSubLeafItems = false;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableField<BindingCommand> viewModelClickCloseCommand;
                if (viewModel != null) {
                    // The close command comes from getSelectedGame() and is bound to both
                    // secondButton and viewOutside.
                    viewModelClickCloseCommand = viewModel.getSelectedGame();
                } else {
                    viewModelClickCloseCommand = null;
                }
                updateRegistration(6, viewModelClickCloseCommand);
                if (viewModelClickCloseCommand != null) {
                    clickCloseCommand = viewModelClickCloseCommand.get();
                } else {
                    clickCloseCommand = null;
                }
            } else {
                clickCloseCommand = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableField<List<GameZoneItem>> viewModelGameZoneLeafItems;
                if (viewModel != null) {
                    viewModelGameZoneLeafItems = viewModel.getZoneLeafListLive();
                } else {
                    viewModelGameZoneLeafItems = null;
                }
                updateRegistration(7, viewModelGameZoneLeafItems);
                if (viewModelGameZoneLeafItems != null) {
                    leafItems = viewModelGameZoneLeafItems.get();
                } else {
                    leafItems = null;
                }
            } else {
                leafItems = null;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                ObservableField<String> viewModelGameZoneTitleName;
                if (viewModel != null) {
                    viewModelGameZoneTitleName = viewModel.getGameTitle();
                } else {
                    viewModelGameZoneTitleName = null;
                }
                updateRegistration(9, viewModelGameZoneTitleName);
                String gameZoneTitleName = viewModelGameZoneTitleName != null ? viewModelGameZoneTitleName.get() : null;
                // The title is passed as the format argument of game_detail_zone_name_title; a
                // missing title is passed as a null argument.
                gameZoneTipsText = tvGameTips.getResources().getString(R.string.game_detail_zone_name_title, gameZoneTitleName);
            } else {
                gameZoneTipsText = null;
            }
            if ((dirtyFlags & 0xca0L) != 0L) {
                // Fetched when either the leaf list (0x80) or the sub-leaf list (0x20) changes,
                // because both bindCheckItems calls below take this factory.
                subLeafViewFactory = viewModel != null ? viewModel.getSubLeafViewFactory() : null;
            } else {
                subLeafViewFactory = null;
            }
        } else {
            leafItems = null;
            clickCloseCommand = null;
            lastSelectedZoneName = null;
            subLeafViewFactory = null;
            subLeafItems = null;
            firstButtonText = null;
            clickOkCommand = null;
            rootViewFactory = null;
            gameZoneTipsText = null;
            rootItems = null;
            viewModelGameZoneRootItems = null;
            checkedLeafItemId = 0;
            rootItemsEmpty = false;
            checkedSubLeafItemId = 0;
            hasLastSelected = false;
            hasSeveralSubLeafItems = false;
            rootItemsSize = 0;
            hasRootItems = false;
        }
        // The sub-leaf visibility also depends on the root items, so read them here if needed.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableField<List<GameZoneItem>> rootItemsField = viewModel != null ? viewModel.getZoneRootListLive() : viewModelGameZoneRootItems;
            // Registers local id 0 again, so root-list changes still drive rebinds even when this
            // pass started from a sub-leaf change.
            updateRegistration(0, rootItemsField);
            if (rootItemsField != null) {
                rootItems = rootItemsField.get();
            }
            // Example: only the sub-leaf list changed (0x20), now with 3 items, so the root block
            // was skipped and hasRootItems was false; with 2 root items here it becomes true and
            // the sub-leaf group is shown.
            if ((rootItems != null ? rootItems.size() : rootItemsSize) > 0) {
                hasRootItems = true;
            } else {
                hasRootItems = false;
            }
            if ((dirtyFlags & 0xc01L) != 0L) {
                if (hasRootItems) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        boolean showBottomLayout;
        // Zone visibility is read only for an empty root list (0x2000); otherwise local id 8 is
        // not re-registered in this pass.
        if ((dirtyFlags & 0x2000L) != 0L) {
            ObservableBoolean viewModelLoadDataError = viewModel != null ? viewModel.getZoneVisible() : null;
            updateRegistration(8, viewModelLoadDataError);
            if (viewModelLoadDataError != null) {
                showBottomLayout = viewModelLoadDataError.get();
            } else {
                showBottomLayout = false;
            }
        } else {
            showBottomLayout = false;
        }
        long bottomLayoutFlags = dirtyFlags & 0xd01L;
        // The bottom layout is visible only in a pass touching 0xd01 where the root list is empty
        // and getZoneVisible() is true. For example, 0 root items with the flag true shows it; 1
        // root item hides it whatever the flag says.
        if (bottomLayoutFlags == 0L || !rootItemsEmpty) {
            showBottomLayout = false;
        }
        long subLeafFlags = dirtyFlags & 0xc21L;
        boolean showSubLeaf;
        // The sub-leaf group and its title show only with more than one sub-leaf item and at least
        // one root item.
        if (subLeafFlags != 0L && hasSeveralSubLeafItems) {
            showSubLeaf = hasRootItems;
        } else {
            showSubLeaf = false;
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            // Pushes the view model's leaf id into the radio group; together with
            // firstCheckedListener this makes the selection two-way.
            RadioGroupBindingAdapter.setCheckedId(this.groupLeaf, checkedLeafItemId);
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            // Installed only on a full rebind (0x800), that is after construction or
            // invalidateAll; setViewModel alone leaves the existing listeners in place.
            RadioGroupBindingAdapter.setCheckedChangedListener(this.groupLeaf, firstCheckedListener);
            RadioGroupBindingAdapter.setCheckedChangedListener(this.groupSubLeaf, secondCheckedListener);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            // groupLeaf, groupRoot and scrollLeaf are shown together, and only when the root list
            // has items.
            BindingAdapters.setVisibleOrGone(this.groupLeaf, hasRootItems);
            BindingAdapters.setVisibleOrGone(this.groupRoot, hasRootItems);
            // Rebuilds groupRoot's radio items from the root list with the root factory.
            RadioGroupBindingAdapter.bindCheckItems(this.groupRoot, rootItems, rootViewFactory);
            TextViewBindingAdapter.setText(this.firstButton, firstButtonText);
            BindingAdapters.setVisibleOrGone(this.scrollLeaf, hasRootItems);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            RadioGroupBindingAdapter.bindCheckItems(this.groupLeaf, leafItems, subLeafViewFactory);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            RadioGroupBindingAdapter.setCheckedId(this.groupSubLeaf, checkedSubLeafItemId);
        }
        if (subLeafFlags != 0L) {
            // Both views always switch together, so the title never shows without its group.
            BindingAdapters.setVisibleOrGone(this.groupSubLeaf, showSubLeaf);
            BindingAdapters.setVisibleOrGone(this.groupSubLeafTitle, showSubLeaf);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            RadioGroupBindingAdapter.bindCheckItems(this.groupSubLeaf, subLeafItems, subLeafViewFactory);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            // layoutLastLogin and textLastLogin share the presence test; textLastLogin also
            // receives the selected item's zone name.
            BindingAdapters.setVisibleOrGone(this.layoutLastLogin, hasLastSelected);
            TextViewBindingAdapter.setText(this.textLastLogin, lastSelectedZoneName);
            BindingAdapters.setVisibleOrGone(this.textLastLogin, hasLastSelected);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            BindingAdapters.setClickCommand(this.secondButton, clickCloseCommand);
            BindingAdapters.setClickCommand(this.viewOutside, clickCloseCommand);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            BindingAdapters.setClickCommand(this.firstButton, clickOkCommand);
        }
        if (bottomLayoutFlags != 0L) {
            BindingAdapters.setVisibleOrGone(this.bottomLayout, showBottomLayout);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            // Updated when the title changes, when a new view model is set, or on a full rebind.
            TextViewBindingAdapter.setText(this.tvGameTips, gameZoneTipsText);
        }
    }
}
