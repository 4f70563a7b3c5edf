/*
 * Declares a callback that exposes a context and is resumed once per call with a single result
 * typed only as Object.
 */
package app.coroutine;

import androidx.annotation.NonNull;

import versions.SinceVersion;

@SinceVersion(version = "1.3")
public abstract interface Continuation<T extends java.lang.Object> {
    
    @NonNull
    public abstract ContinuationContext getContext();
    
    public abstract void resumeWith(@NonNull
    java.lang.Object result);
}
