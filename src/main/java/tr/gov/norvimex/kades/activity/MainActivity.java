/*
 * Runs a registration screen that collects an identity number, first and last name, birth year and
 * mobile number, shows a terms text in the chosen language, and sends these fields with a province
 * and a survey-consent flag to a service. On a successful reply it saves the data through
 * PrefManager and replaces the task with SmsDogrulaActivity. Alongside this it connects a
 * GoogleApiClient, asks for high-accuracy location updates and reverse-geocodes only the first fix
 * to fill il and adres. Location permission and device location settings are checked at start,
 * after a permission grant, and when a providers-changed broadcast finds GPS off; refusing either
 * offers a retry or closes the screen. alanlariKontrolEt must run before kayitGonder reads
 * alanKontrol, okunduMu and the trimmed field strings.
 */
package tr.gov.norvimex.kades.activity;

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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.Json.MyJsonParser;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.entity.KayitCevap;
import tr.gov.norvimex.kades.entity.KayitIstek;
import tr.gov.norvimex.kades.helper.PrefManager;
import tr.gov.norvimex.kades.service.Service;

/**
 * Activity that is also its own GoogleApiClient connection callback, connection-failure listener
 * and fused location listener, so onConnected, onConnectionFailed and onLocationChanged below are
 * called on this instance.
 */
public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = MainActivity.class
            .getSimpleName();
    AlertDialog dialog;
    /**
     * Boxed Booleans that stay null until alanlariKontrolEt assigns them; kayitGonder calls that
     * method first, so unboxing them in its if statements does not meet null.
     */
    Boolean alanKontrol, okunduMu;
    EditText edtkimlikNo, edtAd, edtSoyad, edtDogumYili, edtCepTel;
    KayitCevap cevap;
    KayitIstek istek;
    Dialog donenDialog;
    Switch swOkudum, swAnketOnay;
    /**
     * il and adres are written only by onLocationChanged; if no address has been found before the
     * user submits, il is still null when it is passed into KayitIstek.
     */
    String secilenDil, kimlikNo, ad, soyad, dogumYili, cepTel, id, il, adres, Dil;
    TextView txtKosullar, txtDogumYili, txtCepTel, txtKimlikNo, txtAd, txtSoyad, txtEgmBaslik, txtUygKulSart;
    Service servis;
    MyJsonParser parser;
    ProgressBar progressBar;
    ImageView logo;
    Context context;
    Button btndogrula;
    WebView wvKosullar;
    Typeface teko, titillium;
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult acts only when
     * this value comes back.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * System action broadcast when location providers are switched on or off; the receiver below
     * is registered for it in onCreate.
     */
    private final static String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    // konum istegi
    LocationRequest mLocationRequest;
    // En son yapılan sağlanan konum.
    Location mLastLocation;
    //konum istekleri için üstünlerinitelik istemcimiz.
    GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the settings resolution dialog started in gpsKontrol, matched again in
     * onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private PrefManager pref;
    /**
     * Collects the terms text line by line in onCreate before it is set on txtKosullar.
     */
    private StringBuilder txtAsset = new StringBuilder();
    /**
     * Counts every onLocationChanged call; geocoding happens only while it is still 0, so at most
     * one lookup is done for the life of this instance.
     */
    int konumSayaci = 0;
    /**
     * Reader for the terms asset, opened in onCreate and closed in the finally block there.
     */
    BufferedReader reader = null;

    /**
     * Listens for provider changes so that switching GPS off while the screen is open brings back
     * the location settings check.
     */
    private BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //If Action is Location
            //Eğer Eylem bir Yer ise
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                // Only the GPS provider is checked, so a device with network location on but GPS
                // off still takes the else branch.
                Boolean GpsStatus = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);

                //Check if GPS is turned ON or OFF
                //GPS A AÇIK veya KAPALI olup olmadığını kontrol edin
                if (GpsStatus) {
                    // Nothing is requested when GPS is on; this branch only logs.
                    Log.e(TAG, "GPS is Enabled in your device");
                } else {
                    //If GPS turned OFF show Location Dialog
                    //GPS A KAPALI ise Konum İletişim Kutusunu Göster
                    new Handler().postDelayed(sendUpdatesToUI, 10);
                    // The Handler is created inside onReceive, which runs on the main thread, so
                    // sendUpdatesToUI runs gpsKontrol on the main thread about 10 ms later.
                    Log.e(TAG, "GPS is Disabled in your device");
                }
            }
        }
    };

    /**
     * Wraps gpsKontrol so the receiver can post it through a Handler instead of calling it inside
     * onReceive.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
        gpsKontrol();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);
        btndogrula = findViewById(R.id.btnGonder);
        swOkudum = findViewById(R.id.swOkudum);
        swAnketOnay = findViewById(R.id.swAnketOnay);
        edtkimlikNo = findViewById(R.id.edtKimlikNo);
        edtAd = findViewById(R.id.edtAd);
        edtSoyad = findViewById(R.id.edtSoyad);
        edtDogumYili = findViewById(R.id.edtDogumYili);
        edtCepTel = findViewById(R.id.edtCepTel);
        progressBar = findViewById(R.id.prgKayit);
        txtKosullar = findViewById(R.id.txtAciklama);
        // Service is built with the application context and sends the registration request in
        // kayitGonder.
        servis = new Service(getApplicationContext());
        parser = new MyJsonParser();
        logo = findViewById(R.id.kadinDestekLogo);
        pref = new PrefManager(this);
        // Glide loads the logo drawable into the ImageView asynchronously.
        Glide.with(getApplicationContext()).load(R.drawable.kadindesteklogo).into(logo);
        //İstemci oluşturuluyor ve bağlanılıyor.
        buildGoogleApiClient();

        //textviewlerin tanımlanması
        txtKimlikNo = findViewById(R.id.txtKimlikNo);
        txtAd = findViewById(R.id.txtAd);
        txtSoyad = findViewById(R.id.txtSoyad);
        txtDogumYili = findViewById(R.id.txtDogumYili);
        txtCepTel = findViewById(R.id.txtCepTel);
        txtUygKulSart = findViewById(R.id.txtUygKulSart);
        txtEgmBaslik = findViewById(R.id.txtEgmBaslik);
        //font tanımlama
        teko = Typeface.createFromAsset(getAssets(), "tekoregular.ttf");
        titillium = Typeface.createFromAsset(getAssets(), "titilliumwebregular.ttf");

        //fontları tanımlama
        txtEgmBaslik.setTypeface(teko);
        txtKimlikNo.setTypeface(titillium);
        txtAd.setTypeface(titillium);
        txtSoyad.setTypeface(titillium);
        txtDogumYili.setTypeface(titillium);
        txtCepTel.setTypeface(titillium);
        txtUygKulSart.setTypeface(titillium);
        swOkudum.setTypeface(titillium);
        swAnketOnay.setTypeface(titillium);

        //font boyutu ayarlama
        txtEgmBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));

        //gps durum değişikliklerini dinleyen alıcı
        registerReceiver(gpsLocationReceiver, new IntentFilter(
                BROADCAST_ACTION));

        // Picks a terms asset from the language code passed in by the previous activity and reads
        // it into txtAsset.
        try {
            //gelen activity içeriğini alıyoruz.
            Intent intent = getIntent();
            if (intent != null) {
                // The language comes from the "Dil" extra; when it is missing the code falls back
                // to "tr", which opens kosullar.txt.
                secilenDil = intent.getStringExtra("Dil");//diğer activity den dil değeri alınıyor
                if (secilenDil == null) {
                    secilenDil = "tr";//eğer dil değeri null ise default dil değeri olarak türkçe ayarlanıyor ve aşşağıdaki if bloğunda da türkçe seçiliyor.
                }

                // Each supported code opens its own asset, for example "en" opens kosullar(en).txt
                // and "ku" opens kosullar(ku).txt; the same secilenDil is sent later in the
                // request and saved to preferences.
                if (secilenDil.equals("ar")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(ar).txt")));
                } else if (secilenDil.equals("tr")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar.txt")));
                } else if (secilenDil.equals("en")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(en).txt")));
                } else if (secilenDil.equals("fa")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(fa).txt")));
                } else if (secilenDil.equals("fr")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(fr).txt")));
                } else if (secilenDil.equals("ru")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(ru).txt")));
                } else if (secilenDil.equals("de")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(de).txt")));
                } else if (secilenDil.equals("es")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(es).txt")));
                } else if (secilenDil.equals("ku")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(ku).txt")));
                } else if (secilenDil.equals("ky")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(ky).txt")));
                } else if (secilenDil.equals("uz")) {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("kosullar(uz).txt")));
                }
            }
            String mLine;
            // readLine drops line endings, so a '\n' is appended after each line to keep the
            // text's line breaks in the TextView.
            while ((mLine = reader.readLine()) != null) {
                txtAsset.append(mLine);
                txtAsset.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally whether reading worked or not; an error while
            // closing is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            // Runs in finally, so whatever was read before an IOException, even nothing, is still
            // shown.
            txtKosullar.setText(txtAsset);
        }
        // Runtime permission prompts exist from API 23 on; below that this call is skipped and
        // gpsKontrol is not started from onCreate.
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        }

        // Submitting runs the whole check-and-send path in kayitGonder.
        btndogrula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kayitGonder();
            }
        });

    }

    //Dogrulama isml=ei için gerekli olan servise kayıt gönderme işlemini yapıyoruz.
    private void kayitGonder() {
        // Reads and checks the fields first; it sets alanKontrol, okunduMu and the string fields
        // used below and shows its own warning dialog when a check fails.
        alanlariKontrolEt();
        if (alanKontrol) {
            if (okunduMu) {
                try {

                    // Shows the non-cancelable progress dialog before the request; onSuccess
                    // dismisses it as its first step.
                    donenDialogOlustur();

                    // Sends the identity number, first name, birth year, last name, phone,
                    // geocoded province, language and the survey switch as the string "true" or
                    // "false", in that order.
                    istek = new KayitIstek(kimlikNo, ad, dogumYili, soyad, cepTel, il, secilenDil, String.valueOf(swAnketOnay.isChecked()));
                        // Calls the service operation "SahisKaydiOlustur"; the reply comes back as
                        // a raw string in onSuccess.
                        servis.ServisCagrisiYapJsonObject(istek, "SahisKaydiOlustur", new VolleyCallback() {
                            @Override
                            public void onSuccess(String result) {
                                donenDialog.dismiss();
                                Log.e(TAG, "onSuccess: "+ result );
                                // A reply that the parser cannot turn into KayitCevap gives null
                                // and takes the generic error branch below.
                                cevap = parser.fromJson(result, KayitCevap.class);
                                if (cevap != null) {
                                    if (cevap.isSuccess()) {
                                        // The id returned by the service is saved with the login
                                        // data so later screens can use it.
                                        id = cevap.getId();

                                        // Saves the user's details, id, language and survey
                                        // choice; the remaining slots are stored as null and the
                                        // string "false".
                                        pref.createLogin(ad, soyad, kimlikNo, dogumYili, cepTel, id, secilenDil, String.valueOf(swAnketOnay.isChecked()), null, "false", null , null);

                                        //kullanıcıyı yönlendirme
                                        Intent intent = new Intent(MainActivity.this, SmsDogrulaActivity.class);
                                        // Clearing the task means Back from the SMS screen does
                                        // not return to this form, and finish closes this instance
                                        // as well.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // The service said no, so its own message is added after
                                        // the fixed error text.
                                        dialogOlustur(getString(R.string.hata), getString(R.string.kayitFalse) + " " + cevap.getMessage());
                                    }
                                } else {
                                    // Checked before dismissing so a dialog that is already closed
                                    // is not dismissed again.
                                    if (donenDialog.isShowing()) {
                                        donenDialog.dismiss();
                                    }
                                    dialogOlustur(getString(R.string.hata), getString(R.string.kayitHata));
                                }
                            }

                            @Override
                            public void onProgressStatus(int cProgressBar) {

                            }
                        });

                } catch (Exception ex) {
                    // This catch only covers exceptions thrown while the request is built and
                    // sent; errors inside onSuccess happen later and are not caught here.
                    if (donenDialog.isShowing()) {
                        donenDialog.dismiss();
                    }
                    dialogOlustur(getString(R.string.hata), getString(R.string.kayitHata));
                    ex.printStackTrace();
                }
            } else {
                // Every field is valid but the terms switch is off, so a warning is shown and
                // nothing is sent.
                dialogOlustur(getString(R.string.uyari), getString(R.string.okunduMu));
            }
        }
    }

    /**
     * Builds a titleless dialog from custom_dialog that cannot be cancelled with Back, so only
     * code can close it.
     */
    private void donenDialogOlustur() {
        context = this;
        donenDialog = new Dialog(context);
        donenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        donenDialog.setContentView(R.layout.custom_dialog);
        donenDialog.setCancelable(false);
        donenDialog.show();

    }

    /**
     * Creates a new AlertDialog on every call and stores it in the dialog field, which the OK
     * button then dismisses.
     */
    private void dialogOlustur(String baslik, String mesaj) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(mesaj);
        dialog.setTitle(baslik);
        dialog.setIcon(R.mipmap.logo);
        dialog.setCancelable(true);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    //eksik alanların olup olmadığını kontrol edecek metot yazıldı.
    private void alanlariKontrolEt() {
        // Each value is trimmed, so input made only of spaces counts as empty and lengths are
        // measured without edge spaces.
        kimlikNo = edtkimlikNo.getText().toString().trim();
        ad = edtAd.getText().toString().trim();
        soyad = edtSoyad.getText().toString().trim();
        dogumYili = edtDogumYili.getText().toString().trim();
        cepTel = edtCepTel.getText().toString().trim();

        // Only lengths and emptiness are checked, not digits: an 11-character identity number, any
        // non-empty names and a 4-character year such as 1990 pass, while 199 fails.
        okunduMu = swOkudum.isChecked();

        //alanların kontrolu
        if (kimlikNo.length() == 11 && !ad.equals("") && !soyad.equals("") && dogumYili.length() == 4) {
            // Passing the first check lets the phone check below run; failing it shows one warning
            // and skips the phone check.
            alanKontrol = true;
        } else {
            alanKontrol = false;
            dialogOlustur(getString(R.string.uyari),getString(R.string.eksikBilgi));
        }

        //cep telefonu numarasının uzunluğunun kontrolu
        if (alanKontrol) {
            // The phone must be exactly 11 characters after trimming; a 10-character entry fails
            // with its own warning, so at most one dialog is shown per call.
            if (cepTel.length() != 11) {
                alanKontrol = false;
                dialogOlustur(getString(R.string.uyari),getString(R.string.telUyari));
            }
        }
    }

    //konum tespitini yapmak için gerekli olan google api client un kullanılacağı STARTS
    protected synchronized void buildGoogleApiClient() {
        // The client uses this activity for its callbacks and adds only the location services API.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect is asynchronous; onConnected or onConnectionFailed is called later, and onResume
        // calls connect again after each pause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for a fix about every second at high accuracy; the first delivered fix is the one
        // that gets geocoded.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are requested only if permission is already held when the client connects; a
        // grant made later takes effect on the next connect, such as the one in onResume.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * A suspended connection is left alone; nothing here reconnects.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Connection failures are ignored, so no location arrives and il stays null.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // The latest fix is kept even after geocoding has already been done.
        mLastLocation = location;
        // Only the first non-null fix received while the counter is 0 is turned into an address.
        if (mLastLocation != null && konumSayaci < 1) {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for at most one address for the coordinates; when none is found, adres and
                // il keep their earlier values.
                List<Address> addresses = geocoder.getFromLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    adres = addresses.get(0).getAddressLine(0);
                    // getAdminArea gives the province-level area, which kayitGonder sends as il.
                    il = addresses.get(0).getAdminArea();
                }
            } catch (IOException e) {
                // A geocoder IOException is only logged; since the counter still goes up, no other
                // fix is tried later.
                e.printStackTrace();
            }

        }
        // Goes up on every callback and is never reset, so a reconnect after onResume does not
        // geocode again.
        konumSayaci += 1;
    }

    /**
     * Returns false right after asking for permission, with the answer handled in
     * onRequestPermissionsResult; returns true and runs the settings check when permission is
     * already held.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //eğer konumun izni yok ise konumun izni soruluyor
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Both branches make the same request; no separate rationale is shown.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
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
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty grantResults array counts as a denial and shows the dialog below.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks the permission again before starting the device location settings
                    // check.
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        gpsKontrol();
                    }
                } else {
                    // Non-cancelable prompt on denial: the positive button asks for permission
                    // again, the negative one closes this activity and shows a toast.
                    final AlertDialog gpsDialog = new AlertDialog.Builder(this).create();
                    gpsDialog.setMessage(getString(R.string.konumUyari));
                    gpsDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.izinVer),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkLocationPermission();
                                    gpsDialog.dismiss();
                                }
                            });
                    gpsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gpsDialog.dismiss();
                            finish();
                            Toast.makeText(MainActivity.this, getString(R.string.iptalUyari), Toast.LENGTH_LONG).show();
                        }
                    });
                    gpsDialog.setCancelable(false);
                    gpsDialog.show();
                }
                break;
            }
        }
    }

//isteğe bağlı, lokasyon ayarları ile ayrıntılı sorgu sonucunun ve ekstra bilgileri biz sağlayabiliriz.
// eğer bizim instance a ihtiyacımız var ise LocationSettingsRequest.getLocationSettingsStates() unu kullanmak gerekiyor.

    public void gpsKontrol() {
        // This request exists only to test device settings for high accuracy at 10 s and 5 s
        // intervals; real updates use the request made in onConnected.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Runs against mGoogleApiClient and reports asynchronously through the callback below.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Of the three handled codes, only RESOLUTION_REQUIRED leads to any action;
                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE do nothing.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {

                            // Shows the system dialog for turning location on; the user's answer
                            // comes to onActivityResult with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
        // Only the settings resolution request code is handled; other request codes fall through.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // Location was turned on, so no further action is needed here.
                    case Activity.RESULT_OK:

                        break;
                    // Refusing to turn on location gives a non-cancelable prompt that either runs
                    // the settings check again or closes the activity with a toast.
                    case Activity.RESULT_CANCELED:
                        final AlertDialog gpsDialog = new AlertDialog.Builder(MainActivity.this).create();
                        gpsDialog.setMessage(getString(R.string.cihazKonum));
                        gpsDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.izinVer),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        gpsKontrol();
                                        gpsDialog.dismiss();
                                    }
                                });
                        gpsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gpsDialog.dismiss();
                                finish();
                                Toast.makeText(MainActivity.this, getString(R.string.iptalUyari), Toast.LENGTH_LONG).show();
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

    @Override
    protected void onDestroy() {
        // Disconnecting the client stops the updates requested in onConnected before the receiver
        // is unregistered.
        mGoogleApiClient.disconnect();
        // Any exception from unregistering the receiver is caught and ignored.
        try {
            if (gpsLocationReceiver != null) {
                unregisterReceiver(gpsLocationReceiver);
                super.onDestroy();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        // Disconnecting on pause stops location updates while the screen is hidden; onResume
        // reconnects and onConnected asks for them again.
        mGoogleApiClient.disconnect();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reconnecting here also covers a permission granted while paused, because onConnected
        // checks it again.
        super.onResume();
        mGoogleApiClient.connect();
    }


}
