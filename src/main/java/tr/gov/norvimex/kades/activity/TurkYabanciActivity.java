/*
 * Offers two choices, opening MainActivity for one button and YabanciMainActivity for the other,
 * and forwards the language code from the incoming Dil extra.
 */
package tr.gov.norvimex.kades.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import tr.gov.norvimex.kades.R;

public class TurkYabanciActivity extends AppCompatActivity {

    private Button btnEvet, btnHayir;
    String secilenDil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turk_yabanci);
        Intent iSecilenDil = getIntent();
        if (iSecilenDil != null) {
            secilenDil = iSecilenDil.getStringExtra("Dil");
            // Falls back to "tr" when the launching intent carries no Dil extra.
            if (secilenDil==null)
                secilenDil="tr";
        }
        btnEvet = findViewById(R.id.evet);
        btnHayir = findViewById(R.id.hayir);
        btnEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The new screen is started without finishing this one, so back returns to the
              // choice.
              Intent iTr= new Intent(getApplicationContext(), MainActivity.class);
              iTr.putExtra("Dil",secilenDil);
                startActivity(iTr);
            }
        });
        btnHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent iYabanci = new Intent(getApplicationContext(), YabanciMainActivity.class);
                iYabanci.putExtra("Dil",secilenDil);
                startActivity(iYabanci);
            }

        });

    }

}
