package tr.gov.norvimex.kades;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The host has no geocoding service, and Robolectric's own Geocoder shadow answers only on the
 * instance that a test set up, while the app makes a new Geocoder for every fix. Every Geocoder
 * here (robolectric.properties) answers with the addresses that a test put in ADRESLER.
 */
@Implements(Geocoder.class)
public class AdresBulanGeocoder {
    public static final List<Address> ADRESLER = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(ADRESLER.subList(0, Math.min(maxResults, ADRESLER.size())));
    }

    @Resetter
    public static void reset() {
        ADRESLER.clear();
    }
}
