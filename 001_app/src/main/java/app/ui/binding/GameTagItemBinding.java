/*
 * Binds a search header item to a ConstraintLayout row holding two text views. setItem stores the
 * item and marks bit 0x1. executeBindings later reads the item's name, title and a boolean flag,
 * then sets the row's top margin and data source, both texts, and the visibility of the name view.
 * Bit 0x2 means everything is invalid, and the constructor sets it through invalidateAll. The
 * first pass therefore applies whatever item is present, even a null one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.R;
import com.tencent.start.BR;

import app.binding2.HorizontalTagViewBindingAdapter;
import app.binding.BindingAdapters;
import game.search.SearchItemHeader;

public class GameTagItemBinding extends ItemTitleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final TextView mboundView2;

  public GameTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public GameTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted. Any other id returns false, so the caller can tell that the
    // variable does not belong to this binding. A value of another type fails the cast.
    if (BR.item == variableId) {
      setItem((SearchItemHeader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SearchItemHeader Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announcing BR.item lets observers of this binding see the new item, while the views
    // themselves are refreshed on the rebind that is requested next.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String javaLangStringName = null;
    java.lang.String javaLangStringTitle = null;
    float javaLangObjectsNumber0 = 0f;
    SearchItemHeader item = this.item;
    boolean javaLangStringDescriptionIsEmpty = false;
    boolean item_isNotHidden = false;

    boolean tvNameVisible = false;
    // Mask 0x3 runs this block when the item was replaced or the whole binding was invalidated. A
    // null item leaves name and title null and the flag false, and a false flag selects the
    // hidden-margin dimension.
    if ((dirtyFlags & 0x3L) != 0) {


        if (item != null) {
          javaLangStringName = item.component1();
          javaLangStringTitle = item.component2();
          item_isNotHidden = item.component3();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if(item_isNotHidden) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }


        if (javaLangStringName != null) {
          javaLangStringDescriptionIsEmpty = javaLangStringName.isEmpty();
        }
        // top margin depends on the item's flag
        javaLangObjectsNumber0 = this.mboundView0.getResources().getDimension(item_isNotHidden ? R.dimen.title_top_margin_visible : R.dimen.title_top_margin_hidden);
        // Only an empty, non-null name hides the name view. For example, "" makes isEmpty true, so
        // tvNameVisible becomes false and setVisibleOrGone hides the view.
        if(javaLangStringDescriptionIsEmpty) {
                tvNameVisible = false;
        }
        else {
                tvNameVisible = true;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        HorizontalTagViewBindingAdapter.setTopMargin(this.mboundView0, javaLangObjectsNumber0);
        BindingAdapters.setDataSource(this.mboundView0, item);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringName);
        BindingAdapters.setVisibleOrGone(this.mboundView2, tvNameVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringTitle);
    }
  }
}
