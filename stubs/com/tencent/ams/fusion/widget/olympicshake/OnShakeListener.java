// Stand-in for the splash SDK's shake listener: each shake counted, then the shake completed.
package com.tencent.ams.fusion.widget.olympicshake;

public interface OnShakeListener {
    void onShaking(double speed, int times);

    void onShakeComplete(double speed);
}
