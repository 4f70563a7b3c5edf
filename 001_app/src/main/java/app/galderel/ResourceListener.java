/*
 * Reports per-key outcomes, either ready or failed, for a resource item; both the key and the item
 * are non-null.
 */
package app.galderel;

public interface ResourceListener {
    void onResourceFailed(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull ResourceItem resourceItem);

    void onResourceReady(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull ResourceItem resourceItem);
}
