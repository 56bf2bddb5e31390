package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that ImageLoader loads pictures into.
 */
public class SuperDraweeView extends ImageView {

    public SuperDraweeView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from layout XML.
     */
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
