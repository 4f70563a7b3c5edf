/*
 * Binds a PageStateViewModel's observable fields to a page layout with a title, a content frame,
 * loading and error indicators, several buttons and an extra icon. Each observable read from the
 * view model is registered under a local field id from 0 to 25. When one of them changes,
 * onFieldChange routes it to a handler that sets that field's bit in the shared dirtyFlags mask.
 * executeBindings then takes and clears the mask under the object's lock, rereads only the
 * observables whose bit (or the view-model bit 26, or the invalidate-all bit 27) is set, and
 * pushes the values into the views. setViewModel and invalidateAll feed the same mask, so in this
 * class views are written only inside executeBindings.
 */
package layoutbinding;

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
import app.ui.binding.WebActivityBinding;
import viewmodel2.PageStateViewModel;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

/**
 * Keeps one 64-bit dirty mask. Bits 0 to 25 match the 26 registered observables, bit 26 marks a
 * new view model, and bit 27 marks a full invalidation. Bits 28 to 31 are set only on the local
 * copy inside executeBindings, where they carry the reserved-button decision from one step to the
 * next.
 */
public class DetailMedia extends WebActivityBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13, 14 and 15 of the bindings array, so mapBindings can place views
     * that are found by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // initialized to invalidating
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Slot 10; shown or hidden together with progressLoading from the same loading flag.
     */
    @NonNull
    public final TextView loadingTextView;
    /**
     * Slot 12; takes its text from local field 1 and its visibility from local field 10, the same
     * flag that drives btnReload.
     */
    @NonNull
    public final TextView loadErrorText;
    /**
     * Slot 3; click command comes from local field 6 and visibility from local field 5.
     */
    @NonNull
    public final Button shareButton;
    /**
     * Slot 6; its text, text colour, click command and visibility each come from a separate
     * observable, and the visibility is a combined rule.
     */
    @NonNull
    public final TextView reservedButton;
    /**
     * Slot 7; visibility, click command and a five-value layout all come from separate
     * observables.
     */
    @NonNull
    public final ImageView welfareNavIcon;

    static {
        // Slots 13 to 15 are handed to the superclass constructor as plain View objects.
        sViewsWithIds.put(AppResources.ViewIds.spacerTop, 13);
        sViewsWithIds.put(AppResources.ViewIds.spacerStart, 14);
        sViewsWithIds.put(AppResources.ViewIds.spacerEnd, 15);
    }

    /**
     * mapBindings walks root and fills an array of 16 slots, one per bound view, before the
     * three-argument constructor picks them out by index.
     */
    public DetailMedia(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 26 to the superclass as the number of local observable ids, along with ten of the
     * mapped views. Each setTag(null) clears the tag that let mapBindings find that view.
     */
    public DetailMedia(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 26, (FrameLayout) bindings[1], (Button) bindings[5], (Button) bindings[4],
                (Button) bindings[11], (FrameLayout) bindings[8], (View) bindings[13], (ProgressBar) bindings[9],
                (TextView) bindings[2], (View) bindings[14], (View) bindings[15]);
        btnBackClick.setTag(null);
        btnClose.setTag(null);
        btnFeedback.setTag(null);
        btnReload.setTag(null);
        layoutWeb.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        loadingTextView = (TextView) bindings[10];
        loadingTextView.setTag(null);
        loadErrorText = (TextView) bindings[12];
        loadErrorText.setTag(null);
        shareButton = (Button) bindings[3];
        shareButton.setTag(null);
        reservedButton = (TextView) bindings[6];
        reservedButton.setTag(null);
        welfareNavIcon = (ImageView) bindings[7];
        welfareNavIcon.setTag(null);
        progressLoading.setTag(null);
        tvTitle.setTag(null);
        // Associates this binding with the root view, so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Replaces the initial -1 mask with just bit 27 and requests the first rebind, so every
        // view is written once.
        invalidateAll();
    }

    /**
     * Local field 3 (getBackCommand3) arrives here. It marks bit 3 (0x8), which executeBindings
     * matches with 0xc000008 to reread the command and reattach it to btnBackClick. Any fieldId
     * other than BR._all returns false, so no rebind is requested for it.
     */
    private boolean onClickBackCommandChange(ObservableField<BindingCommand> viewModelClickBackCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 17 (getRetryCommand) sets bit 17 (0x20000), which executeBindings uses to rebind
     * the click command on btnReload.
     */
    private boolean onClickReloadCommandChange(ObservableField<BindingCommand> viewModelClickReloadCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1 (getSubtitle) sets bit 1 (0x2), which causes the text of loadErrorText to be
     * reread and set.
     */
    private boolean onLoadErrorMsgChange(ObservableField<String> viewModelLoadErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 10 (getRetryVisible) sets bit 10 (0x400). That one flag controls the visibility
     * of both btnReload and loadErrorText.
     */
    private boolean onLoadErrorVisibleChange(ObservableBoolean viewModelLoadErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4 (getIdleVisible) sets bit 4 (0x10), which updates the visibility of
     * loadingTextView and progressLoading together.
     */
    private boolean onLoadingVisibleChange(ObservableBoolean viewModelLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 11 (getLoadingVisible) sets bit 11 (0x800). That bit drives the layoutWeb
     * visibility and is also part of the reserved-button mask 0xc001900, because this value can
     * decide whether reservedButton shows.
     */
    private boolean onPageVisibleChange(ObservableBoolean viewModelPageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8 (getShowDetail) sets bit 8 (0x100), one of the three bits in the
     * reserved-button mask 0xc001900.
     */
    public final boolean onReservedButtonVisibleChange(ObservableBoolean viewModelReservedButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 12 (getShowTip) sets bit 12 (0x1000), the third bit of the reserved-button mask.
     * The observable itself is only reread when getShowDetail is true in that pass.
     */
    public final boolean onReservedButtonVisibleAfterLoadingChange(ObservableBoolean viewModelReservedButtonVisibleAfterLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5 (getOverlayVisible) sets bit 5 (0x20), which updates only the visibility of
     * shareButton.
     */
    public final boolean onShareButtonVisibleChange(ObservableBoolean viewModelShareButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 23 (getRank) sets bit 23 (0x800000), which leads to tvTitle.setMaxWidth with the
     * unboxed value, or 0 if it is null.
     */
    public final boolean onTitleMaxWidthChange(ObservableField<Integer> viewModelTitleMaxWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 25 (getMenuCommand) sets bit 25 (0x2000000), matched by mask 0xe000000 to rebind
     * the click command on welfareNavIcon.
     */
    public final boolean onWelfareNavButtonCommandChange(ObservableField<BindingCommand> viewModelWelfareNavButtonCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 20 (getScale) sets bit 20 (0x100000), one of the five bits in mask 0xc108284.
     * Any of those bits rereads all five layout values for welfareNavIcon.
     */
    public final boolean onWelfareNavButtonHBiasChange(ObservableField<Float> viewModelWelfareNavButtonHBias, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 15 (getPageIndex) sets bit 15 (0x8000), another member of the five-value layout
     * group for welfareNavIcon.
     */
    public final boolean onWelfareNavButtonHMarginChange(ObservableField<Integer> viewModelWelfareNavButtonHMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 (getTotal) sets bit 2 (0x4), which supplies the height argument of the
     * welfareNavIcon layout call.
     */
    public final boolean onWelfareNavButtonHeightChange(ObservableField<Integer> viewModelWelfareNavButtonHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 9 (getPlaceholder) sets bit 9 (0x200), which supplies the string argument of the
     * welfareNavIcon layout call.
     */
    public final boolean onWelfareNavButtonUrlChange(ObservableField<String> viewModelWelfareNavButtonUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 (getEnabled) sets bit 0 (0x1), which updates the visibility of welfareNavIcon.
     */
    public final boolean onWelfareNavButtonVisibleChange(ObservableBoolean viewModelWelfareNavButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7 (getProgress) sets bit 7 (0x80), which supplies the width argument of the
     * welfareNavIcon layout call.
     */
    public final boolean onWelfareNavButtonWidthChange(ObservableField<Integer> viewModelWelfareNavButtonWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies the pending bits and zeroes the field in one locked step. A change that arrives
        // while the views are being written then sets a fresh bit and leads to another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass sees one view model. When it is null, each value falls back
        // to false, null or 0, and each registration is made with null.
        PageStateViewModel viewModel = this.mViewModel;
        // Given its default here because the else branch of the layout block below does not assign
        // it.
        float welfareNavButtonHBias = 0.0F;
        BindingCommand clickBackCommand;
        boolean reservedButtonVisible;
        boolean loadErrorVisible;
        boolean pageVisible;
        boolean feedbackButtonVisible;
        boolean closeButtonVisible;
        BindingCommand clickCloseCommand;
        boolean loadingVisible;
        String loadErrorMsg;
        BindingCommand clickShareCommand;
        String pageTitle;
        int welfareNavButtonHeight;
        String reservedButtonText;
        int welfareNavButtonHMargin;
        BindingCommand clickReservedCommand;
        int welfareNavButtonWidth;
        BindingCommand clickReloadCommand;
        ObservableBoolean pageVisibleField;
        boolean shareButtonVisible;
        BindingCommand clickFeedbackCommand;
        int titleMaxWidth;
        String welfareNavButtonUrl;
        Integer reservedButtonTextColorId;
        BindingCommand welfareNavButtonCommand;
        boolean welfareNavButtonVisible;
        // Bits 0 to 27 cover every observable plus the view-model and invalidate bits. If none is
        // pending, the else branch gives every local its default.
        if ((0xfffffffL & dirtyFlags) != 0L) {
            // Each block tests its own bit together with 0xc000000 (bits 26 and 27). For example,
            // 0xc000001 means bit 0, a new view model or a full invalidation.
            if ((dirtyFlags & 0xc000001L) != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getEnabled();
                } else {
                    booleanField = null;
                }
                // Points local id 0 at whatever observable the current view model returns, or
                // drops the listener when that is null. Later changes then arrive at onFieldChange
                // with id 0.
                updateRegistration(0, booleanField);
                if (booleanField != null) {
                    welfareNavButtonVisible = booleanField.get();
                } else {
                    welfareNavButtonVisible = false;
                }
            } else {
                welfareNavButtonVisible = false;
            }
            if ((dirtyFlags & 0xc000002L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.getSubtitle();
                } else {
                    field = null;
                }
                updateRegistration(1, field);
                if (field != null) {
                    loadErrorMsg = field.get();
                } else {
                    loadErrorMsg = null;
                }
            } else {
                loadErrorMsg = null;
            }
            // The five values are read together because a single adapter call consumes them. Mask
            // 0xc108284 is bits 2, 7, 9, 15 and 20 plus 26 and 27, so a change to any one rereads
            // all five.
            if ((dirtyFlags & 0xc108284L) != 0L) {
                ObservableField<Integer> heightField;
                ObservableField<Integer> widthField;
                ObservableField<String> urlField;
                ObservableField<Integer> hMarginField;
                ObservableField<Float> hBiasField;
                if (viewModel != null) {
                    heightField = viewModel.getTotal();
                    widthField = viewModel.getProgress();
                    urlField = viewModel.getPlaceholder();
                    hMarginField = viewModel.getPageIndex();
                    hBiasField = viewModel.getScale();
                } else {
                    widthField = null;
                    heightField = null;
                    urlField = null;
                    hMarginField = null;
                    hBiasField = null;
                }
                updateRegistration(2, heightField);
                updateRegistration(7, widthField);
                updateRegistration(9, urlField);
                updateRegistration(15, hMarginField);
                updateRegistration(20, hBiasField);
                Integer height = heightField != null ? heightField.get() : null;
                Integer width = widthField != null ? widthField.get() : null;
                welfareNavButtonUrl = urlField != null ? urlField.get() : null;
                Integer hMargin = hMarginField != null ? hMarginField.get() : null;
                Float hBias = hBiasField != null ? hBiasField.get() : null;
                // safeUnbox turns a null Integer into 0 and a null Float into 0.0f, so a missing
                // observable yields zero sizes instead of an unboxing failure.
                welfareNavButtonHeight = ViewDataBinding.safeUnbox(height);
                welfareNavButtonWidth = ViewDataBinding.safeUnbox(width);
                welfareNavButtonHMargin = ViewDataBinding.safeUnbox(hMargin);
                welfareNavButtonHBias = ViewDataBinding.safeUnbox(hBias);
            } else {
                welfareNavButtonWidth = 0;
                welfareNavButtonHeight = 0;
                welfareNavButtonUrl = null;
                welfareNavButtonHMargin = 0;
            }
            if ((dirtyFlags & 0xc000008L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getBackCommand3();
                } else {
                    field = null;
                }
                updateRegistration(3, field);
                if (field != null) {
                    clickBackCommand = field.get();
                } else {
                    clickBackCommand = null;
                }
            } else {
                clickBackCommand = null;
            }
            if ((dirtyFlags & 0xc000010L) != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getIdleVisible();
                } else {
                    booleanField = null;
                }
                updateRegistration(4, booleanField);
                if (booleanField != null) {
                    loadingVisible = booleanField.get();
                } else {
                    loadingVisible = false;
                }
            } else {
                loadingVisible = false;
            }
            if ((dirtyFlags & 0xc000020L) != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getOverlayVisible();
                } else {
                    booleanField = null;
                }
                updateRegistration(5, booleanField);
                if (booleanField != null) {
                    shareButtonVisible = booleanField.get();
                } else {
                    shareButtonVisible = false;
                }
            } else {
                shareButtonVisible = false;
            }
            if ((dirtyFlags & 0xc000040L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getShareCommand();
                } else {
                    field = null;
                }
                updateRegistration(6, field);
                if (field != null) {
                    clickShareCommand = field.get();
                } else {
                    clickShareCommand = null;
                }
            } else {
                clickShareCommand = null;
            }
            // Mask 0xc001900 is bits 8, 11 and 12 plus 26 and 27. The reserved-button visibility
            // is recomputed when getShowDetail, getLoadingVisible or getShowTip changes.
            long reservedVisibleFlags = dirtyFlags & 0xc001900L;
            if (reservedVisibleFlags != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getShowDetail();
                } else {
                    booleanField = null;
                }
                updateRegistration(8, booleanField);
                if (booleanField != null) {
                    reservedButtonVisible = booleanField.get();
                } else {
                    reservedButtonVisible = false;
                }
                // Records the result in the local mask: bit 29 when getShowDetail is true, bit 28
                // when false. Only bit 29 leads on to the getShowTip read below.
                if (reservedVisibleFlags != 0L) {
                    if (reservedButtonVisible) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                reservedButtonVisible = false;
            }
            if ((dirtyFlags & 0xc000400L) != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getRetryVisible();
                } else {
                    booleanField = null;
                }
                updateRegistration(10, booleanField);
                if (booleanField != null) {
                    loadErrorVisible = booleanField.get();
                } else {
                    loadErrorVisible = false;
                }
            } else {
                loadErrorVisible = false;
            }
            // pageVisibleField is declared outside this block so the later page-visible reread can
            // fall back to it.
            if ((dirtyFlags & 0xc000800L) != 0L) {
                if (viewModel != null) {
                    pageVisibleField = viewModel.getLoadingVisible();
                } else {
                    pageVisibleField = null;
                }
                updateRegistration(11, pageVisibleField);
                if (pageVisibleField != null) {
                    pageVisible = pageVisibleField.get();
                } else {
                    pageVisible = false;
                }
            } else {
                pageVisible = false;
                // Cleared so the reread at the end of the method sees no stale observable when
                // this block was skipped.
                pageVisibleField = null;
            }
            if ((dirtyFlags & 0xc002000L) != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getPanelVisible();
                } else {
                    booleanField = null;
                }
                updateRegistration(13, booleanField);
                if (booleanField != null) {
                    feedbackButtonVisible = booleanField.get();
                } else {
                    feedbackButtonVisible = false;
                }
            } else {
                feedbackButtonVisible = false;
            }
            if ((dirtyFlags & 0xc004000L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getCloseCommand();
                } else {
                    field = null;
                }
                updateRegistration(14, field);
                if (field != null) {
                    clickCloseCommand = field.get();
                } else {
                    clickCloseCommand = null;
                }
            } else {
                clickCloseCommand = null;
            }
            if ((dirtyFlags & 0xc010000L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getHelpCommand();
                } else {
                    field = null;
                }
                updateRegistration(16, field);
                if (field != null) {
                    clickReservedCommand = field.get();
                } else {
                    clickReservedCommand = null;
                }
            } else {
                clickReservedCommand = null;
            }
            if ((dirtyFlags & 0xc020000L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getRetryCommand();
                } else {
                    field = null;
                }
                updateRegistration(17, field);
                if (field != null) {
                    clickReloadCommand = field.get();
                } else {
                    clickReloadCommand = null;
                }
            } else {
                clickReloadCommand = null;
            }
            if ((dirtyFlags & 0xc040000L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.getMessage();
                } else {
                    field = null;
                }
                updateRegistration(18, field);
                if (field != null) {
                    pageTitle = field.get();
                } else {
                    pageTitle = null;
                }
            } else {
                pageTitle = null;
            }
            if ((dirtyFlags & 0xc080000L) != 0L) {
                ObservableField<Integer> field;
                if (viewModel != null) {
                    field = viewModel.getCount();
                } else {
                    field = null;
                }
                updateRegistration(19, field);
                if (field != null) {
                    reservedButtonTextColorId = field.get();
                } else {
                    reservedButtonTextColorId = null;
                }
            } else {
                reservedButtonTextColorId = null;
            }
            if ((dirtyFlags & 0xc200000L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.getReservedButtonText();
                } else {
                    field = null;
                }
                updateRegistration(21, field);
                if (field != null) {
                    reservedButtonText = field.get();
                } else {
                    reservedButtonText = null;
                }
            } else {
                reservedButtonText = null;
            }
            if ((dirtyFlags & 0xc400000L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getRefreshCommand();
                } else {
                    field = null;
                }
                updateRegistration(22, field);
                if (field != null) {
                    clickFeedbackCommand = field.get();
                } else {
                    clickFeedbackCommand = null;
                }
            } else {
                clickFeedbackCommand = null;
            }
            if ((dirtyFlags & 0xc800000L) != 0L) {
                ObservableField<Integer> field;
                if (viewModel != null) {
                    field = viewModel.getRank();
                } else {
                    field = null;
                }
                updateRegistration(23, field);
                titleMaxWidth = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                titleMaxWidth = 0;
            }
            // Mask 0xd000000 is bit 24 plus 26 and 27; it drives only the visibility of btnClose.
            if ((dirtyFlags & 0xd000000L) != 0L) {
                ObservableBoolean booleanField;
                if (viewModel != null) {
                    booleanField = viewModel.getErrorVisible();
                } else {
                    booleanField = null;
                }
                updateRegistration(24, booleanField);
                if (booleanField != null) {
                    closeButtonVisible = booleanField.get();
                } else {
                    closeButtonVisible = false;
                }
            } else {
                closeButtonVisible = false;
            }
            // Mask 0xe000000 is bit 25 plus 26 and 27; it drives only the click command of
            // welfareNavIcon.
            if ((dirtyFlags & 0xe000000L) != 0L) {
                ObservableField<BindingCommand> field;
                if (viewModel != null) {
                    field = viewModel.getMenuCommand();
                } else {
                    field = null;
                }
                updateRegistration(25, field);
                if (field != null) {
                    welfareNavButtonCommand = field.get();
                } else {
                    welfareNavButtonCommand = null;
                }
            } else {
                welfareNavButtonCommand = null;
            }
        } else {
            welfareNavButtonHBias = 0.0F;
            welfareNavButtonCommand = null;
            closeButtonVisible = false;
            clickCloseCommand = null;
            clickFeedbackCommand = null;
            clickReloadCommand = null;
            clickShareCommand = null;
            reservedButtonText = null;
            reservedButtonTextColorId = null;
            clickReservedCommand = null;
            clickBackCommand = null;
            loadErrorMsg = null;
            welfareNavButtonVisible = false;
            shareButtonVisible = false;
            pageTitle = null;
            reservedButtonVisible = false;
            pageVisible = false;
            loadErrorVisible = false;
            feedbackButtonVisible = false;
            loadingVisible = false;
            welfareNavButtonWidth = 0;
            pageVisibleField = null;
            welfareNavButtonHeight = 0;
            welfareNavButtonHMargin = 0;
            titleMaxWidth = 0;
            welfareNavButtonUrl = null;
        }
        // the reserved button only shows when it is visible and either shown after loading or the page is visible
        long afterLoadingFlags = dirtyFlags & 0x20000000L;
        boolean hiddenAfterLoading;
        // Runs only when bit 29 was set above, that is, when getShowDetail is true in this pass.
        // hiddenAfterLoading is the negation of getShowTip. A true value sets bit 31, while false
        // sets bit 30 to ask for the page-visible value.
        if (afterLoadingFlags != 0L) {
            ObservableBoolean booleanField;
            if (viewModel != null) {
                booleanField = viewModel.getShowTip();
            } else {
                booleanField = null;
            }
            updateRegistration(12, booleanField);
            hiddenAfterLoading = !(booleanField != null ? booleanField.get() : false);
            if (afterLoadingFlags != 0L) {
                dirtyFlags |= hiddenAfterLoading ? 2147483648L : 1073741824L;
            }
        } else {
            hiddenAfterLoading = false;
        }
        // Bit 30 needs pageVisible. If only getShowTip changed, the getLoadingVisible block was
        // skipped and pageVisible is still false, so it is reread and re-registered under id 11
        // here.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            ObservableBoolean booleanField = viewModel != null ? viewModel.getLoadingVisible() : pageVisibleField;
            updateRegistration(11, booleanField);
            if (booleanField != null) {
                pageVisible = booleanField.get();
            }
        }
        // Example: getShowDetail true and getShowTip false make hiddenAfterLoading true, so the
        // button is shown whatever the page flag is. getShowDetail true, getShowTip true and
        // getLoadingVisible false give bit 30, pageVisible false, and so the button is not shown.
        boolean reservedButtonShown = (dirtyFlags & 0x20000000L) != 0L ? hiddenAfterLoading ? true : pageVisible : false;
        long reservedFlags = dirtyFlags & 0xc001900L;
        // Forces false when the reserved group is not dirty or getShowDetail is false. In the
        // first case the button is not written at all, because its setter runs only when
        // reservedFlags is non-zero.
        if (reservedFlags == 0L || !reservedButtonVisible) {
            reservedButtonShown = false;
        }
        // Each view is written only under the same mask that caused its value to be read. Views
        // whose inputs did not change are left untouched, and defaults never overwrite them.
        if ((dirtyFlags & 0xc000008L) != 0L) {
            BindingAdapters.setFastClickCommand(btnBackClick, clickBackCommand);
        }
        if ((0xc004000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(btnClose, clickCloseCommand);
        }
        if ((0xd000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(btnClose, closeButtonVisible);
        }
        if ((0xc400000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(btnFeedback, clickFeedbackCommand);
        }
        if ((dirtyFlags & 0xc002000L) != 0L) {
            BindingAdapters.setVisibleOrGone(btnFeedback, feedbackButtonVisible);
        }
        if ((0xc020000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(btnReload, clickReloadCommand);
        }
        // btnReload and loadErrorText share the single flag from local field 10.
        if ((dirtyFlags & 0xc000400L) != 0L) {
            BindingAdapters.setVisibleOrGone(btnReload, loadErrorVisible);
            BindingAdapters.setVisibleOrGone(loadErrorText, loadErrorVisible);
        }
        if ((dirtyFlags & 0xc000800L) != 0L) {
            BindingAdapters.setVisible(this.layoutWeb, pageVisible);
        }
        // loadingTextView and progressLoading share the single flag from local field 4.
        if ((dirtyFlags & 0xc000010L) != 0L) {
            BindingAdapters.setVisibleOrGone(loadingTextView, loadingVisible);
            BindingAdapters.setVisibleOrGone(progressLoading, loadingVisible);
        }
        if ((dirtyFlags & 0xc000002L) != 0L) {
            TextViewBindingAdapter.setText(loadErrorText, loadErrorMsg);
        }
        if ((dirtyFlags & 0xc000040L) != 0L) {
            BindingAdapters.setClickCommand(shareButton, clickShareCommand);
        }
        if ((dirtyFlags & 0xc000020L) != 0L) {
            BindingAdapters.setVisibleOrGone(shareButton, shareButtonVisible);
        }
        if ((0xc200000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(reservedButton, reservedButtonText);
        }
        if ((0xc080000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter2.bindTextColorId(reservedButton, reservedButtonTextColorId);
        }
        if ((0xc010000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(reservedButton, clickReservedCommand);
        }
        if (reservedFlags != 0L) {
            BindingAdapters.setVisibleOrGone(reservedButton, reservedButtonShown);
        }
        if ((dirtyFlags & 0xc000001L) != 0L) {
            BindingAdapters.setVisibleOrGone(welfareNavIcon, welfareNavButtonVisible);
        }
        if ((0xe000000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter2.bindClickCommand(welfareNavIcon, welfareNavButtonCommand);
        }
        // All five layout values go into one call on welfareNavIcon, so the call happens whenever
        // any of bits 2, 7, 9, 15 or 20 is dirty.
        if ((dirtyFlags & 0xc108284L) != 0L) {
            ImageViewBindingAdapter2.bindStartLayout(welfareNavIcon, welfareNavButtonWidth, welfareNavButtonHeight, welfareNavButtonHBias, welfareNavButtonHMargin, welfareNavButtonUrl);
        }
        if ((0xc800000L & dirtyFlags) != 0L) {
            tvTitle.setMaxWidth(titleMaxWidth);
        }
        if ((dirtyFlags & 0xc040000L) != 0L) {
            TextViewBindingAdapter.setText(tvTitle, pageTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, for example right after construction, until
        // executeBindings clears the mask.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 27 alone is enough because every mask in executeBindings
        // includes it. Any other pending bits are absorbed by it.
        synchronized (this) {
            dirtyFlags = 134217728L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PageStateViewModel viewModel) {
        // The field is assigned before bit 26 is set, so the rebind that follows reads the new
        // view model. That bit makes every block reread and re-register its observable from the
        // new object.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; the views are not written during this call.
        super.requestRebind();
    }

    /**
     * Local field 14 (getCloseCommand) sets bit 14 (0x4000), which rebinds the click command on
     * btnClose.
     */
    public final boolean onClickCloseCommandChange(ObservableField<BindingCommand> viewModelClickCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 22 (getRefreshCommand) sets bit 22 (0x400000), which rebinds the click command
     * on btnFeedback.
     */
    public final boolean onClickFeedbackCommandChange(ObservableField<BindingCommand> viewModelClickFeedbackCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 16 (getHelpCommand) sets bit 16 (0x10000), which rebinds the click command on
     * reservedButton.
     */
    public final boolean onClickReservedCommandChange(ObservableField<BindingCommand> viewModelClickReservedCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the first argument that executeBindings passed to updateRegistration. These
     * cases must stay in step with those ids and with the bit each handler sets. Unknown ids
     * return false, so no rebind is requested. The casts to raw ObservableField are unchecked.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onWelfareNavButtonVisibleChange((ObservableBoolean) object, fieldId);
            case 1:
                return onLoadErrorMsgChange((ObservableField) object, fieldId);
            case 2:
                return onWelfareNavButtonHeightChange((ObservableField) object, fieldId);
            case 3:
                return onClickBackCommandChange((ObservableField) object, fieldId);
            case 4:
                return onLoadingVisibleChange((ObservableBoolean) object, fieldId);
            case 5:
                return onShareButtonVisibleChange((ObservableBoolean) object, fieldId);
            case 6:
                return onClickShareCommandChange((ObservableField) object, fieldId);
            case 7:
                return onWelfareNavButtonWidthChange((ObservableField) object, fieldId);
            case 8:
                return onReservedButtonVisibleChange((ObservableBoolean) object, fieldId);
            case 9:
                return onWelfareNavButtonUrlChange((ObservableField) object, fieldId);
            case 10:
                return onLoadErrorVisibleChange((ObservableBoolean) object, fieldId);
            case 11:
                return onPageVisibleChange((ObservableBoolean) object, fieldId);
            case 12:
                return onReservedButtonVisibleAfterLoadingChange((ObservableBoolean) object, fieldId);
            case 13:
                return onFeedbackButtonVisibleChange((ObservableBoolean) object, fieldId);
            case 14:
                return onClickCloseCommandChange((ObservableField) object, fieldId);
            case 15:
                return onWelfareNavButtonHMarginChange((ObservableField) object, fieldId);
            case 16:
                return onClickReservedCommandChange((ObservableField) object, fieldId);
            case 17:
                return onClickReloadCommandChange((ObservableField) object, fieldId);
            case 18:
                return onPageTitleChange((ObservableField) object, fieldId);
            case 19:
                return onReservedButtonTextColorIdChange((ObservableField) object, fieldId);
            case 20:
                return onWelfareNavButtonHBiasChange((ObservableField) object, fieldId);
            case 21:
                return onReservedButtonTextChange((ObservableField) object, fieldId);
            case 22:
                return onClickFeedbackCommandChange((ObservableField) object, fieldId);
            case 23:
                return onTitleMaxWidthChange((ObservableField) object, fieldId);
            case 24:
                return onCloseButtonVisibleChange((ObservableBoolean) object, fieldId);
            case 25:
                return onWelfareNavButtonCommandChange((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Local field 6 (getShareCommand) sets bit 6 (0x40), which rebinds the click command on
     * shareButton.
     */
    public final boolean onClickShareCommandChange(ObservableField<BindingCommand> viewModelClickShareCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 24 (getErrorVisible) sets bit 24 (0x1000000), matched by mask 0xd000000 to
     * update the visibility of btnClose.
     */
    public final boolean onCloseButtonVisibleChange(ObservableBoolean viewModelCloseButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 13 (getPanelVisible) sets bit 13 (0x2000), which updates the visibility of
     * btnFeedback.
     */
    public final boolean onFeedbackButtonVisibleChange(ObservableBoolean viewModelFeedbackButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the BR.viewModel id; any other id returns false to show the variable is not
     * part of this layout. null is passed through to setViewModel. A non-null object of another
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (BR.viewModel == variableId) {
            setViewModel((PageStateViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Local field 18 (getMessage) sets bit 18 (0x40000), which resets the text of tvTitle.
     */
    public final boolean onPageTitleChange(ObservableField<String> viewModelPageTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 21 (getReservedButtonText) sets bit 21 (0x200000), which resets the text of
     * reservedButton.
     */
    public final boolean onReservedButtonTextChange(ObservableField<String> viewModelReservedButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 19 (getCount) sets bit 19 (0x80000). Its Integer value, which may be null, is
     * handed to bindTextColorId for reservedButton.
     */
    public final boolean onReservedButtonTextColorIdChange(ObservableField<Integer> viewModelReservedButtonTextColorId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }
}
