package app.storage;

/**
 * Each getter returns the given default when the key is absent. getString2 can return null, while
 * getStringWithDefault falls back to its default.
 */
public abstract class KeyValueStore {

    public abstract int getInt2(@fw.l_2 String key, int defaultValue);

    public abstract long getLong2(@fw.l_2 String key, long defaultValue);

    public abstract float getFloat2(@fw.l_2 String key, float defaultValue);

    public abstract boolean getBoolean2(@fw.l_2 String key, boolean defaultValue);

    @fw.m_2
    public abstract String getString2(@fw.l_2 String key);

    @fw.l_2
    public abstract String getStringWithDefault(@fw.l_2 String key, @fw.l_2 String defaultValue);

    public abstract void putInt2(@fw.l_2 String key, int value);

    public abstract void putLong2(@fw.l_2 String key, long value);

    public abstract void putFloat2(@fw.l_2 String key, float value);

    public abstract void putBoolean2(@fw.l_2 String key, boolean value);

    /**
     * A null value can be passed here.
     */
    public abstract void putString2(@fw.l_2 String key, @fw.m_2 String value);

    public abstract void remove2(@fw.l_2 String key);

    /**
     * Removes every key, not only those written through this class.
     */
    public abstract void clear3();
}
