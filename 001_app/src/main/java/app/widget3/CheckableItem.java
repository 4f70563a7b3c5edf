/*
 * Mutable entry that pairs display text with a checked flag and an arbitrary user-data object.
 * checked is false unless the two-argument constructor or a setter changes it, and text and
 * userData start null when not given.
 */
package app.widget3;

public class CheckableItem {

    public CharSequence text;
    public boolean checked = false;
    public Object userData;

    public CheckableItem() {
    }

    public CheckableItem(CharSequence text) {
        this.text = text;
    }

    public CheckableItem(CharSequence text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public CharSequence getText() {
        return text;
    }

    public Object getUserData() {
        return userData;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Flips the flag in place, so two calls restore the starting state.
     */
    public void toggle() {
        checked = !checked;
    }
}
