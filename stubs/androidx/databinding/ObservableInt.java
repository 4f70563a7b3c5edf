// Stand-in for the data-binding runtime: an observable int value.
package androidx.databinding;

import java.io.Serializable;

/** A int value that notifies its observers when set to another value. */
public class ObservableInt extends BaseObservableField implements Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
