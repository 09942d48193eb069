/*
 * Lets the user send an emergency help request with their stored profile and current location, and
 * optionally starts a live-tracking foreground service afterwards. The Google API client is
 * connected in onCreate and onResume. onConnected asks for one-second high-accuracy updates, and
 * onLocationChanged reverse-geocodes each fix into the shared string fields adres, il, ilce, enlem
 * and boylam. The help button opens a confirmation dialog, and on "yes" YardimIste reads those
 * fields and the profile to post the request. Permission and device-settings checks run through
 * checkLocationPermission, gpsKontrol and their result callbacks. A provider-change receiver
 * re-runs the settings check whenever GPS turns off.
 */
package tr.gov.norvimex.kades.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.Json.MyJsonParser;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.entity.AnketeKatilmaIstek;
import tr.gov.norvimex.kades.entity.BaseCevap;
import tr.gov.norvimex.kades.entity.YardimIsteCevap;
import tr.gov.norvimex.kades.entity.YardimIsteIstek;
import tr.gov.norvimex.kades.entity.YardimIsteIstekYabanci;
import tr.gov.norvimex.kades.helper.PrefManager;
import tr.gov.norvimex.kades.service.LocationUpdateService;
import tr.gov.norvimex.kades.service.Service;

//////////////////////////////////////////////// İmplements Edilen Sınıflar ////////////////////////////////////////////////
public class YardimIsteActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /////////////////////////////////////////////// Değişken Tanımlamaları ///////////////////////////////////////////////
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Request code passed to requestPermissions in checkLocationPermission and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Request code given to startResolutionForResult in gpsKontrol; onActivityResult only reacts
     * when this code comes back.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private static final String TAG = YardimIsteActivity.class.getSimpleName();

    AnketeKatilmaIstek anketKatilimIstek;
    YardimIsteIstekYabanci istekYabanci;
    YardimIsteIstek istek;
    /**
     * Holds the latest info dialog built by dialogOlustur, so its OK button can close it through
     * this field.
     */
    AlertDialog dialog;
    Service servis;
    /**
     * Blocking wait dialog, recreated by donenDialogOlustur for each service call and dismissed in
     * the callbacks; it stays null until the first call.
     */
    Dialog donenDialog;
    Context context;
    MyJsonParser parser;
    YardimIsteCevap cevap;
    BaseCevap anketKatilimCevap;
    Typeface typeFace,titillium;
    TextView txtYardimIste, txtYardimEgmBaslik,txtYardimAciklma;
    /**
     * Read once in onCreate; kisiId, belgeSeriNo, yabanciMi, kimlikNo and Dil come from this
     * snapshot, while canliTakip and uyrukId are read fresh from pref at send time.
     */
    HashMap<String, String> profil;
    ImageButton yardimIste;
    private PrefManager pref;
    Button btnAyar;
    // gps değişkenleri
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    List<Address> addresses;
    /**
     * Accuracy of the last fix in metres, as reported by Location.getAccuracy.
     */
    Float dogruluk;
    Geocoder geocoder;
    /**
     * These start empty, so a request confirmed before the first location fix sends empty
     * coordinates and address.
     */
    String adres = "", il = "", ilce = "", enlem = "", boylam = "";
    /**
     * Counts location fixes so that only the first address gets logged.
     */
    int konumSayaci = 0;
    boolean flag = true;


    /**
     * Fades from full opacity to 60% and is played on the help button as click feedback.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.6F);

//////////////////////////////////////////// Fonksiyon Tanımlamaları ///////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yardim_iste);
        yardimIste = findViewById(R.id.btnYardimIste);
        txtYardimAciklma = findViewById(R.id.txtYardimAciklama);
        // Appends the current calendar year to the rights text, e.g. the string followed by "
        // 2025" in that year.
        txtYardimAciklma.setText(getResources().getString(R.string.haklar) + " " + Calendar.getInstance().get(Calendar.YEAR));
        // Connects early so location updates can begin before the user presses help; onConnected
        // then requests them.
        buildGoogleApiClient();
        txtYardimIste = findViewById(R.id.txtYardimIste);
        txtYardimEgmBaslik = findViewById(R.id.txtYardimEgmBaslik);
        typeFace = Typeface.createFromAsset(getAssets(), "tekoregular.ttf");
        titillium = Typeface.createFromAsset(getAssets(), "titilliumwebregular.ttf");

        txtYardimEgmBaslik.setTypeface(typeFace);
        txtYardimIste.setTypeface(typeFace);
        txtYardimAciklma.setTypeface(titillium);
        // getDimension already returns pixels, so the size is not scaled again.
        txtYardimEgmBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));
        btnAyar = findViewById(R.id.btnAyarlar);
        pref = new PrefManager(this);
        // Profile values are captured here once; later changes to the stored profile are not seen
        // by YardimIste until the activity is recreated.
        profil = pref.getUserDetails();
        servis = new Service(getApplicationContext());
        parser = new MyJsonParser();

        // Only the language: the name, identity number, birth year and phone stay out of the log.
        Log.e(TAG, "Dil: " + pref.getUserDetails().get("Dil"));

        // Logs whether the app is still waiting for an SMS, as true or false.
        Log.e(TAG, Boolean.toString(pref.isWaitingForSms()));

        // Runtime permission prompts exist only from API 23; below it the permission is granted at
        // install and gpsKontrol is not run from here.
        if (Build.VERSION.SDK_INT >= 23)
            checkLocationPermission();

        // The button plays the fade animation first and then opens the same confirmation flow as
        // the text label below.
        yardimIste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                YardimIste();
            }
        });

        // Tapping the label opens the confirmation without the animation.
        txtYardimIste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YardimIste();
            }
        });

        // Opens the settings screen; this activity stays on the back stack.
        btnAyar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AyarlarActivity.class);
                startActivity(intent);
            }
        });

    }

    //Servis Başlatan Fonksiyon
    public void startService(String ihbarId) {
        // Passes the id returned by the server to the tracking service as the "ihbarId" extra;
        // ContextCompat uses startForegroundService on API 26+ and plain startService before that.
        Intent serviceIntent = new Intent(this, LocationUpdateService.class);
        serviceIntent.putExtra("ihbarId", ihbarId);
        ContextCompat.startForegroundService(this, serviceIntent);
        Log.d("Locations", "Service Started");
    }

    //Servisi Durduran Fonksiyon
    public void stopService() {
        // Calls the framework stopService(Intent) overload; this no-argument method only adds a
        // log line.
        stopService(new Intent(this, LocationUpdateService.class));
        Log.d("Locations", "Service stop");
    }

    //Anket Katılım İsteği Kaydeden Fonksiyon
    public void AnketKatilimIstegiGuncelle(String kisiId) {
        // Shows the blocking wait dialog before the call, so the user cannot trigger another
        // request while it runs.
        donenDialogOlustur();
        try {
            // The stored user's kisiId goes first and the argument second in the request.
            anketKatilimIstek = new AnketeKatilmaIstek(pref.getUserDetails().get("kisiId"), kisiId);
            servis.ServisCagrisiYapJsonObject(anketKatilimIstek, "AnketeKatilmaIstegiGuncelle", new VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The wait dialog is closed before any result dialog is shown.
                    donenDialog.dismiss();
                    // A reply that cannot be parsed yields null and falls to the generic error
                    // branch below.
                    anketKatilimCevap = parser.fromJson(result, BaseCevap.class);
                    Log.e(TAG, result);
                    if (anketKatilimCevap != null) {
                        if (anketKatilimCevap.isBasariliMi()) {
                            dialogOlustur(getString(R.string.basarili), getString(R.string.isteginizAlinmistir));
                            // Participation is recorded locally only after the server reports
                            // success.
                            pref.setAnketeKatilacakMi("true");
                        } else {
                            dialogOlustur(getString(R.string.hata), getString(R.string.isteginizAlinamadi));
                        }
                    } else {
                        if (donenDialog.isShowing())
                            donenDialog.dismiss();

                        dialogOlustur(getString(R.string.hata), getString(R.string.isteginizAlinamadi));
                    }
                }

                @Override
                public void onProgressStatus(int progress) {

                }
            });
        } catch (Exception e) {
            // Only catches failures thrown while building or sending the request; failures inside
            // the callback happen later and are not caught here.
            if (donenDialog.isShowing())
                donenDialog.dismiss();

            dialogOlustur(getString(R.string.hata), getString(R.string.isteginizAlinamadi));
        }
    }

    //Başlık ve mesajla bilgi dialogu gösteren fonksiyon
    private void dialogOlustur(String baslik, String mesaj) {
        // A fresh dialog is created each time and replaces the field, so older info dialogs are no
        // longer referenced.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(mesaj);
        dialog.setTitle(baslik);
        dialog.setIcon(R.mipmap.logo);
        dialog.setCancelable(true);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.tamam),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The parameter named dialog shadows the field, so the field is reached
                        // through the outer instance.
                        YardimIsteActivity.this.dialog.dismiss();
                    }
                });
        dialog.show();
    }

    //Servis çağrısı sürerken gösterilen, kapatılamayan bekleme dialogu
    private void donenDialogOlustur() {
        // Uses the activity as context, because a Dialog needs a window token.
        context = YardimIsteActivity.this;
        donenDialog = new Dialog(context);
        donenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        donenDialog.setContentView(R.layout.custom_dialog);
        // Back and outside taps cannot close it; only the service callbacks or the catch blocks
        // dismiss it.
        donenDialog.setCancelable(false);
        donenDialog.show();
    }

    //GoogleApiClient oluşturuyor
    protected synchronized void buildGoogleApiClient() {
        // This activity receives both connection callbacks and failures. connect() returns at once
        // and onConnected fires later.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates every 1000 ms at high accuracy keep enlem and boylam close to current while the
        // screen is open.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Without fine-location permission no updates are requested on this connection; the next
        // connect, from onResume after onPause disconnects, runs this check again.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs for each fix from the request in onConnected and refreshes the fields that
        // YardimIste sends.
        mLastLocation = location;
        if (mLastLocation != null) {
            geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for up to five addresses for the coordinates, but only the first is used.
                addresses = geocoder.getFromLocation(
                        mLastLocation.getLatitude(),
                        mLastLocation.getLongitude(),
                        5);
                // A fix with no address still sends its coordinates; il and ilce keep the last ones.
                if (addresses != null && !addresses.isEmpty()) {
                    adres = addresses.get(0).getAddressLine(0);
                    ilce = addresses.get(0).getSubAdminArea();
                    il = addresses.get(0).getAdminArea();
                } else
                    adres = "";
                // Accuracy, latitude and longitude are taken even when no address was found, so
                // coordinates still reach the request.
                dogruluk = mLastLocation.getAccuracy();
                enlem = String.valueOf(mLastLocation.getLatitude());
                boylam = String.valueOf(mLastLocation.getLongitude());
                // Example: address "X" with accuracy 12.5 gives "X Doğruluk (Konuma Olan Uzaklık):
                // 12.5 Metre"; with no address the string starts with the space.
                adres = adres + " Doğruluk (Konuma Olan Uzaklık): " + dogruluk + " Metre";
                // konumSayaci is 0 only before the first fix, so only that fix is logged.
                if (konumSayaci < 1)
                    Log.e(TAG, adres);
                konumSayaci++;
            } catch (IOException e) {
                // A geocoder I/O failure clears address and coordinates; il, ilce and dogruluk
                // keep their previous values.
                adres = "";
                enlem = "";
                boylam = "";
                e.printStackTrace();
            }
        } else {
            // A null fix clears the same three fields as the I/O failure.
            adres = "";
            enlem = "";
            boylam = "";
        }
    }

    //Konum iznini kontrol ediyor
    public boolean checkLocationPermission() {
        // Returns false after asking for permission, or true after starting the settings check
        // when permission is already held.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Either answer to the rationale check leads to the same permission request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            gpsKontrol();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty result array, as when the request is interrupted, counts as a denial
                // and shows the warning dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is re-read before gpsKontrol, which needs the client built in
                    // onCreate.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        gpsKontrol();
                    }
                } else {
                    // Not cancelable, so the user must choose: "allow" asks for permission again
                    // through checkLocationPermission, and "cancel" leaves location off.
                    final AlertDialog gpsDialog = new AlertDialog.Builder(this).create();
                    gpsDialog.setMessage(getString(R.string.konumUyari));
                    gpsDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.izinVer),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    checkLocationPermission();
                                    gpsDialog.dismiss();
                                }
                            });
                    gpsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    gpsDialog.dismiss();
                                }
                            });
                    gpsDialog.setCancelable(false);
                    gpsDialog.show();
                }
            }
        }
    }

    //GPS Servisinin açık olup olmadığını kontrol ediyor.
    public void gpsKontrol() {
        // This local request shadows the field and only describes the needs for the settings
        // check; it does not drive the updates started in onConnected.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Needs mGoogleApiClient to have been built; onCreate builds it before any path that
        // reaches here.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();

                switch (status.getStatusCode()) {
                    // When settings already satisfy the request, or cannot be changed, nothing
                    // further happens.
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system dialog that offers to turn location on; the user's
                            // answer returns through onActivityResult with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(YardimIsteActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    //Konum servisi açılmadıysa tekrar açması için dialog oluşturuyor
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes pass through the switch untouched.
        final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        break;
                    case Activity.RESULT_CANCELED:
                        // If the user declines the system dialog, this dialog offers to retry.
                        // "Allow" runs gpsKontrol again and can reopen the system dialog,
                        // repeating until the user accepts or picks cancel.
                        final AlertDialog gpsDialog = new AlertDialog.Builder(this).create();
                        gpsDialog.setMessage(getString(R.string.cihazKonum));
                        gpsDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.izinVer),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        gpsKontrol();
                                        gpsDialog.dismiss();
                                    }
                                });
                        gpsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        gpsDialog.dismiss();
                                    }
                                });
                        gpsDialog.setCancelable(false);
                        gpsDialog.show();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    //Onay dialogu gösterip onaylanırsa yardım isteğini gönderiyor.
    public void YardimIste() {
        // One listener serves both confirmation buttons and tells them apart by the which
        // argument.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                        donenDialogOlustur();
                        String kimlik;
                        String yabanciMi;
                        // The document serial number is sent only by the branch where yabanciMi is
                        // "true"; the other branch sends kimlikNo.
                        kimlik = profil.get("belgeSeriNo");
                        yabanciMi = profil.get("yabanciMi");
                        try {
                            // A missing yabanciMi value throws here and ends in the catch below,
                            // which shows the generic error.
                            if (yabanciMi.equals("true")) {
                                // The yabanciMi branch also sends uyrukId and posts to the
                                // "IhbarKaydiOlusturYabanci" operation; canliTakip is read fresh
                                // from pref.
                                istekYabanci = new YardimIsteIstekYabanci(profil.get("kisiId"), enlem, boylam, adres, il, ilce, kimlik, profil.get("Dil"), pref.getUserDetails().get("canliTakip"), pref.getUserDetails().get("uyrukId"));
                                servis.ServisCagrisiYapJsonObject(istekYabanci, "IhbarKaydiOlusturYabanci", new VolleyCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        donenDialog.dismiss();
                                        cevap = parser.fromJson(result, YardimIsteCevap.class);
                                        Log.e(TAG, result);
                                        if (cevap != null) {
                                            if (cevap.isBasariliMi()) {
                                                // The success text is the server message followed by
                                                // the location label and the current adres, which
                                                // includes the accuracy suffix.
                                                dialogOlustur(getString(R.string.ihbarBaslik), cevap.getMesaj() + getString(R.string.Konumunuz) + adres);
                                                // Tracking starts only when canliTakip is exactly
                                                // "true"; a null value is treated as no tracking.
                                                if ("true".equals(pref.getUserDetails().get("canliTakip")))
                                                    startService(cevap.getIhbarId());
                                            } else {
                                                dialogOlustur(getString(R.string.hata), cevap.getMesaj());
                                            }
                                        } else {
                                            if (donenDialog.isShowing())
                                                donenDialog.dismiss();

                                            dialogOlustur(getString(R.string.hata), getString(R.string.yardimHata));
                                        }
                                    }

                                    @Override
                                    public void onProgressStatus(int progress) {

                                    }
                                });
                            } else {
                                // The other path posts to "IhbarKaydiOlustur" with kimlikNo and
                                // without a nationality field.
                                istek = new YardimIsteIstek(profil.get("kisiId"), enlem, boylam, adres, il, ilce, profil.get("kimlikNo"), profil.get("Dil"), pref.getUserDetails().get("canliTakip"));
                                // Logs the outgoing request through its toString.
                                Log.e(TAG, istek.toString());
                                servis.ServisCagrisiYapJsonObject(istek, "IhbarKaydiOlustur", new VolleyCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        donenDialog.dismiss();
                                        cevap = parser.fromJson(result, YardimIsteCevap.class);
                                        Log.e(TAG, result);
                                        if (cevap != null) {
                                            if (cevap.isBasariliMi()) {
                                                dialogOlustur(getString(R.string.ihbarBaslik), cevap.getMesaj() + getString(R.string.Konumunuz) + adres);
                                                if ("true".equals(pref.getUserDetails().get("canliTakip")))
                                                    startService(cevap.getIhbarId());
                                            } else {
                                                dialogOlustur(getString(R.string.hata), cevap.getMesaj());
                                            }
                                        } else {
                                            if (donenDialog.isShowing())
                                                donenDialog.dismiss();

                                            dialogOlustur(getString(R.string.hata), getString(R.string.yardimHata));
                                        }
                                    }

                                    @Override
                                    public void onProgressStatus(int progress) {

                                    }
                                });
                            }


                        } catch (Exception e) {
                            // Covers exceptions thrown while building or sending either request,
                            // including a missing yabanciMi.
                            if (donenDialog.isShowing())
                                donenDialog.dismiss();

                            dialogOlustur(getString(R.string.hata), getString(R.string.yardimHata));
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        dialogOlustur(getString(R.string.bilgilendirme), getString(R.string.yrdmIptl));
                        break;
                }
            }
        };

        // Closing this dialog without pressing a button sends nothing and shows nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.yrdmuyari).setPositiveButton(R.string.evet, dialogClickListener)
                .setNegativeButton(R.string.hayir, dialogClickListener).show();
    }

    /**
     * Wraps the settings check so it can be posted to a Handler from the receiver.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            gpsKontrol();
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the activity is
     * in the foreground.
     */
    private BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Make sure it's our intent
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                // Only the GPS provider is checked; other location providers do not affect the
                // result.
                boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (statusOfGPS) {
                    Log.e(TAG, "GPS is Enabled in your device");
                } else {
                    // When GPS is turned off, the settings check is posted 10 ms later on the
                    // main-thread looper, where registered receivers run.
                    new Handler().postDelayed(sendUpdatesToUI, 10);
                    Log.e(TAG, "GPS is Disabled in your device");
                }
            }
        }
    };

    @Override
    protected void onPause() {
        // Disconnecting also stops the location updates requested in onConnected, so no fixes
        // arrive while paused.
        mGoogleApiClient.disconnect();
        if (gpsLocationReceiver != null)
            unregisterReceiver(gpsLocationReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reconnecting triggers onConnected again, which re-checks permission and restarts
        // updates.
        super.onResume();
        mGoogleApiClient.connect();
        // Re-registers for provider changes; this pairs with the unregister in onPause, so each
        // resume registers once.
        registerReceiver(gpsLocationReceiver, new IntentFilter(BROADCAST_ACTION));
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes the activity; a tracking service started earlier keeps
        // running, since nothing here stops it.
        super.onBackPressed();
    }
}
