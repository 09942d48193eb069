/*
 * Drives MainActivity's registration against the test server. The helper gonder feeds one location
 * fix whose geocoded province is Ankara, fills the form and presses send. The tests then check the
 * SMS step and the stored login, each local form warning, and a refusal by the server.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.gov.norvimex.kades.SunucuYardimcisi.SUNUCU;
import static tr.gov.norvimex.kades.SunucuYardimcisi.bekle;
import static tr.gov.norvimex.kades.SunucuYardimcisi.sonMesaj;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Locale;

import tr.gov.norvimex.kades.AdresBulanGeocoder;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

/** Citizen registration, with the province of the first fix, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new activity; the Dil extra "en" makes the screen's texts English.
     */
    private MainActivity gonder(String kimlikNo, String ad, String cepTel, boolean okudum) {
        SUNUCU.getPort();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Dil", "en")).setup().get();
        Address adres = new Address(Locale.getDefault());
        adres.setAdminArea("Ankara");
        // Set before the fix, because the activity geocodes when the fix arrives and every
        // Geocoder returns this static address.
        AdresBulanGeocoder.adres = adres;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.92);
        fix.setLongitude(32.85);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The simulated fix is delivered on the paused main looper; idling runs it so that the
        // province is known before send is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edtKimlikNo)).setText(kimlikNo);
        ((EditText) activity.findViewById(R.id.edtAd)).setText(ad);
        ((EditText) activity.findViewById(R.id.edtSoyad)).setText("Yılmaz");
        ((EditText) activity.findViewById(R.id.edtDogumYili)).setText("1990");
        ((EditText) activity.findViewById(R.id.edtCepTel)).setText(cepTel);
        ((Switch) activity.findViewById(R.id.swOkudum)).setChecked(okudum);
        activity.findViewById(R.id.btnGonder).performClick();
        return activity;
    }

    @Test
    public void registrationStoresTheLoginAndOpensSmsVerification() {
        MainActivity activity = gonder("10000000146", "Ayşe", "05321234567", true);
        assertTrue(((TextView) activity.findViewById(R.id.txtAciklama)).getText().toString().startsWith("Terms of Use"));

        // Registration answers asynchronously, so the test waits until the next activity is
        // started.
        bekle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SmsDogrulaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PrefManager pref = new PrefManager(activity);
        HashMap<String, String> profil = pref.getUserDetails();
        assertTrue(pref.isWaitingForSms());
        // The stored kisiId is the id the server gave, so it finds the server's own record of this
        // person.
        assertEquals("10000000146", SUNUCU.kisiler.get(profil.get("kisiId")).kimlik);
        // ilAdi comes from the geocoder address set in gonder.
        assertEquals("Ankara", SUNUCU.kisiler.get(profil.get("kisiId")).kayit.get("ilAdi").getAsString());
        assertEquals("en", profil.get("Dil"));
    }

    @Test
    public void eachFieldCheckShowsItsOwnWarning() {
        gonder("10000000146", "", "05321234567", true);
        // These warnings are checked without waiting, so each check runs before any request.
        // sonMesaj reads the newest dialog of each new activity.
        assertEquals(getString(R.string.eksikBilgi), sonMesaj());
        // Seven digits, where the valid case uses eleven.
        gonder("10000000146", "Ayşe", "0532123", true);
        assertEquals(getString(R.string.telUyari), sonMesaj());
        gonder("10000000146", "Ayşe", "05321234567", false);
        assertEquals(getString(R.string.okunduMu), sonMesaj());
    }

    @Test
    public void refusedRegistrationShowsTheServersMessage() {
        // This number passes the form's own checks, since its message arrives only after the
        // server's answer; the refusal must start no activity.
        MainActivity activity = gonder("10000000146", "Ayşe", "0532123456a", true);
        bekle(() -> sonMesaj() != null && sonMesaj().startsWith(activity.getString(R.string.kayitFalse)));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    /**
     * Resolves strings through the application, because eachFieldCheckShowsItsOwnWarning keeps no
     * activity reference.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
