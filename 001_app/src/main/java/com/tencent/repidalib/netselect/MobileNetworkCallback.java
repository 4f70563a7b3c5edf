/*
 * Callback contract for a cellular network appearing or being lost.
 */
package com.tencent.repidalib.netselect;

import android.net.Network;

public interface MobileNetworkCallback {
        void onMobileNetworkAvailable(Network network);
         void onMobileNetworkUnavailable();
    }
