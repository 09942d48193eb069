/*
 * Checks the two location prompts. A refused permission in MainActivity shows the konumUyari
 * dialog. A GPS provider switched off while YabanciMainActivity runs sends the user to location
 * settings and, on cancel, shows cihazKonum.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tr.gov.norvimex.kades.SunucuYardimcisi.SUNUCU;
import static tr.gov.norvimex.kades.SunucuYardimcisi.sonMesaj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import tr.gov.norvimex.kades.R;

/** The location permission and the device's location switch. */
@RunWith(RobolectricTestRunner.class)
public class KonumTest {

    @Test
    public void refusedPermissionShowsWhyItIsNeeded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup itself must have requested the permission, and it must be the first one asked for.
        ShadowActivity.PermissionsRequest istek = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, istek.requestedPermissions[0]);

        activity.onRequestPermissionsResult(istek.requestCode, istek.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.konumUyari), sonMesaj());
    }

    @Test
    public void locationSwitchedOffAsksToTurnItOnAgain() {
        // Touching SUNUCU points the app at the test server before Config is first read.
        SUNUCU.getPort();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        YabanciMainActivity activity = Robolectric.buildActivity(YabanciMainActivity.class).setup().get();

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // After switching GPS off, the test sends the provider-change broadcast itself.
        activity.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Advances the paused main looper's clock by 20 ms and runs what is due, so the queued
        // broadcast reaches the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ShadowActivity.IntentForResult ayarlar = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, ayarlar.intent.getAction());

        // A cancelled settings screen, as when the user backs out without turning location on.
        shadowOf(activity).receiveResult(ayarlar.intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.cihazKonum), sonMesaj());
    }
}
