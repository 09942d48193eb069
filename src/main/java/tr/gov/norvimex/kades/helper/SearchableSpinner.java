/*
 * Swaps the Spinner's dropdown for a dialog that has a search box over a list. Each touch release
 * copies the adapter's items into the dialog, typing narrows the dialog's list, and the tapped
 * entry is mapped back to its spinner position. setTitle and setPositiveButton only store text,
 * which the next dialog reads.
 */
package tr.gov.norvimex.kades.helper;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that is its own touch listener: a touch opens a dialog, titled by setTitle, with a
 * search box that filters the adapter's items. The item picked there becomes the selection.
 */
public class SearchableSpinner extends Spinner implements View.OnTouchListener {

    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release of a touch opens the dialog, so one tap opens one dialog; with no
        // adapter, nothing opens.
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
            final List<Object> items = new ArrayList<>();
            for (int i = 0; i < getAdapter().getCount(); i++)
                items.add(getAdapter().getItem(i));
            final ArrayAdapter<Object> filtrelenen = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items));
            EditText arama = new EditText(getContext());
            ListView liste = new ListView(getContext());
            liste.setAdapter(filtrelenen);
            LinearLayout icerik = new LinearLayout(getContext());
            icerik.setOrientation(LinearLayout.VERTICAL);
            icerik.addView(arama);
            icerik.addView(liste);
            final AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setView(icerik)
                    .setPositiveButton(positiveButton, null)
                    .show();
            arama.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // ArrayAdapter's built-in filter works in the background, then updates the
                    // list; it matches the typed text, ignoring case, against the start of each
                    // item's toString or of one of its words.
                    filtrelenen.getFilter().filter(s);
                }
            });
            liste.setOnItemClickListener((parent, view, position, id) -> {
                // Positions in the filtered list differ from spinner positions. With items Ankara,
                // Antalya and Bursa and the text "b", Bursa is at 0 in the list; indexOf finds it
                // at 2, so setSelection(2) follows. indexOf returns the first equal item, so among
                // duplicates the first is selected.
                setSelection(items.indexOf(filtrelenen.getItem(position)));
                dialog.dismiss();
            });
        }
        // Returning true for every event consumes it, so the Spinner's own touch handling and
        // popup never run.
        return true;
    }
}
