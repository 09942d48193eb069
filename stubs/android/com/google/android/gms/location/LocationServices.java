// Stand-in for the Play services entry point of this name (stubs/, see README): fused updates and
// the settings check are answered from the platform LocationManager's GPS provider.
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    public static class FusedLocationProviderApi {
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            client.addLocationListener(listener::onLocationChanged, request.getInterval());
        }
    }

    public static class SettingsApi {
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            boolean gpsOn = client.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
            return new PendingResult<>(new LocationSettingsResult(new Status(gpsOn
                    ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
        }
    }
}
