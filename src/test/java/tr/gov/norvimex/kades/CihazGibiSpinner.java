package tr.gov.norvimex.kades;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own AbsSpinner shadow tells the listener of a new selection at once, before the
 * spinner has laid out the selected row; a device tells it after the next layout. This shadow
 * (robolectric.properties) keeps the device's way, so that YabanciMainActivity's listener finds
 * the row that it colours.
 */
@Implements(AbsSpinner.class)
public class CihazGibiSpinner extends ShadowAdapterView<android.widget.SpinnerAdapter> {
    @RealObject
    AbsSpinner spinner;

    @Implementation
    protected void setSelection(int position) {
        reflector(AbsSpinnerReflector.class, spinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface AbsSpinnerReflector {
        @Direct
        void setSelection(int position);
    }
}
