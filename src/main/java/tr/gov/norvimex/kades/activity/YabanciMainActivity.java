/*
 * Runs the registration screen for foreign nationals. It loads a terms text from assets in the
 * language passed in the "Dil" extra and fills a searchable nationality spinner from the
 * "UlkeKodlariGetir" service call. On submit it checks the fields and sends a YabanciKayitIstek to
 * "SahisKaydiOlusturYabanci"; on success it stores login data in PrefManager and opens
 * SmsDogrulaActivity. Alongside this, a GoogleApiClient asks for location permission, checks
 * device location settings through gpsKontrol, and geocodes the first location fix into adres and
 * il. A broadcast receiver runs the settings check again whenever the GPS provider is switched
 * off.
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
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.Json.MyJsonParser;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.entity.IdKod;
import tr.gov.norvimex.kades.entity.IdKodListesiCevap;
import tr.gov.norvimex.kades.entity.KayitCevap;
import tr.gov.norvimex.kades.entity.YabanciKayitIstek;
import tr.gov.norvimex.kades.helper.CustomSearchableSpinner;
import tr.gov.norvimex.kades.helper.PrefManager;
import tr.gov.norvimex.kades.service.Service;

public class YabanciMainActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    Button btndogrula;
    Switch swOkudum, swAnketOnay;
    /**
     * Document number after trimming and space removal in alanlariKontrolEt; it is sent in the
     * request and saved to preferences.
     */
    String edtBelgeSeriNoTxt;
    /**
     * Both are set by alanlariKontrolEt on every submit, and kayitGonder reads them right after
     * that call, so they are never read while still null.
     */
    Boolean alanKontrol, okunduMu;
    EditText edtBelgeSeriNo, edtCepTel;
    ProgressBar progressBar;
    KayitCevap cevap;
    /**
     * cepTel comes from the phone field, id from the registration response, secilenDil from the
     * "Dil" extra (default "tr"), and il from the first geocoded location.
     */
    String ad, soyad, dogumYili, cepTel, il, id, secilenDil;
    /**
     * Non-cancelable progress dialog. Each donenDialogOlustur call replaces this reference, so
     * later dismiss calls reach only the newest dialog.
     */
    Dialog donenDialog;
    Service servis;
    private PrefManager pref;
    MyJsonParser parser;
    AlertDialog dialog;
    Context context;
    ImageView logo;
    TextView txtBelgeSeriNo, txtCepTel, txtKosullar, txtUygKulSart, txtEgmBaslik;
    Typeface titillium, teko;
    WebView wvKosullar;
    String Dil, adres;
    YabanciKayitIstek istek;
    /**
     * Null until the nationality list has loaded and an item is selected; an id of 0 means the
     * placeholder entry is selected.
     */
    IdKod secilenUyruk;

    private static final String TAG = YabanciMainActivity.class.getSimpleName();
    /**
     * The system broadcast action sent when location providers are enabled or disabled;
     * gpsLocationReceiver is registered for it.
     */
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Request code passed to startResolutionForResult in gpsKontrol and matched in
     * onActivityResult.
     */
    protected final static int REQUEST_CHECK_SETTINGS = 0x1;
    Location mLastLocation;
    /**
     * Counts location callbacks so that only the first fix is geocoded. It is never reset, so
     * reconnecting after onResume does not geocode again.
     */
    int locationUpdateCount = 0;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Binds views and fonts, starts the API client and the nationality fetch, registers the GPS
     * receiver, loads the terms text, asks for location permission on API 23 and above, and wires
     * the submit and info click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yabanci_main);
        //Init
        {
            btndogrula = findViewById(R.id.btnGonder);
            swOkudum = findViewById(R.id.swOkudum);
            swAnketOnay = findViewById(R.id.swAnketOnay);
            edtBelgeSeriNo = findViewById(R.id.edtBelgeSeriNo);
            edtCepTel = findViewById(R.id.edtCepTel);
            progressBar = findViewById(R.id.prgKayit);
            txtKosullar = findViewById(R.id.txtAciklama);
            servis = new Service(getApplicationContext());
            parser = new MyJsonParser();
            logo = findViewById(R.id.kadinDestekLogo);
            pref = new PrefManager(this);
            Glide.with(getApplicationContext())
                    .load(R.drawable.kadindesteklogo)
                    .into(logo);

            // Connection is asynchronous. Location updates start in onConnected only if permission
            // is already granted at that moment.
            buildGoogleApiClient();

            txtBelgeSeriNo = findViewById(R.id.txtBelgeSeriNo);
            txtCepTel = findViewById(R.id.txtCepTel);
            txtUygKulSart = findViewById(R.id.txtUygKulSart);
            txtEgmBaslik = findViewById(R.id.txtEgmBaslik);
            teko = Typeface.createFromAsset(getAssets(), "tekoregular.ttf");
            titillium = Typeface.createFromAsset(getAssets(), "titilliumwebregular.ttf");
            txtEgmBaslik.setTypeface(teko);
            txtBelgeSeriNo.setTypeface(titillium);
            txtCepTel.setTypeface(titillium);
            txtUygKulSart.setTypeface(titillium);
            swOkudum.setTypeface(titillium);
            swAnketOnay.setTypeface(titillium);
            // getDimension already returns a pixel value scaled for density, so COMPLEX_UNIT_PX
            // applies it without scaling a second time.
            txtEgmBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));

            spinnerUyruk = findViewById(R.id.searchableSpinner);
            // Shows the progress dialog and starts the network call; the spinner has no adapter
            // until the callback succeeds.
            initSearchableSpinner();

        }

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(gpsLocationReceiver, new IntentFilter(BROADCAST_ACTION));

        //Reading and Setting Terms and Conditions to TextView
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra falls back to Turkish. For example, "de" opens kosullar(de).txt,
                // and "tr" opens the plain kosullar.txt.
                secilenDil = intent.getStringExtra("Dil");
                if (secilenDil == null)
                    secilenDil = "tr";
                if (secilenDil.equals("ar"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(ar).txt")));
                else if (secilenDil.equals("tr"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar.txt")));
                else if (secilenDil.equals("en"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(en).txt")));
                else if (secilenDil.equals("fa"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(fa).txt")));
                else if (secilenDil.equals("fr"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(fr).txt")));
                else if (secilenDil.equals("ru"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(ru).txt")));
                else if (secilenDil.equals("de"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(de).txt")));
                else if (secilenDil.equals("es"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(es).txt")));
                else if (secilenDil.equals("ku"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(ku).txt")));
                else if (secilenDil.equals("ky"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(ky).txt")));
                else if (secilenDil.equals("uz"))
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("kosullar(uz).txt")));
            }
            // Appends each line plus a newline to txtAsset. If an IOException occurs partway
            // through, the lines read so far remain.
            String line;
            while ((line = reader.readLine()) != null)
                txtAsset.append(line).append('\n');
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the reader and always sets the TextView, so the view shows
            // full, partial or empty text depending on how far reading got.
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            txtKosullar.setText(txtAsset);
        }


        // Runtime permission checks apply only from API 23. On older devices this step, and the
        // gpsKontrol call inside it, is not run from onCreate.
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        }

        btndogrula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kayitGonder();
            }
        });

        // Tapping the document-number label opens the popup that explains the field.
        txtBelgeSeriNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonShowPopupWindowClick(view);
            }
        });
    }

    /**
     * Keeps only runs of uppercase letters and digits and writes them into the document field. For
     * example, "ab-12 CD" becomes "12CD", because lowercase letters and symbols are dropped.
     */
    public void normalizeString(String string) {
        StringBuilder sb = new StringBuilder();

        Matcher m = Pattern.compile("[A-Z0-9]+").matcher(string);

        while (m.find())
            sb.append(m.group());

        edtBelgeSeriNo.setText(sb.toString());
    }

    /**
     * Inflates popup_window, sets the help text and font, and centres the popup. Both a touch on
     * the popup body and the OK button close it.
     */
    public void onButtonShowPopupWindowClick(View view) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_window, null);

        TextView infoText = popupView.findViewById(R.id.info);
        infoText.setText(getString(R.string.BelgeSeriNoInfo));
        infoText.setTypeface(titillium);

        // create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window token
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // dismiss the popup window when touched
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Returning true consumes the touch so it does not reach views underneath.
                return true;
            }
        });
        Button button = popupView.findViewById(R.id.btnTamam);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    CustomSearchableSpinner spinnerUyruk;

    /**
     * Index 0 holds the "seciniz" placeholder, followed by the server list. Items are only added,
     * and the list is filled once per onCreate.
     */
    ArrayList<IdKod> uyrukListesi = new ArrayList<>();
    ArrayAdapter<IdKod> adapter = null;

    /**
     * Fetches country codes, builds the adapter with a placeholder first and wires the selection
     * listener. Any failure only closes the progress dialog, leaving the spinner without an
     * adapter.
     */
    private void initSearchableSpinner() {
        try {
            donenDialogOlustur();
            // Called with a null body; the response string is parsed into IdKodListesiCevap inside
            // the callback.
            servis.ServisCagrisiYapJsonObjectGetli(null, "UlkeKodlariGetir", new VolleyCallback() {
                @Override
                public void onSuccess(String cevapStr) {
                    // The dialog is dismissed before parsing, so every response path closes it;
                    // the later isShowing checks then find it already closed.
                    donenDialog.dismiss();
                    IdKodListesiCevap cevap = new MyJsonParser().fromJson(cevapStr, IdKodListesiCevap.class);

                    if (cevap != null) {
                        if (cevap.isBasariliMi()) {
                            // Placeholder with id 0, so an untouched spinner fails the id check in
                            // alanlariKontrolEt.
                            uyrukListesi.add(new IdKod(0, getString(R.string.seciniz)));
                            uyrukListesi.addAll(cevap.getListe());
                            //Spinner Adapter
                            adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, uyrukListesi);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerUyruk.setAdapter(adapter);
                            spinnerUyruk.setPositiveButton(getString(R.string.tamam));
                            spinnerUyruk.setTitle(getString(R.string.UyrukHint));
                            spinnerUyruk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    // Static flag on CustomSearchableSpinner, shared across all
                                    // instances, cleared whenever a selection event arrives.
                                    CustomSearchableSpinner.isCountriesSpinnerOpen = false;
                                    ((TextView) parentView.getChildAt(0)).setTextColor(Color.BLACK);
                                    secilenUyruk = (IdKod) parentView.getSelectedItem();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                    CustomSearchableSpinner.isCountriesSpinnerOpen = false;
                                }
                            });
                            // Starts on the placeholder, so the user must pick a real country
                            // before submitting.
                            spinnerUyruk.setSelection(0);
                        } else {
                            if (donenDialog.isShowing())
                                donenDialog.dismiss();
                        }
                    } else {
                        if (donenDialog.isShowing())
                            donenDialog.dismiss();
                    }
                }

                @Override
                public void onProgressStatus(int progressStatus) {

                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while starting the call; exceptions inside the
            // callback happen later and are not caught here.
            if (donenDialog.isShowing())
                donenDialog.dismiss();
            dialogOlustur(getString(R.string.hata), getString(R.string.kayitHata));
            e.printStackTrace();
        }
    }

    /**
     * Validation must run first because it fills edtBelgeSeriNoTxt, cepTel, okunduMu and
     * alanKontrol, which this method reads.
     */
    private void kayitGonder() {
        alanlariKontrolEt();
        // When validation fails, alanlariKontrolEt has already shown the warning, so nothing more
        // is done here.
        if (alanKontrol) {
            if (okunduMu) {
                try {
                    donenDialogOlustur();
                    // Built from the cleaned document number, the selected IdKod, the trimmed
                    // phone and the terms language. The swAnketOnay state is not included.
                    istek = new YabanciKayitIstek(edtBelgeSeriNoTxt, secilenUyruk, cepTel, secilenDil);

                    servis.ServisCagrisiYapJsonObject(istek, "SahisKaydiOlusturYabanci", new VolleyCallback() {
                        @Override
                        public void onSuccess(String cevapStr) {
                            donenDialog.dismiss();
                            Log.e(TAG, "onSuccess: " + cevapStr);
                            cevap = parser.fromJson(cevapStr, KayitCevap.class);
                            if (cevap != null) {
                                if (cevap.isSuccess() == true) {
                                    id = cevap.getId();
                                    // Positional arguments; stores phone, server id, language,
                                    // "false", "true", document number and nationality id as text,
                                    // with the other slots null. The order must match
                                    // PrefManager.createLogin.
                                    pref.createLogin(null, null, null, null, cepTel, id, secilenDil, "false", null, "true", edtBelgeSeriNoTxt, String.valueOf(secilenUyruk.getId()));
                                    Intent intent = new Intent(YabanciMainActivity.this, SmsDogrulaActivity.class);
                                    // Clears the task so that pressing back on the SMS screen
                                    // cannot return to this form.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else if (cevap.getSonucDurum().equals("29082021")) {
                                    Context context = getApplicationContext();
                                    Intent intentMainActivity = new Intent(context, MainActivity.class);
                                    startActivity(intentMainActivity);
                                    finish();
                                } else
                                    dialogOlustur(getString(R.string.hata), getString(R.string.kayitFalse) + " " + cevap.getMessage());
                            } else {
                                // The dialog was already dismissed at the top of onSuccess, so the
                                // isShowing check makes this a no-op.
                                if (donenDialog.isShowing())
                                    donenDialog.dismiss();
                                dialogOlustur(getString(R.string.hata), getString(R.string.kayitHata));
                            }
                        }

                        @Override
                        public void onProgressStatus(int progressStatus) {

                        }
                    });
                } catch (Exception e) {
                    if (donenDialog.isShowing())
                        donenDialog.dismiss();
                    dialogOlustur(getString(R.string.hata), getString(R.string.kayitHata));
                    e.printStackTrace();
                }
            } else
                dialogOlustur(getString(R.string.uyari), getString(R.string.okunduMu));
        }
    }

    /**
     * Splits on single spaces and joins the pieces. For example, "AB 12  3" splits into "AB",
     * "12", "", "3" and yields "AB123". Null yields "", and tabs are kept.
     */
    public String bosluklarSil(String belgeSeriNo) {
        String sonuc = "";
        if (belgeSeriNo != null) {
            String[] bolunmusKelimeler = belgeSeriNo.split(" ");
            for (String kelime : bolunmusKelimeler) {
                if (!kelime.contains(" "))
                    sonuc += kelime;
            }
        }
        return sonuc;
    }

    /**
     * Creates a new blocking progress dialog each time; it cannot be cancelled, so each caller's
     * callback or catch block must dismiss it.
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
     * Replaces the dialog field each call; the OK handler dismisses through that field, which
     * points to the newest dialog.
     */
    private void dialogOlustur(String baslik, String message) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(message);
        dialog.setTitle(baslik);
        dialog.setIcon(R.mipmap.logo);
        dialog.setCancelable(true);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * True only for exactly 11 digits starting with "99". For example, "99123456789" is true,
     * while "9912345678" (10 digits) and "99A23456789" are false.
     */
    public boolean yabanciKimlikNoMu(String belgeSeriNo) {
        if (belgeSeriNo.length() == 11 && belgeSeriNo.startsWith("99") && belgeSeriNo.matches("[0-9]+"))
            return true;
        return false;
    }

    /**
     * Trims the document number, removes inner spaces, writes the result back and reads it again.
     * For example, " AB 12 " becomes "AB12". Only the nationality decides alanKontrol; document
     * and phone are not checked here.
     */
    private void alanlariKontrolEt() {
        edtBelgeSeriNoTxt = edtBelgeSeriNo.getText().toString().trim();
        edtBelgeSeriNo.setText(bosluklarSil(edtBelgeSeriNoTxt));
        edtBelgeSeriNoTxt = edtBelgeSeriNo.getText().toString();
        cepTel = edtCepTel.getText().toString().trim();

        okunduMu = swOkudum.isChecked();

        // Id 0 is the placeholder inserted in initSearchableSpinner; null means the list has not
        // loaded (yet).
        if (secilenUyruk == null || secilenUyruk.getId() == 0) {
            alanKontrol = false;
            dialogOlustur(getString(R.string.uyari), getString(R.string.uyrukKoduGiriniz));
        } else
            alanKontrol = true;
    }

    /**
     * Registers this activity for connection and failure callbacks and connects right away;
     * onConnected runs when the connection completes.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // One-second, high-accuracy updates for the listener. This differs from the 10 s / 5 s
        // request in gpsKontrol, which is used only for the settings check.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Without permission no updates are requested now. They start on a later connection after
        // permission is granted, such as the one made in onResume.
        if (ContextCompat.checkSelfPermission(YabanciMainActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Every update overwrites mLastLocation, even after geocoding has been done.
        mLastLocation = location;

        // Resolve the address only for the first location update
        if (mLastLocation != null && locationUpdateCount < 1) {
            // getFromLocation is a blocking lookup that runs on the callback thread, asking for at
            // most one address.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;

            try {
                addresses = geocoder.getFromLocation(
                        mLastLocation.getLatitude(),
                        mLastLocation.getLongitude(),
                        1);
                if (addresses != null && !addresses.isEmpty()) {
                    // adres takes the first formatted address line and il the administrative area
                    // of the first result.
                    adres = addresses.get(0).getAddressLine(0);
                    il = addresses.get(0).getAdminArea();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Incremented even when geocoding threw or found nothing, so a failed first lookup is not
        // retried.
        locationUpdateCount++;
    }

    /**
     * Returns false after starting a permission prompt, whose answer arrives in
     * onRequestPermissionsResult. Returns true when permission is already granted, after starting
     * the settings check. Both branches send the same request.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                //Prompt the user once explanation has been shown
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            }
            return false;
        } else {
            gpsKontrol();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request code is handled; other codes are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        gpsKontrol();
                    }
                } else {
                    // On denial, a non-cancelable dialog either asks again through
                    // checkLocationPermission or finishes the activity with a toast. The user
                    // cannot continue with permission denied unless they pick one of these.
                    final AlertDialog gpsDialog = new AlertDialog.Builder(this).create();
                    gpsDialog.setMessage(getString(R.string.konumUyari));
                    gpsDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.izinVer), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkLocationPermission();
                            gpsDialog.dismiss();
                        }
                    });
                    gpsDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.iptal), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gpsDialog.dismiss();
                            finish();
                            Toast.makeText(YabanciMainActivity.this, getString(R.string.iptalUyari), Toast.LENGTH_LONG).show();
                        }
                    });
                    gpsDialog.setCancelable(false);
                    gpsDialog.show();
                }
                return;

            }
        }
    }

    /**
     * Checks whether device settings meet a high-accuracy request. The result arrives
     * asynchronously: SUCCESS and SETTINGS_CHANGE_UNAVAILABLE do nothing, and RESOLUTION_REQUIRED
     * opens the system settings dialog, whose outcome comes back through onActivityResult with
     * REQUEST_CHECK_SETTINGS.
     */
    public void gpsKontrol() {

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);


        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // A SendIntentException is swallowed, leaving settings unchanged
                            // without any message.
                            status.startResolutionForResult(YabanciMainActivity.this, REQUEST_CHECK_SETTINGS);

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
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // The user declined the settings change: they can retry gpsKontrol or leave
                    // the screen with a toast. RESULT_OK falls to default and needs no action.
                    case Activity.RESULT_CANCELED:
                        final AlertDialog gpsDialog = new AlertDialog.Builder(this).create();
                        gpsDialog.setMessage(getString(R.string.cihazKonum));
                        gpsDialog.setButton(gpsDialog.BUTTON_POSITIVE, getString(R.string.izinVer), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gpsKontrol();
                                gpsDialog.dismiss();
                            }
                        });
                        gpsDialog.setButton(gpsDialog.BUTTON_NEGATIVE, getString(R.string.iptal), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gpsDialog.dismiss();
                                finish();
                                Toast.makeText(YabanciMainActivity.this, getString(R.string.iptalUyari), Toast.LENGTH_LONG).show();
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

    private BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //If Action is Location
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                //Check if GPS is turned ON or OFF
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.e(TAG, "GPS is Enabled in your device");
                } else {
                    new Handler().postDelayed(sendUpdatesToUI, 10);
                    Log.e(TAG, "GPS is Disabled in your device");
                }
            }
        }
    };

    /**
     * Runs the location settings check again; it is posted by gpsLocationReceiver.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            gpsKontrol();
        }
    };

    @Override
    protected void onDestroy() {
        // Disconnecting stops location updates tied to the client before the receiver is
        // unregistered.
        mGoogleApiClient.disconnect();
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
        // Disconnects while in the background; onResume reconnects, which runs onConnected again
        // and requests updates afresh.
        mGoogleApiClient.disconnect();
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Collects the terms text in onCreate; field initializers run before onCreate, so it is empty
     * and ready when reading starts.
     */
    private StringBuilder txtAsset = new StringBuilder();
    BufferedReader reader = null;
}
