// Stand-in for the ad SDK's exposure check: tells the callback once the checked view is attached and shown.
package com.qq.e.tg;

import android.view.View;

import com.qq.e.comm.pi.TangramExposureCallback;

import java.lang.ref.WeakReference;

public class TangramExposureChecker {
    private final WeakReference<TangramExposureCallback> callback;
    private boolean exposed;
    private boolean destroyed;

    public TangramExposureChecker(WeakReference<TangramExposureCallback> callback) {
        this.callback = callback;
    }

    public void startCheck(WeakReference<View> viewReference) {
        View view = viewReference.get();
        if (view == null) {
            return;
        }
        view.post(() -> {
            TangramExposureCallback target = callback.get();
            if (!exposed && !destroyed && view.isShown() && target != null) {
                exposed = true;
                target.onExposure(viewReference);
            }
        });
    }

    public void onExposurePause() {
    }

    public void onExposureResume() {
    }

    public void onExposureDestroy() {
        destroyed = true;
    }
}
