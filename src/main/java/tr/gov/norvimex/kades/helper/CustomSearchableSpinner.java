/*
 * Searchable spinner whose touch handler drops a repeat tap arriving shortly after one that was
 * passed on. A static flag shared by every instance records that a tap went through, and a delayed
 * task clears it again.
 */
package tr.gov.norvimex.kades.helper;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CustomSearchableSpinner extends SearchableSpinner {

    /**
     * Static, so a tap on one instance also affects every other instance.
     */
    public static boolean isCountriesSpinnerOpen = false;
    public static View currentFocus = null;
    public Context context;
    public InputMethodManager imm;

    public CustomSearchableSpinner(Context context) {
        super(context);
        this.context = context;
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release of a tap is passed to the parent, and only when the flag is clear.
        // Example: a down event schedules a reset 500 ms later. The up event 100 ms after the down
        // sets the flag and opens through super. A second up before the reset fires finds the flag
        // set, clears it and is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isCountriesSpinnerOpen) {
                isCountriesSpinnerOpen = true;
                return super.onTouch(v, event);
            } else {
                isCountriesSpinnerOpen = false;
            }

        }
        // Reached for every event not passed to super, including the down event, so the flag is
        // cleared at most 500 ms after it. The Handler posts to the looper of the thread that
        // delivers the touch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isCountriesSpinnerOpen = false;
            }
        }, 500);

        return true;
    }
}
