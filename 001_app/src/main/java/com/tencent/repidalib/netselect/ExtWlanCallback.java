/*
 * Callback contract for an extra WLAN network appearing or being lost.
 */
package com.tencent.repidalib.netselect;

import android.net.Network;

public interface ExtWlanCallback {
    void onExtWlanNetworkAvailable(Network network);
    void onExtWlanNetworkUnavailable();
}
