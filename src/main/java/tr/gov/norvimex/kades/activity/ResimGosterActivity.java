package tr.gov.norvimex.kades.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import tr.gov.norvimex.kades.R;

/**
 * Shows the picture file named by the extra "resim_yol" over the whole screen. Back closes it.
 */
public class ResimGosterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resim_goster);
        ImageView resim = findViewById(R.id.resim);
        resim.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("resim_yol")));
    }
}
