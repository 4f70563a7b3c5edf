/*
 * Drives a web page screen from a NavBarState model that holds eight observable fields. The screen
 * has a header, a back button frame, title texts, a loading bar, error text and a reload button
 * around a web view container. Each observable gets a registration slot (0 to 7) and a dirty bit
 * (0x1 to 0x80); setting the model marks 0x100 and invalidateAll marks 0x200. When an observable
 * fires, onFieldChange marks only its bit. executeBindings then re-reads and re-registers only the
 * dirty observables and updates just the views tied to them. A new model or a full invalidation
 * refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.navbar.state.NavBarState;
import com.tencent.start.BR;

public class WebComponentBinding extends WebViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView pageTitleText;
    @NonNull
    public final TextView loadErrorText;
    /**
     * Bit layout: 0x1 page visible, 0x2 reload command, 0x4 custom width, 0x8 page title, 0x10
     * loading visible, 0x20 title layout visible, 0x40 back command, 0x80 load error visible,
     * 0x100 model, 0x200 invalidateAll.
     */
    public long dirtyFlags = -1L;

    public WebComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 9 go to the superclass and the new text fields, and 10
        // is titleText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    public WebComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count, one for each observable slot used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8
                , (FrameLayout) bindings[4]
                , (View) bindings[3]
                , (FrameLayout) bindings[6]
                , (View) bindings[2]
                , (ProgressBar) bindings[7]
                , (View) bindings[1]
                , (Button) bindings[9]
        );
        this.backButtonFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.pageTitleText = (TextView) bindings[5];
        this.pageTitleText.setTag(null);
        this.loadErrorText = (TextView) bindings[8];
        this.loadErrorText.setTag(null);
        this.headLayout.setTag(null);
        this.gameMenuLayout.setTag(null);
        this.webViewBase.setTag(null);
        this.loadingBar.setTag(null);
        this.notchContainer.setTag(null);
        this.reloadButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is written; every mask in executeBindings includes it, so all eight
            // sections run on the next pass.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.webComponent == variableId) {
            setViewModel((NavBarState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NavBarState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is also in every mask, so a new model causes all eight observables to be
            // re-read and re-registered, moving the listeners off the previous model's fields.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.webComponent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each cast matches the single
        // observable type that executeBindings registers in that slot.
        switch (localFieldId) {
            case 0:
                return onPageVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onReloadCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2:
                return onCustomLayoutWidthChanged((ObservableInt) object, fieldId);
            case 3:
                return onPageTitleChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onLoadingVisibleChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onTitleLayoutVisibleChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onBackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 7:
                return onLoadErrorVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onPageVisibleChanged(ObservableBoolean WebComponentPageVisible, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the binding must be refreshed.
            return true;
        }
        return false;
    }

    public final boolean onReloadCommandChanged(ObservableField<BindingCommand> WebComponentClickReloadCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCustomLayoutWidthChanged(ObservableInt WebComponentCustomLayoutWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPageTitleChanged(ObservableField<String> WebComponentPageTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingVisibleChanged(ObservableBoolean WebComponentLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleLayoutVisibleChanged(ObservableBoolean WebComponentTitleLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBackCommandChanged(ObservableField<BindingCommand> WebComponentClickBackCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadErrorVisibleChanged(ObservableBoolean WebComponentLoadErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are taken and cleared under the lock, so an observable that changes during
            // this pass sets its bit again for the next one.
            this.dirtyFlags = 0;
        }
        NavBarState viewModel = this.viewModel;
        ObservableBoolean webComponentPageVisible = null;
        ObservableField<BindingCommand> webComponentClickReloadCommand = null;
        ObservableInt webComponentCustomLayoutWidth = null;
        ObservableField<String> webComponentPageTitle = null;
        ObservableBoolean webComponentLoadingVisible = null;
        ObservableBoolean webComponentTitleLayoutVisible = null;
        ObservableField<BindingCommand> webComponentClickBackCommand = null;
        ObservableBoolean webComponentLoadErrorVisible = null;
        // These defaults are never pushed to a view when their section is not re-read, because
        // each view update below checks the same mask as the read that fills its value.
        boolean webComponentPageVisibleGet = false;
        BindingCommand webComponentClickReloadCommandGet = null;
        int webComponentCustomLayoutWidthGet = 0;
        String webComponentPageTitleGet = null;
        boolean webComponentLoadingVisibleGet = false;
        boolean webComponentTitleLayoutVisibleGet = false;
        BindingCommand webComponentClickBackCommandGet = null;
        boolean webComponentLoadErrorVisibleGet = false;

        // 0x3ff is the union of all ten bits; if none is set there is nothing to read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // With a null model every observable stays null, so visibilities resolve to false,
                // the commands and the title to null, and the width to 0.
                if (viewModel != null) {
                    webComponentPageVisible = viewModel.getContentVisible();
                }
                // Registration runs even when the getter gave null; a null observable clears slot
                // 0's listener, and the value falls back to false.
                updateRegistration(0, webComponentPageVisible);

                if (webComponentPageVisible != null) {
                    webComponentPageVisibleGet = webComponentPageVisible.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    webComponentClickReloadCommand = viewModel.getRightCommand();
                }
                updateRegistration(1, webComponentClickReloadCommand);

                if (webComponentClickReloadCommand != null) {
                    webComponentClickReloadCommandGet = webComponentClickReloadCommand.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    webComponentCustomLayoutWidth = viewModel.getBarHeight();
                }
                updateRegistration(2, webComponentCustomLayoutWidth);

                if (webComponentCustomLayoutWidth != null) {
                    webComponentCustomLayoutWidthGet = webComponentCustomLayoutWidth.get();
                }
            }
            // Example: a title change calls onFieldChange with slot 3 and sets 0x8. 0x8 & 0x308 is
            // nonzero, so only this section and the setText below run, while a mask such as 0x301
            // gives zero and is skipped.
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    webComponentPageTitle = viewModel.getTitle();
                }
                updateRegistration(3, webComponentPageTitle);

                if (webComponentPageTitle != null) {
                    webComponentPageTitleGet = webComponentPageTitle.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    webComponentLoadingVisible = viewModel.getLoading();
                }
                updateRegistration(4, webComponentLoadingVisible);

                if (webComponentLoadingVisible != null) {
                    webComponentLoadingVisibleGet = webComponentLoadingVisible.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    webComponentTitleLayoutVisible = viewModel.getTitleVisible();
                }
                updateRegistration(5, webComponentTitleLayoutVisible);

                if (webComponentTitleLayoutVisible != null) {
                    webComponentTitleLayoutVisibleGet = webComponentTitleLayoutVisible.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    webComponentClickBackCommand = viewModel.getLeftCommand();
                }
                updateRegistration(6, webComponentClickBackCommand);

                if (webComponentClickBackCommand != null) {
                    webComponentClickBackCommandGet = webComponentClickBackCommand.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    webComponentLoadErrorVisible = viewModel.getErrorVisible();
                }
                updateRegistration(7, webComponentLoadErrorVisible);

                if (webComponentLoadErrorVisible != null) {
                    webComponentLoadErrorVisibleGet = webComponentLoadErrorVisible.get();
                }
            }
        }
        // View updates come after all reads, so every view gets a value taken from the same flag
        // snapshot.
        if ((dirtyFlags & 0x340L) != 0) {
            // The back frame's command comes from getLeftCommand and goes through the fast-click
            // adapter.
            BindingAdapters.setFastClickCommand(this.backButtonFrame, webComponentClickBackCommandGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // One visibility flag drives four views: the back button frame, the page title, the
            // header and the notch container.
            BindingAdapters.setVisibleOrGone(this.backButtonFrame, webComponentTitleLayoutVisibleGet);
            BindingAdapters.setVisibleOrGone(this.pageTitleText, webComponentTitleLayoutVisibleGet);
            BindingAdapters.setVisibleOrGone(this.headLayout, webComponentTitleLayoutVisibleGet);
            BindingAdapters.setVisibleOrGone(this.notchContainer, webComponentTitleLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The error flag from getErrorVisible drives titleText and reloadButton together.
            BindingAdapters.setVisibleOrGone(this.titleText, webComponentLoadErrorVisibleGet);
            BindingAdapters.setVisibleOrGone(this.reloadButton, webComponentLoadErrorVisibleGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.pageTitleText, webComponentPageTitleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The loading flag from getLoading drives loadErrorText and loadingBar together.
            BindingAdapters.setVisibleOrGone(this.loadErrorText, webComponentLoadingVisibleGet);
            BindingAdapters.setVisibleOrGone(this.loadingBar, webComponentLoadingVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setVisibleOrGone(this.gameMenuLayout, webComponentPageVisibleGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The width comes from getBarHeight and is 0 when the model or the observable is null.
            BindingAdapters.setCustomViewWidth(this.webViewBase, webComponentCustomLayoutWidthGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The reload button's command comes from getRightCommand; a null command is passed
            // through as it is.
            BindingAdapters.setClickCommand(this.reloadButton, webComponentClickReloadCommandGet);
        }
    }
}
