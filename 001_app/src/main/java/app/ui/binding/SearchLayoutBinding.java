/*
 * Shows one news search result. setContentItem stores the item and marks bit 0x2, a change to the
 * item's showResult observable marks 0x1, and invalidateAll marks 0x4. executeBindings copies the
 * title, publish time, description, click command, HTML click handler and last-row flag into the
 * views when 0x2 or 0x4 is set, and re-reads showResult when any of the three bits is set. Only
 * showResult is watched, so edits to the item's plain properties appear only after the item is set
 * again or the binding is invalidated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import game.search.SearchResultNewsItem;

/**
 * Binding class for android view object.
 */
public class SearchLayoutBinding extends HtmlDescBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    public final com.tencent.start.view.SearchStartLayout searchLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.view.View divider;

    /**
     * Bit 0x1 tracks showResult, 0x2 the item and 0x4 a full refresh. The constructor's
     * invalidateAll replaces this starting value with 4.
     */
    public long dirtyFlags = -1L;

    public SearchLayoutBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        // The view with id search_item_container is found by this id and placed at index 5 of the
        // six-slot bindings array, from which the constructor passes it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(com.tencent.start.AppResources.id.search_item_container, 5);
    }

    public SearchLayoutBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // There is one observable slot, used by showResult. The superclass receives the container
        // from index 5, the HTML description view from index 2 and the title view from index 1.
        super(bindingComponent, root, 1,
                (android.widget.LinearLayout) bindings[5],
                (com.tencent.start.base.view.html.HtmlTextView) bindings[2],
                (android.widget.TextView) bindings[1]);

        this.searchLayout = (com.tencent.start.view.SearchStartLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        invalidateAll();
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
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {

        boolean variableSet = true;
        // Only BR.item is handled, and the value is cast to SearchResultNewsItem. Other ids return
        // false.
        if (BR.item == variableId) {
            setContentItem((SearchResultNewsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentItem(@Nullable SearchResultNewsItem contentItem) {
        this.contentItem = contentItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();

    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeShowResult((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (BR._all) sets bit 0x1. Any other field id leaves the flags
     * unchanged and returns false.
     */
    private boolean onChangeShowResult(androidx.databinding.ObservableBoolean showResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
            this.dirtyFlags = 0;
        }

        SearchResultNewsItem contentItem = this.contentItem;

        boolean showResultGet = false;
        boolean isLastJavaLangObjectNullBooleanTrueBooleanFalseProgress = false;
        androidx.databinding.ObservableBoolean showResult = null;
        boolean contentItemDescriptionViewDescJavaLangObjectNullFalseTrueDescLengthGet = false;
        app.binding.BindingCommand contentItemBtnCommandGet = null;
        java.lang.String contentItemDescGet = null;
        java.lang.String contentItemPublishTimeGet = null;
        boolean contentItemIsLast = false;
        com.tencent.start.base.view.html.ClickableHtmlText contentItemTextHtmlClickGet = null;
        java.lang.String contentItemTitle = null;
        java.lang.String contentItemDescLength = null;

        // Mask 0x6 covers a new item or a full refresh. A null item leaves every value null or
        // false, so the texts are cleared, the description is hidden and the divider receives
        // true.
        if ((dirtyFlags & 0x6L) != 0) {

            if (contentItem != null) {
                // read contentItem.textHtmlClick
                contentItemTextHtmlClickGet = contentItem.getTextHtmlClick();
                // read contentItem.btnCommand
                contentItemBtnCommandGet = contentItem.getBtnCommand();
                // read contentItem.title
                contentItemTitle = contentItem.getTitle();
                // read contentItem.desc
                contentItemDescGet = contentItem.getDesc();
                // read contentItem.publishTime
                contentItemPublishTimeGet = contentItem.getPublishTime();
                // read contentItem.isLast
                contentItemIsLast = contentItem.isLast();
            }

            if ((dirtyFlags & 0x6L) != 0) {

                // For example, a null desc gives false, "" gives false through the length test,
                // and "Hi" gives true. This result drives only the description's visibility; the
                // raw desc still goes to bindTextHtml.
                contentItemDescLength = contentItemDescGet;
                // read (desc) != (null)
                contentItemDescriptionViewDescJavaLangObjectNullFalseTrueDescLengthGet = (contentItemDescLength) != (null);
                // read (desc) != (null) ? (desc.length() > 0) : false
                contentItemDescriptionViewDescJavaLangObjectNullFalseTrueDescLengthGet = contentItemDescriptionViewDescJavaLangObjectNullFalseTrueDescLengthGet ? contentItemDescLength.length() > 0 : false;
                // read !isLast
                isLastJavaLangObjectNullBooleanTrueBooleanFalseProgress = !contentItemIsLast;
            }
        }
        // 0x7 adds the showResult bit, so the observable is re-read and re-registered in slot 0
        // both when it changes and whenever the item is replaced. This moves the listener to the
        // new item's field.
        if ((dirtyFlags & 0x7L) != 0) {

            if (contentItem != null) {
                // read contentItem.showResult
                showResult = contentItem.getShowResult();
            }
            updateRegistration(0, showResult);
            if (showResult != null) {
                // read contentItem.showResult.get()
                showResultGet = showResult.get();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            app.binding.BindingAdapters.setDataSource(this.searchLayout, contentItem);
            app.binding.BindingAdapters.setClickCommand(this.searchLayout, contentItemBtnCommandGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentItemPublishTimeGet);
            // The divider gets the negation of isLast, so the last row passes false.
            app.binding.BindingAdapters.setVisible(this.divider, isLastJavaLangObjectNullBooleanTrueBooleanFalseProgress);
            app.binding.BindingAdapters.setVisibleOrGone(this.descriptionView, contentItemDescriptionViewDescJavaLangObjectNullFalseTrueDescLengthGet);
            app.binding.TextViewBindingAdapter2.bindTextHtml(this.descriptionView, contentItemDescGet, contentItemTextHtmlClickGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, contentItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // titleText, which holds the publish time, is visible only when showResult is true. A
            // null item or a null observable hides it.
            app.binding.BindingAdapters.setVisibleOrGone(this.titleText, showResultGet);
        }
    }
}
