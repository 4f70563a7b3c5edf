/*
 * A serializable pair of a text label and an int count; both are fixed at construction and exposed
 * through public fields and getters.
 */
package app.core.model;

import java.io.Serializable;

public class LabelCount implements Serializable {

    public final String label;
    public final int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
