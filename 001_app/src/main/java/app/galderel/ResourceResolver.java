/*
 * Resolves a non-null target string for a request, and applies a keyed map of entries to that
 * request.
 */
package app.galderel;

public interface ResourceResolver {
    void applyResources(@org.jetbrains.annotations.NotNull ResourceRequest resourceRequest,
                        @org.jetbrains.annotations.NotNull java.util.Map<String, cd.g_2> map);

    @org.jetbrains.annotations.NotNull
    String resolveTarget(@org.jetbrains.annotations.NotNull ResourceRequest resourceRequest);
}
