/*
 * Callbacks through which NetworkUtils reports a cellular network appearing or being lost.
 */
package com.tencent.repidalib.network;

import android.net.Network;

public interface IMobileNetworkListener {
  void onMobileNetworkAvailable(Network network);

  void onMobileNetworkUnavailable();
}
