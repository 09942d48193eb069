/*
 * Callback that receives an android Location each time an implementer is notified.
 */
package tr.gov.norvimex.kades.Interface;

import android.location.Location;

public interface MyLocationListener {
    public void onLocationChanged(Location location);
}
