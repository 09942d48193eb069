/*
 * Both answers on the citizenship screen must start the next form with the Dil extra passed on
 * unchanged: evet leads to MainActivity and hayir to YabanciMainActivity.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tr.gov.norvimex.kades.R;

/** The citizenship question hands the language on to the right form. */
@RunWith(RobolectricTestRunner.class)
public class TurkYabanciTest {

    @Test
    public void yesOpensCitizenFormAndNoTheForeignOne() {
        TurkYabanciActivity activity = Robolectric.buildActivity(TurkYabanciActivity.class,
                new Intent().putExtra("Dil", "ar")).setup().get();

        activity.findViewById(R.id.evet).performClick();
        Intent evet = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), evet.getComponent().getClassName());
        assertEquals("ar", evet.getStringExtra("Dil"));

        // getNextStartedActivity removes the intent it returns, so this call sees only what the
        // hayir click started, even though the same activity is still open.
        activity.findViewById(R.id.hayir).performClick();
        Intent hayir = shadowOf(activity).getNextStartedActivity();
        assertEquals(YabanciMainActivity.class.getName(), hayir.getComponent().getClassName());
        assertEquals("ar", hayir.getStringExtra("Dil"));
    }
}
