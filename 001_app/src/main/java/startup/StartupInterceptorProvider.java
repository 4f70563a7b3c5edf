package startup;

import android.content.Context;

import app.route2.Snapshottable;

import com.tencent.start.sdk.StartEventInterceptor;

/**
 * Both initialize and start take a Context. getEventInterceptor must return an interceptor.
 */
public interface StartupInterceptorProvider extends Snapshottable {

    void initialize(@fw.l_2 Context context);

    void start(@fw.l_2 Context context);

    @fw.l_2
    StartEventInterceptor getEventInterceptor();
}
