// Stand-in for the MagicIndicator library (not served): a pager indicator's navigator.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it hears the pager's page changes and rebuilds on a data change. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageSelected(int position);
}
