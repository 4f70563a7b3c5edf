package app.galderel;

/**
 * Both callbacks receive the resource key along with its item.
 */
public interface ResourceListener {
    void onResourceFailed(@fw.l_2 String key, @fw.l_2 ResourceItem resourceItem);

    void onResourceReady(@fw.l_2 String key, @fw.l_2 ResourceItem resourceItem);
}
