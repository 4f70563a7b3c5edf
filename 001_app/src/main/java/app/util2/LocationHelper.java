/*
 * Holds location helpers: listLocations always returns a new empty list, and checkLocationEnabled
 * returns early for a null context and otherwise only logs an error when the control config
 * reports location disabled.
 */
package app.util2;

import android.content.Context;

import app.device.TransceiverManager;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
	public static long lastLocationTime;
	
	public static List<String> listLocations(Context context) {
		List<String> locations = new ArrayList<String>();
		return locations;
	}
	
	public static void checkLocationEnabled(Context context) {
		if (context == null) {
			return;
		}
		if (!TransceiverManager.getInstance().getControlConfig().isLocationEnabled()) {
			Logger2.error("ENQSDK", "location func has been closed ");
			return;
		}
	}
}
