/*
 * Runs as a foreground service that registers for GPS fixes and posts each fix, paired with the
 * report id from the starting intent, to the server through Service. onStartCommand stores the id,
 * shows the notification, creates the sender and registers for updates. onLocationChanged uses
 * what was stored there, and onDestroy unregisters.
 */
package tr.gov.norvimex.kades.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.app.Config;
import tr.gov.norvimex.kades.entity.KonumGuncelleIstek;

/**
 * Live tracking. YardimIsteActivity starts it with the report's "ihbarId" after a help request;
 * as a foreground service it sends every location fix with that id to the server until it is
 * stopped.
 */
public class LocationUpdateService extends android.app.Service implements LocationListener {
    private static final String TAG = LocationUpdateService.class.getSimpleName();
    private static final String KANAL_ID = "canliTakip";

    private Service servis;
    private String ihbarId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ihbarId = intent.getStringExtra("ihbarId");
        // From API 26 a notification needs an existing channel, so the channel is created before
        // startForeground; creating it again with the same id does no harm.
        if (Build.VERSION.SDK_INT >= 26)
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(KANAL_ID, getString(R.string.canliTakip), NotificationManager.IMPORTANCE_LOW));
        startForeground(1, new NotificationCompat.Builder(this, KANAL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(getString(R.string.canliTakip))
                .build());
        servis = new Service(getApplicationContext());
        // Without the fine location permission no updates are requested: the service stays in the
        // foreground but sends nothing. Otherwise fixes come at most every 5000 ms, with no
        // minimum distance.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        // If the process is killed, the system restarts the service with the last intent again, so
        // ihbarId is restored.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Coordinates travel as text, for example latitude 39.92 becomes "39.92".
        KonumGuncelleIstek istek = new KonumGuncelleIstek(ihbarId, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        // Service calls onSuccess for failures too, passing the error body or null, so only the
        // logged text tells success from failure.
        servis.ServisCagrisiYapJsonObject(istek, Config.KONUMGUNCELLE_MTD, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onProgressStatus(int status) {

            }
        });
    }

    @Override
    public void onDestroy() {
        locationManager().removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private LocationManager locationManager() {
        return (LocationManager) getSystemService(LOCATION_SERVICE);
    }
}
