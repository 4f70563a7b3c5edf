/*
 * Keeps the views of an inflated layout (avatar, nickname, VIP, notification and settings-list
 * views) in step with four bound variables: a UserAuthManager kept in versionInfo, a
 * NotificationViewModel kept in vipInfo, a MainMenuViewModel kept in userInfo, and a CouponManager
 * kept in notification, which executeBindings never reads. The variable setters and the
 * per-observable change handlers touch no views. Apart from setNotification, which only stores its
 * reference, they set bits in mDirtyFlags under the object lock and lead to a scheduled rebind.
 * onFieldChange routes each of the 24 registered observables, by the local id it was registered
 * under, to the handler that owns its bit. executeBindings then snapshots and clears the bits,
 * reads and re-registers only the observables behind set bits, derives extra local bits from
 * boolean results to decide which further reads are needed, and pushes the results into the views
 * through binding adapters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import app.auth.UserAuthManager;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.Pair2;
import app.binding.TextViewBindingAdapter2;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import viewmodel2.MainMenuViewModel;
import viewmodel2.NotificationViewModel;

/**
 * Subclass of MinePageBinding, which declares the other view fields used here (avatar, clExpire,
 * settingList and the rest) and the variable fields versionInfo, vipInfo, userInfo and
 * notification. This class fills its own five view fields and implements all of the binding logic.
 */
public class MineBinding2 extends MinePageBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here and maps only
     * views of this layout.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag. mapBindings puts each one in the array slot
     * given as its value, here slots 23 to 30, after the tagged views in slots 0 to 22.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.imageView1, 23);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.view1, 24);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.view2, 25);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scrollView, 26);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.constraintLayout, 27);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.linearLayout1, 28);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.linearLayout2, 29);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.imageView2, 30);
    }
    /**
     * Pending-change bits. Bits 0x1 to 0x800000 each belong to one observable and match the case
     * numbers in onFieldChange and the ids passed to updateRegistration. 0x1000000, 0x2000000 and
     * 0x8000000 mark a new versionInfo, vipInfo or userInfo, and 0x10000000 comes from
     * invalidateAll. The starting -1L is replaced by invalidateAll in the constructor. Higher bits
     * are never stored here; executeBindings sets them only in its local copy. Every later write
     * happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * Filled from binding slot 17. executeBindings writes userInfo's generalTimeInfo into it.
     */
    @NonNull
    public final android.widget.TextView pointsInfoText;
    /**
     * Filled from slot 18. Receives userInfo's exclusiveTimeInfo.
     */
    @NonNull
    public final android.widget.TextView exclusiveTimeText;
    /**
     * Filled from slot 2. Shows vipInfo's notificationCountText, and is visible only while the
     * count is positive and isLoginStatus is true.
     */
    @NonNull
    public final android.widget.TextView notificationCountText;
    /**
     * Filled from slot 20. Receives userInfo's pintsDataInfo.
     */
    @NonNull
    public final android.widget.TextView generalTimeText;
    /**
     * Filled from slot 7. Loaded from versionInfo's avatar URL, with the default avatar drawable
     * as placeholder.
     */
    @NonNull
    public final com.tencent.start.common.view.RoundImageView avatarImage;

    /**
     * Inflation path: mapBindings walks the root and returns a 31-slot array (indexes 0 to 30)
     * holding every tagged view and every view listed in sViewsWithIds. The other constructor then
     * unpacks that array.
     */
    public MineBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped views. The 24 passed to super is the number of local observable ids (0 to
     * 23) the base class keeps listener slots for. The casts must follow the superclass
     * constructor's parameter order, so adding a bound observable or view means changing both
     * places together.
     */
    public MineBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 24
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[25]
            );
        // Clears the tag each bound view carried for mapBindings, leaving it null once mapping is
        // done.
        this.avatar.setTag(null);
        this.clExpire.setTag(null);
        this.ivNotification.setTag(null);
        this.ivSvipVipSwitch.setTag(null);
        this.ivVipIcon.setTag(null);
        this.layoutAssetsInfo.setTag(null);
        this.layoutAssetsInfo3.setTag(null);
        this.layoutMyGame.setTag(null);
        this.layoutVipInfo.setTag(null);
        this.llVersionInfo.setTag(null);
        // Slot 0 is the layout root.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.pointsInfoText = (android.widget.TextView) bindings[17];
        this.pointsInfoText.setTag(null);
        this.exclusiveTimeText = (android.widget.TextView) bindings[18];
        this.exclusiveTimeText.setTag(null);
        this.notificationCountText = (android.widget.TextView) bindings[2];
        this.notificationCountText.setTag(null);
        this.generalTimeText = (android.widget.TextView) bindings[20];
        this.generalTimeText.setTag(null);
        this.avatarImage = (com.tencent.start.common.view.RoundImageView) bindings[7];
        this.avatarImage.setTag(null);
        this.settingList.setTag(null);
        this.textVersion.setTag(null);
        this.tvContactUs.setTag(null);
        this.tvNickNoVipInfo.setTag(null);
        this.tvNickVipInfo.setTag(null);
        this.tvVipBuyGuide.setTag(null);
        this.tvVipTimeout2.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // pass, and because 0x10000000 is part of every view-update mask in executeBindings, that
        // pass sets every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether it came from a variable setter, an observable handler
        // or invalidateAll. The flags are read under the same lock the writers take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The change handlers follow one pattern: only a whole-object change (BR._all, which
     * ObservableField and ObservableBoolean report on set) marks the observable's bit. Any other
     * fieldId returns false and marks nothing. Returning true tells the base class to request a
     * rebind. This handler marks 0x1, which rebinds the click command of avatar and
     * tvNickNoVipInfo.
     */
    public final boolean onChangeViewModelClickLoginCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelClickLoginCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which refreshes textVersion from the version text.
     */
    private boolean onChangeViewModelVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4. validAuthed feeds most derived state: the visibility of clExpire,
     * layoutAssetsInfo, layoutMyGame and layoutVipInfo, the two nickname views, the nickname text,
     * ivVipIcon and tvVipBuyGuide.
     */
    private boolean onChangeAuthInfoObservableValidAuthed(androidx.databinding.ObservableBoolean AuthInfoObservableValidAuthed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which rebinds the click command of llVersionInfo.
     */
    public final boolean onChangeViewModelJoinQQGroupCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelJoinQQGroupCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10. This sets tvVipTimeout2's text and recomputes which nickname view is visible,
     * since that choice depends on whether the date string is empty.
     */
    public final boolean onChangeViewModelVipExpireDateStr1(androidx.databinding.ObservableField<java.lang.String> ViewModelVipExpireDateStr1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20. The count decides only the badge's visibility; the badge text has its own
     * observable under 0x1000.
     */
    private boolean onChangeNotificationViewModelNotificationCount(androidx.databinding.ObservableField<java.lang.Integer> NotificationViewModelNotificationCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40 for tvVipTimeout2's visibility. The value itself is read only when isGodUser is
     * false.
     */
    public final boolean onChangeViewModelIsExpire(androidx.databinding.ObservableBoolean ViewModelIsExpire, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80 for the text of tvNickVipInfo and, for authenticated users, of tvNickNoVipInfo.
     */
    private boolean onChangeAuthInfoObservableNickName(androidx.databinding.ObservableField<java.lang.String> AuthInfoObservableNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x100 for tvVipBuyGuide's visibility, which is read only for authenticated users.
     */
    public final boolean onChangeViewModelVipBuyGuideVisible(androidx.databinding.ObservableBoolean ViewModelVipBuyGuideVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x200 for the click command of ivNotification.
     */
    private boolean onChangeNotificationViewModelMineNotificationCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> NotificationViewModelClickMineNotificationCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x400 for the text of generalTimeText.
     */
    public final boolean onChangeViewModelPointsDataInfo(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelPintsDataInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x800 for the fast-click command of clExpire.
     */
    public final boolean onChangeViewModelClickVipAndSvipSwitchCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelClickVipAndSvipSwitchCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x1000 for the text of notificationCountText.
     */
    private boolean onChangeNotificationViewModelNotificationCountText(androidx.databinding.ObservableField<java.lang.String> NotificationViewModelNotificationCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2000 for the click command of layoutAssetsInfo3.
     */
    public final boolean onChangeViewModelClickPointMallCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelClickPointMallCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4000. ivSvipVipSwitch is visible only while this string is non-empty.
     */
    public final boolean onChangeViewModelVipExpireDateStr2(androidx.databinding.ObservableField<java.lang.String> ViewModelVipExpireDateStr2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8000, which reloads avatarImage.
     */
    private boolean onChangeAuthInfoObservableAvatar(androidx.databinding.ObservableField<java.lang.String> AuthInfoObservableAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10000 for the visibility of ivNotification and of the count badge.
     */
    private boolean onChangeNotificationViewModelIsLoginStatus(androidx.databinding.ObservableBoolean NotificationViewModelIsLoginStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20000, which resets settingList's adapter with the current items.
     */
    private boolean onChangeViewModelMenuItems(androidx.databinding.ObservableArrayList<game.search.MenuItem> ViewModelMenuItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40000 for the text of exclusiveTimeText.
     */
    public final boolean onChangeViewModelExclusiveTimeInfo(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelExclusiveTimeInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80000 for the click command of layoutMyGame.
     */
    public final boolean onChangeViewModelClickMyGameCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelClickMyGameCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x100000 for the text of pointsInfoText.
     */
    public final boolean onChangeViewModelGeneralTimeInfo(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelGeneralTimeInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x200000 for the two-parameter click command of layoutAssetsInfo. This observable
     * holds a Pair2 rather than a BindingCommand.
     */
    public final boolean onChangeViewModelClickMyAssetsCommand(androidx.databinding.ObservableField<app.binding.Pair2<java.lang.String,java.lang.Integer>> ViewModelClickMyAssetsCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x400000 for ivVipIcon's visibility, which also needs validAuthed to be true.
     */
    public final boolean onChangeViewModelVipIconVisible(androidx.databinding.ObservableBoolean ViewModelVipIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x800000. When the value is true, tvVipTimeout2 is shown regardless of isExpire.
     */
    public final boolean onChangeAuthInfoObservableIsGodUser(androidx.databinding.ObservableBoolean AuthInfoObservableIsGodUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The base class calls this when an observable registered under localFieldId changes. Each
     * case casts object to the type registered under that id in executeBindings, so an id here
     * must keep the same observable type as its updateRegistration call. Ids outside 0 to 23 fall
     * through to false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClickLoginCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return onChangeViewModelVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAuthInfoObservableValidAuthed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelJoinQQGroupCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 4 :
                return onChangeViewModelVipExpireDateStr1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeNotificationViewModelNotificationCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsExpire((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeAuthInfoObservableNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelVipBuyGuideVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeNotificationViewModelMineNotificationCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 10 :
                return onChangeViewModelPointsDataInfo((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 11 :
                return onChangeViewModelClickVipAndSvipSwitchCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 12 :
                return onChangeNotificationViewModelNotificationCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelClickPointMallCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 14 :
                return onChangeViewModelVipExpireDateStr2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeAuthInfoObservableAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeNotificationViewModelIsLoginStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelMenuItems((androidx.databinding.ObservableArrayList<game.search.MenuItem>) object, fieldId);
            case 18 :
                return onChangeViewModelExclusiveTimeInfo((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 19 :
                return onChangeViewModelClickMyGameCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 20 :
                return onChangeViewModelGeneralTimeInfo((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 21 :
                return onChangeViewModelClickMyAssetsCommand((androidx.databinding.ObservableField<app.binding.Pair2<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 22 :
                return onChangeViewModelVipIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeAuthInfoObservableIsGodUser((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Holds the UserAuthManager and announces the change under BR.authInfoObservable. 0x1000000
     * appears in every mask that reads one of its observables (validAuthed, nickName, avatar,
     * isGodUser). A new manager therefore causes all of them to be re-read, with their listeners
     * moved to the new instances.
     */
    @Override
    public void setVersionInfo(@Nullable app.auth.UserAuthManager VersionInfo) {
        this.versionInfo = VersionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.authInfoObservable);
        super.requestRebind();
    }
    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, and
     * executeBindings reads nothing from it.
     */
    @Override
    public void setNotification(@Nullable app.coupon2.CouponManager Notification) {
        this.notification = Notification;
    }
    /**
     * Holds the NotificationViewModel. 0x2000000 is in each mask of the notification stage, so all
     * four of its observables are re-read and re-registered.
     */
    @Override
    public void setVipInfo(@Nullable viewmodel2.NotificationViewModel VipInfo) {
        this.vipInfo = VipInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.notificationViewModel);
        super.requestRebind();
    }
    /**
     * Holds the MainMenuViewModel. 0x8000000 is in every userInfo mask, so all of its observables
     * are re-read. It is also in the validAuthed and isGodUser masks, because views such as
     * ivVipIcon and tvVipTimeout2 combine values from both variables.
     */
    @Override
    public void setUserInfo(@Nullable viewmodel2.MainMenuViewModel UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a variable by its BR id to the matching setter. Returns false for any id this
     * layout does not declare, so the caller knows the value was not taken. A value of the wrong
     * type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.authInfoObservable == variableId) {
            setVersionInfo((app.auth.UserAuthManager) variable);
        }
        else if (BR.notificationViewModel == variableId) {
            setVipInfo((viewmodel2.NotificationViewModel) variable);
        }
        else if (BR.couponManager == variableId) {
            setNotification((app.coupon2.CouponManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setUserInfo((viewmodel2.MainMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Runs on the rebind the base class schedules, in four stages. First it reads versionInfo's
     * observables, then vipInfo's, then userInfo's, each gated by masks over the snapshot. Then it
     * resolves reads that depend on boolean results through extra local bits and combines values
     * into visibility flags. Finally it applies only the view updates whose masks hit. Values not
     * read in a pass start as null or false; where a view needs a value whose own bits are not
     * set, extra bits trigger a re-read further down.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change arriving while this pass runs sets fresh
        // bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        UserAuthManager versionInfo = this.versionInfo;
        NotificationViewModel vipInfo = this.vipInfo;
        MainMenuViewModel userInfo = this.userInfo;
        // Stays null unless the nickname-text step below computes it.
        String nickNameText = null;
        boolean validAuthed;
        boolean notValidAuthed;
        boolean isGodUser;
        ObservableBoolean validAuthedField;
        String avatarUrl;
        ObservableField<String> nickNameField;
        String nickName;
        // Stage one, versionInfo. The outer mask is exactly the union of the four inner masks, so
        // the whole stage is skipped when none of validAuthed, nickName, avatar or isGodUser, nor
        // the variables they combine with, changed.
        if ((0x198081d4L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19000194L) != 0L) {
                if (versionInfo != null) {
                    // read versionInfo.validAuthed
                    validAuthedField = versionInfo.getValidAuthed();
                } else {
                    validAuthedField = null;
                }
                // A null manager leaves the field null. updateRegistration with null drops any
                // listener held under id 2, and validAuthed falls back to false.
                updateRegistration(2, validAuthedField);
                if (validAuthedField != null) {
                    validAuthed = validAuthedField.get();
                } else {
                    validAuthed = false;
                }
                // Each dependent group records the branch validAuthed took as a local bit. Later
                // code tests the true-side bits: 0x100000000 for showVipInfo's date read,
                // 0x400000000 for the nickname re-read, and 0x10000000000 for the buy-guide read.
                // Those reads therefore happen only for authenticated users. Example: only
                // validAuthed changed, to true (0x4); all three masks contain 0x4, so all three
                // true-side bits are set.
                if ((dirtyFlags & 0x19000014L) != 0L) {
                    if (validAuthed) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x11000084L) != 0L) {
                    if (validAuthed) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x19000104L) != 0L) {
                    if (validAuthed) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // When notValidAuthed is false, 0x2000000000 gates the read of vipExpireDateStr1's
                // length for showNoVipInfo. Unauthenticated users get showNoVipInfo true without
                // that read.
                long authedFlags = dirtyFlags & 0x19000014L;
                if (authedFlags != 0L) {
                    // read !versionInfo.validAuthed
                    notValidAuthed = !validAuthed;
                    if (authedFlags != 0L) {
                        if (notValidAuthed) {
                            dirtyFlags |= 0x4000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000L;
                        }
                    }
                } else {
                    notValidAuthed = false;
                }
            } else {
                validAuthedField = null;
                validAuthed = false;
                notValidAuthed = false;
            }
            // Read under id 7. A null manager or field gives a null nickname.
            if ((dirtyFlags & 0x11000080L) != 0L) {
                if (versionInfo != null) {
                    // read versionInfo.nickName
                    nickNameField = versionInfo.getNickName();
                } else {
                    nickNameField = null;
                }
                updateRegistration(7, nickNameField);
                if (nickNameField != null) {
                    nickName = nickNameField.get();
                } else {
                    nickName = null;
                }
            } else {
                nickNameField = null;
                nickName = null;
            }
            // Avatar URL under id 15; null when the manager or the field is null.
            if ((dirtyFlags & 0x11008000L) != 0L) {
                ObservableField<String> avatarField;
                if (versionInfo != null) {
                    // read versionInfo.avatar
                    avatarField = versionInfo.getAvatar();
                } else {
                    avatarField = null;
                }
                updateRegistration(15, avatarField);
                if (avatarField != null) {
                    avatarUrl = avatarField.get();
                } else {
                    avatarUrl = null;
                }
            } else {
                avatarUrl = null;
            }
            // The decimal constants are single bits. When isGodUser is false, the code sets
            // 34359738368L (0x800000000), which gates reading isExpire below. When it is true, no
            // isExpire read is needed, because isExpire is forced true later.
            long godUserFlags = dirtyFlags & 0x19800040L;
            if (godUserFlags != 0L) {
                ObservableBoolean isGodUserField;
                if (versionInfo != null) {
                    // read versionInfo.isGodUser
                    isGodUserField = versionInfo.isGodUser();
                } else {
                    isGodUserField = null;
                }
                updateRegistration(23, isGodUserField);
                if (isGodUserField != null) {
                    isGodUser = isGodUserField.get();
                } else {
                    isGodUser = false;
                }
                if (godUserFlags != 0L) {
                    dirtyFlags |= isGodUser ? 68719476736L : 34359738368L;
                }
            } else {
                isGodUser = false;
            }
        } else {
            validAuthedField = null;
            avatarUrl = null;
            nickNameField = null;
            nickName = null;
            isGodUser = false;
            validAuthed = false;
            notValidAuthed = false;
        }
        boolean hasNotifications;
        BindingCommand mineNotificationCommand;
        String notificationCountTextValue;
        ObservableBoolean isLoginStatusField;
        boolean isLoginStatus;
        // Stage two, vipInfo. The outer mask is the union of the four inner masks.
        if ((0x12011220L & dirtyFlags) != 0L) {
            long countFlags = dirtyFlags & 0x12010020L;
            if (countFlags != 0L) {
                ObservableField<Integer> notificationCountField;
                if (vipInfo != null) {
                    // read vipInfo.notificationCount
                    notificationCountField = vipInfo.getNotificationCount();
                } else {
                    notificationCountField = null;
                }
                updateRegistration(5, notificationCountField);
                // read safeUnbox(vipInfo.notificationCount.get()) > 0
                hasNotifications = ViewDataBinding.safeUnbox(notificationCountField != null ? notificationCountField.get() : null) > 0;
                if (countFlags != 0L) {
                    dirtyFlags |= hasNotifications ? 1073741824L : 536870912L;
                }
            } else {
                hasNotifications = false;
            }
            // Command for ivNotification, registered under id 9.
            if ((0x12000200L & dirtyFlags) != 0L) {
                ObservableField<BindingCommand> mineNotificationCommandField;
                if (vipInfo != null) {
                    // read vipInfo.clickMineNotificationCommand
                    mineNotificationCommandField = vipInfo.getClickMineNotificationCommand();
                } else {
                    mineNotificationCommandField = null;
                }
                updateRegistration(9, mineNotificationCommandField);
                if (mineNotificationCommandField != null) {
                    mineNotificationCommand = mineNotificationCommandField.get();
                } else {
                    mineNotificationCommand = null;
                }
            } else {
                mineNotificationCommand = null;
            }
            // Badge text under id 12. The count under id 5 controls only the badge's visibility.
            if ((dirtyFlags & 0x12001000L) != 0L) {
                ObservableField<String> notificationCountTextField;
                if (vipInfo != null) {
                    // read vipInfo.notificationCountText
                    notificationCountTextField = vipInfo.getNotificationCountText();
                } else {
                    notificationCountTextField = null;
                }
                updateRegistration(12, notificationCountTextField);
                if (notificationCountTextField != null) {
                    notificationCountTextValue = notificationCountTextField.get();
                } else {
                    notificationCountTextValue = null;
                }
            } else {
                notificationCountTextValue = null;
            }
            // Login state under id 16, needed both for ivNotification and for the badge.
            if ((dirtyFlags & 0x12010000L) != 0L) {
                if (vipInfo != null) {
                    // read vipInfo.isLoginStatus
                    isLoginStatusField = vipInfo.isLoginStatus();
                } else {
                    isLoginStatusField = null;
                }
                updateRegistration(16, isLoginStatusField);
                if (isLoginStatusField != null) {
                    isLoginStatus = isLoginStatusField.get();
                } else {
                    isLoginStatus = false;
                }
            } else {
                isLoginStatusField = null;
                isLoginStatus = false;
            }
        } else {
            notificationCountTextValue = null;
            isLoginStatusField = null;
            mineNotificationCommand = null;
            hasNotifications = false;
            isLoginStatus = false;
        }
        int avatarPlaceholder;
        if ((dirtyFlags & 0x11008000L) != 0L) {
            // The placeholder is needed only when the avatar is rebound, so it is set under the
            // same mask and left at 0 otherwise.
            avatarPlaceholder = com.tencent.start.AppResources.DrawableRes.defaultAvatar;
        } else {
            avatarPlaceholder = 0;
        }
        boolean hasVipExpireDateStr2;
        boolean vipIconVisible;
        BindingCommand clickLoginCommand;
        String version;
        ItemBinding menuItemBinding;
        ObservableArrayList menuItems;
        CharSequence pintsDataInfo;
        BindingCommand clickVipAndSvipSwitchCommand;
        CharSequence exclusiveTimeInfo;
        CharSequence generalTimeInfo;
        Pair2<String, Integer> clickMyAssetsCommand;
        BindingCommand clickPointMallCommand;
        BindingCommand joinQQGroupCommand;
        BindingCommand clickMyGameCommand;
        ObservableField<String> vipExpireDateStr1Field;
        String vipExpireDateStr1;
        // Stage three, userInfo. Each inner block reads one observable, registers it under its own
        // id, and falls back to null or false when userInfo or the field is null.
        if ((dirtyFlags & 0x197e6c1fL) != 0L) {
            if ((dirtyFlags & 0x18000001L) != 0L) {
                ObservableField<BindingCommand> clickLoginCommandField;
                if (userInfo != null) {
                    // read userInfo.clickLoginCommand
                    clickLoginCommandField = userInfo.getClickLoginCommand();
                } else {
                    clickLoginCommandField = null;
                }
                updateRegistration(0, clickLoginCommandField);
                if (clickLoginCommandField != null) {
                    clickLoginCommand = clickLoginCommandField.get();
                } else {
                    clickLoginCommand = null;
                }
            } else {
                clickLoginCommand = null;
            }
            // The version string comes from getVersionText and is registered under id 1.
            if ((dirtyFlags & 0x18000002L) != 0L) {
                ObservableField<String> versionField;
                if (userInfo != null) {
                    // read userInfo.version
                    versionField = userInfo.getVersionText();
                } else {
                    versionField = null;
                }
                updateRegistration(1, versionField);
                if (versionField != null) {
                    version = versionField.get();
                } else {
                    version = null;
                }
            } else {
                version = null;
            }
            if ((dirtyFlags & 0x18000008L) != 0L) {
                ObservableField<BindingCommand> joinQQGroupCommandField;
                if (userInfo != null) {
                    // read userInfo.joinQQGroupCommand
                    joinQQGroupCommandField = userInfo.getJoinQQGroupCommand();
                } else {
                    joinQQGroupCommandField = null;
                }
                updateRegistration(3, joinQQGroupCommandField);
                if (joinQQGroupCommandField != null) {
                    joinQQGroupCommand = joinQQGroupCommandField.get();
                } else {
                    joinQQGroupCommand = null;
                }
            } else {
                joinQQGroupCommand = null;
            }
            // Both the field and its value are kept, because later steps that resolve derived bits
            // re-register this same field under id 4 when this block did not run.
            if ((dirtyFlags & 0x18000010L) != 0L) {
                if (userInfo != null) {
                    // read userInfo.vipExpireDateStr1
                    vipExpireDateStr1Field = userInfo.getVipExpireDateStr1();
                } else {
                    vipExpireDateStr1Field = null;
                }
                updateRegistration(4, vipExpireDateStr1Field);
                if (vipExpireDateStr1Field != null) {
                    vipExpireDateStr1 = vipExpireDateStr1Field.get();
                } else {
                    vipExpireDateStr1 = null;
                }
            } else {
                vipExpireDateStr1 = null;
                vipExpireDateStr1Field = null;
            }
            // Only the list is observed, under id 17. The item binding is a plain value, so a
            // replaced binding reaches settingList only when the list or userInfo bits are set.
            if ((dirtyFlags & 0x18020000L) != 0L) {
                if (userInfo != null) {
                    // read userInfo.menuItemBinding and userInfo.menuItems
                    menuItemBinding = userInfo.getMenuItemBinding();
                    menuItems = userInfo.getMenuItems();
                } else {
                    menuItems = null;
                    menuItemBinding = null;
                }
                updateRegistration(17, menuItems);
            } else {
                menuItems = null;
                menuItemBinding = null;
            }
            if ((dirtyFlags & 0x18000400L) != 0L) {
                ObservableField<CharSequence> pintsDataInfoField;
                if (userInfo != null) {
                    // read userInfo.pintsDataInfo
                    pintsDataInfoField = userInfo.getPintsDataInfo();
                } else {
                    pintsDataInfoField = null;
                }
                updateRegistration(10, pintsDataInfoField);
                if (pintsDataInfoField != null) {
                    pintsDataInfo = pintsDataInfoField.get();
                } else {
                    pintsDataInfo = null;
                }
            } else {
                pintsDataInfo = null;
            }
            if ((dirtyFlags & 0x18000800L) != 0L) {
                ObservableField<BindingCommand> clickVipAndSvipSwitchCommandField;
                if (userInfo != null) {
                    // read userInfo.clickVipAndSvipSwitchCommand
                    clickVipAndSvipSwitchCommandField = userInfo.getClickVipAndSvipSwitchCommand();
                } else {
                    clickVipAndSvipSwitchCommandField = null;
                }
                updateRegistration(11, clickVipAndSvipSwitchCommandField);
                if (clickVipAndSvipSwitchCommandField != null) {
                    clickVipAndSvipSwitchCommand = clickVipAndSvipSwitchCommandField.get();
                } else {
                    clickVipAndSvipSwitchCommand = null;
                }
            } else {
                clickVipAndSvipSwitchCommand = null;
            }
            if ((dirtyFlags & 0x18002000L) != 0L) {
                ObservableField<BindingCommand> clickPointMallCommandField;
                if (userInfo != null) {
                    // read userInfo.clickPointMallCommand
                    clickPointMallCommandField = userInfo.getClickPointMallCommand();
                } else {
                    clickPointMallCommandField = null;
                }
                updateRegistration(13, clickPointMallCommandField);
                if (clickPointMallCommandField != null) {
                    clickPointMallCommand = clickPointMallCommandField.get();
                } else {
                    clickPointMallCommand = null;
                }
            } else {
                clickPointMallCommand = null;
            }
            if ((dirtyFlags & 0x18004000L) != 0L) {
                ObservableField<String> vipExpireDateStr2Field;
                if (userInfo != null) {
                    // read userInfo.vipExpireDateStr2
                    vipExpireDateStr2Field = userInfo.getVipExpireDateStr2();
                } else {
                    vipExpireDateStr2Field = null;
                }
                updateRegistration(14, vipExpireDateStr2Field);
                String vipExpireDateStr2;
                if (vipExpireDateStr2Field != null) {
                    vipExpireDateStr2 = vipExpireDateStr2Field.get();
                } else {
                    vipExpireDateStr2 = null;
                }
                // Empty and null both count as absent. Example: "" gives false, so ivSvipVipSwitch
                // is set gone.
                if (vipExpireDateStr2 != null && vipExpireDateStr2.length() > 0) {
                    hasVipExpireDateStr2 = true;
                } else {
                    hasVipExpireDateStr2 = false;
                }
            } else {
                hasVipExpireDateStr2 = false;
            }
            if ((dirtyFlags & 0x18040000L) != 0L) {
                ObservableField<CharSequence> exclusiveTimeInfoField;
                if (userInfo != null) {
                    // read userInfo.exclusiveTimeInfo
                    exclusiveTimeInfoField = userInfo.getExclusiveTimeInfo();
                } else {
                    exclusiveTimeInfoField = null;
                }
                updateRegistration(18, exclusiveTimeInfoField);
                if (exclusiveTimeInfoField != null) {
                    exclusiveTimeInfo = exclusiveTimeInfoField.get();
                } else {
                    exclusiveTimeInfo = null;
                }
            } else {
                exclusiveTimeInfo = null;
            }
            if ((dirtyFlags & 0x18080000L) != 0L) {
                ObservableField<BindingCommand> clickMyGameCommandField;
                if (userInfo != null) {
                    // read userInfo.clickMyGameCommand
                    clickMyGameCommandField = userInfo.getClickMyGameCommand();
                } else {
                    clickMyGameCommandField = null;
                }
                updateRegistration(19, clickMyGameCommandField);
                if (clickMyGameCommandField != null) {
                    clickMyGameCommand = clickMyGameCommandField.get();
                } else {
                    clickMyGameCommand = null;
                }
            } else {
                clickMyGameCommand = null;
            }
            if ((dirtyFlags & 0x18100000L) != 0L) {
                ObservableField<CharSequence> generalTimeInfoField;
                if (userInfo != null) {
                    // read userInfo.generalTimeInfo
                    generalTimeInfoField = userInfo.getGeneralTimeInfo();
                } else {
                    generalTimeInfoField = null;
                }
                updateRegistration(20, generalTimeInfoField);
                if (generalTimeInfoField != null) {
                    generalTimeInfo = generalTimeInfoField.get();
                } else {
                    generalTimeInfo = null;
                }
            } else {
                generalTimeInfo = null;
            }
            if ((dirtyFlags & 0x18200000L) != 0L) {
                ObservableField<Pair2<String, Integer>> clickMyAssetsCommandField;
                if (userInfo != null) {
                    // read userInfo.clickMyAssetsCommand
                    clickMyAssetsCommandField = userInfo.getMenuSelection();
                } else {
                    clickMyAssetsCommandField = null;
                }
                updateRegistration(21, clickMyAssetsCommandField);
                if (clickMyAssetsCommandField != null) {
                    clickMyAssetsCommand = clickMyAssetsCommandField.get();
                } else {
                    clickMyAssetsCommand = null;
                }
            } else {
                clickMyAssetsCommand = null;
            }
            // Same pattern as isGodUser: true sets 4398046511104L (0x40000000000), which triggers
            // the validAuthed re-read below because showVipIcon needs that value.
            long iconFlags = dirtyFlags & 0x19400004L;
            if (iconFlags != 0L) {
                ObservableBoolean vipIconVisibleField;
                if (userInfo != null) {
                    // read userInfo.vipIconVisible
                    vipIconVisibleField = userInfo.getVipIconVisible();
                } else {
                    vipIconVisibleField = null;
                }
                updateRegistration(22, vipIconVisibleField);
                if (vipIconVisibleField != null) {
                    vipIconVisible = vipIconVisibleField.get();
                } else {
                    vipIconVisible = false;
                }
                if (iconFlags != 0L) {
                    dirtyFlags |= vipIconVisible ? 4398046511104L : 2199023255552L;
                }
            } else {
                vipIconVisible = false;
            }
        } else {
            joinQQGroupCommand = null;
            clickPointMallCommand = null;
            clickVipAndSvipSwitchCommand = null;
            clickMyGameCommand = null;
            clickLoginCommand = null;
            clickMyAssetsCommand = null;
            vipExpireDateStr1 = null;
            vipExpireDateStr1Field = null;
            generalTimeInfo = null;
            exclusiveTimeInfo = null;
            pintsDataInfo = null;
            menuItemBinding = null;
            menuItems = null;
            version = null;
            vipIconVisible = false;
            hasVipExpireDateStr2 = false;
        }
        // Re-reads validAuthed for the VIP icon. Stage one reads validAuthed only when bits in
        // 0x19000194 are set, and 0x400000 is not among them. Example: only vipIconVisible
        // changed, to true, so dirtyFlags is 0x400000 and validAuthed was defaulted to false.
        // Without this read, ivVipIcon would stay gone for an authenticated user. The derived bits
        // are then recomputed from the re-read value.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            ObservableBoolean validAuthedObservable = versionInfo != null ? versionInfo.getValidAuthed() : validAuthedField;
            updateRegistration(2, validAuthedObservable);
            if (validAuthedObservable != null) {
                validAuthed = validAuthedObservable.get();
            }
            if ((dirtyFlags & 0x19000014L) != 0L) {
                if (validAuthed) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x11000084L) != 0L) {
                if (validAuthed) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x19000104L) != 0L) {
                if (validAuthed) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // Re-reads isLoginStatus for the badge; this happens only when the count is positive.
        // Example: the count goes from 0 to 3 with only 0x20 dirty. The login block above did not
        // run, so isLoginStatus is false until it is read here, and the badge needs the real
        // value.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (vipInfo != null) {
                // read vipInfo.isLoginStatus
                isLoginStatusField = vipInfo.isLoginStatus();
            }
            updateRegistration(16, isLoginStatusField);
            if (isLoginStatusField != null) {
                isLoginStatus = isLoginStatusField.get();
            }
        }
        boolean showNoVipInfo;
        int vipExpireDateLength;
        boolean isExpire;
        // Resolves the two reads gated by derived bits: the date length for authenticated users
        // (0x2000000000), and isExpire for users who are not god users (0x800000000).
        if ((dirtyFlags & 0x2800000000L) != 0L) {
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                if (userInfo != null) {
                    vipExpireDateStr1Field = userInfo.getVipExpireDateStr1();
                }
                updateRegistration(4, vipExpireDateStr1Field);
                if (vipExpireDateStr1Field != null) {
                    vipExpireDateStr1 = vipExpireDateStr1Field.get();
                }
                if (vipExpireDateStr1 != null) {
                    vipExpireDateLength = vipExpireDateStr1.length();
                } else {
                    vipExpireDateLength = 0;
                }
                // Example: an authenticated user with an empty or null date string gets length 0,
                // so the no-VIP nickname view is shown.
                showNoVipInfo = vipExpireDateLength == 0;
            } else {
                vipExpireDateLength = 0;
                showNoVipInfo = false;
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                ObservableBoolean isExpireField;
                if (userInfo != null) {
                    // read userInfo.isExpire
                    isExpireField = userInfo.isExpire();
                } else {
                    isExpireField = null;
                }
                updateRegistration(6, isExpireField);
                if (isExpireField != null) {
                    isExpire = isExpireField.get();
                } else {
                    isExpire = false;
                }
            } else {
                isExpire = false;
            }
        } else {
            isExpire = false;
            vipExpireDateLength = 0;
            showNoVipInfo = false;
        }
        long notificationFlags = dirtyFlags & 0x12010020L;
        // Parsed as (flags && hasNotifications) ? isLoginStatus : false. Example: a count of 3
        // while logged in gives true; a count of 0 gives false whatever the login state.
        boolean showNotificationCount = notificationFlags != 0L && hasNotifications ? isLoginStatus : false;
        long expireFlags = dirtyFlags & 0x19800040L;
        // God users always see tvVipTimeout2; for other users isExpire keeps the value read above.
        // Outside the mask the flag is false and the view is not touched.
        if (expireFlags != 0L) {
            if (isGodUser) {
                isExpire = true;
            }
        } else {
            isExpire = false;
        }
        long nickInfoFlags = dirtyFlags & 0x19000014L;
        // Unauthenticated users always get the no-VIP nickname view. Authenticated users keep the
        // length test from above.
        if (nickInfoFlags != 0L) {
            if (notValidAuthed) {
                showNoVipInfo = true;
            }
        } else {
            showNoVipInfo = false;
        }
        long vipIconFlags = dirtyFlags & 0x19400004L;
        // True only when a relevant bit changed and vipIconVisible and validAuthed are both true.
        boolean showVipIcon = vipIconFlags != 0L && vipIconVisible ? validAuthed : false;
        // Re-reads the nickname for authenticated users. This is needed when validAuthed changed
        // but 0x80 did not, because stage one then left nickName null and the text set below would
        // become null.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (versionInfo != null) {
                nickNameField = versionInfo.getNickName();
            }
            updateRegistration(7, nickNameField);
            if (nickNameField != null) {
                nickName = nickNameField.get();
            }
        }
        boolean showVipInfo;
        boolean vipBuyGuideVisible;
        // Reads gated by true-side validAuthed bits: the date string for showVipInfo, and
        // vipBuyGuideVisible.
        if ((dirtyFlags & 0x10100000000L) != 0L) {
            if ((dirtyFlags & 0x100000000L) != 0L) {
                ObservableField<String> expireDateField = userInfo != null ? userInfo.getVipExpireDateStr1() : vipExpireDateStr1Field;
                updateRegistration(4, expireDateField);
                if (expireDateField != null) {
                    vipExpireDateStr1 = expireDateField.get();
                }
                // A null string falls back to vipExpireDateLength, which is 0 unless it was
                // computed above. Example: a 10-character date string gives showVipInfo true.
                if ((vipExpireDateStr1 != null ? vipExpireDateStr1.length() : vipExpireDateLength) > 0) {
                    showVipInfo = true;
                } else {
                    showVipInfo = false;
                }
            } else {
                showVipInfo = false;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                ObservableBoolean vipBuyGuideVisibleField;
                if (userInfo != null) {
                    // read userInfo.vipBuyGuideVisible
                    vipBuyGuideVisibleField = userInfo.getVipBuyGuideVisible();
                } else {
                    vipBuyGuideVisibleField = null;
                }
                updateRegistration(8, vipBuyGuideVisibleField);
                if (vipBuyGuideVisibleField != null) {
                    vipBuyGuideVisible = vipBuyGuideVisibleField.get();
                } else {
                    vipBuyGuideVisible = false;
                }
            } else {
                vipBuyGuideVisible = false;
            }
        } else {
            vipBuyGuideVisible = false;
            showVipInfo = false;
        }
        // Whatever was read, the VIP nickname view is shown only to authenticated users. Together
        // with showNoVipInfo, this makes exactly one of the two nickname views visible whenever
        // they are updated.
        if (nickInfoFlags == 0L || !validAuthed) {
            showVipInfo = false;
        }
        // Text for tvNickNoVipInfo, updated when validAuthed, the nickname field or the manager
        // changed.
        long nickNameFlags = dirtyFlags & 0x11000084L;
        if (nickNameFlags != 0L) {
            // not authed users see the login hint instead of the nick name
            if (validAuthed) {
                nickNameText = nickName;
            } else {
                nickNameText = tvNickNoVipInfo.getResources().getString(com.tencent.start.AppResources.StringRes.loginHint);
            }
        }
        long vipBuyGuideFlags = dirtyFlags & 0x19000104L;
        // The buy guide can appear only for authenticated users. For other users its read above is
        // skipped and the flag is forced false.
        if (vipBuyGuideFlags == 0L || !validAuthed) {
            vipBuyGuideVisible = false;
        }
        // Stage four. Each view update runs only when its inputs' bits are in the snapshot, so a
        // change to one observable touches only the views that depend on it.
        if ((dirtyFlags & 0x18000001L) != 0L) {
            BindingAdapters.setClickCommand(avatar, clickLoginCommand);
            BindingAdapters.setClickCommand(tvNickNoVipInfo, clickLoginCommand);
        }
        if ((dirtyFlags & 0x18000800L) != 0L) {
            BindingAdapters.setFastClickCommand(clExpire, clickVipAndSvipSwitchCommand);
        }
        // The four sections are visible only to authenticated users; a null manager counts as not
        // authenticated.
        if ((0x11000004L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(clExpire, validAuthed);
            BindingAdapters.setVisibleOrGone(layoutAssetsInfo, validAuthed);
            BindingAdapters.setVisibleOrGone(layoutMyGame, validAuthed);
            BindingAdapters.setVisibleOrGone(layoutVipInfo, validAuthed);
        }
        if ((0x12000200L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(ivNotification, mineNotificationCommand);
        }
        if ((0x12010000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(ivNotification, isLoginStatus);
        }
        if ((0x18004000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(ivSvipVipSwitch, hasVipExpireDateStr2);
        }
        if (vipIconFlags != 0L) {
            BindingAdapters.setVisibleOrGone(ivVipIcon, showVipIcon);
        }
        if ((0x18200000L & dirtyFlags) != 0L) {
            // Passes the command with the assetsTitle string and the constant 52 as its two
            // parameters.
            BindingAdapters.setClickCommandWithTwoParams(layoutAssetsInfo, clickMyAssetsCommand, layoutAssetsInfo.getResources().getString(com.tencent.start.AppResources.StringRes.assetsTitle), 52);
        }
        if ((0x18002000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(layoutAssetsInfo3, clickPointMallCommand);
        }
        if ((0x18080000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(layoutMyGame, clickMyGameCommand);
        }
        if ((0x18000008L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(llVersionInfo, joinQQGroupCommand);
        }
        // pointsInfoText receives generalTimeInfo here, while generalTimeText further down
        // receives pintsDataInfo.
        if ((0x18100000L & dirtyFlags) != 0L) {
            pointsInfoText.setText(generalTimeInfo);
        }
        if ((0x18040000L & dirtyFlags) != 0L) {
            exclusiveTimeText.setText(exclusiveTimeInfo);
        }
        if ((0x12001000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(notificationCountText, notificationCountTextValue);
        }
        if (notificationFlags != 0L) {
            // Badge visibility uses showNotificationCount, which is derived from the count, the
            // login state and the count mask.
            BindingAdapters.setVisibleOrGone(notificationCountText, showNotificationCount);
        }
        if ((0x18000400L & dirtyFlags) != 0L) {
            generalTimeText.setText(pintsDataInfo);
        }
        if ((dirtyFlags & 0x11008000L) != 0L) {
            // Loads the URL into avatarImage with the default avatar as placeholder. Runs when the
            // avatar field or the manager changed.
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(avatarImage, avatarUrl, avatarPlaceholder);
        }
        if ((0x18020000L & dirtyFlags) != 0L) {
            // Sets settingList's adapter from the item binding and the observed list; the
            // remaining arguments are null.
            BindingRecyclerViewAdapters.setAdapter(settingList, menuItemBinding, menuItems, null, null, null, null);
        }
        if ((0x18000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textVersion, version);
        }
        // The contact text comes from a string resource and depends on no variable, so it is bound
        // only on a full invalidation.
        if ((0x10000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter2.bindSpannedText(tvContactUs, tvContactUs.getResources().getString(com.tencent.start.AppResources.StringRes.contactUs));
        }
        if (nickNameFlags != 0L) {
            TextViewBindingAdapter.setText(tvNickNoVipInfo, nickNameText);
        }
        if (nickInfoFlags != 0L) {
            // The two views are toggled as a pair; showNoVipInfo and showVipInfo are never both
            // true here.
            BindingAdapters.setVisible(tvNickNoVipInfo, showNoVipInfo);
            BindingAdapters.setVisible(tvNickVipInfo, showVipInfo);
        }
        if ((0x11000080L & dirtyFlags) != 0L) {
            // tvNickVipInfo always shows the raw nickname, without the login-hint substitution.
            TextViewBindingAdapter.setText(tvNickVipInfo, nickName);
        }
        if (vipBuyGuideFlags != 0L) {
            BindingAdapters.setVisibleOrGone(tvVipBuyGuide, vipBuyGuideVisible);
        }
        if ((dirtyFlags & 0x18000010L) != 0L) {
            // The date text follows the date string, while its visibility comes from isExpire and
            // isGodUser below.
            TextViewBindingAdapter.setText(tvVipTimeout2, vipExpireDateStr1);
        }
        if (expireFlags != 0L) {
            // Visible when the user is a god user or isExpire is true.
            BindingAdapters.setVisibleOrGone(tvVipTimeout2, isExpire);
        }
    }

}
