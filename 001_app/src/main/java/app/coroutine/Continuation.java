package app.coroutine;

import annotations.NonNull2;

import versions.SinceVersion;

/**
 * Implementations supply a context and receive each resumption result through resumeWith.
 */
@SinceVersion(version = "1.3")
public abstract interface Continuation<T extends java.lang.Object> {
    
    @NonNull2
    public abstract ContinuationContext getContext();
    
    public abstract void resumeWith(@NonNull2
    java.lang.Object result);
}
