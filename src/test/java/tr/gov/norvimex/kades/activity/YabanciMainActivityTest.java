/*
 * Drives foreign registration on YabanciMainActivity. Setup grants location and waits until the
 * nationality spinner has an adapter, and gonder fills the document number, phone and consent
 * switch, then submits. The tests check which screen opens next, what PrefManager and
 * SUNUCU.kisiler hold, or the warning read through sonMesaj. The cases are a nationality picked by
 * search, a submit with none picked, and a Turkish identity number typed into this form.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.gov.norvimex.kades.SunucuYardimcisi.SUNUCU;
import static tr.gov.norvimex.kades.SunucuYardimcisi.bekle;
import static tr.gov.norvimex.kades.SunucuYardimcisi.bul;
import static tr.gov.norvimex.kades.SunucuYardimcisi.sonMesaj;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.CustomSearchableSpinner;
import tr.gov.norvimex.kades.helper.PrefManager;

/** Foreign registration, with the countries from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class YabanciMainActivityTest {
    private YabanciMainActivity activity;
    private CustomSearchableSpinner spinner;

    @Before
    public void ac() {
        // The returned port is discarded; the call only touches SUNUCU before the activity is
        // built.
        SUNUCU.getPort();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(YabanciMainActivity.class).setup().get();
        spinner = activity.findViewById(R.id.searchableSpinner);
        // The spinner has no adapter right after setup, so this waits for the country list before
        // any test picks a country.
        bekle(() -> spinner.getAdapter() != null);
    }

    private void gonder(String belgeSeriNo) {
        ((EditText) activity.findViewById(R.id.edtBelgeSeriNo)).setText(belgeSeriNo);
        ((EditText) activity.findViewById(R.id.edtCepTel)).setText("05321234567");
        ((Switch) activity.findViewById(R.id.swOkudum)).setChecked(true);
        activity.findViewById(R.id.btnGonder).performClick();
    }

    @Test
    public void nationalityPickedBySearchIsRegistered() {
        Robolectric.buildActivity(activity_dil_sec.class).setup().get().findViewById(R.id.arap).performClick();
        // The language screen opens TurkYabanciActivity; drop it so that only this screen's start is awaited.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.txtBelgeSeriNo).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // A raw ACTION_UP touch opens the spinner, and the search dialog it shows is then taken
        // from ShadowDialog.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        Dialog arama = ShadowDialog.getLatestDialog();
        ListView liste = bul(arama.getWindow().getDecorView(), ListView.class);
        // Typing sur must narrow the list to a single country, SURİYE, before it is clicked. The
        // filtering is awaited, not assumed at once.
        bul(arama.getWindow().getDecorView(), EditText.class).setText("sur");
        bekle(() -> liste.getAdapter().getCount() == 1);
        shadowOf(liste).performItemClick(0);
        bekle(() -> !arama.isShowing());
        assertEquals("SURİYE", spinner.getSelectedItem().toString());

        // The number is typed with spaces; the checks below expect 99123456789 with them removed,
        // both in PrefManager and in SUNUCU.kisiler.
        gonder("99 1234 5678 9");
        bekle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SmsDogrulaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        HashMap<String, String> profil = new PrefManager(activity).getUserDetails();
        assertEquals("true", profil.get("yabanciMi"));
        assertEquals("99123456789", profil.get("belgeSeriNo"));
        assertEquals("99123456789", SUNUCU.kisiler.get(profil.get("kisiId")).kimlik);
        assertTrue(SUNUCU.kisiler.get(profil.get("kisiId")).kod.matches("[0-9]{6}"));
    }

    @Test
    public void withoutNationalityAWarningShows() {
        // With no nationality chosen, the warning is already shown on the next line, before any
        // request.
        gonder("99123456789");
        assertEquals(activity.getString(R.string.uyrukKoduGiriniz), sonMesaj());

        // The server answers nothing while it is held, so here the countries have not come yet.
        synchronized (SUNUCU) {
            activity = Robolectric.buildActivity(YabanciMainActivity.class).setup().get();
            gonder("99123456789");
        }
        // A submit made before the country list has loaded gives the same warning.
        assertEquals(activity.getString(R.string.uyrukKoduGiriniz), sonMesaj());
    }

    @Test
    public void turkishIdentityNumberIsSentToCitizenRegistration() {
        // Any country will do. idle() lets the selection settle, and an 11-digit number without
        // the 99 prefix used above sends the form on to MainActivity.
        spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        gonder("10000000146");
        bekle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
