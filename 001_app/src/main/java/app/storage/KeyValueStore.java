/*
 * Defines a typed key-value store. Subclasses supply the abstract get, put and remove methods
 * whose names end in 2 or 3, and callers use the plain-named forms, which only forward to them.
 * Subclasses decide where values live and when a read falls back to the supplied default. The
 * one-argument string read may return null. The float methods and clear3 have no plain-named
 * forms, so callers reach them only by those names.
 */
package app.storage;

public abstract class KeyValueStore {

    public abstract int getInt2(@org.jetbrains.annotations.NotNull String key, int defaultValue);

    public abstract long getLong2(@org.jetbrains.annotations.NotNull String key, long defaultValue);

    public abstract float getFloat2(@org.jetbrains.annotations.NotNull String key, float defaultValue);

    public abstract boolean getBoolean2(@org.jetbrains.annotations.NotNull String key, boolean defaultValue);

    @org.jetbrains.annotations.Nullable
    public abstract String getString2(@org.jetbrains.annotations.NotNull String key);

    /**
     * Annotated as never null, unlike getString2. The two-argument getString forwards here.
     */
    @org.jetbrains.annotations.NotNull
    public abstract String getStringWithDefault(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull String defaultValue);

    public abstract void putInt2(@org.jetbrains.annotations.NotNull String key, int value);

    public abstract void putLong2(@org.jetbrains.annotations.NotNull String key, long value);

    public abstract void putFloat2(@org.jetbrains.annotations.NotNull String key, float value);

    public abstract void putBoolean2(@org.jetbrains.annotations.NotNull String key, boolean value);

    /**
     * Accepts a null value, and the subclass decides what storing null means.
     */
    public abstract void putString2(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.Nullable String value);

    public abstract void remove2(@org.jetbrains.annotations.NotNull String key);

    public abstract void clear3();

    // The plain forms that callers use.
    public int getInt(@org.jetbrains.annotations.NotNull String key, int defaultValue) { return getInt2(key, defaultValue); }

    public long getLong(@org.jetbrains.annotations.NotNull String key, long defaultValue) { return getLong2(key, defaultValue); }

    public boolean getBoolean(@org.jetbrains.annotations.NotNull String key, boolean defaultValue) { return getBoolean2(key, defaultValue); }

    @org.jetbrains.annotations.Nullable
    public String getString(@org.jetbrains.annotations.NotNull String key) { return getString2(key); }

    /**
     * Overloads getString by argument count. The one-argument form may return null, while this one
     * forwards to getStringWithDefault and is annotated as never null.
     */
    @org.jetbrains.annotations.NotNull
    public String getString(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull String defaultValue) { return getStringWithDefault(key, defaultValue); }

    public void putInt(@org.jetbrains.annotations.NotNull String key, int value) { putInt2(key, value); }

    public void putLong(@org.jetbrains.annotations.NotNull String key, long value) { putLong2(key, value); }

    public void putBoolean(@org.jetbrains.annotations.NotNull String key, boolean value) { putBoolean2(key, value); }

    public void putString(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.Nullable String value) { putString2(key, value); }

    public void remove(@org.jetbrains.annotations.NotNull String key) { remove2(key); }
}
