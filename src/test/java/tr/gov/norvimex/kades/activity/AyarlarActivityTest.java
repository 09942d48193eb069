/*
 * Checks the settings screen: that the button opens it, its footer text, and that the live
 * tracking switch writes "true" or "false" as text into the stored user details and shows as
 * checked in a later instance.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

/** The settings screen keeps live tracking on or off. */
@RunWith(RobolectricTestRunner.class)
public class AyarlarActivityTest {

    @Test
    public void switchKeepsLiveTrackingAsText() {
        YardimIsteActivity yardim = Robolectric.buildActivity(YardimIsteActivity.class).setup().get();
        // The click only records the started intent in the shadow; the test then builds the
        // settings screen from that intent itself.
        yardim.findViewById(R.id.btnAyarlar).performClick();
        Intent ayarlarIntent = shadowOf(yardim).getNextStartedActivity();
        assertEquals(AyarlarActivity.class.getName(), ayarlarIntent.getComponent().getClassName());

        AyarlarActivity ayarlar = Robolectric.buildActivity(AyarlarActivity.class, ayarlarIntent).setup().get();
        // The year is read at run time, so the expected footer follows the clock.
        assertEquals(ayarlar.getString(R.string.haklar) + " " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) ayarlar.findViewById(R.id.txtYardimAciklama2)).getText().toString());
        ayarlar.findViewById(R.id.canliTakipSwc).performClick();
        assertEquals("true", new PrefManager(ayarlar).getUserDetails().get("canliTakip"));

        // A fresh instance with no intent must read the stored value back, which shows that the
        // switch state comes from the preferences and not from the earlier activity.
        AyarlarActivity tekrar = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        Switch sw = tekrar.findViewById(R.id.canliTakipSwc);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertEquals("false", new PrefManager(tekrar).getUserDetails().get("canliTakip"));
    }
}
