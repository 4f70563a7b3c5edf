/*
 * Mutable pair of a ValueItem and an int count, with plain getters and setters and no checks on
 * either value.
 */
package app.value;

public class ValueHolder {

    public ValueItem value;
    public int count;

    public ValueHolder(ValueItem value, int count) {
        this.value = value;

        this.count = count;
    }

    public ValueItem getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public void setValue(ValueItem value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
