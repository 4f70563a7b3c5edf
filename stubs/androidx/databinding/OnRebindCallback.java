// Stand-in for the data-binding runtime: a listener told before and after a binding rebinds.
package androidx.databinding;

/** Told before a binding runs its bindings (and may stop it), and after it has run them. */
public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /** Returns false to stop the bindings from running this time. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
