/*
 * Settings screen showing a footer with the rights text and the current year, plus a switch
 * mirroring the stored "canliTakip" value. Each tap writes the switch state back through
 * PrefManager as the string "true" or "false".
 */
package tr.gov.norvimex.kades.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

public class AyarlarActivity extends AppCompatActivity {

    private TextView footerTxt;
    Typeface titillium,typeFace;
    private Switch canliTakipSw;
    private PrefManager pref;
    HashMap<String, String> profil ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);

        pref = new PrefManager(this);
        // The profile map is read once here; the switch itself holds the state after that.
        profil = pref.getUserDetails();

        footerTxt=findViewById(R.id.txtYardimAciklama2);
        footerTxt.setText(getResources().getString(R.string.haklar) + " " + Calendar.getInstance().get(Calendar.YEAR));
        titillium = Typeface.createFromAsset(getAssets(), "titilliumwebregular.ttf");
        footerTxt.setTypeface(titillium);

        canliTakipSw=findViewById(R.id.canliTakipSwc);

        canliTakipSw.setTypeface(titillium);

        // A missing key leaves the switch off, and only the exact string "true" turns it on.
        if (profil.get("canliTakip")==null){
            canliTakipSw.setChecked(false);
        }else{
            if(profil.get("canliTakip").equals("true")){
                canliTakipSw.setChecked(true);
            }else{
                canliTakipSw.setChecked(false);
            }
        }


        // A click listener is used, so the setChecked calls above never write back; only user taps
        // are stored.
        canliTakipSw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, isChecked already reflects the toggled state.
                if(canliTakipSw.isChecked()){
                    pref.setCanliTakipMi("true");
                }else{
                    pref.setCanliTakipMi("false");
                }
            }
        });
    }
}
