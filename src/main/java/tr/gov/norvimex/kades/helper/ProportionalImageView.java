/*
 * Image view that fills the width it is offered and derives its height from the drawable's
 * intrinsic aspect ratio. With no drawable it measures like a normal image view.
 */
package tr.gov.norvimex.kades.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ProportionalImageView extends AppCompatImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // Only the size part of the width spec is used, whatever its mode, and the height spec
            // is ignored.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic truncates. Example: a width of 1080 and a 400x200 drawable give
            // 1080 * 200 / 400 = 540.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
