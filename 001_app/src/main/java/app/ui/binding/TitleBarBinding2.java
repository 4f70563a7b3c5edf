/*
 * Keeps a web page's title bar, loading and error views and its action buttons in step with a
 * WebViewModel through Android data binding. setModel and invalidateAll set bits in the shared
 * mDirtyFlags mask and ask for a rebind. Each observable the model exposes reports its changes
 * through onFieldChange, which sets one bit for that field. executeBindings then takes and clears
 * the mask under the object's lock. It rereads only the observables whose bit, or the model or
 * invalidate bit, is set, registers them again, and pushes their values into the views through
 * BindingAdapters and the TextView and ImageView adapters. The reserved button's visibility is the
 * one value built from several observables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import app.obnodex.home.WebViewModel;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

/**
 * Hands eleven of the mapped views to WebViewModel-backed WebPageBinding, which exposes them as
 * backView, closeButton, titleText and the like, and keeps the other bound views in its own
 * fields. The only mutable state is mDirtyFlags and the inherited model reference.
 */
public class TitleBarBinding2  extends WebPageBinding  {
    /**
     * Null because this layout passes no included layouts to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to a slot in the bindings array, for views that mapBindings must find by id
     * rather than by binding tag. It is filled once in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 8. It is driven by the welfareNav observables: visibility, click command,
     * and the size, bias, margin and URL passed to bindStartLayout.
     */
    @NonNull
    public final ImageView closeButton2;
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Taken from slot 13. It shows loadErrorMsg and is shown or gone together with reloadButton,
     * following loadErrorVisible.
     */
    @NonNull
    public final TextView loadErrorView;
    /**
     * Taken from slot 7. Its text, text colour, click command and derived visibility are each
     * refreshed on their own dirty mask.
     */
    @NonNull
    public final TextView reservedButton;
    /**
     * Taken from slot 4. Its click command and its visibility come from two separate observables.
     */
    @NonNull
    public final Button shareButton;
    /**
     * Bits 0 to 25 mark a changed observable: bit n is local field id n, so 0x1 is id 0 and
     * 0x2000000 is id 25. Bit 26 (0x4000000) marks a new model and bit 27 (0x8000000) a full
     * invalidate. Every mask in executeBindings includes both of these bits, so either one
     * refreshes every view. Reads and writes happen under synchronized(this), and the
     * constructor's call to invalidateAll replaces the -1L start value.
     */
    public long mDirtyFlags = -1L;

    /**
     * Runs once when the class loads, so the id table is ready before the first constructor calls
     * mapBindings.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slots 14, 15 and 16 are the last three of the 17 slots. These views are located by id,
        // passed to the superclass constructor, and are not among the views whose tag is cleared
        // below.
        sViewsWithIds.put(AppResources.ViewIds.titleBarLayout, 14);
        sViewsWithIds.put(AppResources.ViewIds.bottomSpace, 15);
        sViewsWithIds.put(AppResources.ViewIds.titleDivider, 16);
    }

    /**
     * Taken from slot 11. It is shown or gone together with the inherited loadingProgress,
     * following loadingVisible.
     */
    @NonNull
    public final TextView loadingView;


    /**
     * Entry point from a layout inflation. mapBindings walks the root view and returns an array of
     * the bound views indexed by slot, which the three-argument constructor then reads.
     */
    public TitleBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 17 is the array size, covering slots 0 to 16. Every index read below must stay under
        // this bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type. If the layout holds a different view type in a slot, the
     * cast throws ClassCastException.
     */
    public TitleBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 26 is the count of observable local field ids (0 to 25) that onFieldChange and
        // updateRegistration use for this binding.
        super(bindingComponent, root, 26,
                (View)bindings[1],
                (View)bindings[2],
                (Button)bindings[6],
                (Button)bindings[5],
                (Button)bindings[12],
                (View)bindings[16],
                (FrameLayout)bindings[9],
                (View)bindings[14],
                (ProgressBar)bindings[10],
                (TextView)bindings[3],
                (View)bindings[15]);
        // Clears the tag on each bound view once it has been located, for both inherited and local
        // views.
        this.backView.setTag(null);
        this.backClickView.setTag(null);
        this.closeButton.setTag(null);
        this.feedbackButton.setTag(null);
        this.reloadButton.setTag(null);
        this.webLayout.setTag(null);
        // Fields declared in this class can only be assigned after the superclass constructor
        // returns, so the local views are read from the array here.
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.loadingView = (TextView)bindings[11];
        this.loadingView.setTag(null);
        this.loadErrorView = (TextView)bindings[13];
        this.loadErrorView.setTag(null);
        this.shareButton = (Button)bindings[4];
        this.shareButton.setTag(null);
        this.reservedButton = (TextView)bindings[7];
        this.reservedButton.setTag(null);
        this.closeButton2 = (ImageView)bindings[8];
        this.closeButton2.setTag(null);
        this.loadingProgress.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view.
        this.setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass, so every view gets its initial
        // value even before a model is set.
        invalidateAll();
    }

    /**
     * Assigns the mask instead of ORing into it. Earlier bits are not needed, because bit 27 is
     * part of every mask in executeBindings.
     */
    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 0x8000000L;
        }
        // Called outside the lock, so scheduling the rebind never happens while this object's
        // monitor is held.
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. No included layout bindings exist to ask, so
     * this mask is the only source.
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the reference first and then sets bit 26, so the next executeBindings reads the new
     * model. A null model is accepted and makes every view fall back to false, null or 0.
     */
    @Override
    public void setModel(@Nullable WebViewModel Model)
    {
        this.model = Model;
        synchronized(this)
        {
            this.mDirtyFlags |= 0x4000000L;
        }
        // Tells observers of this binding that its viewModel variable changed. This is separate
        // from the view refresh scheduled just after.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the data binding framework with the local id that was given to updateRegistration.
     * Returning true means a bit was set and a rebind is needed; unknown ids return false.
     * Example: id 4 (loadingVisible) sets 0x10, which only the 0xC000010 check matches, so only
     * loadingView and loadingProgress are written on the next pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelWelfareNavButtonVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelLoadErrorMsg((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelWelfareNavButtonHeight((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeModelClickBackCommand((ObservableField<BindingCommand>) object, fieldId);
            case 4 :
                return onChangeModelLoadingVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelShareButtonVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelClickShareCommand((ObservableField<BindingCommand>) object, fieldId);
            case 7 :
                return onChangeModelWelfareNavButtonWidth((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeModelReservedButtonVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeModelWelfareNavButtonUrl((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeModelLoadErrorVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeModelPageVisible((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeModelReservedButtonVisibleAfterLoading((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelFeedbackButtonVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeModelClickCloseCommand((ObservableField<BindingCommand>) object, fieldId);
            case 15 :
                return onChangeModelWelfareNavButtonHMargin((ObservableField<Integer>) object, fieldId);
            case 16 :
                return onChangeModelClickReservedCommand((ObservableField<BindingCommand>) object, fieldId);
            case 17 :
                return onChangeModelClickReloadCommand((ObservableField<BindingCommand>) object, fieldId);
            case 18 :
                return onChangeModelPageTitle((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeModelReservedButtonTextColorId((ObservableField<Integer>) object, fieldId);
            case 20 :
                return onChangeModelWelfareNavButtonHBias((ObservableField<Float>) object, fieldId);
            case 21 :
                return onChangeModelReservedButtonText((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeModelClickFeedbackCommand((ObservableField<BindingCommand>) object, fieldId);
            case 23 :
                return onChangeModelTitleMaxWidth((ObservableField<Integer>) object, fieldId);
            case 24 :
                return onChangeModelCloseButtonVisible((ObservableBoolean) object, fieldId);
            case 25 :
                return onChangeModelWelfareNavButtonCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets its bit only for a whole-object change (BR._all), which is what set() on these
     * observables reports. Any other fieldId returns false and leaves the flags alone. Every
     * handler below follows this pattern with its own bit, equal to 1 << its local id.
     */
    private boolean onChangeModelWelfareNavButtonVisible(ObservableBoolean ViewModelWelfareNavButtonVisible,
                                                         int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (id 1) is tested only by the 0xC000002 mask, which refreshes the text of
     * loadErrorView.
     */
    private boolean onChangeModelLoadErrorMsg(ObservableField<String> ViewModelLoadErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (id 2) is one of five bits in the 0xC108284 mask. A change to height, width, URL,
     * margin or bias rereads all five values and calls bindStartLayout again with the full set.
     */
    private boolean onChangeModelWelfareNavButtonHeight(ObservableField<Integer> ViewModelWelfareNavButtonHeight,
                                                        int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (id 3) drives the 0xC000008 block, which gives the same command to both backView and
     * backClickView.
     */
    private boolean onChangeModelClickBackCommand(ObservableField<BindingCommand> ViewModelClickBackCommand,
                                                  int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisible(ObservableBoolean ViewModelLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShareButtonVisible(ObservableBoolean ViewModelShareButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelClickShareCommand(ObservableField<BindingCommand> ViewModelClickShareCommand,
                                                   int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWelfareNavButtonWidth(ObservableField<Integer> ViewModelWelfareNavButtonWidth,
                                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 (id 8) belongs to 0xC001900 together with page visibility (0x800) and
     * after-loading (0x1000). Any of the three makes executeBindings recompute the reserved
     * button's visibility.
     */
    private boolean onChangeModelReservedButtonVisible(ObservableBoolean ViewModelReservedButtonVisible,
                                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWelfareNavButtonUrl(ObservableField<String> ViewModelWelfareNavButtonUrl,
                                                     int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadErrorVisible(ObservableBoolean ViewModelLoadErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 (id 11) is matched by two masks: 0xC000800 for webLayout and 0xC001900 for the
     * reserved button, since the button can depend on the page being visible.
     */
    private boolean onChangeModelPageVisible(ObservableBoolean ViewModelPageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 (id 12) has no mask of its own. It acts only through 0xC001900, and this
     * observable is registered only while the reserved button is enabled.
     */
    private boolean onChangeModelReservedButtonVisibleAfterLoading(
            ObservableBoolean ViewModelReservedButtonVisibleAfterLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFeedbackButtonVisible(ObservableBoolean ViewModelFeedbackButtonVisible,
                                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelClickCloseCommand(ObservableField<BindingCommand> ViewModelClickCloseCommand,
                                                   int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWelfareNavButtonHMargin(ObservableField<Integer> ViewModelWelfareNavButtonHMargin,
                                                         int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelClickReservedCommand(ObservableField<BindingCommand> ViewModelClickReservedCommand,
                                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelClickReloadCommand(ObservableField<BindingCommand> ViewModelClickReloadCommand,
                                                    int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPageTitle(ObservableField<String> ViewModelPageTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReservedButtonTextColorId(
            ObservableField<Integer> ViewModelReservedButtonTextColorId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWelfareNavButtonHBias(ObservableField<Float> ViewModelWelfareNavButtonHBias,
                                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReservedButtonText(ObservableField<String> ViewModelReservedButtonText,
                                                    int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelClickFeedbackCommand(ObservableField<BindingCommand> ViewModelClickFeedbackCommand,
                                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleMaxWidth(ObservableField<Integer> ViewModelTitleMaxWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 (id 24) together with bits 26 and 27 forms the 0xD000000 mask that drives
     * closeButton's visibility.
     */
    private boolean onChangeModelCloseButtonVisible(ObservableBoolean ViewModelCloseButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000 (id 25) together with bits 26 and 27 forms the 0xE000000 mask that binds
     * closeButton2's click command.
     */
    private boolean onChangeModelWelfareNavButtonCommand(ObservableField<BindingCommand> ViewModelWelfareNavButtonCommand,
                                                         int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs during the framework's rebind pass. It reads all needed values first and writes the
     * views afterwards. Each view write is gated by the same mask as the read that feeds it, so a
     * view is touched only when one of its inputs changed, the model changed, or the binding was
     * invalidated.
     */
    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them atomically. A change that arrives while
        // the views are being written sets a fresh bit and schedules another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the model once, so a concurrent setModel cannot mix two models within one pass.
        WebViewModel model = this.model;
        // Starts at 0.0F because the else branch of the layout block does not assign it. The value
        // is only used under that same mask.
        float welfareNavButtonHBiasValue = 0.0F;
        BindingCommand clickBackCommandValue;
        boolean reservedButtonVisibleValue;
        boolean loadErrorVisibleValue;
        boolean pageVisibleValue;
        boolean feedbackButtonVisibleValue;
        boolean closeButtonVisibleValue;
        BindingCommand clickCloseCommandValue;
        boolean loadingVisibleValue;
        String loadErrorMsgValue;
        BindingCommand clickShareCommandValue;
        String pageTitleValue;
        int welfareNavButtonHeightValue;
        String reservedButtonTextValue;
        int welfareNavButtonHMarginValue;
        Integer reservedButtonTextColorIdValue;
        boolean shareButtonVisibleValue;
        BindingCommand clickFeedbackCommandValue;
        int titleMaxWidthValue;
        String welfareNavButtonUrlValue;
        BindingCommand clickReservedCommandValue;
        int welfareNavButtonWidthValue;
        BindingCommand clickReloadCommandValue;
        ObservableBoolean pageVisibleField;
        boolean welfareNavButtonVisibleValue;
        BindingCommand welfareNavButtonCommandValue;
        // 0xFFFFFFF covers bits 0 to 27. If none of them is set, every value takes the defaults in
        // the final else, and no view block below matches.
        if ((dirtyFlags & 0xFFFFFFFL) != 0L) {
            // 0xC000001 is bit 0 (welfareNavButtonVisible) ORed with the model bit 0x4000000 and
            // the invalidate bit 0x8000000. The other single-field masks are built the same way.
            if ((dirtyFlags & 0xC000001L) != 0L) {
                ObservableBoolean welfareNavButtonVisibleField =
                        model != null ? model.getWelfareNavButtonVisible() : null;
                // Links local id 0 to this observable, in place of any earlier one, so that later
                // changes come back through onFieldChange. A null argument, as with a null model,
                // stops the listening.
                updateRegistration(0, welfareNavButtonVisibleField);
                // A missing observable reads as false; the String and command fields below read as
                // null instead.
                welfareNavButtonVisibleValue =
                        welfareNavButtonVisibleField != null ? welfareNavButtonVisibleField.get() : false;
            } else {
                welfareNavButtonVisibleValue = false;
            }
            if ((dirtyFlags & 0xC000002L) != 0L) {
                ObservableField<String> loadErrorMsgField = model != null ? model.getLoadErrorMsg() : null;
                updateRegistration(1, loadErrorMsgField);
                loadErrorMsgValue = loadErrorMsgField != null ? loadErrorMsgField.get() : null;
            } else {
                loadErrorMsgValue = null;
            }
            // 0xC108284 is ids 2, 7, 9, 15 and 20 (0x4 + 0x80 + 0x200 + 0x8000 + 0x100000) plus
            // bits 26 and 27. All five layout observables are fetched together.
            if ((dirtyFlags & 0xC108284L) != 0L) {
                ObservableField<Integer> welfareNavButtonHeightField;
                ObservableField<Integer> welfareNavButtonWidthField;
                ObservableField<String> welfareNavButtonUrlField;
                ObservableField<Integer> welfareNavButtonHMarginField;
                ObservableField<Float> welfareNavButtonHBiasField;
                if (model != null) {
                    welfareNavButtonHeightField = model.getWelfareNavButtonHeight();
                    welfareNavButtonWidthField = model.getWelfareNavButtonWidth();
                    welfareNavButtonUrlField = model.getWelfareNavButtonUrl();
                    welfareNavButtonHMarginField = model.getWelfareNavButtonHMargin();
                    welfareNavButtonHBiasField = model.getWelfareNavButtonHBias();
                } else {
                    welfareNavButtonWidthField = null;
                    welfareNavButtonHeightField = null;
                    welfareNavButtonUrlField = null;
                    welfareNavButtonHMarginField = null;
                    welfareNavButtonHBiasField = null;
                }
                // All five are registered again whenever any one of them changes, so each stays
                // tied to the current model's instance.
                updateRegistration(2, welfareNavButtonHeightField);
                updateRegistration(7, welfareNavButtonWidthField);
                updateRegistration(9, welfareNavButtonUrlField);
                updateRegistration(15, welfareNavButtonHMarginField);
                updateRegistration(20, welfareNavButtonHBiasField);
                Integer welfareNavButtonHeight =
                        welfareNavButtonHeightField != null ? welfareNavButtonHeightField.get() : null;
                Integer welfareNavButtonWidth =
                        welfareNavButtonWidthField != null ? welfareNavButtonWidthField.get() : null;
                welfareNavButtonUrlValue = welfareNavButtonUrlField != null ? welfareNavButtonUrlField.get() : null;
                Integer welfareNavButtonHMargin =
                        welfareNavButtonHMarginField != null ? welfareNavButtonHMarginField.get() : null;
                Float welfareNavButtonHBias =
                        welfareNavButtonHBiasField != null ? welfareNavButtonHBiasField.get() : null;
                // safeUnbox turns a null Integer into 0 and a null Float into 0.0f. For example, a
                // width field holding null gives bindStartLayout a width of 0.
                welfareNavButtonHeightValue = ViewDataBinding.safeUnbox(welfareNavButtonHeight);
                welfareNavButtonWidthValue = ViewDataBinding.safeUnbox(welfareNavButtonWidth);
                welfareNavButtonHMarginValue = ViewDataBinding.safeUnbox(welfareNavButtonHMargin);
                welfareNavButtonHBiasValue = ViewDataBinding.safeUnbox(welfareNavButtonHBias);
            } else {
                welfareNavButtonWidthValue = 0;
                welfareNavButtonHeightValue = 0;
                welfareNavButtonUrlValue = null;
                welfareNavButtonHMarginValue = 0;
            }
            if ((dirtyFlags & 0xC000008L) != 0L) {
                ObservableField<BindingCommand> clickBackCommandField =
                        model != null ? model.getClickBackCommand() : null;
                updateRegistration(3, clickBackCommandField);
                clickBackCommandValue = clickBackCommandField != null ? clickBackCommandField.get() : null;
            } else {
                clickBackCommandValue = null;
            }
            if ((dirtyFlags & 0xC000010L) != 0L) {
                ObservableBoolean loadingVisibleField = model != null ? model.getLoadingVisible() : null;
                updateRegistration(4, loadingVisibleField);
                loadingVisibleValue = loadingVisibleField != null ? loadingVisibleField.get() : false;
            } else {
                loadingVisibleValue = false;
            }
            if ((dirtyFlags & 0xC000020L) != 0L) {
                ObservableBoolean shareButtonVisibleField = model != null ? model.getShareButtonVisible() : null;
                updateRegistration(5, shareButtonVisibleField);
                shareButtonVisibleValue = shareButtonVisibleField != null ? shareButtonVisibleField.get() : false;
            } else {
                shareButtonVisibleValue = false;
            }
            if ((dirtyFlags & 0xC000040L) != 0L) {
                ObservableField<BindingCommand> clickShareCommandField =
                        model != null ? model.getClickShareCommand() : null;
                updateRegistration(6, clickShareCommandField);
                clickShareCommandValue = clickShareCommandField != null ? clickShareCommandField.get() : null;
            } else {
                clickShareCommandValue = null;
            }
            // 0xC001900 is ids 8, 11 and 12 plus bits 26 and 27, the inputs that decide whether
            // the reserved button is shown.
            long reservedButtonFlags = dirtyFlags & 0xC001900L;
            if (reservedButtonFlags != 0L) {
                ObservableBoolean reservedButtonVisibleField =
                        model != null ? model.getReservedButtonVisible() : null;
                updateRegistration(8, reservedButtonVisibleField);
                reservedButtonVisibleValue =
                        reservedButtonVisibleField != null ? reservedButtonVisibleField.get() : false;
                if (reservedButtonFlags != 0L) {
                    // Bit 29 (0x20000000) records that the button is enabled and bit 28
                    // (0x10000000) that it is disabled. These bits exist only in the local copy
                    // and are never stored in mDirtyFlags.
                    if (reservedButtonVisibleValue) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                reservedButtonVisibleValue = false;
            }
            if ((dirtyFlags & 0xC000400L) != 0L) {
                ObservableBoolean loadErrorVisibleField = model != null ? model.getLoadErrorVisible() : null;
                updateRegistration(10, loadErrorVisibleField);
                loadErrorVisibleValue = loadErrorVisibleField != null ? loadErrorVisibleField.get() : false;
            } else {
                loadErrorVisibleValue = false;
            }
            if ((dirtyFlags & 0xC000800L) != 0L) {
                // The observable is kept in a local variable because the after-loading check
                // further down may fall back to it.
                pageVisibleField = model != null ? model.getPageVisible() : null;
                updateRegistration(11, pageVisibleField);
                pageVisibleValue = pageVisibleField != null ? pageVisibleField.get() : false;
            } else {
                pageVisibleValue = false;
                pageVisibleField = null;
            }
            if ((dirtyFlags & 0xC002000L) != 0L) {
                ObservableBoolean feedbackButtonVisibleField =
                        model != null ? model.getFeedbackButtonVisible() : null;
                updateRegistration(13, feedbackButtonVisibleField);
                feedbackButtonVisibleValue =
                        feedbackButtonVisibleField != null ? feedbackButtonVisibleField.get() : false;
            } else {
                feedbackButtonVisibleValue = false;
            }
            if ((dirtyFlags & 0xC004000L) != 0L) {
                ObservableField<BindingCommand> clickCloseCommandField =
                        model != null ? model.getClickCloseCommand() : null;
                updateRegistration(14, clickCloseCommandField);
                clickCloseCommandValue = clickCloseCommandField != null ? clickCloseCommandField.get() : null;
            } else {
                clickCloseCommandValue = null;
            }
            if ((dirtyFlags & 0xC010000L) != 0L) {
                ObservableField<BindingCommand> clickReservedCommandField =
                        model != null ? model.getClickReservedCommand() : null;
                updateRegistration(16, clickReservedCommandField);
                clickReservedCommandValue =
                        clickReservedCommandField != null ? clickReservedCommandField.get() : null;
            } else {
                clickReservedCommandValue = null;
            }
            if ((dirtyFlags & 0xC020000L) != 0L) {
                ObservableField<BindingCommand> clickReloadCommandField =
                        model != null ? model.getClickReloadCommand() : null;
                updateRegistration(17, clickReloadCommandField);
                clickReloadCommandValue = clickReloadCommandField != null ? clickReloadCommandField.get() : null;
            } else {
                clickReloadCommandValue = null;
            }
            if ((dirtyFlags & 0xC040000L) != 0L) {
                ObservableField<String> pageTitleField = model != null ? model.getPageTitle() : null;
                updateRegistration(18, pageTitleField);
                pageTitleValue = pageTitleField != null ? pageTitleField.get() : null;
            } else {
                pageTitleValue = null;
            }
            if ((dirtyFlags & 0xC080000L) != 0L) {
                ObservableField<Integer> reservedButtonTextColorIdField =
                        model != null ? model.getReservedButtonTextColorId() : null;
                updateRegistration(19, reservedButtonTextColorIdField);
                reservedButtonTextColorIdValue =
                        reservedButtonTextColorIdField != null ? reservedButtonTextColorIdField.get() : null;
            } else {
                reservedButtonTextColorIdValue = null;
            }
            if ((dirtyFlags & 0xC200000L) != 0L) {
                ObservableField<String> reservedButtonTextField =
                        model != null ? model.getReservedButtonText() : null;
                updateRegistration(21, reservedButtonTextField);
                reservedButtonTextValue = reservedButtonTextField != null ? reservedButtonTextField.get() : null;
            } else {
                reservedButtonTextValue = null;
            }
            if ((dirtyFlags & 0xC400000L) != 0L) {
                ObservableField<BindingCommand> clickFeedbackCommandField =
                        model != null ? model.getClickFeedbackCommand() : null;
                updateRegistration(22, clickFeedbackCommandField);
                clickFeedbackCommandValue =
                        clickFeedbackCommandField != null ? clickFeedbackCommandField.get() : null;
            } else {
                clickFeedbackCommandValue = null;
            }
            if ((dirtyFlags & 0xC800000L) != 0L) {
                ObservableField<Integer> titleMaxWidthField = model != null ? model.getTitleMaxWidth() : null;
                updateRegistration(23, titleMaxWidthField);
                // A null width unboxes to 0 and is passed unchanged to setMaxWidth.
                titleMaxWidthValue =
                        ViewDataBinding.safeUnbox(titleMaxWidthField != null ? titleMaxWidthField.get() : null);
            } else {
                titleMaxWidthValue = 0;
            }
            // 0xD000000 is bit 24 plus bits 26 and 27.
            if ((dirtyFlags & 0xD000000L) != 0L) {
                ObservableBoolean closeButtonVisibleField = model != null ? model.getCloseButtonVisible() : null;
                updateRegistration(24, closeButtonVisibleField);
                closeButtonVisibleValue = closeButtonVisibleField != null ? closeButtonVisibleField.get() : false;
            } else {
                closeButtonVisibleValue = false;
            }
            if ((dirtyFlags & 0xE000000L) != 0L) {
                ObservableField<BindingCommand> welfareNavButtonCommandField =
                        model != null ? model.getWelfareNavButtonCommand() : null;
                updateRegistration(25, welfareNavButtonCommandField);
                welfareNavButtonCommandValue =
                        welfareNavButtonCommandField != null ? welfareNavButtonCommandField.get() : null;
            } else {
                welfareNavButtonCommandValue = null;
            }
        } else {
            welfareNavButtonHBiasValue = 0.0F;
            welfareNavButtonCommandValue = null;
            closeButtonVisibleValue = false;
            clickCloseCommandValue = null;
            clickFeedbackCommandValue = null;
            clickReloadCommandValue = null;
            clickShareCommandValue = null;
            reservedButtonTextValue = null;
            clickReservedCommandValue = null;
            reservedButtonTextColorIdValue = null;
            clickBackCommandValue = null;
            loadErrorMsgValue = null;
            welfareNavButtonVisibleValue = false;
            shareButtonVisibleValue = false;
            pageTitleValue = null;
            reservedButtonVisibleValue = false;
            pageVisibleValue = false;
            loadErrorVisibleValue = false;
            feedbackButtonVisibleValue = false;
            loadingVisibleValue = false;
            welfareNavButtonWidthValue = 0;
            pageVisibleField = null;
            welfareNavButtonHeightValue = 0;
            welfareNavButtonHMarginValue = 0;
            titleMaxWidthValue = 0;
            welfareNavButtonUrlValue = null;
        }

        // The reserved button shows when it is enabled and either is not limited to
        // the loaded state or the page is already visible.
        long afterLoadingFlags = dirtyFlags & 0x20000000L;
        // True when the after-loading restriction is off, so the button does not have to wait for
        // the page.
        boolean notVisibleAfterLoading;
        // Evaluated only when bit 29 was set above, meaning the reserved button is enabled.
        if (afterLoadingFlags != 0L) {
            ObservableBoolean afterLoadingField =
                    model != null ? model.getReservedButtonVisibleAfterLoading() : null;
            // This is the only place id 12 is registered, so while the button is disabled its
            // changes are tracked only if an earlier pass registered it.
            updateRegistration(12, afterLoadingField);
            notVisibleAfterLoading = !(afterLoadingField != null ? afterLoadingField.get() : false);
            if (afterLoadingFlags != 0L) {
                // Bit 31 (0x80000000) means unrestricted and bit 30 (0x40000000) means restricted,
                // in which case page visibility must be consulted.
                dirtyFlags |= notVisibleAfterLoading ? 0x80000000L : 0x40000000L;
            }
        } else {
            notVisibleAfterLoading = false;
        }
        // Page visibility is reread only in the restricted case. Otherwise pageVisibleValue keeps
        // whatever the page block above produced.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            ObservableBoolean pageVisibleCheckField = model != null ? model.getPageVisible() : pageVisibleField;
            updateRegistration(11, pageVisibleCheckField);
            if (pageVisibleCheckField != null) {
                pageVisibleValue = pageVisibleCheckField.get();
            }
        }
        // Example: enabled and unrestricted gives true. Enabled, restricted and the page not yet
        // visible gives false. Disabled leaves bit 29 clear and gives false.
        boolean reservedButtonShown = (dirtyFlags & 0x20000000L) != 0L
                ? notVisibleAfterLoading ? true : pageVisibleValue
                : false;
        // Uses the same mask as reservedButtonFlags, so the visibility write below happens exactly
        // when the inputs were reread.
        long reservedButtonVisibilityFlags = dirtyFlags & 0xC001900L;
        // Forces false when none of the reserved inputs changed, or when the button is disabled,
        // whatever the branches above computed.
        if (reservedButtonVisibilityFlags == 0L || !reservedButtonVisibleValue) {
            reservedButtonShown = false;
        }

        if ((dirtyFlags & 0xC000008L) != 0) {
            // Both back views receive the same command value, through the fast-click adapter
            // rather than setClickCommand.
            BindingAdapters.setFastClickCommand(this.backView, clickBackCommandValue);
            BindingAdapters.setFastClickCommand(this.backClickView, clickBackCommandValue);
        }
        if ((dirtyFlags & 0xC004000L) != 0) {
            BindingAdapters.setClickCommand(this.closeButton, clickCloseCommandValue);
        }
        if ((dirtyFlags & 0xD000000L) != 0) {
            // closeButton's visibility and its click command come from separate observables and
            // are refreshed on separate masks.
            BindingAdapters.setVisibleOrGone(this.closeButton, closeButtonVisibleValue);
        }
        if ((dirtyFlags & 0xC400000L) != 0) {
            BindingAdapters.setClickCommand(this.feedbackButton, clickFeedbackCommandValue);
        }
        if ((dirtyFlags & 0xC002000L) != 0) {
            BindingAdapters.setVisibleOrGone(this.feedbackButton, feedbackButtonVisibleValue);
        }
        if ((dirtyFlags & 0xC020000L) != 0) {
            BindingAdapters.setClickCommand(this.reloadButton, clickReloadCommandValue);
        }
        // A single flag drives both reloadButton and loadErrorView, so the two appear and
        // disappear together.
        if ((dirtyFlags & 0xC000400L) != 0) {
            BindingAdapters.setVisibleOrGone(this.reloadButton, loadErrorVisibleValue);
            BindingAdapters.setVisibleOrGone(this.loadErrorView, loadErrorVisibleValue);
        }
        if ((dirtyFlags & 0xC000800L) != 0) {
            // webLayout goes through setVisible, while the other views here use setVisibleOrGone.
            BindingAdapters.setVisible(this.webLayout, pageVisibleValue);
        }
        if ((dirtyFlags & 0xC000010L) != 0) {
            // loadingView and the inherited loadingProgress share one flag.
            BindingAdapters.setVisibleOrGone(this.loadingView, loadingVisibleValue);
            BindingAdapters.setVisibleOrGone(this.loadingProgress, loadingVisibleValue);
        }
        if ((dirtyFlags & 0xC000002L) != 0) {
            TextViewBindingAdapter.setText(this.loadErrorView, loadErrorMsgValue);
        }
        if ((dirtyFlags & 0xC000040L) != 0) {
            BindingAdapters.setClickCommand(this.shareButton, clickShareCommandValue);
        }
        if ((dirtyFlags & 0xC000020L) != 0) {
            BindingAdapters.setVisibleOrGone(this.shareButton, shareButtonVisibleValue);
        }
        if ((dirtyFlags & 0xC200000L) != 0) {
            // The reserved button's text, command, visibility and colour are written
            // independently, each under its own mask.
            TextViewBindingAdapter.setText(this.reservedButton, reservedButtonTextValue);
        }
        if ((dirtyFlags & 0xC010000L) != 0) {
            BindingAdapters.setClickCommand(this.reservedButton, clickReservedCommandValue);
        }
        if (reservedButtonVisibilityFlags != 0) {
            // Written only when one of ids 8, 11 or 12, or bit 26 or 27, was set, using the value
            // derived above.
            BindingAdapters.setVisibleOrGone(this.reservedButton, reservedButtonShown);
        }
        if ((dirtyFlags & 0xC080000L) != 0) {
            // Passes the colour id as a possibly-null Integer, without unboxing.
            TextViewBindingAdapter2.bindTextColorId(this.reservedButton, reservedButtonTextColorIdValue);
        }
        if ((dirtyFlags & 0xE000000L) != 0) {
            // closeButton2 is wired through ImageViewBindingAdapter2, unlike the other click
            // commands, which go through BindingAdapters.
            ImageViewBindingAdapter2.bindClickCommand(this.closeButton2, welfareNavButtonCommandValue);
        }
        if ((dirtyFlags & 0xC000001L) != 0) {
            BindingAdapters.setVisibleOrGone(this.closeButton2, welfareNavButtonVisibleValue);
        }
        if ((dirtyFlags & 0xC108284L) != 0) {
            // All five layout values are passed together, even when only one of them changed.
            ImageViewBindingAdapter2.bindStartLayout(this.closeButton2, welfareNavButtonWidthValue,
                    welfareNavButtonHeightValue, welfareNavButtonHBiasValue, welfareNavButtonHMarginValue,
                    welfareNavButtonUrlValue);
        }
        if ((dirtyFlags & 0xC800000L) != 0) {
            // A 0 here comes from a missing or null titleMaxWidth value.
            this.titleText.setMaxWidth(titleMaxWidthValue);
        }
        if ((dirtyFlags & 0xC040000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, pageTitleValue);
        }
    }
    /**
     * Only the viewModel variable is accepted. Any other id returns false and changes nothing, and
     * a value that is not a WebViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;

        if (BR.viewModel == variableId) {
            setModel((WebViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

}
