package tr.gov.norvimex.kades;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host has no geocoding service, and Robolectric's own Geocoder shadow answers only on the
 * instance that a test set up, while the app makes a new Geocoder for every fix. Every Geocoder
 * here (robolectric.properties) answers with the address that the latest test put in adres.
 */
@Implements(Geocoder.class)
public class AdresBulanGeocoder {
    public static Address adres;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return adres == null ? new ArrayList<>() : Collections.singletonList(adres);
    }
}
