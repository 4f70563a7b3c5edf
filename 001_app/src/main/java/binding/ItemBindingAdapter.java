/*
 * Declares what an adapter backed by an ItemBinding must offer: replace the binding and the item
 * list, inflate a ViewDataBinding for a layout, bind one item at a position into it, and return
 * the item at a position.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public interface ItemBindingAdapter<T> {

    @NonNull
    ItemBinding<T> getItemBinding();

    void setItemBinding(@NonNull ItemBinding<T> itemBinding);

    void setItems(@Nullable List<T> items);

    @NonNull
    ViewDataBinding inflateBinding(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @NonNull ViewGroup viewGroup);

    void bindItem(@NonNull ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item);

    T getItem(int position);
}
