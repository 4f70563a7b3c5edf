/*
 * Single-method callback that receives a selected int index.
 */
package share;

public interface OnIndexSelectedListener {

    void onIndexSelected(int index);
}
