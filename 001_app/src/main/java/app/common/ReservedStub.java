/*
 * An empty final class with no fields, methods or behaviour.
 */
package app.common;

public final class ReservedStub {
}
