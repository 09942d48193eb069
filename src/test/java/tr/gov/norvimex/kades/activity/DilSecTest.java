/*
 * Checks where the language screen leads. A language button opens the citizenship question with
 * its language code, and a stored login skips straight to SMS verification or, once verified, to
 * the help screen.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

/** The language screen. */
@RunWith(RobolectricTestRunner.class)
public class DilSecTest {

    @Test
    public void languageButtonOpensCitizenshipQuestionWithItsCode() {
        activity_dil_sec activity = Robolectric.buildActivity(activity_dil_sec.class).setup().get();
        // The R.id.ing button must pass the code "en".
        activity.findViewById(R.id.ing).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurkYabanciActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", next.getStringExtra("Dil"));
    }

    @Test
    public void storedLoginSkipsTheScreen() {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        // createLogin leaves the login waiting for SMS, and the first assertion relies on that.
        pref.createLogin("Ayşe", "Yılmaz", "10000000146", "1990", "05321234567", "1", "tr", "false", null, "false", null, null);
        activity_dil_sec waiting = Robolectric.buildActivity(activity_dil_sec.class).setup().get();
        assertEquals(SmsDogrulaActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());

        // Both activities read the same preferences, so clearing this flag alone sends the second
        // one on to YardimIsteActivity.
        pref.setIsWaitingForSms(false);
        activity_dil_sec verified = Robolectric.buildActivity(activity_dil_sec.class).setup().get();
        assertEquals(YardimIsteActivity.class.getName(), shadowOf(verified).getNextStartedActivity().getComponent().getClassName());
    }
}
