// Stand-in for MagicIndicator's LinePagerIndicator (not served by any registry): a line at the
// bottom of the selected title (mode 0: its full width; otherwise the width of its text), drawn in
// the first colour. Pages switch without scrolling, so the interpolators are kept but not used.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineHeight = 6;
    private float roundRadius;
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Later colours are dropped; the library takes one per page from the list.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    /** The titles are the first child of the parent that the navigator puts this indicator in. */
    @Override
    protected void onDraw(Canvas canvas) {
        ViewGroup titles = (ViewGroup) ((ViewGroup) getParent()).getChildAt(0);
        View title = titles.getChildAt(selected);
        if (title == null) {
            return;
        }
        float left = title.getLeft();
        float right = title.getRight();
        // Any mode but 0 takes the text width here, unlike the library, whose mode 2 uses a set
        // line width.
        if (mode != 0 && title instanceof TextView) {
            TextView text = (TextView) title;
            float width = text.getPaint().measureText(text.getText().toString());
            left = (left + right - width) / 2;
            right = left + width;
        }
        canvas.drawRoundRect(left, getHeight() - lineHeight, right, getHeight(), roundRadius, roundRadius, paint);
    }
}
