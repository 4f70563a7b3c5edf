/*
 * Final class with no members and no behaviour.
 */
package render;

public final class RenderHelper {
}
