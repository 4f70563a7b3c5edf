/*
 * Declares one no-argument method, recycle, for implementers to define.
 */
package share;

public interface Recyclable {

    void recycle();
}
