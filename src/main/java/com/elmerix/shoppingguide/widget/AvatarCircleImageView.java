/*
 * Shows its image clipped to an oval that fills the view.
 */
package com.elmerix.shoppingguide.widget;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A user's picture, cut to a circle.
 */
public class AvatarCircleImageView extends AppCompatImageView {

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the size each time the outline is asked for, not in the constructor, where
                // width and height are still zero.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Clipping makes the drawn image itself round, not only its shadow.
        setClipToOutline(true);
    }
}
