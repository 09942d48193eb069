/*
 * Shows one notification in full. The title and body text come from the launching intent's
 * "baslik" and "icerik" extras, set in the shared font, and the picture is decoded from the file
 * path in "resim_yol". Tapping the picture forwards that same path to ResimGosterActivity, so both
 * screens read the image file written by the list screen. No bitmap data is passed through the
 * intents.
 */
package tr.gov.norvimex.kades.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import tr.gov.norvimex.kades.R;

public class BildirimDetayActivity extends AppCompatActivity {
    ImageView photo;
    TextView title;
    TextView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bildirim_detay);
        Toolbar toolbar=findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Typeface tekoFont= Typeface.createFromAsset(getAssets(),"tekoregular.ttf");
        Typeface titilliumFont=Typeface.createFromAsset(getAssets(),"titilliumwebregular.ttf");
        Intent intent=getIntent();
        photo=findViewById(R.id.photo);
        title=findViewById(R.id.title);
        content=findViewById(R.id.content);
        title.setTypeface(titilliumFont);
        content.setTypeface(titilliumFont);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no extras at all, the tap does nothing rather than opening the image screen
                // with no path.
                if(intent.getExtras()!=null){
                    Intent intent1=new Intent(BildirimDetayActivity.this, ResimGosterActivity.class);
                    intent1.putExtra("resim_yol",intent.getStringExtra("resim_yol"));
                    startActivity(intent1);
                }
            }
        });
        if(intent.getExtras()!=null){
            title.setText(intent.getStringExtra("baslik"));
            content.setText(intent.getStringExtra("icerik"));
            // decodeFile returns null when the path is missing or the file cannot be decoded.
            // setImageBitmap(null) then leaves the view empty instead of throwing.
            Bitmap myBitmap = BitmapFactory.decodeFile(intent.getStringExtra("resim_yol"));
            photo.setImageBitmap(myBitmap);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, and finishing returns to the list.
        // The call still falls through to the superclass either way.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
