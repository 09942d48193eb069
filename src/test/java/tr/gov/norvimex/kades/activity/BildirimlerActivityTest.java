/*
 * Drives the notification screens against the test server. One test follows a notification from
 * the list to its detail and then its picture; the other checks the error toast for a user id the
 * server does not know.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tr.gov.norvimex.kades.SunucuYardimcisi.SUNUCU;
import static tr.gov.norvimex.kades.SunucuYardimcisi.bekle;
import static tr.gov.norvimex.kades.SunucuYardimcisi.vatandasKaydet;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

/** The notification list, its detail and the picture. */
@RunWith(RobolectricTestRunner.class)
public class BildirimlerActivityTest {

    @Test
    public void notificationOpensItsDetailAndPicture() {
        // A verified citizen registered on the server gives the list screen a known user.
        vatandasKaydet("10000000146", true);
        BildirimlerActivity liste = Robolectric.buildActivity(BildirimlerActivity.class).setup().get();
        ListView listView = liste.findViewById(R.id.listView);
        // The adapter is set only after the server's answer is handled on the main looper, so the
        // test spins the looper until then.
        bekle(() -> listView.getAdapter() != null);
        assertEquals(2, listView.getAdapter().getCount());
        TextView satir = listView.getAdapter().getView(0, null, listView).findViewById(R.id.txtBaslik);
        assertEquals("Yardım hattı", satir.getText().toString());

        shadowOf(listView).performItemClick(0);
        // The click launches nothing; the recorded intent is replayed into a new
        // BildirimDetayActivity, carrying the fields it shows and the picture path.
        Intent detayIntent = shadowOf(liste).getNextStartedActivity();
        BildirimDetayActivity detay = Robolectric.buildActivity(BildirimDetayActivity.class, detayIntent).setup().get();
        assertEquals("Yardım hattı", ((TextView) detay.findViewById(R.id.title)).getText().toString());
        assertEquals("Acil durumlarda uygulamadaki yardım düğmesini kullanabilirsiniz.", ((TextView) detay.findViewById(R.id.content)).getText().toString());
        assertNotNull(((ImageView) detay.findViewById(R.id.photo)).getDrawable());

        detay.findViewById(R.id.photo).performClick();
        Intent resimIntent = shadowOf(detay).getNextStartedActivity();
        assertEquals(ResimGosterActivity.class.getName(), resimIntent.getComponent().getClassName());
        // The picture screen must get the same file path that the detail screen received, so it
        // decodes the image already shown.
        assertEquals(detayIntent.getStringExtra("resim_yol"), resimIntent.getStringExtra("resim_yol"));
        ResimGosterActivity resim = Robolectric.buildActivity(ResimGosterActivity.class, resimIntent).setup().get();
        assertNotNull(((ImageView) resim.findViewById(R.id.resim)).getDrawable());
    }

    @Test
    public void unknownUserGetsTheErrorToast() {
        // Only touches SunucuYardimcisi, so that its static setup starts the server and sets
        // kades.istekUrl before Config is read.
        SUNUCU.getPort();
        new PrefManager(RuntimeEnvironment.getApplication()).createLoginSMS(null, null, null, null, null, "bilinmeyen", "tr", null, null);
        Robolectric.buildActivity(BildirimlerActivity.class).setup();
        bekle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bildirimler yüklenirken hata oluştu.Daha sonra tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
    }
}
