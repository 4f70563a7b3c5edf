/*
 * Minimal source abstraction exposing only a non-null URL string.
 */
package app.galderel;

public interface ResourceSource {
    @org.jetbrains.annotations.NotNull
    String getUrl();
}
