// Stand-in for the Play services class of this name (stubs/, see README): the settings check only
// asks whether the GPS provider is on, so the requests are not kept.
package com.google.android.gms.location;

public class LocationSettingsRequest {

    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
