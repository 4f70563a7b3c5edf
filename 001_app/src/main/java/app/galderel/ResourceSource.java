package app.galderel;

/**
 * Location of a patch, as returned by ResourceItem.getPatch.
 */
public interface ResourceSource {
    @fw.l_2
    String getUrl();
}
