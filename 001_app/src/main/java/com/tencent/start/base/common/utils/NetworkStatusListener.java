package com.tencent.start.base.common.utils;

/**
 * Interface for listeners that are interested in network status events.
 */
public interface NetworkStatusListener {
	/**
	 * Called when the network status changes.
	 *
	 * @param status    New network status
	 * @param connected Connection status
	 */
	void onNetworkStatusChanged(int status, boolean connected /* = false*/);

	final class NetworkStatusListenerDefaults {
		// Bit 2 of flagBit means "connected" was omitted and takes its default value.
		public static void onNetworkStatusChanged(NetworkStatusListener obj, int status, boolean connected, int flagBit, Object marker) {
			// A non-null marker is always rejected, so this helper only serves plain calls, never
			// super calls.
			if ((marker != null)) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onNetworkStatusChanged");
			}
			// When the flag value 2 is set, false replaces whatever connected was passed.
			obj.onNetworkStatusChanged(status, (((flagBit) & (0x2)) != 0 ? false : connected));
		}
	}
}
