/*
 * Callbacks through which WlanUtils reports a secondary WLAN network appearing or being lost.
 */
package com.tencent.repidalib.network;

import android.net.Network;

public interface IExtWlanNetworkListener {
  void onExtWlanNetworkAvailable(Network network);

  void onExtWlanNetworkUnavailable();

}
