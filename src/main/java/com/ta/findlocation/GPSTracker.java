/*
 * Holds the device's latest location fix for callers that only want latitude and longitude. The
 * constructor runs getLocation once. With the fine-location permission, that call registers this
 * object with the chosen provider and seeds mLocation from the last known fix, and
 * onLocationChanged then replaces it on every update. Without the permission nothing is registered
 * until getLocation is called again.
 */
package com.ta.findlocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The current fix from Android's LocationManager: GPS, else the network provider. Latitude and
 * longitude stay 0.0 while there is no fix or no location permission.
 */
public class GPSTracker implements LocationListener {

	private final Context mContext;
	private final LocationManager mLocationManager;
	/**
	 * Set on the first prompt, so later calls on this tracker never prompt again, even after a
	 * refusal.
	 */
	private boolean mPermissionAsked;
	private Location mLocation;

	public GPSTracker(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		getLocation();
	}

	/**
	 * Takes the provider's last known fix and keeps listening for updates. Without the permission it
	 * asks the Activity that created it, once.
	 */
	public Location getLocation() {
		if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// A context that is not an Activity cannot show the prompt, so the caller just gets
			// the current fix, which is null before any.
			if (!mPermissionAsked && mContext instanceof Activity) {
				mPermissionAsked = true;
				((Activity) mContext).requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
			}
			return mLocation;
		}
		String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
				: mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
		if (provider != null) {
			// Updates arrive no more often than every 1000 ms or 1 m of movement; each later
			// getLocation call registers this same listener again.
			mLocationManager.requestLocationUpdates(provider, 1000, 1, this);
			Location last = mLocationManager.getLastKnownLocation(provider);
			if (last != null) {
				mLocation = last;
			}
		}
		return mLocation;
	}

	public double getLatitude() {
		return mLocation == null ? 0.0 : mLocation.getLatitude();
	}

	public double getLongitude() {
		return mLocation == null ? 0.0 : mLocation.getLongitude();
	}

	@Override
	public void onLocationChanged(Location location) {
		mLocation = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
