/*
 * Contract for a snapshottable provider: initialize and start each take a non-null Context, and
 * the provider hands out a non-null StartEventInterceptor.
 */
package startup;

import android.content.Context;

import app.route2.Snapshottable;

import com.tencent.start.sdk.StartEventInterceptor;

public interface StartupInterceptorProvider extends Snapshottable {

    void initialize(@org.jetbrains.annotations.NotNull Context context);

    void start(@org.jetbrains.annotations.NotNull Context context);

    @org.jetbrains.annotations.NotNull
    StartEventInterceptor getEventInterceptor();
}
