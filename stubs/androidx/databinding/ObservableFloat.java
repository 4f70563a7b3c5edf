// Stand-in for the data-binding runtime: an observable float value.
package androidx.databinding;

import java.io.Serializable;

/** A float value that notifies its observers when set to another value. */
public class ObservableFloat extends BaseObservableField implements Serializable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public ObservableFloat(Observable... dependencies) {
        super(dependencies);
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (Float.compare(value, mValue) != 0) {
            mValue = value;
            notifyChange();
        }
    }
}
