/*
 * Drives the help request screen. @Before grants location and fixes the address that
 * AdresBulanGeocoder returns through its static adres field. ac registers a person and builds the
 * activity, and konumBildir feeds a GPS fix through the shadow LocationManager. yardimIste presses
 * the help button and then one button of the confirmation dialog. Results are read from sonMesaj,
 * from the reports in SUNUCU.ihbarlar that ihbarOf finds, and from the services the activity
 * starts and stops.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.gov.norvimex.kades.SunucuYardimcisi.SUNUCU;
import static tr.gov.norvimex.kades.SunucuYardimcisi.bekle;
import static tr.gov.norvimex.kades.SunucuYardimcisi.sonMesaj;
import static tr.gov.norvimex.kades.SunucuYardimcisi.vatandasKaydet;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import tr.gov.norvimex.kades.AdresBulanGeocoder;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;
import tr.gov.norvimex.kades.service.LocationUpdateService;

/** Help request with the location, live tracking, survey consent. */
@RunWith(RobolectricTestRunner.class)
public class YardimIsteActivityTest {
    private Context app;
    private LocationManager konum;

    @Before
    public void izinVer() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        konum = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Address adres = new Address(Locale.getDefault());
        adres.setAddressLine(0, "Atatürk Bulvarı No:1");
        adres.setAdminArea("Ankara");
        adres.setSubAdminArea("Çankaya");
        // The static address is set again before each test, so a test that sets it to null does
        // not carry that over to the next one.
        AdresBulanGeocoder.adres = adres;
    }

    private YardimIsteActivity ac(boolean dogrulanmis) {
        // dogrulanmis decides whether the person counts as verified; an unverified one is refused
        // help, as declinedOrRefusedHelpRequestShowsWhy shows.
        vatandasKaydet("10000000146", dogrulanmis);
        return Robolectric.buildActivity(YardimIsteActivity.class).setup().get();
    }

    private void yardimIste(YardimIsteActivity activity, int dugme) {
        activity.findViewById(R.id.btnYardimIste).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dugme).performClick();
    }

    private void konumBildir(double enlem, double boylam) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(enlem);
        fix.setLongitude(boylam);
        // This accuracy of 12.5 is the figure the confirmation message reports as the distance in
        // metres.
        fix.setAccuracy(12.5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(konum).simulateLocation(fix);
    }

    private JsonObject ihbarOf(String kisiId) {
        // Takes the first report whose request id equals kisiId; get() throws
        // NoSuchElementException if no such report was stored.
        return SUNUCU.ihbarlar.values().stream().filter(i -> i.istek.get("id").getAsString().equals(kisiId)).findFirst().get().istek;
    }

    @Test
    public void helpRequestSendsTheAddressOfTheLatestFix() {
        YardimIsteActivity activity = ac(true);
        // The fix comes before the click, so the request must use the latest fix already received.
        konumBildir(39.92, 32.85);

        yardimIste(activity, DialogInterface.BUTTON_POSITIVE);
        bekle(() -> sonMesaj() != null && sonMesaj().startsWith("Yardım isteğiniz alınmıştır."));
        // The message ends with the address line from @Before and the accuracy 12.5 given in
        // konumBildir.
        assertTrue(sonMesaj().endsWith("Konumunuz: Atatürk Bulvarı No:1 Doğruluk (Konuma Olan Uzaklık): 12.5 Metre"));
        JsonObject ihbar = ihbarOf(new PrefManager(activity).getUserDetails().get("kisiId"));
        assertEquals("Ankara", ihbar.get("ilAdi").getAsString());
        assertEquals("Çankaya", ihbar.get("ilceAdi").getAsString());
        assertEquals("39.92", ihbar.get("enlem").getAsString());
        assertEquals("10000000146", ihbar.get("kimlikNumarasi").getAsString());
        assertNotNull(ihbar.get("adres"));
        // Live tracking was not switched on here, so no service may have been started.
        assertEquals(null, shadowOf(activity).getNextStartedService());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("10000000146")));
    }

    @Test
    public void fixWithNoAddressStillSendsItsCoordinates() {
        // With a null address the geocoder finds nothing, and the request must still go out with
        // the latitude.
        AdresBulanGeocoder.adres = null;
        YardimIsteActivity activity = ac(true);
        konumBildir(39.92, 32.85);

        yardimIste(activity, DialogInterface.BUTTON_POSITIVE);
        bekle(() -> sonMesaj() != null && sonMesaj().startsWith("Yardım isteğiniz alınmıştır."));
        assertEquals("39.92", ihbarOf(new PrefManager(activity).getUserDetails().get("kisiId")).get("enlem").getAsString());
    }

    @Test
    public void declinedOrRefusedHelpRequestShowsWhy() {
        YardimIsteActivity activity = ac(false);
        yardimIste(activity, DialogInterface.BUTTON_NEGATIVE);
        // Declining shows yrdmIptl. The person is unverified, so confirming next is refused by the
        // server.
        bekle(() -> activity.getString(R.string.yrdmIptl).equals(sonMesaj()));

        yardimIste(activity, DialogInterface.BUTTON_POSITIVE);
        bekle(() -> "Doğrulanmış kayıt bulunamadı.".equals(sonMesaj()));
    }

    @Test
    public void liveTrackingSendsEachFixWithTheReportUntilStopped() {
        YardimIsteActivity activity = ac(true);
        // The flag is set before the click so that the request starts LocationUpdateService
        // carrying the new report's ihbarId.
        new PrefManager(activity).setCanliTakipMi("true");
        yardimIste(activity, DialogInterface.BUTTON_POSITIVE);
        bekle(() -> shadowOf(activity).peekNextStartedService() != null);
        Intent baslat = shadowOf(activity).getNextStartedService();
        assertEquals(LocationUpdateService.class.getName(), baslat.getComponent().getClassName());
        String ihbarId = baslat.getStringExtra("ihbarId");

        // Robolectric only records start requests, so the recorded intent is replayed into a real
        // service instance here.
        ServiceController<LocationUpdateService> servis = Robolectric.buildService(LocationUpdateService.class, baslat).create().startCommand(0, 1);
        assertNotNull(shadowOf(servis.get()).getLastForegroundNotification());
        // A later fix is sent under ihbarId and lands in that report's konumlar list.
        konumBildir(41.01, 28.97);
        bekle(() -> !SUNUCU.ihbarlar.get(ihbarId).konumlar.isEmpty());
        assertEquals("41.01", SUNUCU.ihbarlar.get(ihbarId).konumlar.get(0).get("enlem").getAsString());

        activity.stopService();
        assertEquals(LocationUpdateService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // Destroying the service must remove its location listener from the LocationManager.
        servis.destroy();
        assertFalse(shadowOf(konum).getLocationUpdateListeners().contains(servis.get()));
    }

    @Test
    public void surveyConsentIsKeptByTheServer() {
        YardimIsteActivity activity = ac(true);
        String id = new PrefManager(activity).getUserDetails().get("kisiId");
        // Called directly rather than through a view; afterwards both the server and PrefManager
        // must hold true.
        activity.AnketKatilimIstegiGuncelle("true");
        bekle(() -> activity.getString(R.string.isteginizAlinmistir).equals(sonMesaj()));
        assertEquals("true", SUNUCU.kisiler.get(id).anketeKatilacakMi);
        assertEquals("true", new PrefManager(activity).getUserDetails().get("anketeKatilacakMi"));
    }
}
