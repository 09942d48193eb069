/*
 * Lets a user confirm a code received by SMS and then stores their login. onCreate wires the
 * views, starts a five-minute lock on the resend button, and sends users who are logged in and not
 * waiting for an SMS straight on to YardimIsteActivity. The verify and resend buttons read the
 * profile kept by PrefManager and choose a foreign or citizen request by its yabanciMi entry. They
 * post the request through Service and handle the JSON reply in a VolleyCallback while a blocking
 * spinner is up. A local broadcast with action "otp" can fill the code field while the screen is
 * in front.
 */
package tr.gov.norvimex.kades.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.Json.MyJsonParser;
import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.entity.SmsDogrulaCevap;
import tr.gov.norvimex.kades.entity.SmsDogrulaIstek;
import tr.gov.norvimex.kades.entity.SmsDogrulaIstekYabanci;
import tr.gov.norvimex.kades.entity.TekrarSmsCevap;
import tr.gov.norvimex.kades.entity.TekrarSmsIstek;
import tr.gov.norvimex.kades.entity.TekrarSmsIstekYabanci;
import tr.gov.norvimex.kades.helper.PrefManager;
import tr.gov.norvimex.kades.service.Service;

public class SmsDogrulaActivity extends AppCompatActivity {

    Button btnsmsDogrula, btnsmsTekrar;
    ImageView imgSmsTxt;
    EditText edtSms;
    Typeface titillium;
    TextView txtSmsEgmBaslik2, txtTimer;
    /**
     * Latest countdown, kept so onDestroy can cancel it; each zamanSayac call assigns a new timer
     * here.
     */
    CountDownTimer geriSayim;

    // classlar
    Service servis;
    MyJsonParser parser;
    /**
     * Request code sent with the RECEIVE_SMS request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_SMS = 101;
    // smsden gelen kodu bul
    SmsVerifyCatcher smsVerifyCatcher;

    private PrefManager pref;
    // shared pref
    HashMap<String, String> profil;
    // istek classlari
    SmsDogrulaIstek istek;
    SmsDogrulaIstekYabanci istekYabanci;
    TekrarSmsIstek tekrarIstek;
    TekrarSmsIstekYabanci tekrarSmsIstekYabanci;
    // cevap classlari
    SmsDogrulaCevap cevap;
    TekrarSmsCevap tekrarCevap;

    //datalar
    String kimlikNo, belgeSeriNo, uyrukId, yabanciMi;

    // dil
    String Dil;
    /**
     * Person id taken from the profile's kisiId entry and sent with both the verify and the resend
     * requests.
     */
    String id ;
    /**
     * Code as typed, trimmed of surrounding spaces; set on each smsDogrula call.
     */
    String kod ;
    // dialog icin gerekli tanımlamalar
    Dialog donenDialog;
    Context context;
    /**
     * Latest message dialog; its OK button dismisses whatever dialog this field holds at the
     * moment it is pressed.
     */
    AlertDialog dialog;
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_dogrula2);
        btnsmsDogrula = findViewById(R.id.smsDogrula);
        btnsmsTekrar = findViewById(R.id.btnTekrarSms);
        txtTimer = findViewById(R.id.txtTimer);
        imgSmsTxt = findViewById(R.id.imgSmsTxt);
        edtSms = findViewById(R.id.edtSms);
        Glide.with(getApplicationContext()).load(R.drawable.smsdogrulama).into(imgSmsTxt);

        txtSmsEgmBaslik2 = findViewById(R.id.txtSmsEgmBaslik2);
        Typeface type = Typeface.createFromAsset(getAssets(), "tekoregular.ttf");
        txtSmsEgmBaslik2.setTypeface(type);
        txtSmsEgmBaslik2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));
        // Dims and disables the resend button for the first five minutes on screen.
        zamanSayac();
        servis = new Service(getApplicationContext());
        parser = new MyJsonParser();
        pref = new PrefManager(this);

        // Profile snapshot that tekrarSmsIste reads as it is; smsDogrula reloads it before every
        // request.
        profil = pref.getUserDetails();
        checkSmsPermission();

        // font title
        titillium = Typeface.createFromAsset(getAssets(), "titilliumwebregular.ttf");
        txtTimer.setTypeface(titillium);

        // eger kullanici girisi varsa ve sms dogrulama bekliyor degilse ana ekrana yonlendirir.
        if (pref.isLoggedIn() && !pref.isWaitingForSms()) {

            // Menu aciyor
            Intent i = new Intent(SmsDogrulaActivity.this, YardimIsteActivity.class);

            // With NEW_TASK and CLEAR_TASK together the existing task is cleared, so back from the
            // next screen cannot return here.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            // finish() does not end onCreate, so the SMS catcher and button listeners below are
            // still set up on the closing screen.
            finish();

        }

        // smsi ota olarak otomatik olarak algıla
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
            }
        });

        smsVerifyCatcher.setPhoneNumberFilter("Mert");
        btnsmsDogrula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsDogrula();
            }

        });


        btnsmsTekrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tekrarSmsIste();
            }

        });


    }

    /**
     * Returns the last standalone four-digit run in message, or "" when there is none: for "kod
     * 1234 ref 5678" each find overwrites code, leaving "5678".
     */
    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;

    }

    /**
     * Sends the typed code to the server. Input shorter than six characters shows the kodGir error
     * and sends nothing, so "12345" is rejected and "123456" goes on. The profile is reloaded, a
     * spinner is shown, and yabanciMi equal to "true" picks the SmsDogrulaYabanci request with
     * belgeSeriNo; any other value picks SmsDogrula with kimlikNo.
     */
    private void smsDogrula() {
        kod = edtSms.getText().toString().trim();
        if (kod.length() < 6) {
            dialogOlustur(getString(R.string.hata), getString(R.string.kodGir));
            return;
        }

        profil = pref.getUserDetails();
         id = profil.get("kisiId");
         kimlikNo = profil.get("kimlikNo");
         belgeSeriNo = profil.get("belgeSeriNo");
         uyrukId = profil.get("uyrukId");
         yabanciMi = profil.get("yabanciMi");
        Dil = profil.get("Dil");
        try {
            donenDialogOlustur();
            // A missing yabanciMi entry throws here inside the try, so the catch closes the
            // spinner and shows smsHata instead.
            if (yabanciMi.equals("true")) {
                istekYabanci = new SmsDogrulaIstekYabanci(id, kod, belgeSeriNo, Dil);
                servis.ServisCagrisiYapJsonObject(istekYabanci, "SmsDogrulaYabanci", new VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("SmsDogrula", result);
                        donenDialog.dismiss();
                        // A null parse result is treated as an unreadable reply and leads to the
                        // smsHata branch.
                        cevap = parser.fromJson(result, SmsDogrulaCevap.class);
                        if (cevap != null) {
                            if (cevap.isBasarilimi()) {
                                // Foreign login: the name, surname and birth-year positions get
                                // null, belgeSeriNo is passed in both the third and the eighth
                                // position, and uyrukId comes last.
                                pref.createLoginSMS(null, null, belgeSeriNo, null, profil.get("cepTel"), profil.get("kisiId"), profil.get("Dil"), belgeSeriNo, uyrukId);
                                Intent i = new Intent(SmsDogrulaActivity.this, YardimIsteActivity.class);

                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();


                            } else
                                dialogOlustur(getString(R.string.hata), getString(R.string.kayitFalse) + " " + cevap.getMesaj());

                        } else {

                            // The spinner was already dismissed at the start of the callback, so
                            // this check normally finds it closed.
                            if (donenDialog.isShowing())
                                donenDialog.dismiss();
                            dialogOlustur(getString(R.string.hata), getString(R.string.smsHata));
                        }
                    }

                    @Override
                    public void onProgressStatus(int progress) {

                    }
                });
            } else {
                istek = new SmsDogrulaIstek(id, kod, kimlikNo, Dil);

                Log.e("SmsDogrula", "id= " + id + " Dil=" + Dil);
                servis.ServisCagrisiYapJsonObject(istek, "SmsDogrula", new VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("SmsDogrula", result);
                        // Closed before parsing so the spinner goes away whatever the reply holds.
                        donenDialog.dismiss();
                        cevap = parser.fromJson(result, SmsDogrulaCevap.class);
                        if (cevap != null) {
                            if (cevap.isBasarilimi()) {
                                // Citizen login keeps name, surname, kimlikNo and birth year from
                                // the profile and passes null for the two document fields used by
                                // the foreign path.
                                pref.createLoginSMS(profil.get("ad"), profil.get("soyad"), profil.get("kimlikNo"), profil.get("dogumYili"), profil.get("cepTel"), profil.get("kisiId"), profil.get("Dil"), null, null);
                                Intent i = new Intent(SmsDogrulaActivity.this, YardimIsteActivity.class);

                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();


                            } else
                                dialogOlustur(getString(R.string.hata), getString(R.string.kayitFalse) + " " + cevap.getMesaj());

                        } else {

                            if (donenDialog.isShowing())
                                donenDialog.dismiss();
                            dialogOlustur(getString(R.string.hata), getString(R.string.smsHata));
                        }
                    }

                    @Override
                    public void onProgressStatus(int progress) {

                    }
                });

            }
        } catch (Exception e) {
            // Reached when building or sending the request throws; closes the spinner if it is
            // still up and shows the generic smsHata message.
            if (donenDialog.isShowing())
                donenDialog.dismiss();

            dialogOlustur(getString(R.string.hata), getString(R.string.smsHata));
        }


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // After the default handling finishes this screen, the whole app process is ended as well.
        System.exit(0);

    }

    /**
     * Asks the server to send a new code. It first restarts the five-minute lock on the resend
     * button, then reads ids from profil as last loaded and posts
     * YenidenSmsGonderimiOlusturYabanci or YenidenSmsGonderimiOlustur by yabanciMi. On a readable
     * reply the server's own message is shown, titled basarili on success and hata otherwise.
     */
    private void tekrarSmsIste() {
        zamanSayac();

         id = profil.get("kisiId");
         kimlikNo = profil.get("kimlikNo");
         belgeSeriNo = profil.get("belgeSeriNo");
         uyrukId = profil.get("uyrukId");
         yabanciMi = profil.get("yabanciMi");
        Dil = profil.get("Dil");
        try {

            donenDialogOlustur();
            if (yabanciMi.equals("true")) {
                tekrarSmsIstekYabanci = new TekrarSmsIstekYabanci(id, belgeSeriNo, Dil);
                servis.ServisCagrisiYapJsonObject(tekrarSmsIstekYabanci, "YenidenSmsGonderimiOlusturYabanci", new VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        donenDialog.dismiss();
                        // An unparseable reply falls to the tekrarSmsHata dialog below.
                        tekrarCevap = parser.fromJson(result, TekrarSmsCevap.class);
                        if (tekrarCevap != null) {
                            if (tekrarCevap.isBasariliMi()) {
                                dialogOlustur(getString(R.string.basarili), tekrarCevap.getMesaj());
                            } else
                                dialogOlustur(getString(R.string.hata), tekrarCevap.getMesaj());

                        } else {

                            if (donenDialog.isShowing())
                                donenDialog.dismiss();
                            dialogOlustur(getString(R.string.hata), getString(R.string.tekrarSmsHata));
                        }

                    }

                    @Override
                    public void onProgressStatus(int progress) {

                    }
                });
            } else {
                Log.e("SmsDogrula", "id= " + id + " Dil=" + Dil);
                // Citizen resend carries kimlikNo where the foreign request carries belgeSeriNo;
                // id and Dil are common to both.
                tekrarIstek = new TekrarSmsIstek(id, kimlikNo, Dil);
                servis.ServisCagrisiYapJsonObject(tekrarIstek, "YenidenSmsGonderimiOlustur", new VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        donenDialog.dismiss();
                        tekrarCevap = parser.fromJson(result, TekrarSmsCevap.class);
                        if (tekrarCevap != null) {
                            if (tekrarCevap.isBasariliMi()) {
                                dialogOlustur(getString(R.string.basarili), tekrarCevap.getMesaj());
                            } else
                                dialogOlustur(getString(R.string.hata), tekrarCevap.getMesaj());

                        } else {

                            if (donenDialog.isShowing())
                                donenDialog.dismiss();
                            dialogOlustur(getString(R.string.hata), getString(R.string.tekrarSmsHata));
                        }

                    }

                    @Override
                    public void onProgressStatus(int progress) {

                    }
                });
            }
        } catch (Exception e) {

            // Same recovery as in smsDogrula, with the resend-specific error text.
            if (donenDialog.isShowing())
                donenDialog.dismiss();

            dialogOlustur(getString(R.string.hata), getString(R.string.tekrarSmsHata));
        }
    }

    // dialog icin context
    private void donenDialogOlustur() {
        // Builds and shows a new non-cancelable spinner each call; the user cannot close it, so
        // each reply path and catch block dismisses it.
        context = this;
        donenDialog = new Dialog(context);
        donenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        donenDialog.setContentView(R.layout.custom_dialog);
        donenDialog.setCancelable(false);
        donenDialog.show();
    }

    // dialog icin context
    private void dialogOlustur(final String title, String msg) {

        // Cancelable alert with the app logo and a single OK button; a fresh AlertDialog replaces
        // the field on every call.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(msg);
        dialog.setTitle(title);
        dialog.setIcon(R.mipmap.logo);
        dialog.setCancelable(true);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.tamam),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        SmsDogrulaActivity.this.dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * Dims and disables the resend button, then counts down 300000 ms (five minutes) in 1000 ms
     * steps; onFinish restores full opacity, re-enables the button and shows the tekrarSmsBilgi
     * text.
     */
    public void zamanSayac() {
        btnsmsTekrar.setAlpha(0.7f);
        btnsmsTekrar.setEnabled(false);
        geriSayim = new CountDownTimer(300000, 1000) {

            public void onTick(long millisUntilFinished) {
                String sayac;

                // Minutes then seconds fill the dogrulamasure template: with 125000 ms left,
                // toMinutes gives 2 and toSeconds gives 125, and 125 % 60 gives 5.
                sayac = String.format(Locale.getDefault(), getString(R.string.dogrulamasure),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                );
                txtTimer.setText(sayac);
            }

            public void onFinish() {
                txtTimer.setText(getResources().getString(R.string.tekrarSmsBilgi));
                btnsmsTekrar.setAlpha(1f);
                btnsmsTekrar.setEnabled(true);
            }
        }.start();
    }

    /**
     * Copies the message extra of an otp broadcast into the code field as it is; the user still
     * has to press verify.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("otp")) {
                edtSms.setText(intent.getStringExtra("message"));
            }

        }
    };

    @Override
    protected void onResume() {
        // Registered only while the screen is resumed and paired with the unregister in onPause,
        // so broadcasts sent while paused are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise run on, holding the finished screen and its views.
        if (geriSayim != null)
            geriSayim.cancel();
        super.onDestroy();
    }

    /**
     * Asks for RECEIVE_SMS only when it is not granted and the system reports no rationale is due;
     * when a rationale is due, nothing is requested and nothing is shown.
     */
    private void checkSmsPermission() {

        if (ContextCompat.checkSelfPermission(SmsDogrulaActivity.this,
                Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed, we can request the permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(SmsDogrulaActivity.this,
                    Manifest.permission.RECEIVE_SMS)) {

                ActivityCompat.requestPermissions(SmsDogrulaActivity.this,
                        new String[]{Manifest.permission.RECEIVE_SMS},
                        MY_PERMISSIONS_REQUEST_READ_SMS);

                // MY_PERMISSIONS_REQUEST_READ_SMS is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }


        }
    }

    /**
     * The grant result is not read; granting or denying changes nothing on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_SMS: {
                // izin sonucu kullanilmiyor
                return;
            }
        }
    }
}
