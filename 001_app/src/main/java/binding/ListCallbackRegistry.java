package binding;

import androidx.databinding.ObservableList;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A registry for list callbacks.
 */
public class ListCallbackRegistry {

    /**
     * One queue is shared by all callback references. Each reference is enqueued after its adapter
     * is collected, and the cleaner thread drains the queue.
     */
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public static ReferenceCleaner cleanupThread;

    /**
     * Creates a weak reference to the adapter that removes the callback from the
     * collection once the adapter has been garbage collected. The caller needs to
     * register the callback on the collection itself.
     *
     * @param adapter  The adapter that will be notified
     * @param collection  The list that will be observed
     * @param onChangedCallback  The callback used for notifications.
     * @param <T> The type of the list items
     * @param <A> The type of the adapter
     * @return A WeakReference that will remove the callback from the collection when collected.
     */
    public static <T, A extends ItemBindingAdapter<T>> WeakReference<A> createCallbackReference(
            A adapter,
            ObservableList<T> collection,
            ObservableList.OnListChangedCallback onChangedCallback) {
        // Starts the cleaner on first use, and starts a new one if the previous thread has ended,
        // for example after an interrupt.
        if (cleanupThread == null || !cleanupThread.isAlive()) {
            cleanupThread = new ReferenceCleaner();
            cleanupThread.start();
        }

        return new ListCallbackReference<>(adapter, collection, onChangedCallback);
    }

    /**
     * Keeps the list and callback strongly reachable so they can still be unregistered after the
     * adapter is gone. This reference must itself stay reachable, or it is never enqueued.
     */
    public static class ListCallbackReference<T, A extends ItemBindingAdapter<T>>
            extends WeakReference<A> {

        public final ObservableList<T> list;
        public final ObservableList.OnListChangedCallback callback;

        public ListCallbackReference(A referent, ObservableList<T> list,
                ObservableList.OnListChangedCallback callback) {
            super(referent, referenceQueue);
            this.list = list;
            this.callback = callback;
        }

        public void unregister() {
            this.list.removeOnListChangedCallback(callback);
        }
    }

    public static class ReferenceCleaner extends Thread {

        @Override
        public void run() {
            try {
                while (true) {
                    // Other reference types that reach the queue are ignored.
                    Reference<?> ref = referenceQueue.remove(); // blocks until a referent is garbage collected
                    if (ref instanceof ListCallbackReference) {
                        ((ListCallbackReference) ref).unregister();
                    }
                }
            } catch (InterruptedException e) {
                // interrupted: stop cleaning
            }
        }
    }
}
