/*
 * Contract for views placed from coordinate arrays: horizontal alignment and clamped positioning.
 */
package app.widget3;

public interface ConstraintTarget {
    void alignX(int[] members);
    void constrain(boolean mirror, float mirrorAxis, float offsetX, float offsetY, float[] members);
}
