/*
 * Fetches the signed-in user's notifications from the "BildirimlerGetir" service call and lists
 * them, and tapping a row opens the detail screen. Startup shows a modal loading dialog and sends
 * the session's "kisiId". It parses the reply into BildirimCevap and fills the ListView through
 * NotificationAdapter only when the reply's success flag is set. On a tap, the row's Base64 image
 * is decoded and re-encoded as JPEG into the app cache. Only that file path travels in the intent,
 * alongside the text fields as extras.
 */
package tr.gov.norvimex.kades.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.Json.MyJsonParser;
import tr.gov.norvimex.kades.R;

import tr.gov.norvimex.kades.entity.BildirimCevap;
import tr.gov.norvimex.kades.entity.BildirimCevapData;
import tr.gov.norvimex.kades.entity.BildirimIstek;
import tr.gov.norvimex.kades.helper.NotificationAdapter;
import tr.gov.norvimex.kades.helper.PrefManager;
import tr.gov.norvimex.kades.service.Service;

public class BildirimlerActivity extends AppCompatActivity {
    Typeface tekoFont;
    Typeface titilliumFont;
    /**
     * Read from the session once in onCreate. loadNotifications asks the session again for the
     * user id rather than using this map.
     */
    HashMap userData;
    Dialog loadingDialog;
    Service requestService;
    MyJsonParser jsonParser;
    /**
     * Assigned in showLoadingDialog, which runs from loadNotifications during onCreate. The item
     * click handler reads it for getCacheDir, so it depends on that call having happened first.
     */
    Context context;
    /**
     * Overwritten with the parsed reply in onSuccess. The null check there covers a parser result
     * of null.
     */
    BildirimCevap response=new BildirimCevap();
    private ListView listView;
    private PrefManager session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bildirimler);
        // The root is padded by the system bar insets that the window hands it, to keep content out
        // from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root), (v, insets) -> {
            v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
        tekoFont=Typeface.createFromAsset(getAssets(),"tekoregular.ttf");
        titilliumFont=Typeface.createFromAsset(getAssets(),"titilliumwebregular.ttf");
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        session=new PrefManager(this);
        userData=session.getUserDetails();
        requestService=new Service(getApplicationContext());
        jsonParser=new MyJsonParser();
        listView=findViewById(R.id.listView);
        // The request goes out before the click listener is attached. This causes no gap, because
        // the list has no adapter, and so no rows, until the reply arrives.
        loadNotifications();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BildirimCevapData bildirim=(BildirimCevapData) listView.getItemAtPosition(position);
                try{
                    // Any failure in this block lands in the catch and shows a toast instead of
                    // opening the detail. One case is malformed Base64. Another is bytes that
                    // BitmapFactory cannot decode, which leave bitmap null so compress throws.
                    byte[] imageAsBytes = Base64.decode(bildirim.getResim(), Base64.DEFAULT);
                    Bitmap bitmap=BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    File cacheDir=context.getCacheDir();
                    // Every tap writes to the same "image.jpg" in the cache directory, so each
                    // opened notification overwrites the previous image file.
                    File tmpFile=new File(cacheDir, "image.jpg");
                    FileOutputStream fos=new FileOutputStream(tmpFile);
                    // Quality 100 is the highest JPEG setting, keeping the cached copy as close to
                    // the decoded bitmap as JPEG allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    fos.close();
                    Intent intent=new Intent(BildirimlerActivity.this,BildirimDetayActivity.class);
                    intent.putExtra("baslik",bildirim.getBaslik());
                    intent.putExtra("icerik",bildirim.getIcerik());
                    intent.putExtra("tarih",bildirim.getTarih());
                    intent.putExtra("resim_yol",tmpFile.getAbsolutePath());
                    startActivity(intent);
                }catch (Exception e){
                    Toast.makeText(BildirimlerActivity.this,"Bildirim açılamadı.Daha sonra tekrar deneyiniz.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void loadNotifications(){
        showLoadingDialog();
        BildirimIstek bildirimIstek=new BildirimIstek(session.getUserDetails().get("kisiId"));
        requestService.ServisCagrisiYapJsonObject(bildirimIstek, "BildirimlerGetir", new VolleyCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                // The dialog is closed before parsing, so it goes away whatever the reply
                // contains. Since it is not cancelable, this is the only place it is dismissed.
                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();
                response=jsonParser.fromJson(jsonResponse,BildirimCevap.class);
                if(response!=null){
                    // When the server's success flag is false, the list is left as it was. The
                    // same toast as for an unparseable reply is shown.
                    if(response.isBasariliMi()){
                        List<BildirimCevapData> bildirimList=response.getBildirimler();
                        NotificationAdapter adapter = new NotificationAdapter(BildirimlerActivity.this,0,bildirimList,getAssets());
                        listView.setAdapter(adapter);
                    }
                    else{
                        Toast.makeText(BildirimlerActivity.this,"Bildirimler yüklenirken hata oluştu.Daha sonra tekrar deneyiniz.",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(BildirimlerActivity.this,"Bildirimler yüklenirken hata oluştu.Daha sonra tekrar deneyiniz.",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onProgressStatus(int i) {

            }
        });
    }
    /**
     * Builds a fresh dialog on each call, with no title bar and the loading_dialog layout.
     * setCancelable(false) keeps back presses from closing it while the request runs.
     */
    private void showLoadingDialog(){
        context=this;
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
