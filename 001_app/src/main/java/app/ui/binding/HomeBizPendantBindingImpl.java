/*
 * Binds a home-screen pendant layout to two variables, a HomeBizPendantManager kept as pageCommand
 * and a HomeViewModel, and pushes their observable values into views. Setters and observable
 * callbacks do only one thing: under the instance lock they OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes the flags, zeroes them, and uses them to choose which
 * observables to re-read, re-register and apply to views. Each observable is registered under a
 * local id from 0 to 7, and onFieldChange routes a change notification back through that same id
 * to set the matching dirty bit. Bit 0x400 forces a full pass, and bits 0x800 and 0x1000 are set
 * only during a pass, from the isValid result.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class HomeBizPendantBindingImpl extends HomeFragmentBinding2  {

    /**
     * No included sub-layouts, so mapBindings gets null for the includes argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings-array slots 7 to 13. These views receive no data here and are
        // only handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.exoPlayer, 7);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.imageView, 8);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.secondTextView, 9);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.frameLayout, 10);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.constraintLayout, 11);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.relativeLayout, 12);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.firstTextView, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView5;
    @NonNull
    public final android.widget.ImageView mboundView6;

    public HomeBizPendantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, one for each index 0 to 13 that the three-argument constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public HomeBizPendantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 8 sizes the observable-registration table, and it must match the local ids 0
        // to 7 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (com.tencent.start.pc.common.view.MovableFloatingLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.tencent.start.common.view.exo.StartExoPlayer) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tencent.start.view.DefaultLoadingPageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // Each bound view has its tag cleared once it is located. setRootTag then links the root
        // to this binding, and invalidateAll schedules the first full bind.
        this.floatingLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.pageErrorView.setTag(null);
        this.pageLoadingLayout.setTag(null);
        this.pageLoadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which is enough because 0x400 is part of every
                // mask that executeBindings tests, so every branch runs. Any bits set earlier
                // would add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use, so a bit set on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller knows nothing was
        // set. A value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.homeBizPendantManager == variableId) {
            setPageCommand((game.route.HomeBizPendantManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((viewmodel2.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageCommand(@Nullable game.route.HomeBizPendantManager HomeBizPendantManager) {
        // The field is stored before the flag is raised so that the rebind reads the new manager.
        // 0x100 is contained in the masks 0x541, 0x510, 0x520 and 0x580, so every pendant-derived
        // view is refreshed.
        this.pageCommand = HomeBizPendantManager;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.homeBizPendantManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodel2.HomeViewModel ViewModel) {
        // 0x200 is contained in the masks 0x602, 0x604 and 0x608, so the error, loading-layout and
        // loading-view visibilities are all recomputed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. For example,
        // slot 4 is imgUrl, so a change there ends in bit 0x10. An unknown slot returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangePageCommandIsValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPageLoadingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPageLoadingSuccess((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPageLoadingFailed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePageCommandImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePageCommandClickCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 6 :
                return onChangePageCommandHasFloatBall((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePageCommandCloseCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the bit and returns true. A notification
     * carrying any other property id returns false and leaves the flags unchanged. The seven
     * handlers below follow the same pattern, each with its own bit.
     */
    public final boolean onChangePageCommandIsValid(androidx.databinding.ObservableBoolean HomeBizPendantManagerIsValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageLoadingVisible(androidx.databinding.ObservableBoolean ViewModelPageLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageLoadingSuccess(androidx.databinding.ObservableBoolean ViewModelPageLoadingSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageLoadingFailed(androidx.databinding.ObservableBoolean ViewModelPageLoadingFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageCommandImgUrl(androidx.databinding.ObservableField<java.lang.String> HomeBizPendantManagerImgUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageCommandClickCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> HomeBizPendantManagerClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageCommandHasFloatBall(androidx.databinding.ObservableBoolean HomeBizPendantManagerHasFloatBall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageCommandCloseCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> HomeBizPendantManagerCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside one lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean pageCommandIsValid = null;
        boolean pageCommandIsValidGet = false;
        game.route.HomeBizPendantManager pageCommand = this.pageCommand;
        androidx.databinding.ObservableField<java.lang.String> pageCommandImgUrl = null;
        java.lang.String pageCommandImgUrlGet = null;
        androidx.databinding.ObservableBoolean viewModelPageLoadingVisible = null;
        boolean viewModelPageLoadingVisibleGet = false;
        androidx.databinding.ObservableBoolean pageCommandHasFloatBall = null;
        boolean pageCommandHasFloatBallGet = false;
        androidx.databinding.ObservableField<app.binding.BindingCommand> pageCommandClickCommand = null;
        app.binding.BindingCommand pageCommandClickCommandGet = null;
        viewmodel2.HomeViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelPageLoadingSuccess = null;
        boolean viewModelPageLoadingSuccessGet = false;
        androidx.databinding.ObservableField<app.binding.BindingCommand> pageCommandCloseCommand = null;
        app.binding.BindingCommand pageCommandCloseCommandGet = null;
        androidx.databinding.ObservableBoolean viewModelPageLoadingFailed = null;
        boolean viewModelPageLoadingFailedGet = false;

        // 0x5f1 combines every pendant-related bit: isValid, imgUrl, clickCommand, hasFloatBall,
        // closeCommand, pageCommand and the full-rebind bit.
        if ((dirtyFlags & 0x5f1L) != 0) {


            // 0x541 is isValid, hasFloatBall, pageCommand and full rebind. hasFloatBall is
            // included because the floating layout's visibility also needs the current isValid
            // value.
            if ((dirtyFlags & 0x541L) != 0) {

                    if (pageCommand != null) {
                        // read pageCommand.isValid
                        pageCommandIsValid = pageCommand.getIsValid();
                    }
                    // Registering null when pageCommand is null drops the previous observable in
                    // slot 0, so an old manager stops triggering rebinds. The other registration
                    // calls below behave the same way.
                    updateRegistration(0, pageCommandIsValid);


                    if (pageCommandIsValid != null) {
                        // read pageCommand.isValid.get()
                        pageCommandIsValidGet = pageCommandIsValid.get();
                    }
                // Records the branch so that later code knows whether to read hasFloatBall. For
                // example, isValid true sets 0x1000, which enables the block at 365.
                if ((dirtyFlags & 0x541L) != 0) {
                    if (pageCommandIsValidGet) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (pageCommand != null) {
                        // read pageCommand.imgUrl
                        pageCommandImgUrl = pageCommand.getImgUrl();
                    }
                    updateRegistration(4, pageCommandImgUrl);


                    if (pageCommandImgUrl != null) {
                        // read pageCommand.imgUrl.get()
                        pageCommandImgUrlGet = pageCommandImgUrl.get();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (pageCommand != null) {
                        // read pageCommand.clickCommand
                        pageCommandClickCommand = pageCommand.getClickCommand();
                    }
                    updateRegistration(5, pageCommandClickCommand);


                    if (pageCommandClickCommand != null) {
                        // read pageCommand.clickCommand.get()
                        pageCommandClickCommandGet = pageCommandClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (pageCommand != null) {
                        // read pageCommand.closeCommand
                        pageCommandCloseCommand = pageCommand.getCloseCommand();
                    }
                    updateRegistration(7, pageCommandCloseCommand);


                    if (pageCommandCloseCommand != null) {
                        // read pageCommand.closeCommand.get()
                        pageCommandCloseCommandGet = pageCommandCloseCommand.get();
                    }
            }
        }
        // Placeholder drawable passed along with the image URL. It is assigned only when the image
        // bits (0x510) are dirty, which is the only case in which it is used.
        int reduction = 0;
        if ((dirtyFlags & 0x510L) != 0) {

                reduction = com.tencent.start.AppResources.DrawableRes.imagePlaceholder;
        }
        // 0x60e is the union of the three view-model visibility bits, the viewModel bit and the
        // full-rebind bit.
        if ((dirtyFlags & 0x60eL) != 0) {


            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageLoadingVisible
                        viewModelPageLoadingVisible = viewModel.getPlaceholderVisible();
                    }
                    updateRegistration(1, viewModelPageLoadingVisible);


                    if (viewModelPageLoadingVisible != null) {
                        // read viewModel.pageLoadingVisible.get()
                        viewModelPageLoadingVisibleGet = viewModelPageLoadingVisible.get();
                    }
            }
            // The value read here is inverted before use, so pageLoadingLayout is visible exactly
            // when getContentVisible() is false. For example, true gives false, and the layout is
            // set to gone. A null view model reads false and so shows the layout.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageLoadingSuccess
                        viewModelPageLoadingSuccess = viewModel.getContentVisible();
                    }
                    updateRegistration(2, viewModelPageLoadingSuccess);


                    if (viewModelPageLoadingSuccess != null) {
                        // read viewModel.pageLoadingSuccess.get()
                        viewModelPageLoadingSuccessGet = viewModelPageLoadingSuccess.get();
                    }


                    // read !viewModel.pageLoadingSuccess
                    viewModelPageLoadingSuccessGet = !viewModelPageLoadingSuccessGet;
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageLoadingFailed
                        viewModelPageLoadingFailed = viewModel.getErrorVisible();
                    }
                    updateRegistration(3, viewModelPageLoadingFailed);


                    if (viewModelPageLoadingFailed != null) {
                        // read viewModel.pageLoadingFailed.get()
                        viewModelPageLoadingFailedGet = viewModelPageLoadingFailed.get();
                    }
            }
        }
        // Despite its name, this value drives floatingLayout, not pageErrorView. It defaults to
        // false, so the pendant is hidden unless the block at 383 sets it.
        boolean pageErrorViewVisible = false;

        // hasFloatBall is read and registered in slot 6 only when isValid was true in this pass.
        // When isValid is false, the value stays false and slot 6 keeps its previous registration.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (pageCommand != null) {
                    // read pageCommand.hasFloatBall
                    pageCommandHasFloatBall = pageCommand.getHasFloatBall();
                }
                updateRegistration(6, pageCommandHasFloatBall);


                if (pageCommandHasFloatBall != null) {
                    // read pageCommand.hasFloatBall.get()
                    pageCommandHasFloatBallGet = pageCommandHasFloatBall.get();
                }


                // read !pageCommand.hasFloatBall
                pageCommandHasFloatBallGet = !pageCommandHasFloatBallGet;
        }
        // Worked case: isValid true and hasFloatBall false give 0x1000, which is then negated to
        // true, so floatingLayout is visible. isValid true and hasFloatBall true give false.
        // isValid false, or a null manager, gives false, and the layout is set to gone.
        if ((dirtyFlags & 0x541L) != 0) {

                // shown only while the pendant is valid and no float ball is present
                if(pageCommandIsValidGet){
                    pageErrorViewVisible = pageCommandHasFloatBallGet;
                }
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // Each view update below runs only when its own bits are dirty, so unchanged views are
            // not touched in a partial pass.
            app.binding.BindingAdapters.setClickCommand(this.floatingLayout, pageCommandClickCommandGet);
        }
        if ((dirtyFlags & 0x541L) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.floatingLayout, pageErrorViewVisible);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // Loads imgUrl into mboundView5, with the placeholder from 311. The URL is null when
            // the manager or its field is null.
            app.binding.ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.mboundView5, pageCommandImgUrlGet, reduction);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // Attaches closeCommand to mboundView6. It is null if the manager or its field is
            // absent.
            app.binding.ImageViewBindingAdapter2.bindClickCommand(this.mboundView6, pageCommandCloseCommandGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The error view follows getErrorVisible() directly, with no inversion.
            app.binding.BindingAdapters.setVisibleOrGone(this.pageErrorView, viewModelPageLoadingFailedGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.pageLoadingLayout, viewModelPageLoadingSuccessGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The loading view follows getPlaceholderVisible() directly, with no inversion.
            app.binding.BindingAdapters.setVisibleOrGone(this.pageLoadingView, viewModelPageLoadingVisibleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageCommand.isValid
        flag 1 (0x2L): viewModel.pageLoadingVisible
        flag 2 (0x4L): viewModel.pageLoadingSuccess
        flag 3 (0x8L): viewModel.pageLoadingFailed
        flag 4 (0x10L): pageCommand.imgUrl
        flag 5 (0x20L): pageCommand.clickCommand
        flag 6 (0x40L): pageCommand.hasFloatBall
        flag 7 (0x80L): pageCommand.closeCommand
        flag 8 (0x100L): pageCommand
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): pageCommand.isValid is false
        flag 12 (0x1000L): pageCommand.isValid is true
    flag mapping end*/
}
