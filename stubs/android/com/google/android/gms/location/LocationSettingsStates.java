// Stand-in for the Play services class of this name (stubs/, see README): the app reads nothing
// from it.
package com.google.android.gms.location;

import android.content.Intent;

public class LocationSettingsStates {

    public static LocationSettingsStates fromIntent(Intent intent) {
        return new LocationSettingsStates();
    }
}
