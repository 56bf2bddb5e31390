/*
 * Builds a toast from a custom arrival layout that shows the given text near the top of the
 * screen. The factory returns a plain Toast instead of this subclass.
 */
package com.elmerix.shoppingguide.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.util.display.DensityUtil;

public class ArrivalToast extends Toast {
    public ArrivalToast(Context context) {
        super(context);
    }

    public static Toast makeArrivalToast(Context context, CharSequence text,
                                         int duration) {
        // A plain Toast; the inflated view below replaces the default look.
        Toast result = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_toast_news_arrival, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_arrival);

        tv.setText(text);

        result.setView(v);
        result.setDuration(duration);
        // Measured down from the top: the status bar height plus 75 dp, so the toast sits below
        // the status bar.
        result.setGravity(Gravity.TOP, 0, DensityUtil.getStatusBarHeight() + DensityUtil.dp2px(75.0));
        return result;
    }
}
