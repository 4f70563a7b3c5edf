/*
 * Result of a task: an integer code, a non-null message, and an optional exception and extra code.
 */
package app.galderel;

public interface TaskResult {
    int getCode();

    @org.jetbrains.annotations.Nullable
    Throwable exception();

    @org.jetbrains.annotations.Nullable
    Integer getExtraCode();

    @org.jetbrains.annotations.NotNull
    String message();
}
