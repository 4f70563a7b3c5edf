/*
 * Keeps a settings screen's rows in sync with a SettingsViewModel: one click command, a visibility
 * flag or a text value per row, each pulled from one of the 21 observables the view model exposes.
 * Each observable is registered under its own local field id, from 0 to 20. When one changes,
 * onFieldChange sets the bit with the same number in mDirtyFlags, and the library then schedules
 * executeBindings. executeBindings takes a snapshot of the dirty bits, reads only the observables
 * whose bits are set, and pushes their values into the views through BindingAdapters. Replacing
 * the view model, or calling invalidateAll, sets a bit that every mask contains, so all rows are
 * refreshed together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.Pair2;
import com.tencent.start.AppResources.StringIds;
import com.tencent.start.AppResources.ViewIds;
import com.tencent.start.BR;
import viewmodel2.SettingsViewModel;

/**
 * Only the root, the row containers and the multi-channel label are held here as mboundView
 * fields. Every other view, including back, the protocol texts and the app version value, is
 * passed to the SettingsBinding constructor and reached through fields of that class.
 */
public class AccountSettingsBinding extends SettingsBinding {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings only walks this one view
     * tree.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to the slots 21 to 76 of the bindings array. Slots 0 to 20 are filled
     * from the binding tags set on views in the layout, so the two ranges must not overlap.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The map is filled once, in the static initializer, and only read after that, when a
        // binding is built.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.T7, 21);
        sViewsWithIds.put(ViewIds.X2, 22);
        sViewsWithIds.put(ViewIds.Fe, 23);
        sViewsWithIds.put(ViewIds.Cf, 24);
        sViewsWithIds.put(ViewIds.Q, 25);
        sViewsWithIds.put(ViewIds.v2, 26);
        sViewsWithIds.put(ViewIds.G2, 27);
        sViewsWithIds.put(ViewIds.z2, 28);
        sViewsWithIds.put(ViewIds.K2, 29);
        sViewsWithIds.put(ViewIds.g7, 30);
        sViewsWithIds.put(ViewIds.pc, 31);
        sViewsWithIds.put(ViewIds.M3, 32);
        sViewsWithIds.put(ViewIds.y2, 33);
        sViewsWithIds.put(ViewIds.J2, 34);
        sViewsWithIds.put(ViewIds.H7, 35);
        sViewsWithIds.put(ViewIds.sd, 36);
        sViewsWithIds.put(ViewIds.L3, 37);
        sViewsWithIds.put(ViewIds.w2, 38);
        sViewsWithIds.put(ViewIds.H2, 39);
        sViewsWithIds.put(ViewIds.E7, 40);
        sViewsWithIds.put(ViewIds.hd, 41);
        sViewsWithIds.put(ViewIds.J3, 42);
        sViewsWithIds.put(ViewIds.B2, 43);
        sViewsWithIds.put(ViewIds.M2, 44);
        sViewsWithIds.put(ViewIds.J7, 45);
        sViewsWithIds.put(ViewIds.rd, 46);
        sViewsWithIds.put(ViewIds.R4, 47);
        sViewsWithIds.put(ViewIds.C2, 48);
        sViewsWithIds.put(ViewIds.N2, 49);
        sViewsWithIds.put(ViewIds.F7, 50);
        sViewsWithIds.put(ViewIds.qd, 51);
        sViewsWithIds.put(ViewIds.Q4, 52);
        sViewsWithIds.put(ViewIds.D2, 53);
        sViewsWithIds.put(ViewIds.O2, 54);
        sViewsWithIds.put(ViewIds.G7, 55);
        sViewsWithIds.put(ViewIds.mc, 56);
        sViewsWithIds.put(ViewIds.g4, 57);
        sViewsWithIds.put(ViewIds.A2, 58);
        sViewsWithIds.put(ViewIds.L2, 59);
        sViewsWithIds.put(ViewIds.f7, 60);
        sViewsWithIds.put(ViewIds.ic, 61);
        sViewsWithIds.put(ViewIds.f4, 62);
        sViewsWithIds.put(ViewIds.E2, 63);
        sViewsWithIds.put(ViewIds.P2, 64);
        sViewsWithIds.put(ViewIds.J4, 65);
        sViewsWithIds.put(ViewIds.Jc, 66);
        sViewsWithIds.put(ViewIds.r4, 67);
        sViewsWithIds.put(ViewIds.F2, 68);
        sViewsWithIds.put(ViewIds.Q2, 69);
        sViewsWithIds.put(ViewIds.I4, 70);
        sViewsWithIds.put(ViewIds.hc, 71);
        sViewsWithIds.put(ViewIds.e4, 72);
        sViewsWithIds.put(ViewIds.x2, 73);
        sViewsWithIds.put(ViewIds.I2, 74);
        sViewsWithIds.put(ViewIds.D7, 75);
        // Slot 76 is the highest index in use, which is why the constructor below asks mapBindings
        // for an array of 77.
        sViewsWithIds.put(ViewIds.cd, 76);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Row that shows clickPhoneBindCommand, and that logoutVisible also shows or hides.
     */
    @NonNull
    public final ConstraintLayout mboundView10;
    /**
     * Row for the multi-channel option. Its click comes from clickMultiChannelCommand and its
     * visibility from isDeviceSupportMulti.
     */
    @NonNull
    public final ConstraintLayout mboundView12;
    /**
     * Label for the multi-channel row. Its text is a string resource picked from
     * enableMultiChannel, as executeBindings works out.
     */
    @NonNull
    public final TextView mboundView13;
    /**
     * Row bound to clickUserInfoCommand. Its visibility follows logoutVisible.
     */
    @NonNull
    public final ConstraintLayout mboundView14;
    /**
     * Row bound to clickPermissionCommand. Nothing here changes its visibility.
     */
    @NonNull
    public final ConstraintLayout mboundView15;
    /**
     * Row bound to clickPersonalizedAdCommand. It is shown or hidden by personalizedAdVisible.
     */
    @NonNull
    public final ConstraintLayout mboundView16;
    /**
     * Row bound to clickAccountCommand. Its visibility follows logoutVisible.
     */
    @NonNull
    public final ConstraintLayout mboundView17;
    /**
     * Row bound to clickDownloadCommand. It is shown or hidden by downloadItemVisible.
     */
    @NonNull
    public final ConstraintLayout mboundView18;
    /**
     * Row bound to clickAboutAppCommand. Nothing here changes its visibility.
     */
    @NonNull
    public final ConstraintLayout mboundView19;
    /**
     * Row that runs clickLogoutCommand, and that logoutVisible also shows or hides.
     */
    @NonNull
    public final ConstraintLayout mboundView20;
    /**
     * Row bound to clickAppVersionManagerCommand. It is shown or hidden by
     * appVersionManagerVisible.
     */
    @NonNull
    public final ConstraintLayout mboundView8;

    /**
     * Inflation entry point. It resolves every view into one array before delegating, so views are
     * looked up once rather than on each bind.
     */
    public AccountSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 77 slots: indices 0 to 20 come from tagged views, and 21 to 76 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * Takes its views from bindings by fixed index. Moving a view to another slot in the layout or
     * in sViewsWithIds breaks the casts below.
     */
    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of local observable fields the superclass tracks listeners for. It must
        // equal the number of cases in onFieldChange and the ids passed to updateRegistration in
        // executeBindings, which are 0 to 20.
        super(bindingComponent, root, 21
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[69]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[24]
            );
        // Each view found through a binding tag has its tag cleared here, once its slot is taken,
        // so the tag is not read again as data.
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.textAppIcp.setTag(null);
        this.textProtocol0.setTag(null);
        this.textProtocol1.setTag(null);
        this.textProtocol3.setTag(null);
        this.textProtocol4.setTag(null);
        this.textProtocol5.setTag(null);
        this.tvPhoneBind.setTag(null);
        this.tvValueAppVersionManager.setTag(null);
        // Attaches this binding to the root view, so library lookups such as
        // DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // The first bind is scheduled here. Until this call mDirtyFlags holds -1L, which has every
        // bit set.
        invalidateAll();
    }

    /**
     * Marks every binding stale. Bit 0x400000 is part of every mask in executeBindings, so the
     * next pass rereads and reapplies all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Nothing pending is lost, because
                // 0x400000 alone already selects every branch.
                mDirtyFlags = 0x400000L;
        }
        // Asks the library to run executeBindings later, not at once. Several invalidations in a
        // row therefore lead to one pass.
        requestRebind();
    }

    /**
     * Reports work only for this layout's own flags. With no included layouts, there is no child
     * binding to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read is taken under the same lock that the writers in the change handlers and in
        // executeBindings use, so it never sees a half-written long.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter the library uses, for example when a variable is set by id. Only BR.viewModel
     * is known here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            // A false result tells the caller that the id does not belong to this layout. The
            // value is then ignored, not stored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the view model forces every row to rebind. Bit 0x200000 appears in each
     * per-observable mask. A null model turns commands into null, flags into false and the phone
     * label into 0.
     */
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The field is written before the dirty bit is set. executeBindings copies this.viewModel
        // after taking the flag snapshot, so it always sees the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200000 stands for the viewModel variable. Bits 0x1 to 0x100000 are observables
            // 0 to 20, and 0x400000 means invalidate all.
            mDirtyFlags |= 0x200000L;
        }
        // Lets any outer binding that observes this one learn that the variable changed.
        notifyPropertyChanged(BR.viewModel);
        // super is called explicitly so that a parent binding, if there is one, can run the
        // rebind.
        super.requestRebind();
    }

    /**
     * Called by the library when an observable registered with updateRegistration fires.
     * localFieldId is the number that observable was registered under.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number, the handler's dirty bit and the updateRegistration id must stay equal.
        // For example, case 18 sets bit 0x40000, which is 1 shifted left by 18, and
        // executeBindings reads phoneBinding under id 18.
        switch (localFieldId) {
            case 0 :
                return onClickLogoutCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onClickPhoneBindCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onClickPersonalizedAdCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onClickProtocolCommandChanged((ObservableField<Pair2<String, String>>) object, fieldId);
            case 4 :
                return onClickUserInfoCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 5 :
                return onClickDownloadCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 6 :
                return onClickICPCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 7 :
                return onDownloadItemVisibleChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onClickPermissionCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 9 :
                return onClickAppVersionManagerCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 10 :
                return onLogoutVisibleChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onClickBackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 12 :
                return onAppVersionManagerGameNameChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onMultiChannelEnableChanged((ObservableBoolean) object, fieldId);
            case 14 :
                return onClickMultiChannelCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 15 :
                return onClickAccountCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 16 :
                return onDeviceSupportMultiChanged((ObservableBoolean) object, fieldId);
            case 17 :
                return onClickAboutAppCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 18 :
                return onPhoneBindingChanged((ObservableInt) object, fieldId);
            case 19 :
                return onAppVersionManagerVisibleChanged((ObservableBoolean) object, fieldId);
            case 20 :
                return onPersonalizedAdVisibleChanged((ObservableBoolean) object, fieldId);
        }
        // Unknown ids return false, so the library does not schedule a rebind for them.
        return false;
    }
    /**
     * Every handler below follows the same pattern. It sets its own bit and returns true, which
     * makes the library call requestRebind.
     */
    public final boolean onClickLogoutCommandChanged(ObservableField<BindingCommand> ViewModelClickLogoutCommand, int fieldId) {
        // ObservableField, ObservableBoolean and ObservableInt report a set through BR._all, so
        // that id is the only one that marks the row dirty. Other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickPhoneBindCommandChanged(ObservableField<BindingCommand> ViewModelClickPhoneBindCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickPersonalizedAdCommandChanged(ObservableField<BindingCommand> ViewModelClickPersonalizedAdCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlike the BindingCommand handlers, this one watches a field that holds a Pair2 command,
     * which the protocol links use.
     */
    private boolean onClickProtocolCommandChanged(ObservableField<Pair2<String, String>> ViewModelClickProtocolCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickUserInfoCommandChanged(ObservableField<BindingCommand> ViewModelClickUserInfoCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickDownloadCommandChanged(ObservableField<BindingCommand> ViewModelClickDownloadCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickICPCommandChanged(ObservableField<BindingCommand> ViewModelClickICPCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDownloadItemVisibleChanged(ObservableBoolean ViewModelDownloadItemVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickPermissionCommandChanged(ObservableField<BindingCommand> ViewModelClickPermissionCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickAppVersionManagerCommandChanged(ObservableField<BindingCommand> ViewModelClickAppVersionManagerCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLogoutVisibleChanged(ObservableBoolean ViewModelLogoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 is not used for an observable. executeBindings uses it, together with
     * 0x1000000, to record which multi-channel string to show.
     */
    private boolean onClickBackCommandChanged(ObservableField<BindingCommand> ViewModelClickBackCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAppVersionManagerGameNameChanged(ObservableField<String> ViewModelAppVersionManagerGameName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onMultiChannelEnableChanged(ObservableBoolean ViewModelEnableMultiChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickMultiChannelCommandChanged(ObservableField<BindingCommand> ViewModelClickMultiChannelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickAccountCommandChanged(ObservableField<BindingCommand> ViewModelClickAccountCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The methods are listed out of id order, but the bit still matches the case.
     * appVersionManagerVisible is id 19, so its bit is 0x80000.
     */
    public final boolean onAppVersionManagerVisibleChanged(ObservableBoolean ViewModelAppVersionManagerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickAboutAppCommandChanged(ObservableField<BindingCommand> ViewModelClickAboutAppCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * isDeviceSupportMulti is id 16, so its bit is 0x10000. It controls only whether the
     * multi-channel row is visible.
     */
    public final boolean onDeviceSupportMultiChanged(ObservableBoolean ViewModelIsDeviceSupportMulti, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * phoneBinding is id 18, bit 0x40000. It drives both the observable read and the label lookup
     * in executeBindings.
     */
    public final boolean onPhoneBindingChanged(ObservableInt ViewModelPhoneBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPersonalizedAdVisibleChanged(ObservableBoolean ViewModelPersonalizedAdVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the library's schedule. It reads only the observables whose bits are dirty, then
     * writes only to the views those bits affect.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a change arriving during this pass sets a
        // fresh bit and causes another pass, instead of being cleared here unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass, even if setViewModel runs meanwhile.
        // That later call sets its own bit and causes another pass.
        SettingsViewModel viewModel = this.viewModel;
        // These defaults are what the views get when the model, or one of its observables, is
        // null. Commands become null, visibility becomes false and the phone label becomes 0.
        BindingCommand viewModelClickLogoutCommandGet = null;
        BindingCommand viewModelClickPhoneBindCommandGet = null;
        BindingCommand viewModelClickPersonalizedAdCommandGet = null;
        Pair2<String, String> viewModelClickProtocolCommandGet = null;
        BindingCommand viewModelClickUserInfoCommandGet = null;
        BindingCommand viewModelClickDownloadCommandGet = null;
        BindingCommand viewModelClickICPCommandGet = null;
        boolean viewModelDownloadItemVisibleGet = false;
        BindingCommand viewModelClickPermissionCommandGet = null;
        BindingCommand viewModelClickAppVersionManagerCommandGet = null;
        boolean viewModelLogoutVisibleGet = false;
        BindingCommand viewModelClickBackCommandGet = null;
        String viewModelAppVersionManagerGameNameGet = null;
        boolean viewModelEnableMultiChannelGet = false;
        BindingCommand viewModelClickMultiChannelCommandGet = null;
        BindingCommand viewModelClickAccountCommandGet = null;
        boolean viewModelIsDeviceSupportMultiGet = false;
        BindingCommand viewModelClickAboutAppCommandGet = null;
        int viewModelPhoneBindingLabel = 0;
        boolean viewModelAppVersionManagerVisibleGet = false;
        boolean viewModelPersonalizedAdVisibleGet = false;

        // 0x7fffff covers bits 0 to 22: the 21 observables, the view model and invalidate all.
        // With none of them set, no observable is read.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // Each mask is the observable's own bit joined with 0x600000, the view model and
            // invalidate-all bits. For example, 0x600001 means logout command changed, new model,
            // or full refresh.
            if ((dirtyFlags & 0x600001L) != 0) {
                    // read viewModel.clickLogoutCommand
                    ObservableField<BindingCommand> viewModelClickLogoutCommand = (viewModel != null) ? viewModel.getClickLogoutCommand() : null;
                    // The listener moves from the previously registered observable under id 0 to
                    // this one. A null argument removes the listener, which happens when the model
                    // is null.
                    updateRegistration(0, viewModelClickLogoutCommand);
                    // Reading .get() here, after registering, means the value bound is the current
                    // one even if the model swapped the observable object.
                    viewModelClickLogoutCommandGet = (viewModelClickLogoutCommand) != null ? viewModelClickLogoutCommand.get() : null;
            }
            if ((dirtyFlags & 0x600002L) != 0) {
                    // read viewModel.clickPhoneBindCommand
                    ObservableField<BindingCommand> viewModelClickPhoneBindCommand = (viewModel != null) ? viewModel.getClickPhoneBindCommand() : null;
                    updateRegistration(1, viewModelClickPhoneBindCommand);
                    viewModelClickPhoneBindCommandGet = (viewModelClickPhoneBindCommand) != null ? viewModelClickPhoneBindCommand.get() : null;
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                    // read viewModel.clickPersonalizedAdCommand
                    ObservableField<BindingCommand> viewModelClickPersonalizedAdCommand = (viewModel != null) ? viewModel.getClickPersonalizedAdCommand() : null;
                    updateRegistration(2, viewModelClickPersonalizedAdCommand);
                    viewModelClickPersonalizedAdCommandGet = (viewModelClickPersonalizedAdCommand) != null ? viewModelClickPersonalizedAdCommand.get() : null;
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                    // read viewModel.clickProtocolCommand
                    ObservableField<Pair2<String, String>> viewModelClickProtocolCommand = (viewModel != null) ? viewModel.getClickProtocolCommand() : null;
                    updateRegistration(3, viewModelClickProtocolCommand);
                    viewModelClickProtocolCommandGet = (viewModelClickProtocolCommand) != null ? viewModelClickProtocolCommand.get() : null;
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                    // read viewModel.clickUserInfoCommand
                    ObservableField<BindingCommand> viewModelClickUserInfoCommand = (viewModel != null) ? viewModel.getClickUserInfoCommand() : null;
                    updateRegistration(4, viewModelClickUserInfoCommand);
                    viewModelClickUserInfoCommandGet = (viewModelClickUserInfoCommand) != null ? viewModelClickUserInfoCommand.get() : null;
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                    // read viewModel.clickDownloadCommand
                    ObservableField<BindingCommand> viewModelClickDownloadCommand = (viewModel != null) ? viewModel.getClickDownloadCommand() : null;
                    updateRegistration(5, viewModelClickDownloadCommand);
                    viewModelClickDownloadCommandGet = (viewModelClickDownloadCommand) != null ? viewModelClickDownloadCommand.get() : null;
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                    // read viewModel.clickICPCommand
                    ObservableField<BindingCommand> viewModelClickICPCommand = (viewModel != null) ? viewModel.getClickICPCommand() : null;
                    updateRegistration(6, viewModelClickICPCommand);
                    viewModelClickICPCommandGet = (viewModelClickICPCommand) != null ? viewModelClickICPCommand.get() : null;
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                    // read viewModel.downloadItemVisible
                    ObservableBoolean viewModelDownloadItemVisible = (viewModel != null) ? viewModel.getDownloadItemVisible() : null;
                    updateRegistration(7, viewModelDownloadItemVisible);
                    // A null observable falls back to false, so the download row is hidden rather
                    // than left in its previous state.
                    viewModelDownloadItemVisibleGet = (viewModelDownloadItemVisible) != null ? viewModelDownloadItemVisible.get() : false;
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                    // read viewModel.clickPermissionCommand
                    ObservableField<BindingCommand> viewModelClickPermissionCommand = (viewModel != null) ? viewModel.getClickPermissionCommand() : null;
                    updateRegistration(8, viewModelClickPermissionCommand);
                    viewModelClickPermissionCommandGet = (viewModelClickPermissionCommand) != null ? viewModelClickPermissionCommand.get() : null;
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                    // read viewModel.clickAppVersionManagerCommand
                    ObservableField<BindingCommand> viewModelClickAppVersionManagerCommand = (viewModel != null) ? viewModel.getClickAppVersionManagerCommand() : null;
                    updateRegistration(9, viewModelClickAppVersionManagerCommand);
                    viewModelClickAppVersionManagerCommandGet = (viewModelClickAppVersionManagerCommand) != null ? viewModelClickAppVersionManagerCommand.get() : null;
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                    // read viewModel.logoutVisible
                    ObservableBoolean viewModelLogoutVisible = (viewModel != null) ? viewModel.getLogoutVisible() : null;
                    updateRegistration(10, viewModelLogoutVisible);
                    viewModelLogoutVisibleGet = (viewModelLogoutVisible) != null ? viewModelLogoutVisible.get() : false;
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                    // read viewModel.clickBackCommand
                    ObservableField<BindingCommand> viewModelClickBackCommand = (viewModel != null) ? viewModel.getClickBackCommand() : null;
                    updateRegistration(11, viewModelClickBackCommand);
                    viewModelClickBackCommandGet = (viewModelClickBackCommand) != null ? viewModelClickBackCommand.get() : null;
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                    // read viewModel.appVersionManagerGameName
                    ObservableField<String> viewModelAppVersionManagerGameName = (viewModel != null) ? viewModel.getAppVersionManagerGameName() : null;
                    updateRegistration(12, viewModelAppVersionManagerGameName);
                    viewModelAppVersionManagerGameNameGet = (viewModelAppVersionManagerGameName) != null ? viewModelAppVersionManagerGameName.get() : null;
            }
            if ((dirtyFlags & 0x602000L) != 0) {
                    // read viewModel.enableMultiChannel
                    ObservableBoolean viewModelEnableMultiChannel = (viewModel != null) ? viewModel.getEnableMultiChannel() : null;
                    updateRegistration(13, viewModelEnableMultiChannel);
                    viewModelEnableMultiChannelGet = (viewModelEnableMultiChannel) != null ? viewModelEnableMultiChannel.get() : false;
                // One of two local-only bits is set so that the resource choice after the read
                // block knows which branch applies. These bits are never stored back into
                // mDirtyFlags.
                if((dirtyFlags & 0x602000L) != 0) {
                    // mark which text resource the multi channel label needs
                    if(viewModelEnableMultiChannelGet) {
                            // 0x1000000 selects the enabled string, StringIds.xp.
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            // 0x800000 selects the disabled string, StringIds.wp. A null model or
                            // a null observable also lands here, because the flag then defaults to
                            // false.
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                    // read viewModel.clickMultiChannelCommand
                    ObservableField<BindingCommand> viewModelClickMultiChannelCommand = (viewModel != null) ? viewModel.getClickMultiChannelCommand() : null;
                    updateRegistration(14, viewModelClickMultiChannelCommand);
                    viewModelClickMultiChannelCommandGet = (viewModelClickMultiChannelCommand) != null ? viewModelClickMultiChannelCommand.get() : null;
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                    // read viewModel.clickAccountCommand
                    ObservableField<BindingCommand> viewModelClickAccountCommand = (viewModel != null) ? viewModel.getClickAccountCommand() : null;
                    updateRegistration(15, viewModelClickAccountCommand);
                    viewModelClickAccountCommandGet = (viewModelClickAccountCommand) != null ? viewModelClickAccountCommand.get() : null;
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                    // read viewModel.isDeviceSupportMulti
                    ObservableBoolean viewModelIsDeviceSupportMulti = (viewModel != null) ? viewModel.getIsDeviceSupportMulti() : null;
                    updateRegistration(16, viewModelIsDeviceSupportMulti);
                    viewModelIsDeviceSupportMultiGet = (viewModelIsDeviceSupportMulti) != null ? viewModelIsDeviceSupportMulti.get() : false;
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                    // read viewModel.clickAboutAppCommand
                    ObservableField<BindingCommand> viewModelClickAboutAppCommand = (viewModel != null) ? viewModel.getClickAboutAppCommand() : null;
                    updateRegistration(17, viewModelClickAboutAppCommand);
                    viewModelClickAboutAppCommandGet = (viewModelClickAboutAppCommand) != null ? viewModelClickAboutAppCommand.get() : null;
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                    // read viewModel.phoneBinding
                    ObservableInt viewModelPhoneBinding = (viewModel != null) ? viewModel.getPhoneBinding() : null;
                    updateRegistration(18, viewModelPhoneBinding);
                    // 0 is passed to resolveLabelRes when the model exists but its phoneBinding
                    // observable is null.
                    int viewModelPhoneBindingGet = (viewModelPhoneBinding) != null ? viewModelPhoneBinding.get() : 0;
                    // label resource for the current phone binding state
                    viewModelPhoneBindingLabel = viewModel != null ? viewModel.resolveLabelRes(viewModelPhoneBindingGet) : 0;
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                    // read viewModel.appVersionManagerVisible
                    ObservableBoolean viewModelAppVersionManagerVisible = (viewModel != null) ? viewModel.getAppVersionManagerVisible() : null;
                    updateRegistration(19, viewModelAppVersionManagerVisible);
                    viewModelAppVersionManagerVisibleGet = (viewModelAppVersionManagerVisible) != null ? viewModelAppVersionManagerVisible.get() : false;
            }
            if ((dirtyFlags & 0x700000L) != 0) {
                    // read viewModel.personalizedAdVisible
                    ObservableBoolean viewModelPersonalizedAdVisible = (viewModel != null) ? viewModel.getPersonalizedAdVisible() : null;
                    updateRegistration(20, viewModelPersonalizedAdVisible);
                    viewModelPersonalizedAdVisibleGet = (viewModelPersonalizedAdVisible) != null ? viewModelPersonalizedAdVisible.get() : false;
            }
        }
        // batch finished
        int multiChannelTextEnabled = ((dirtyFlags & 0x1000000L) != 0) ? StringIds.xp : 0;
        int multiChannelTextDisabled = ((dirtyFlags & 0x800000L) != 0) ? StringIds.wp : 0;
        // Worked case continued: bit 0x2000 is set and the flag is true, so the result is
        // StringIds.xp. If the flag were false the result would be StringIds.wp. It is 0 only when
        // this row is not dirty, and then it is never applied.
        int multiChannelTextRes = ((dirtyFlags & 0x602000L) != 0) ? (viewModelEnableMultiChannelGet ? multiChannelTextEnabled : multiChannelTextDisabled) : 0;

        // Each block below repeats a mask from the read step, so a view is written only when the
        // value it shows was just read.
        if ((dirtyFlags & 0x600800L) != 0) {
            BindingAdapters.setClickCommand(this.back, viewModelClickBackCommandGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            // mboundView10 takes its click from one observable and its visibility from another, so
            // the two are updated under separate masks.
            BindingAdapters.setClickCommand(this.mboundView10, viewModelClickPhoneBindCommandGet);
        }
        // The single logoutVisible flag shows or hides four rows at once: phone bind, user info,
        // account and logout.
        if ((dirtyFlags & 0x600400L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView10, viewModelLogoutVisibleGet);
            BindingAdapters.setVisibleOrGone(this.mboundView14, viewModelLogoutVisibleGet);
            BindingAdapters.setVisibleOrGone(this.mboundView17, viewModelLogoutVisibleGet);
            BindingAdapters.setVisibleOrGone(this.mboundView20, viewModelLogoutVisibleGet);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView12, viewModelClickMultiChannelCommandGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            // The multi-channel row's visibility follows device support, while its label, the next
            // view, follows enableMultiChannel. The two can change on their own.
            BindingAdapters.setVisibleOrGone(this.mboundView12, viewModelIsDeviceSupportMultiGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            // setText is given a resource id, never a String. This works because
            // multiChannelTextRes is set to xp or wp whenever this mask matches.
            this.mboundView13.setText(multiChannelTextRes);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView14, viewModelClickUserInfoCommandGet);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView15, viewModelClickPermissionCommandGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView16, viewModelClickPersonalizedAdCommandGet);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // Visibility is written after the click command for the same row. Each is an
            // independent call, so the order between them does not matter.
            BindingAdapters.setVisibleOrGone(this.mboundView16, viewModelPersonalizedAdVisibleGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView17, viewModelClickAccountCommandGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView18, viewModelClickDownloadCommandGet);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            // The download row's visibility can change without its click command being reapplied.
            BindingAdapters.setVisibleOrGone(this.mboundView18, viewModelDownloadItemVisibleGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView19, viewModelClickAboutAppCommandGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView20, viewModelClickLogoutCommandGet);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView8, viewModelClickAppVersionManagerCommandGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            // The app version manager row is hidden whenever appVersionManagerVisible is false or
            // unavailable.
            BindingAdapters.setVisibleOrGone(this.mboundView8, viewModelAppVersionManagerVisibleGet);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            BindingAdapters.setClickCommand(this.textAppIcp, viewModelClickICPCommandGet);
        }
        // Five protocol views share one Pair2 command and differ only in the two strings each
        // passes. textProtocol0 passes the same string id, Pj, for both parameters. No
        // textProtocol2 is bound here.
        if ((dirtyFlags & 0x600008L) != 0) {
            // The two strings are looked up from each view's own resources on every protocol
            // rebind. A configuration change that rebuilds resources therefore picks up localized
            // text.
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol0, viewModelClickProtocolCommandGet, this.textProtocol0.getResources().getString(StringIds.Pj), this.textProtocol0.getResources().getString(StringIds.Pj));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol1, viewModelClickProtocolCommandGet, this.textProtocol1.getResources().getString(StringIds.Qj), this.textProtocol1.getResources().getString(StringIds.Rj));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol3, viewModelClickProtocolCommandGet, this.textProtocol3.getResources().getString(StringIds.Sj), this.textProtocol3.getResources().getString(StringIds.Tj));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol4, viewModelClickProtocolCommandGet, this.textProtocol4.getResources().getString(StringIds.Uj), this.textProtocol4.getResources().getString(StringIds.Vj));
            BindingAdapters.setClickCommandWithTwoParams(this.textProtocol5, viewModelClickProtocolCommandGet, this.textProtocol5.getResources().getString(StringIds.Wj), this.textProtocol5.getResources().getString(StringIds.Xj));
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            // The resource id comes from resolveLabelRes, computed in the read step above.
            this.tvPhoneBind.setText(viewModelPhoneBindingLabel);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // Uses the library's TextView adapter, which takes a possibly null CharSequence. A
            // null game name reaches the view through that adapter rather than through
            // TextView.setText directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueAppVersionManager, viewModelAppVersionManagerGameNameGet);
        }
    }

}
