/*
 * Language picker screen. On start it applies the language code stored under "Dil" in the
 * PrefManager user details to the app's resources, using "tr" when none is stored. A user already
 * logged in is then sent straight to SMS verification or to the help screen, depending on the
 * stored session state. Otherwise the screen stays open and each of its eleven buttons applies its
 * own language code and opens TurkYabanciActivity with that code in the "Dil" extra. Every handler
 * updates the locale before it starts the next activity, so the next screen's strings load in the
 * chosen language.
 */
package tr.gov.norvimex.kades.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Locale;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

public class activity_dil_sec extends AppCompatActivity  {

    /**
     * One button per offered language, each bound in onCreate to a view id of the activity_dil_sec
     * layout. findViewById returns null when the layout has no such id, and the matching
     * setOnClickListener call below would then throw.
     */
    private Button btnarap,btnfarsca,btnrusca,btnfransizca,btnde,btnes,btnku,btnky,btnuz,btning,btnturk;
    /**
     * Created once in onCreate. It supplies both the stored language and the login and SMS-waiting
     * flags that decide whether this screen is skipped.
     */
    private PrefManager pref;

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, since they look up
        // views in it.
        setContentView(R.layout.activity_dil_sec);
        btning=findViewById(R.id.ing);
        btnturk=findViewById(R.id.turk);
        btnarap= findViewById(R.id.arap);
         btnfarsca=findViewById(R.id.farsca);
        btnrusca=findViewById(R.id.rusca);
        btnfransizca=findViewById(R.id.fransizca);
        btnde=findViewById(R.id.de);
        btnes=findViewById(R.id.es);
        btnku=findViewById(R.id.ku);
        btnky=findViewById(R.id.ky);
        btnuz=findViewById(R.id.uz);

        pref = new PrefManager(this);
        HashMap<String, String> user = pref.getUserDetails();
        String secilendil = user.get("Dil");
        // A missing "Dil" entry falls back to "tr", so a first run with nothing stored shows the
        // Turkish resources.
        if(secilendil==null)
        {
            secilendil="tr";
        }
        // Locale.setDefault changes the default for the whole process. updateConfiguration then
        // gives the base context's resources a freshly built Configuration carrying this locale,
        // so strings looked up afterwards come from the matching language resources. For example,
        // a stored "ru" becomes new Locale("ru").
        Locale locale = new Locale(secilendil);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // If the user is logged in and still waiting for SMS, control goes to SmsDogrulaActivity.
        // CLEAR_TASK together with NEW_TASK clears the existing task, so the target becomes the
        // task's root and back does not return here, and finish() closes this instance as well.
        // finish() does not end onCreate, so the listeners below are still attached to the
        // finishing activity.
        if(pref.isLoggedIn() && pref.isWaitingForSms())
        {
            Intent intent = new Intent(activity_dil_sec.this, SmsDogrulaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        else if(pref.isLoggedIn() && !pref.isWaitingForSms())
        {
            Intent intent = new Intent(activity_dil_sec.this, YardimIsteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        // Every handler repeats the same three steps with its own code. It sets the process
        // default locale, rebuilds the base-context configuration with that locale, and starts
        // TurkYabanciActivity with the same code as the "Dil" extra. This activity is not
        // finished, so back returns here, and nothing is written to PrefManager here. Example:
        // tapping btnarap builds new Locale("ar") and sends "Dil" = "ar".
        btnarap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("ar");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                // The extra's code must match the Locale built just above. Otherwise the next
                // screen is told one language while the resources show another.
                i.putExtra("Dil", "ar");
                startActivity(i);
            }
        });

        // Same steps with "en".
        btning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("en");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "en");
                startActivity(i);
            }
        });

        // Choosing "tr" gives the same resources as the fallback used when no language is stored.
        btnturk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("tr");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "tr");
                startActivity(i);
            }
        });

        // Same steps with "fa".
        btnfarsca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("fa");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "fa");
                startActivity(i);
            }
        });

        // Same steps with "ru".
        btnrusca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("ru");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "ru");
                startActivity(i);
            }
        });

        // Same steps with "fr".
        btnfransizca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("fr");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "fr");
                startActivity(i);
            }
        });

        // Same steps with "de".
        btnde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("de");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "de");
                startActivity(i);
            }
        });

        // Same steps with "es".
        btnes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("es");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "es");
                startActivity(i);
            }
        });

        // Same steps with "ku".
        btnku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("ku");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "ku");
                startActivity(i);
            }
        });

        // Same steps with "ky".
        btnky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("ky");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "ky");
                startActivity(i);
            }
        });

        // Same steps with "uz"; like the others, a repeated tap starts another TurkYabanciActivity
        // on top of the stack.
        btnuz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Locale locale = new Locale("uz");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                Intent i = new Intent(getApplicationContext(), TurkYabanciActivity.class);
                i.putExtra("Dil", "uz");
                startActivity(i);
            }
        });
    }
}
