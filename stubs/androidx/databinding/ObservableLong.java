// Stand-in for the data-binding runtime: an observable long value.
package androidx.databinding;

import java.io.Serializable;

/** A long value that notifies its observers when set to another value. */
public class ObservableLong extends BaseObservableField implements Serializable {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public ObservableLong(Observable... dependencies) {
        super(dependencies);
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
