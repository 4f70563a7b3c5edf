package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.auth.UserAuthManager;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.game2.MenuItem;
import app.obnodex.home.MainViewModel;
import app.obnodex.home.ObnoDexInfoViewModel;
import app.obnodex.home.ObnoDexNotificationViewModel;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.pc.common.view.RoundImageView;
import com.tencent.start.pc.view.MineMenuItemLayout;
import viewbinding.MineMenuItemBindingAdapter;

/**
 * Binds the cloud-PC mine tab (obnodex_fragment_mine): the user's avatar and nick name from the
 * account (menuModel), the message center's button and unread badge (statusModel), the six menu
 * rows and the version summary (userInfoModel). Observable slots 0 to 10 are the dirty bits 0x1 to
 * 0x400; 0x800 to 0x4000 mean a new menu, banner, status or user-info model; 0x8000 full
 * invalidation.
 */
public class MineLayoutBinding extends MineBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The ad banner is included at slot 12, under the root.
        sIncludes.setIncludes(0, new String[]{"obnodex_view_ad_banner"}, new int[]{12},
            new int[]{AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_AD_BANNER_ID});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.R.id.guidelineLeft, 13);
        sViewsWithIds.put(com.tencent.start.R.id.guidelineRight, 14);
        sViewsWithIds.put(com.tencent.start.R.id.headerBg, 15);
        sViewsWithIds.put(com.tencent.start.R.id.llVersionInfo, 16);
        sViewsWithIds.put(com.tencent.start.R.id.notchContainerMine, 17);
    }

    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public MineLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public MineLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[16]
            , (MineMenuItemLayout) bindings[9]
            , (MineMenuItemLayout) bindings[8]
            , (MineMenuItemLayout) bindings[6]
            , (MineMenuItemLayout) bindings[10]
            , (MineMenuItemLayout) bindings[7]
            , (MineMenuItemLayout) bindings[5]
            , (BaseViewModelBinding2) bindings[12]
            , (RoundImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[17]
            , (TextView) bindings[11]
            , (View) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mineUserInfoUserIcon.setTag(null);
        this.mineUserInfoUserName.setTag(null);
        this.ivNotification.setTag(null);
        this.vNotificationCenter.setTag(null);
        this.menuItemTime.setTag(null);
        this.menuItemMoney.setTag(null);
        this.menuItemStorage.setTag(null);
        this.menuItemHistory.setTag(null);
        this.menuItemFeedback.setTag(null);
        this.menuItemSetting.setTag(null);
        this.textVersion.setTag(null);
        setContainedBinding(this.mineAdBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        mineAdBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mineAdBanner.hasPendingBindings();
    }

    /** The tree's BR names none of this layout's four variables: they are set through their setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setMenuModel(@Nullable UserAuthManager MenuModel) {
        this.menuModel = MenuModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }

    /** The banner's own binding shows its ad; the model holds no field that this layout reads. */
    @Override
    public void setBannerModel(@Nullable MainViewModel BannerModel) {
        this.bannerModel = BannerModel;
    }

    @Override
    public void setStatusModel(@Nullable ObnoDexNotificationViewModel StatusModel) {
        this.statusModel = StatusModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        super.requestRebind();
    }

    @Override
    public void setUserInfoModel(@Nullable ObnoDexInfoViewModel UserInfoModel) {
        this.userInfoModel = UserInfoModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mineAdBanner.setLifecycleOwner(lifecycleOwner);
    }

    /** Any change of a whole observed value marks its slot's bit. */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 10 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObnoDexInfoViewModel userInfo = this.userInfoModel;
        ObnoDexNotificationViewModel status = this.statusModel;
        UserAuthManager menu = this.menuModel;
        MineMenuItemLayout[] rows = {menuItemTime, menuItemMoney, menuItemStorage, menuItemHistory,
            menuItemFeedback, menuItemSetting};
        // Slots 0 to 5 are the user-info model's first to sixth items, one row each.
        for (int slot = 0; slot < rows.length; slot++) {
            if ((dirtyFlags & ((1L << slot) | 0xc000L)) != 0L) {
                ObservableField<MenuItem> item = userInfo != null ? menuItem(userInfo, slot) : null;
                updateRegistration(slot, item);
                MineMenuItemBindingAdapter.bindMenuItem(rows[slot], item != null ? item.get() : null);
            }
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            ObservableField<String> summary = userInfo != null ? userInfo.getSummary() : null;
            updateRegistration(6, summary);
            TextViewBindingAdapter.setText(this.textVersion, summary != null ? summary.get() : null);
        }
        if ((dirtyFlags & 0xa080L) != 0L) {
            ObservableField<BindingCommand> messageCenter = status != null ? status.getMessageCenterCommand() : null;
            updateRegistration(7, messageCenter);
            BindingAdapters.setClickCommand(this.ivNotification, messageCenter != null ? messageCenter.get() : null);
        }
        if ((dirtyFlags & 0xa100L) != 0L) {
            ObservableBoolean badge = status != null ? status.getBadgeVisible() : null;
            updateRegistration(8, badge);
            BindingAdapters.setVisibleOrGone(this.vNotificationCenter, badge != null && badge.get());
        }
        if ((dirtyFlags & 0x8a00L) != 0L) {
            ObservableField<String> nickName = menu != null ? menu.getNickName() : null;
            updateRegistration(9, nickName);
            TextViewBindingAdapter.setText(this.mineUserInfoUserName, nickName != null ? nickName.get() : null);
        }
        if ((dirtyFlags & 0x8c00L) != 0L) {
            ObservableField<String> avatar = menu != null ? menu.getAvatar() : null;
            updateRegistration(10, avatar);
            ImageViewBindingAdapter2.bindUrl(this.mineUserInfoUserIcon, avatar != null ? avatar.get() : null);
        }
        executeBindingsOn(mineAdBanner);
    }

    private static ObservableField<MenuItem> menuItem(ObnoDexInfoViewModel model, int slot) {
        switch (slot) {
            case 0: return model.getFirstItem();
            case 1: return model.getSecondItem();
            case 2: return model.getThirdItem();
            case 3: return model.getFourthItem();
            case 4: return model.getFifthItem();
            default: return model.getSixthItem();
        }
    }
}
