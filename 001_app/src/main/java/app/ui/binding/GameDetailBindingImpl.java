/*
 * Binds a screen made of a content container and an overlay container, which holds many lazily
 * inflated dialog stubs, to a dialog view model, a coupon manager and a game item. Each setter
 * records which input changed as a bit in mDirtyFlags and schedules a rebind. executeBindings then
 * consumes those bits, shows one of the two containers depending on whether the model's observed
 * UI type is NONE, and pushes values only into stubs that are already inflated. The UI type is an
 * observable field registered as local field 0, so its changes reach onFieldChange and set bit 0x1
 * without a setter call. The same pass then runs every inflated stub's own binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import app.binding.BindingAdapters;

/**
 * The root container, the stub proxies and the mItemState, mGameItem and mViewModel fields are
 * inherited from the superclass; this class adds only the two FrameLayout containers and the
 * binding logic.
 */
public class GameDetailBindingImpl extends MainOverlayBinding  {

    /**
     * Null because this layout has no include tags whose bindings would need wiring.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the 46-entry bindings array. Slots 3 to 43 hold
        // ViewStubs that the constructor wraps in proxies, and 44 and 45 hold plain views. Slots 0
        // to 2 are not listed because those views are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.game_privacy_popup_window_stub, 3);
        sViewsWithIds.put(AppResources.ViewIds.network_not_available_stub, 4);
        sViewsWithIds.put(AppResources.ViewIds.area_check_stub, 5);
        sViewsWithIds.put(AppResources.ViewIds.area_check_warning_stub, 6);
        sViewsWithIds.put(AppResources.ViewIds.global_maintain_stub, 7);
        sViewsWithIds.put(AppResources.ViewIds.game_maintain_stub, 8);
        sViewsWithIds.put(AppResources.ViewIds.hardware_alert_stub, 9);
        sViewsWithIds.put(AppResources.ViewIds.game_popup_stub, 10);
        sViewsWithIds.put(AppResources.ViewIds.decode_alert_stub, 11);
        sViewsWithIds.put(AppResources.ViewIds.controller_check_stub, 12);
        sViewsWithIds.put(AppResources.ViewIds.keyboard_check_stub, 13);
        sViewsWithIds.put(AppResources.ViewIds.mouse_keyboard_alert_not_intercept_stub, 14);
        sViewsWithIds.put(AppResources.ViewIds.mouse_keyboard_alert_intercept_stub, 15);
        sViewsWithIds.put(AppResources.ViewIds.network_alert_stub, 16);
        sViewsWithIds.put(AppResources.ViewIds.convert_vip_game_time_stub, 17);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_unpaid_stub, 18);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_insufficient_stub, 19);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_agreement1_stub, 20);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_agreement2_stub, 21);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_agreement3_stub, 22);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_notice1_stub, 23);
        sViewsWithIds.put(AppResources.ViewIds.game_coin_notice2_stub, 24);
        sViewsWithIds.put(AppResources.ViewIds.game_time_run_out_stub, 25);
        sViewsWithIds.put(AppResources.ViewIds.copy_game_time_run_out_stub, 26);
        sViewsWithIds.put(AppResources.ViewIds.permission_game_time_run_out_stub, 27);
        sViewsWithIds.put(AppResources.ViewIds.reconnecting_stub, 28);
        sViewsWithIds.put(AppResources.ViewIds.reconnect_ok_stub, 29);
        sViewsWithIds.put(AppResources.ViewIds.loading_stub, 30);
        sViewsWithIds.put(AppResources.ViewIds.delay_alert_stub, 31);
        sViewsWithIds.put(AppResources.ViewIds.check_plugin_stub, 32);
        sViewsWithIds.put(AppResources.ViewIds.check_game_plugin_stub, 33);
        sViewsWithIds.put(AppResources.ViewIds.net_opt_suggest_stub, 34);
        sViewsWithIds.put(AppResources.ViewIds.net_mobile_disable_stub, 35);
        sViewsWithIds.put(AppResources.ViewIds.queue_stub, 36);
        sViewsWithIds.put(AppResources.ViewIds.game_timeout_stub, 37);
        sViewsWithIds.put(AppResources.ViewIds.game_error_stub, 38);
        sViewsWithIds.put(AppResources.ViewIds.child_protect_warning_stub, 39);
        sViewsWithIds.put(AppResources.ViewIds.child_protect_forbidden_stub, 40);
        sViewsWithIds.put(AppResources.ViewIds.child_auth_stub, 41);
        sViewsWithIds.put(AppResources.ViewIds.reconnect_stub, 42);
        sViewsWithIds.put(AppResources.ViewIds.other_business_running_stub, 43);
        // These two are passed to the superclass as an ImageView and a ProgressBar, not as stubs.
        sViewsWithIds.put(AppResources.ViewIds.image_view, 44);
        sViewsWithIds.put(AppResources.ViewIds.progress_bar, 45);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final android.widget.FrameLayout overlayContainer;

    /**
     * mapBindings walks the tree under root and fills a 46-slot array from the tags and from
     * sViewsWithIds. The size must stay above the highest slot used, 45.
     */
    public GameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 becomes the root ConstraintLayout, 44 and 45 the image and progress views, and each
     * slot from 3 to 43 is wrapped in a ViewStubProxy so its stub can be inflated later. The 1 is
     * the number of observable local fields, matching the single UI type registration in
     * executeBindings.
     */
    public GameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ProgressBar) bindings[45]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[33])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[32])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[41])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[40])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[39])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[26])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[31])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[23])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[24])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[38])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[37])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[30])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[35])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[34])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[43])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[27])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[36])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[42])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[29])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[28])
            );
        // Clears the binding tag that mapBindings used to find the root, so the tag does not
        // linger on the view.
        this.rootContainer.setTag(null);
        // Slots 1 and 2 are the two containers this class adds; they are read directly rather than
        // handed to the superclass.
        this.contentContainer = (android.widget.FrameLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.overlayContainer = (android.widget.FrameLayout) bindings[2];
        this.overlayContainer.setTag(null);
        // Each proxy is linked to this binding before any stub can inflate, so a stub inflated
        // later has its binding tied to this one.
        this.areaCheckStub.setContainingBinding(this);
        this.areaCheckWarningStub.setContainingBinding(this);
        this.checkGamePluginStub.setContainingBinding(this);
        this.checkPluginStub.setContainingBinding(this);
        this.childAuthStub.setContainingBinding(this);
        this.childProtectForbiddenStub.setContainingBinding(this);
        this.childProtectWarningStub.setContainingBinding(this);
        this.controllerCheckStub.setContainingBinding(this);
        this.convertVipGameTimeStub.setContainingBinding(this);
        this.copyGameTimeRunOutStub.setContainingBinding(this);
        this.decodeAlertStub.setContainingBinding(this);
        this.delayAlertStub.setContainingBinding(this);
        this.gameCoinAgreement1Stub.setContainingBinding(this);
        this.gameCoinAgreement2Stub.setContainingBinding(this);
        this.gameCoinAgreement3Stub.setContainingBinding(this);
        this.gameCoinInsufficientStub.setContainingBinding(this);
        this.gameCoinNotice1Stub.setContainingBinding(this);
        this.gameCoinNotice2Stub.setContainingBinding(this);
        this.gameCoinUnpaidStub.setContainingBinding(this);
        this.gameErrorStub.setContainingBinding(this);
        this.gameMaintainStub.setContainingBinding(this);
        this.gamePopupStub.setContainingBinding(this);
        this.gamePrivacyPopupWindowStub.setContainingBinding(this);
        this.gameTimeRunOutStub.setContainingBinding(this);
        this.gameTimeoutStub.setContainingBinding(this);
        this.globalMaintainStub.setContainingBinding(this);
        this.hardwareAlertStub.setContainingBinding(this);
        this.keyboardCheckStub.setContainingBinding(this);
        this.loadingStub.setContainingBinding(this);
        this.mouseKeyboardAlertInterceptStub.setContainingBinding(this);
        this.mouseKeyboardAlertNotInterceptStub.setContainingBinding(this);
        this.netMobileDisableStub.setContainingBinding(this);
        this.netOptSuggestStub.setContainingBinding(this);
        this.networkAlertStub.setContainingBinding(this);
        this.networkNotAvailableStub.setContainingBinding(this);
        this.otherBusinessRunningStub.setContainingBinding(this);
        this.permissionGameTimeRunOutStub.setContainingBinding(this);
        this.queueStub.setContainingBinding(this);
        this.quittingStub.setContainingBinding(this);
        this.reconnectOkStub.setContainingBinding(this);
        this.reconnectingStub.setContainingBinding(this);
        // Stores this binding as the root view's tag, which is how the data binding library finds
        // an existing binding for the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the containers get their
        // visibility even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet nothing is lost: 0x10 is inside every mask
                // executeBindings tests (0x19, 0x18, 0x12 and 0x14), so each block runs.
                mDirtyFlags = 0x10L;
        }
        // Only schedules the pass; the views change when executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The all-ones initial value also counts, but the
            // constructor replaces it with 0x10 before it can be observed.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: the coupon manager id goes to setItemState and the game id
        // goes to setGameItem. An unknown id changes nothing and returns false, which tells the
        // caller this layout has no such variable.
        if (BR.couponManager == variableId) {
            setItemState((app.coupon2.CouponManager) variable);
        }
        else if (BR.game == variableId) {
            setGameItem((com.tencent.start.vo.GameItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((viewmodel2.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemState(@Nullable app.coupon2.CouponManager CouponManager) {
        // Example: if setGameItem and then this setter run before the next frame, the flags are
        // 0x6. That runs the coupon block (0x12) and the game block (0x14) but skips both view
        // model blocks, since 0x6 & 0x19 is zero.
        this.mItemState = CouponManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.couponManager);
        // Several setter calls before the next frame are merged by OR into one executeBindings
        // pass.
        super.requestRebind();
    }
    @Override
    public void setGameItem(@Nullable com.tencent.start.vo.GameItem Game) {
        this.mGameItem = Game;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodel2.DialogViewModel ViewModel) {
        // Only bit 0x8 is set here; the UI type listener moves to the new model's field during the
        // next pass, not in this setter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs observers of this binding object itself, which is separate
        // from the rebind that updates the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the UI type field registered in executeBindings, is ever registered,
        // so any other id falls through to false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelUiTypeChanged((androidx.databinding.ObservableField<viewmodel2.DialogViewModel.UiType>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelUiTypeChanged(androidx.databinding.ObservableField<viewmodel2.DialogViewModel.UiType> ViewModelUiType, int fieldId) {
        // Only whole-object notifications count. ObservableField.set reports BR._all, so a new UI
        // type sets 0x1, and returning true makes the library schedule a rebind; any other field
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter running during this
        // pass sets fresh bits and triggers another pass instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals, so the whole pass uses one set of values even if a setter
        // replaces a field partway through.
        app.coupon2.CouponManager itemState = mItemState;
        com.tencent.start.vo.GameItem gameItem = mGameItem;
        viewmodel2.DialogViewModel viewModel = mViewModel;
        // Derived values start as null or false and are filled only under their mask. The blocks
        // that use them test the same mask, so a default is never pushed where a real value was
        // needed.
        app.queue2.ChannelSort viewModelGetChannelSort = null;
        game.search.MenuViewModel viewModelGetQueueItem = null;
        app.queue2.QueueViewState viewModelGetFlipperData = null;
        app.queue2.AdInfo viewModelGetCurrentAdInfo = null;
        androidx.databinding.ObservableField<viewmodel2.DialogViewModel.UiType> viewModelUiType = null;
        viewmodel2.DialogViewModel.UiType viewModelUiTypeGet = null;
        boolean viewModelUiTypeIsNone = false;
        boolean viewModelUiTypeIsNotNone = false;

        // Example: a UI type change alone leaves 0x1. 0x1 & 0x19 is non-zero, so visibility is
        // recomputed, but 0x1 & 0x18 is zero, so the queue getters are not re-read and no stub is
        // given the model again.
        if ((dirtyFlags & 0x19L) != 0) {
            // 0x18 is a subset of 0x19, so a model change or a full invalidation runs both the
            // getter reads and the visibility work.
            if ((dirtyFlags & 0x18L) != 0) {

                // With a null model, all four queue values stay null and are pushed as null below.
                if (viewModel != null) {
                    viewModelGetChannelSort = viewModel.getChannelSort();
                    viewModelGetQueueItem = viewModel.getQueueItem();
                    viewModelGetFlipperData = viewModel.getFlipperData();
                    viewModelGetCurrentAdInfo = viewModel.getCurrentAdInfo();
                }
            }
            // The UI type field is fetched whenever this block runs, including for 0x1 alone,
            // because both the registration and the NONE test need the current field.
            if (viewModel != null) {
                viewModelUiType = viewModel.getUiType();
            }
            // Re-registers local field 0 on the current model's UI type field, dropping the
            // listener on any previous model's field; with a null model nothing remains observed.
            updateRegistration(0, viewModelUiType);

            if (viewModelUiType != null) {
                viewModelUiTypeGet = viewModelUiType.get();
            }
            // With no model or an unset field the value is null, which is not NONE, so isNone is
            // false and isNotNone is true and the overlay side is chosen.
            viewModelUiTypeIsNone = viewModelUiTypeGet == viewmodel2.DialogViewModel.UiType.NONE;
            viewModelUiTypeIsNotNone = viewModelUiTypeGet != viewmodel2.DialogViewModel.UiType.NONE;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The containers receive opposite flags, so exactly one gets true: the content
            // container while the type is NONE, and the overlay container otherwise.
            BindingAdapters.setVisibleOrGone(this.contentContainer, viewModelUiTypeIsNone);
            BindingAdapters.setVisibleOrGone(this.overlayContainer, viewModelUiTypeIsNotNone);
        }
        // A stub receives the model only if it is already inflated. A stub inflated after this
        // pass gets nothing from here until a later pass with 0x8 or 0x10 set.
        if ((dirtyFlags & 0x18L) != 0) {
            if (this.areaCheckStub.isInflated()) {
                this.areaCheckStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.areaCheckWarningStub.isInflated()) {
                this.areaCheckWarningStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.checkGamePluginStub.isInflated()) {
                this.checkGamePluginStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.checkPluginStub.isInflated()) {
                this.checkPluginStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.childAuthStub.isInflated()) {
                this.childAuthStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.childProtectForbiddenStub.isInflated()) {
                this.childProtectForbiddenStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.childProtectWarningStub.isInflated()) {
                this.childProtectWarningStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.controllerCheckStub.isInflated()) {
                this.controllerCheckStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.convertVipGameTimeStub.isInflated()) {
                this.convertVipGameTimeStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.copyGameTimeRunOutStub.isInflated()) {
                this.copyGameTimeRunOutStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.decodeAlertStub.isInflated()) {
                this.decodeAlertStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.delayAlertStub.isInflated()) {
                this.delayAlertStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinAgreement1Stub.isInflated()) {
                this.gameCoinAgreement1Stub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinAgreement2Stub.isInflated()) {
                this.gameCoinAgreement2Stub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinAgreement3Stub.isInflated()) {
                this.gameCoinAgreement3Stub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinInsufficientStub.isInflated()) {
                this.gameCoinInsufficientStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinNotice1Stub.isInflated()) {
                this.gameCoinNotice1Stub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinNotice2Stub.isInflated()) {
                this.gameCoinNotice2Stub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameCoinUnpaidStub.isInflated()) {
                this.gameCoinUnpaidStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameErrorStub.isInflated()) {
                this.gameErrorStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameMaintainStub.isInflated()) {
                this.gameMaintainStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gamePopupStub.isInflated()) {
                this.gamePopupStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gamePrivacyPopupWindowStub.isInflated()) {
                this.gamePrivacyPopupWindowStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameTimeRunOutStub.isInflated()) {
                this.gameTimeRunOutStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.gameTimeoutStub.isInflated()) {
                this.gameTimeoutStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.globalMaintainStub.isInflated()) {
                this.globalMaintainStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.hardwareAlertStub.isInflated()) {
                this.hardwareAlertStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.keyboardCheckStub.isInflated()) {
                this.keyboardCheckStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.loadingStub.isInflated()) {
                this.loadingStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.mouseKeyboardAlertInterceptStub.isInflated()) {
                this.mouseKeyboardAlertInterceptStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.mouseKeyboardAlertNotInterceptStub.isInflated()) {
                this.mouseKeyboardAlertNotInterceptStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.netMobileDisableStub.isInflated()) {
                this.netMobileDisableStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.netOptSuggestStub.isInflated()) {
                this.netOptSuggestStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.networkAlertStub.isInflated()) {
                this.networkAlertStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.networkNotAvailableStub.isInflated()) {
                this.networkNotAvailableStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.otherBusinessRunningStub.isInflated()) {
                this.otherBusinessRunningStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.permissionGameTimeRunOutStub.isInflated()) {
                this.permissionGameTimeRunOutStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            // The queue stub receives the four values read from the model rather than the model
            // itself; each getter's result goes to the variable named in its call.
            if (this.queueStub.isInflated()) {
                this.queueStub.getBinding().setVariable(BR.queueGameItem, viewModelGetQueueItem);
            }
            if (this.queueStub.isInflated()) {
                this.queueStub.getBinding().setVariable(BR.queueAdItem, viewModelGetChannelSort);
            }
            if (this.queueStub.isInflated()) {
                this.queueStub.getBinding().setVariable(BR.queueConfigItem, viewModelGetCurrentAdInfo);
            }
            if (this.queueStub.isInflated()) {
                this.queueStub.getBinding().setVariable(BR.queueFlipperData, viewModelGetFlipperData);
            }
            if (this.quittingStub.isInflated()) {
                this.quittingStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.reconnectOkStub.isInflated()) {
                this.reconnectOkStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.reconnectingStub.isInflated()) {
                this.reconnectingStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
        }
        // Bit 0x2 or 0x10: only the game-time-run-out stub receives the coupon manager, and only
        // if it is inflated.
        if ((dirtyFlags & 0x12L) != 0 && this.gameTimeRunOutStub.isInflated()) {
            this.gameTimeRunOutStub.getBinding().setVariable(BR.couponManager, itemState);
        }
        // Bit 0x4 or 0x10: only the queue stub receives the game item, in addition to its four
        // model values.
        if ((dirtyFlags & 0x14L) != 0 && this.queueStub.isInflated()) {
            this.queueStub.getBinding().setVariable(BR.game, gameItem);
        }
        // This part runs regardless of dirty bits. Each stub whose binding exists has its pending
        // bindings executed now, so values pushed above appear in the same pass as the container
        // change. The null check skips any stub that has no binding, which includes every stub not
        // yet inflated.
        if (this.areaCheckStub.getBinding() != null) {
            executeBindingsOn(this.areaCheckStub.getBinding());
        }
        if (this.areaCheckWarningStub.getBinding() != null) {
            executeBindingsOn(this.areaCheckWarningStub.getBinding());
        }
        if (this.checkGamePluginStub.getBinding() != null) {
            executeBindingsOn(this.checkGamePluginStub.getBinding());
        }
        if (this.checkPluginStub.getBinding() != null) {
            executeBindingsOn(this.checkPluginStub.getBinding());
        }
        if (this.childAuthStub.getBinding() != null) {
            executeBindingsOn(this.childAuthStub.getBinding());
        }
        if (this.childProtectForbiddenStub.getBinding() != null) {
            executeBindingsOn(this.childProtectForbiddenStub.getBinding());
        }
        if (this.childProtectWarningStub.getBinding() != null) {
            executeBindingsOn(this.childProtectWarningStub.getBinding());
        }
        if (this.controllerCheckStub.getBinding() != null) {
            executeBindingsOn(this.controllerCheckStub.getBinding());
        }
        if (this.convertVipGameTimeStub.getBinding() != null) {
            executeBindingsOn(this.convertVipGameTimeStub.getBinding());
        }
        if (this.copyGameTimeRunOutStub.getBinding() != null) {
            executeBindingsOn(this.copyGameTimeRunOutStub.getBinding());
        }
        if (this.decodeAlertStub.getBinding() != null) {
            executeBindingsOn(this.decodeAlertStub.getBinding());
        }
        if (this.delayAlertStub.getBinding() != null) {
            executeBindingsOn(this.delayAlertStub.getBinding());
        }
        if (this.gameCoinAgreement1Stub.getBinding() != null) {
            executeBindingsOn(this.gameCoinAgreement1Stub.getBinding());
        }
        if (this.gameCoinAgreement2Stub.getBinding() != null) {
            executeBindingsOn(this.gameCoinAgreement2Stub.getBinding());
        }
        if (this.gameCoinAgreement3Stub.getBinding() != null) {
            executeBindingsOn(this.gameCoinAgreement3Stub.getBinding());
        }
        if (this.gameCoinInsufficientStub.getBinding() != null) {
            executeBindingsOn(this.gameCoinInsufficientStub.getBinding());
        }
        if (this.gameCoinNotice1Stub.getBinding() != null) {
            executeBindingsOn(this.gameCoinNotice1Stub.getBinding());
        }
        if (this.gameCoinNotice2Stub.getBinding() != null) {
            executeBindingsOn(this.gameCoinNotice2Stub.getBinding());
        }
        if (this.gameCoinUnpaidStub.getBinding() != null) {
            executeBindingsOn(this.gameCoinUnpaidStub.getBinding());
        }
        if (this.gameErrorStub.getBinding() != null) {
            executeBindingsOn(this.gameErrorStub.getBinding());
        }
        if (this.gameMaintainStub.getBinding() != null) {
            executeBindingsOn(this.gameMaintainStub.getBinding());
        }
        if (this.gamePopupStub.getBinding() != null) {
            executeBindingsOn(this.gamePopupStub.getBinding());
        }
        if (this.gamePrivacyPopupWindowStub.getBinding() != null) {
            executeBindingsOn(this.gamePrivacyPopupWindowStub.getBinding());
        }
        if (this.gameTimeRunOutStub.getBinding() != null) {
            executeBindingsOn(this.gameTimeRunOutStub.getBinding());
        }
        if (this.gameTimeoutStub.getBinding() != null) {
            executeBindingsOn(this.gameTimeoutStub.getBinding());
        }
        if (this.globalMaintainStub.getBinding() != null) {
            executeBindingsOn(this.globalMaintainStub.getBinding());
        }
        if (this.hardwareAlertStub.getBinding() != null) {
            executeBindingsOn(this.hardwareAlertStub.getBinding());
        }
        if (this.keyboardCheckStub.getBinding() != null) {
            executeBindingsOn(this.keyboardCheckStub.getBinding());
        }
        if (this.loadingStub.getBinding() != null) {
            executeBindingsOn(this.loadingStub.getBinding());
        }
        if (this.mouseKeyboardAlertInterceptStub.getBinding() != null) {
            executeBindingsOn(this.mouseKeyboardAlertInterceptStub.getBinding());
        }
        if (this.mouseKeyboardAlertNotInterceptStub.getBinding() != null) {
            executeBindingsOn(this.mouseKeyboardAlertNotInterceptStub.getBinding());
        }
        if (this.netMobileDisableStub.getBinding() != null) {
            executeBindingsOn(this.netMobileDisableStub.getBinding());
        }
        if (this.netOptSuggestStub.getBinding() != null) {
            executeBindingsOn(this.netOptSuggestStub.getBinding());
        }
        if (this.networkAlertStub.getBinding() != null) {
            executeBindingsOn(this.networkAlertStub.getBinding());
        }
        if (this.networkNotAvailableStub.getBinding() != null) {
            executeBindingsOn(this.networkNotAvailableStub.getBinding());
        }
        if (this.otherBusinessRunningStub.getBinding() != null) {
            executeBindingsOn(this.otherBusinessRunningStub.getBinding());
        }
        if (this.permissionGameTimeRunOutStub.getBinding() != null) {
            executeBindingsOn(this.permissionGameTimeRunOutStub.getBinding());
        }
        // The queue stub is flushed after receiving up to five variables above, so its views show
        // the model values and the game item together.
        if (this.queueStub.getBinding() != null) {
            executeBindingsOn(this.queueStub.getBinding());
        }
        if (this.quittingStub.getBinding() != null) {
            executeBindingsOn(this.quittingStub.getBinding());
        }
        if (this.reconnectOkStub.getBinding() != null) {
            executeBindingsOn(this.reconnectOkStub.getBinding());
        }
        // This is the last flush of the pass; once it returns, no stub binding has pending work
        // left from this parent pass.
        if (this.reconnectingStub.getBinding() != null) {
            executeBindingsOn(this.reconnectingStub.getBinding());
        }
    }
    // dirty flag bits: 0x1 viewModel ui type, 0x2 coupon manager, 0x4 game, 0x8 viewModel, 0x10 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
