package app.storage;

/**
 * Each getter returns the given default when the key is absent. getString2 can return null, while
 * getStringWithDefault falls back to its default.
 */
public abstract class KeyValueStore {

    public abstract int getInt2(@org.jetbrains.annotations.NotNull String key, int defaultValue);

    public abstract long getLong2(@org.jetbrains.annotations.NotNull String key, long defaultValue);

    public abstract float getFloat2(@org.jetbrains.annotations.NotNull String key, float defaultValue);

    public abstract boolean getBoolean2(@org.jetbrains.annotations.NotNull String key, boolean defaultValue);

    @org.jetbrains.annotations.Nullable
    public abstract String getString2(@org.jetbrains.annotations.NotNull String key);

    @org.jetbrains.annotations.NotNull
    public abstract String getStringWithDefault(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull String defaultValue);

    public abstract void putInt2(@org.jetbrains.annotations.NotNull String key, int value);

    public abstract void putLong2(@org.jetbrains.annotations.NotNull String key, long value);

    public abstract void putFloat2(@org.jetbrains.annotations.NotNull String key, float value);

    public abstract void putBoolean2(@org.jetbrains.annotations.NotNull String key, boolean value);

    /**
     * A null value can be passed here.
     */
    public abstract void putString2(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.Nullable String value);

    public abstract void remove2(@org.jetbrains.annotations.NotNull String key);

    /**
     * Removes every key, not only those written through this class.
     */
    public abstract void clear3();
}
