/*
 * Connects data-binding attributes to list and pager views by installing or updating item
 * adapters. Each binding adapter picks an adapter: the explicit one, else the one already on the
 * view, else a new one. It then pushes the binding, items and listeners into that adapter and
 * attaches it only when it differs from the view's current adapter. unwrapAdapter lets a list view
 * that holds a wrapper be matched against its inner adapter, and the conversion lets a provider
 * stand in for an ItemBinding in layout expressions.
 */
package binding;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.WrapperListAdapter;

import androidx.annotation.LayoutRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Static {@link BindingAdapter} methods available in data binding expressions.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class BindingAdapters {

    // With requireAll false, any attribute left out of the layout arrives as null, or as 0 for the
    // drop-down layout id, so only itemBinding is mandatory.
    @BindingAdapter(value = {"itemBinding", "itemTypeCount", "items", "adapter",
                    "itemDropDownLayout", "onItemSelected", "onItemClicked"}, requireAll = false)
    public static <T> void setAdapterItems(AdapterView listView,
                                           final ItemBinding<T> itemBinding,
                                           final Integer itemTypeCount,
                                           final List<T> items,
                                           final ItemAdapter<T> adapterHolder,
                                           @LayoutRes final int itemDropDownLayout,
                                           final ItemAdapter.SelectionListener<? super T> onItemSelected,
                                           final ItemAdapter.ItemClickListener<? super T> onItemClicked) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("onItemBind must not be null");
        }

        // After unwrapping, the view's adapter must be null or an ItemAdapter, otherwise this cast
        // throws ClassCastException.
        final ItemAdapter<T> current = (ItemAdapter<T>) unwrapAdapter(listView.getAdapter());

        @SuppressWarnings("unchecked")
        ItemAdapter<T> adapter = adapterHolder;
        if (adapter == null) {
            if (current == null) {
                // itemTypeCount only matters when a new adapter is built, and an absent count
                // gives 1; a reused adapter keeps the count it was created with.
                int typeCount = 1;
                if (itemTypeCount != null) {
                    typeCount = itemTypeCount;
                }
                adapter = new ItemAdapter<T>(typeCount);
            } else {
                adapter = current;
            }
        }

        adapter.setItemBinding(itemBinding);
        adapter.setDropDownLayout(itemDropDownLayout);
        adapter.setItems(items);
        adapter.setSelectionListener(onItemSelected);
        adapter.setItemClickListener(onItemClicked);

        // Skipping setAdapter when the same adapter is already present avoids resetting the view,
        // and when a wrapper's inner adapter was reused, the wrapper stays in place.
        if (current != adapter) {
            listView.setAdapter(adapter);
        }
    }

    @BindingAdapter(value = {"itemBinding", "items", "adapter", "pageTitles"}, requireAll = false)
    public static <T> void setPagerItems(ViewPager pager,
                                         final ItemBinding<T> itemBinding,
                                         final List<T> items,
                                         final ItemPagerAdapter<T> adapterHolder,
                                         final ItemPagerAdapter.PageTitleProvider<T> pageTitleProvider) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("onItemBind must not be null");
        }

        final ItemPagerAdapter<T> current = (ItemPagerAdapter<T>) pager.getAdapter();

        @SuppressWarnings("unchecked")
        ItemPagerAdapter<T> adapter = adapterHolder;
        if (adapter == null) {
            if (current == null) {
                adapter = new ItemPagerAdapter<T>();
            } else {
                adapter = current;
            }
        }

        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setPageTitleProvider(pageTitleProvider);

        if (current != adapter) {
            pager.setAdapter(adapter);
        }
    }

    // Peels nested WrapperListAdapter layers recursively until it reaches a non-wrapper; a null
    // adapter comes back as null.
    public static Adapter unwrapAdapter(Adapter adapter) {
        if (adapter instanceof WrapperListAdapter) {
            Adapter backgroundAdapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
            return unwrapAdapter(backgroundAdapter);
        }
        return adapter;
    }

    @BindingConversion
    public static <T> ItemBinding<T> toItemBinding(ItemBindingProvider<T> provider) {
        return ItemBinding.of(provider);
    }
}
