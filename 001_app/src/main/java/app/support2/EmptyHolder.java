/*
 * Declares a final class with no members and only the default constructor.
 */
package app.support2;

public final class EmptyHolder {
}
