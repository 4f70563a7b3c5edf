// Stand-in for the ad SDK's exposure callback: told when the checked view is on screen.
package com.qq.e.comm.pi;

import android.view.View;

import java.lang.ref.WeakReference;

public interface TangramExposureCallback {
    void onExposure(WeakReference<View> view);
}
