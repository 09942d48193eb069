// Stand-in for the Play services interface of this name (stubs/, see README).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
