/*
 * Adapts a list of BildirimCevapData to list rows, filling each row's title and date views and
 * setting their typefaces. Both fonts are read from the assets once, in the constructor, and every
 * row shares them.
 */
package tr.gov.norvimex.kades.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.entity.BildirimCevapData;

/**
 * Rows of BildirimlerActivity: each notification's Baslik and Tarih, in the app's asset fonts.
 */
public class NotificationAdapter extends ArrayAdapter<BildirimCevapData> {
    private final Typeface tekoFont;
    private final Typeface titilliumFont;

    public NotificationAdapter(Context context, int resource, List<BildirimCevapData> bildirimler, AssetManager assets) {
        super(context, resource, bildirimler);
        tekoFont = Typeface.createFromAsset(assets, "tekoregular.ttf");
        titilliumFont = Typeface.createFromAsset(assets, "titilliumwebregular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept and only refilled. Inflating with attachToRoot false leaves the
        // attaching to the list, while parent still supplies the layout parameters.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.bildirim_satir, parent, false);
        TextView baslik = convertView.findViewById(R.id.txtBaslik);
        TextView tarih = convertView.findViewById(R.id.txtTarih);
        // Both texts come from the same item at this position, which is looked up once for each
        // field.
        baslik.setText(getItem(position).getBaslik());
        baslik.setTypeface(tekoFont);
        tarih.setText(getItem(position).getTarih());
        tarih.setTypeface(titilliumFont);
        return convertView;
    }
}
