/*
 * Binds a settings screen's views to two models: a UserAuthManager that controls which menu items
 * are visible, and a SettingsViewModel that supplies click commands, the shortcut-enabled state
 * and the phone-binding text. A single 64-bit mask, mDirtyFlags, tracks what has changed. The
 * setters and the observable-change handlers only set bits in it and ask for a rebind.
 * executeBindings later takes a snapshot of the mask and clears it, reads only the model
 * properties whose bits are set, re-registers listeners on the observables it reads, and pushes
 * the values to the views. Every read and write of mDirtyFlags takes the lock on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.auth.UserAuthManager;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.Pair2;
import app.obnodex.home.SettingsViewModel;

/**
 * Holds the views that the parent class does not expose (the root, a text view and an image view).
 * It also implements the dirty-bit bookkeeping for the thirteen observable properties numbered 0
 * to 12 in onFieldChange.
 */
public class SettingsBinding3 extends SettingsBinding2  {

    /**
     * No included sub-layouts, so mapBindings is given null and resolves every view directly from
     * this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 16 to 24 of the 25-slot bindings array, for views that
        // have ids but no binding expressions. Slots 0 to 15 are filled from tags on views that do
        // carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.settingsDivider, 16);
        sViewsWithIds.put(AppResources.ViewIds.settingsContainer, 17);
        sViewsWithIds.put(AppResources.ViewIds.settingsTitle, 18);
        sViewsWithIds.put(AppResources.ViewIds.contentGuideStart, 19);
        sViewsWithIds.put(AppResources.ViewIds.contentGuideEnd, 20);
        sViewsWithIds.put(AppResources.ViewIds.settingsIcon, 21);
        sViewsWithIds.put(AppResources.ViewIds.footerLayout, 22);
        sViewsWithIds.put(AppResources.ViewIds.footerGuideStart, 23);
        sViewsWithIds.put(AppResources.ViewIds.footerGuideEnd, 24);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final ImageView mboundView9;

    /**
     * Inflation entry point: walks the root once to fill a 25-element array (slots 0 to 24), then
     * passes it to the array constructor.
     */
    public SettingsBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public SettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed up is the number of local observable fields, which matches the ids 0 to 12
        // that onFieldChange dispatches on and that updateRegistration uses in executeBindings.
        // The array indices here must match the slots assigned by mapBindings and sViewsWithIds.
        super(bindingComponent, root, 13
            , (Button) bindings[1]
            , (Guideline) bindings[23]
            , (Guideline) bindings[24]
            , (ConstraintLayout) bindings[22]
            , (Guideline) bindings[19]
            , (Guideline) bindings[20]
            , (FrameLayout) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[16]
            , (ImageView) bindings[21]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            );
        // Clearing the binding tags that mapBindings used to find these views leaves the tags free
        // for other use, so each bound view is reset here.
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.menuItemAccountSecurity.setTag(null);
        this.menuItemAddShortcut.setTag(null);
        this.menuItemLogout.setTag(null);
        this.menuItemPermission.setTag(null);
        this.menuItemPhone.setTag(null);
        this.menuItemRecover.setTag(null);
        this.menuItemUserInfo.setTag(null);
        this.textAppIcp.setTag(null);
        this.textProtocol1.setTag(null);
        this.textProtocol3.setTag(null);
        this.textProtocol4.setTag(null);
        this.textProtocol5.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial mask with the single full-rebind bit, so the first
        // executeBindings reads every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x8000 is the "rebind everything" bit, and every mask tested in executeBindings
        // includes it. So setting only this bit is enough to refresh all views, and any bits set
        // earlier are discarded.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a setter or observable change has happened since the last
     * executeBindings cleared the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by layout inflation and includes. It routes the two known variable ids
     * to the typed setters and returns false for any other id, which callers take to mean the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.authInfoObservable == variableId) {
            setMenuModel((UserAuthManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setUserModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the auth model sets bit 0x2000, which falls inside mask 0xa080. The next rebind
     * therefore re-reads validAuthed from the new model and moves the listener registration off
     * the old observable.
     */
    @Override
    public void setMenuModel(@Nullable UserAuthManager AuthInfoObservable) {
        this.menuModel = AuthInfoObservable;
        synchronized(this) {
            // Setting only the model-level bit is enough: the per-property bits are not needed
            // because every userModel or menuModel mask in executeBindings also contains the model
            // bit.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that the variable changed, then schedules the rebind
        // that actually applies it.
        notifyPropertyChanged(BR.authInfoObservable);
        super.requestRebind();
    }
    @Override
    public void setUserModel(@Nullable SettingsViewModel ViewModel) {
        // Bit 0x4000 is part of every userModel property mask (all begin 0xc or 0xd), so replacing
        // the view model forces all of its twelve properties to be re-read.
        this.userModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration fires. localFieldId is the
     * id that was passed to updateRegistration, so the cases here must stay in step with the
     * registration ids used in executeBindings. A true return means the change is relevant and a
     * rebind should follow.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserModelAutoAddShortcutEnable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeUserModelClickPermissionCommand((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onChangeUserModelClickLogoutCommand((ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onChangeUserModelClickBackCommand((ObservableField<BindingCommand>) object, fieldId);
            case 4 :
                return onChangeUserModelClickRecoverCommand((ObservableField<BindingCommand>) object, fieldId);
            case 5 :
                return onChangeUserModelClickAccountCommand((ObservableField<BindingCommand>) object, fieldId);
            case 6 :
                return onChangeUserModelClickProtocolCommand((ObservableField<Pair2<String, String>>) object, fieldId);
            case 7 :
                return onChangeMenuModelIsAuthSuccess((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeUserModelClickAutoAddShortcutCommand((ObservableField<BindingCommand>) object, fieldId);
            case 9 :
                return onChangeUserModelClickUserInfoCommand((ObservableField<BindingCommand>) object, fieldId);
            case 10 :
                return onChangeUserModelPhoneBinding((ObservableInt) object, fieldId);
            case 11 :
                return onChangeUserModelClickIcpCommand((ObservableField<BindingCommand>) object, fieldId);
            case 12 :
                return onChangeUserModelClickPhoneCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: only a whole-object change (BR._all, the id that
     * ObservableBoolean, ObservableInt and ObservableField send on set) marks the property's bit
     * dirty. Any other field id is ignored and returns false.
     */
    public final boolean onChangeUserModelAutoAddShortcutEnable(ObservableBoolean ViewModelAutoAddShortcutEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, toggling autoAddShortcutEnable sets bit 0x1, so only the 0xc001
                    // blocks run on the next rebind and the image's selected state is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickPermissionCommand(ObservableField<BindingCommand> ViewModelClickPermissionCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickLogoutCommand(ObservableField<BindingCommand> ViewModelClickLogoutCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickBackCommand(ObservableField<BindingCommand> ViewModelClickBackCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserModelClickRecoverCommand(ObservableField<BindingCommand> ViewModelClickRecoverCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickAccountCommand(ObservableField<BindingCommand> ViewModelClickAccountCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickProtocolCommand(ObservableField<Pair2<String, String>> ViewModelClickProtocolCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The protocol pair is shared by four text views, so this one bit refreshes
                    // all four click handlers.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 belongs to menuModel rather than userModel, so it is tested through mask 0xa080
     * instead of a 0xc0xx mask.
     */
    public final boolean onChangeMenuModelIsAuthSuccess(ObservableBoolean AuthInfoObservableValidAuthed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserModelClickAutoAddShortcutCommand(ObservableField<BindingCommand> ViewModelClickAutoAddShortcutCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickUserInfoCommand(ObservableField<BindingCommand> ViewModelClickUserInfoCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPhoneBinding(ObservableInt ViewModelPhoneBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x400 drives both the stored int and the text derived from it, so a
                    // phone-binding change updates the label without touching other views.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelClickIcpCommand(ObservableField<BindingCommand> ViewModelClickICPCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserModelClickPhoneCommand(ObservableField<BindingCommand> ViewModelClickPhoneCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread when a rebind is due. Each property is guarded by its own bit OR'd
     * with the owning-model bit and the full-rebind bit. For example, if only clickLogoutCommand
     * fired (0x4), only the 0xc004 block reads and rebinds the logout item.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take a snapshot of the mask and clear it under the lock. Changes that arrive while the
        // views are being updated then set fresh bits and trigger another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass working on one pair of models even if a setter swaps
        // them during the pass.
        UserAuthManager menuModel = this.menuModel;
        SettingsViewModel userModel = this.userModel;
        // Every value starts as null, false or 0. When a model is null, or a bit is not set, these
        // defaults stay in place. The view updates below run only under the same masks, so stale
        // defaults never overwrite a view whose property did not change.
        ObservableBoolean menuModelIsAuthSuccess = null;
        boolean menuModelIsAuthSuccessGet = false;
        ObservableBoolean userModelAutoAddShortcutEnable = null;
        boolean userModelAutoAddShortcutEnableGet = false;
        ObservableField<BindingCommand> userModelClickPermissionCommand = null;
        BindingCommand userModelClickPermissionCommandGet = null;
        ObservableField<BindingCommand> userModelClickLogoutCommand = null;
        BindingCommand userModelClickLogoutCommandGet = null;
        ObservableField<BindingCommand> userModelClickBackCommand = null;
        BindingCommand userModelClickBackCommandGet = null;
        ObservableField<BindingCommand> userModelClickRecoverCommand = null;
        BindingCommand userModelClickRecoverCommandGet = null;
        ObservableField<BindingCommand> userModelClickAccountCommand = null;
        BindingCommand userModelClickAccountCommandGet = null;
        ObservableField<Pair2<String, String>> userModelClickProtocolCommand = null;
        Pair2<String, String> userModelClickProtocolCommandGet = null;
        ObservableField<BindingCommand> userModelClickAutoAddShortcutCommand = null;
        BindingCommand userModelClickAutoAddShortcutCommandGet = null;
        ObservableField<BindingCommand> userModelClickUserInfoCommand = null;
        BindingCommand userModelClickUserInfoCommandGet = null;
        ObservableInt userModelPhoneBinding = null;
        int userModelPhoneBindingValue = 0;
        int userModelPhoneBindingText = 0;
        ObservableField<BindingCommand> userModelClickIcpCommand = null;
        BindingCommand userModelClickIcpCommandGet = null;
        ObservableField<BindingCommand> userModelClickPhoneCommand = null;
        BindingCommand userModelClickPhoneCommandGet = null;

        // 0xa080 is validAuthed (0x80), menuModel (0x2000) and full rebind (0x8000), so this runs
        // for any of those three changes.
        if ((dirtyFlags & 0xa080L) != 0) {
            // read menuModel.validAuthed
            if (menuModel != null) {
                menuModelIsAuthSuccess = menuModel.getValidAuthed();
            }
            // Registration happens even when the observable is null. Passing null drops the
            // listener held on the previous model's observable, so a replaced model stops
            // triggering rebinds here.
            updateRegistration(7, menuModelIsAuthSuccess);
            if (menuModelIsAuthSuccess != null) {
                menuModelIsAuthSuccessGet = menuModelIsAuthSuccess.get();
            }
        }
        // 0xdf7f is the union of every userModel property bit, userModel itself and the
        // full-rebind bit, leaving out only the two menuModel bits 0x80 and 0x2000. It lets the
        // whole block be skipped when only auth state changed.
        if ((dirtyFlags & 0xdf7fL) != 0) {

            // Each nested block repeats one pattern: fetch the observable from the model, register
            // it under its local id (0 to 12, matching onFieldChange), then unwrap its current
            // value if it is non-null.
            if ((dirtyFlags & 0xc001L) != 0) {
                // read userModel.autoAddShortcutEnable
                if (userModel != null) {
                    userModelAutoAddShortcutEnable = userModel.getAutoAddShortcutEnable();
                }
                updateRegistration(0, userModelAutoAddShortcutEnable);
                if (userModelAutoAddShortcutEnable != null) {
                    userModelAutoAddShortcutEnableGet = userModelAutoAddShortcutEnable.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                // read userModel.clickPermissionCommand
                if (userModel != null) {
                    userModelClickPermissionCommand = userModel.getClickPermissionCommand();
                }
                updateRegistration(1, userModelClickPermissionCommand);
                if (userModelClickPermissionCommand != null) {
                    userModelClickPermissionCommandGet = userModelClickPermissionCommand.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                // read userModel.clickLogoutCommand
                if (userModel != null) {
                    userModelClickLogoutCommand = userModel.getClickLogoutCommand();
                }
                updateRegistration(2, userModelClickLogoutCommand);
                if (userModelClickLogoutCommand != null) {
                    userModelClickLogoutCommandGet = userModelClickLogoutCommand.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                // read userModel.clickBackCommand
                if (userModel != null) {
                    userModelClickBackCommand = userModel.getClickBackCommand();
                }
                updateRegistration(3, userModelClickBackCommand);
                if (userModelClickBackCommand != null) {
                    userModelClickBackCommandGet = userModelClickBackCommand.get();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                // read userModel.clickRecoverCommand
                if (userModel != null) {
                    userModelClickRecoverCommand = userModel.getClickRecoverCommand();
                }
                updateRegistration(4, userModelClickRecoverCommand);
                if (userModelClickRecoverCommand != null) {
                    userModelClickRecoverCommandGet = userModelClickRecoverCommand.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                // read userModel.clickAccountCommand
                if (userModel != null) {
                    userModelClickAccountCommand = userModel.getClickAccountCommand();
                }
                updateRegistration(5, userModelClickAccountCommand);
                if (userModelClickAccountCommand != null) {
                    userModelClickAccountCommandGet = userModelClickAccountCommand.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                // read userModel.clickProtocolCommand
                if (userModel != null) {
                    userModelClickProtocolCommand = userModel.getClickProtocolCommand();
                }
                updateRegistration(6, userModelClickProtocolCommand);
                if (userModelClickProtocolCommand != null) {
                    userModelClickProtocolCommandGet = userModelClickProtocolCommand.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                // read userModel.clickAutoAddShortcutCommand
                if (userModel != null) {
                    userModelClickAutoAddShortcutCommand = userModel.getClickAutoAddShortcutCommand();
                }
                updateRegistration(8, userModelClickAutoAddShortcutCommand);
                if (userModelClickAutoAddShortcutCommand != null) {
                    userModelClickAutoAddShortcutCommandGet = userModelClickAutoAddShortcutCommand.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                // read userModel.clickUserInfoCommand
                if (userModel != null) {
                    userModelClickUserInfoCommand = userModel.getClickUserInfoCommand();
                }
                updateRegistration(9, userModelClickUserInfoCommand);
                if (userModelClickUserInfoCommand != null) {
                    userModelClickUserInfoCommandGet = userModelClickUserInfoCommand.get();
                }
            }
            // Two reads depend on one bit: the raw phone-binding int, and the text id the view
            // model derives from it. When the int changes, the label must change too.
            if ((dirtyFlags & 0xc400L) != 0) {
                // read userModel.phoneBinding
                if (userModel != null) {
                    userModelPhoneBinding = userModel.getPhoneBinding();
                }
                updateRegistration(10, userModelPhoneBinding);
                if (userModelPhoneBinding != null) {
                    userModelPhoneBindingValue = userModelPhoneBinding.get();
                }
                // read userModel.getPhoneBindingText(userModel.phoneBinding.get())
                if (userModel != null) {
                    // The result is an int that is handed to TextView.setText(int), which treats
                    // it as a string resource id. If userModel is null this call is skipped and
                    // the value stays 0.
                    userModelPhoneBindingText = userModel.getPhoneBindingText(userModelPhoneBindingValue);
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                // read userModel.clickIcpCommand
                if (userModel != null) {
                    userModelClickIcpCommand = userModel.getClickIcpCommand();
                }
                updateRegistration(11, userModelClickIcpCommand);
                if (userModelClickIcpCommand != null) {
                    userModelClickIcpCommandGet = userModelClickIcpCommand.get();
                }
            }
            // 0xd000 is clickPhoneCommand (0x1000) combined with 0xc000. It is written as 0xd000
            // rather than 0xc1000 because the property bit sits above the low byte.
            if ((dirtyFlags & 0xd000L) != 0) {
                // read userModel.clickPhoneCommand
                if (userModel != null) {
                    userModelClickPhoneCommand = userModel.getClickPhoneCommand();
                }
                updateRegistration(12, userModelClickPhoneCommand);
                if (userModelClickPhoneCommand != null) {
                    userModelClickPhoneCommandGet = userModelClickPhoneCommand.get();
                }
            }
        }
        // View updates reuse the same masks as the reads above, so a value is applied only when it
        // was read fresh in this pass.
        if ((dirtyFlags & 0xc008L) != 0) {
            BindingAdapters.setClickCommand(this.backButton, userModelClickBackCommandGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // Slot 3 has no field on the parent class, so this label is reached through
            // mboundView3 rather than a named field.
            this.mboundView3.setText(userModelPhoneBindingText);
        }
        // The same image view takes a click command and a selected flag under separate bits, so
        // toggling the enabled state does not rebind the click handler, and the other way round.
        if ((dirtyFlags & 0xc100L) != 0) {
            ImageViewBindingAdapter2.bindClickCommand(this.mboundView9, userModelClickAutoAddShortcutCommandGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            ImageViewBindingAdapter2.bindSelected(this.mboundView9, userModelAutoAddShortcutEnableGet);
        }

        if ((dirtyFlags & 0xc020L) != 0) {
            BindingAdapters.setClickCommand(this.menuItemAccountSecurity, userModelClickAccountCommandGet);
        }
        // One auth flag drives the visibility of six menu items together. menuItemPermission is
        // not in this group, so its visibility comes only from the layout.
        if ((dirtyFlags & 0xa080L) != 0) {
            BindingAdapters.setVisibleOrGone(this.menuItemAccountSecurity, menuModelIsAuthSuccessGet);
            BindingAdapters.setVisibleOrGone(this.menuItemAddShortcut, menuModelIsAuthSuccessGet);
            BindingAdapters.setVisibleOrGone(this.menuItemLogout, menuModelIsAuthSuccessGet);
            BindingAdapters.setVisibleOrGone(this.menuItemPhone, menuModelIsAuthSuccessGet);
            BindingAdapters.setVisibleOrGone(this.menuItemRecover, menuModelIsAuthSuccessGet);
            BindingAdapters.setVisibleOrGone(this.menuItemUserInfo, menuModelIsAuthSuccessGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            BindingAdapters.setClickCommand(this.menuItemLogout, userModelClickLogoutCommandGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            BindingAdapters.setClickCommand(this.menuItemPermission, userModelClickPermissionCommandGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            BindingAdapters.setClickCommand(this.menuItemPhone, userModelClickPhoneCommandGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            BindingAdapters.setClickCommand(this.menuItemRecover, userModelClickRecoverCommandGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            BindingAdapters.setClickCommand(this.menuItemUserInfo, userModelClickUserInfoCommandGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            BindingAdapters.setClickCommand(this.textAppIcp, userModelClickIcpCommandGet);
        }
        // All four protocol views share one Pair2 command but differ in the title and URL strings
        // passed with it. The strings are looked up from each view's resources on every rebind of
        // bit 0x40.
        if ((dirtyFlags & 0xc040L) != 0) {
            // The two extra arguments are the title string first and the URL string second, both
            // resolved from string resources.
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol1, userModelClickProtocolCommandGet, this.textProtocol1.getResources().getString(AppResources.StringIds.protocol1Title), this.textProtocol1.getResources().getString(AppResources.StringIds.protocol1Url));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol3, userModelClickProtocolCommandGet, this.textProtocol3.getResources().getString(AppResources.StringIds.protocol3Title), this.textProtocol3.getResources().getString(AppResources.StringIds.protocol3Url));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol4, userModelClickProtocolCommandGet, this.textProtocol4.getResources().getString(AppResources.StringIds.protocol4Title), this.textProtocol4.getResources().getString(AppResources.StringIds.protocol4Url));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol5, userModelClickProtocolCommandGet, this.textProtocol5.getResources().getString(AppResources.StringIds.protocol5Title), this.textProtocol5.getResources().getString(AppResources.StringIds.protocol5Url));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userModel.autoAddShortcutEnable
        flag 1 (0x2L): userModel.clickPermissionCommand
        flag 2 (0x4L): userModel.clickLogoutCommand
        flag 3 (0x8L): userModel.clickBackCommand
        flag 4 (0x10L): userModel.clickRecoverCommand
        flag 5 (0x20L): userModel.clickAccountCommand
        flag 6 (0x40L): userModel.clickProtocolCommand
        flag 7 (0x80L): menuModel.validAuthed
        flag 8 (0x100L): userModel.clickAutoAddShortcutCommand
        flag 9 (0x200L): userModel.clickUserInfoCommand
        flag 10 (0x400L): userModel.phoneBinding
        flag 11 (0x800L): userModel.clickIcpCommand
        flag 12 (0x1000L): userModel.clickPhoneCommand
        flag 13 (0x2000L): menuModel
        flag 14 (0x4000L): userModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
