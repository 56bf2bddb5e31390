/*
 * Measures the children with their margins, then runs the same pass, flow, twice. In onMeasure it
 * counts the rows and adds up the height of the rows up to maxLine. In onLayout it places the
 * children of those rows and gives every other child an empty frame. The width is taken whole from
 * the spec, and the height is the shown rows plus padding, resolved against the height spec.
 * totalLine is counted again on each pass, so it follows the latest width.
 */
package com.dtk.lib_view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in rows, starting a new row where one is full. Only the
 * first maxLine rows show; getTotalLine() tells how many rows all the children need.
 */
public class FlowLayout extends ViewGroup {

    private int maxLine = Integer.MAX_VALUE;
    private int totalLine;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    /** The rows that all the children need, as of the last measure. */
    public int getTotalLine() {
        return totalLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren calls the measureChild override below, so each child is measured with
        // its margins taken off the space it may use.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = flow(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Counts the rows; places the children of the shown rows when place is set. Returns their height. */
    private int flow(int width, boolean place) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int height = 0;
        totalLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A row starts at the first shown child and wherever the child, margins included,
            // would pass the content width. With width 100 and children of 40, 40 and 30, the
            // third gives 80 + 30 > 100 and opens row two. A child wider than the row sits alone
            // on its row.
            if (totalLine == 0 || x + w > width) {
                totalLine++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            boolean shown = totalLine <= maxLine;
            if (place && shown) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else if (place) {
                // A child past maxLine gets a zero-size frame at the corner, so it takes no room
                // and cannot be seen.
                child.layout(0, 0, 0, 0);
            }
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (shown) {
                // The height only follows shown rows, so rows past maxLine add nothing to the
                // measured height.
                height = y + lineHeight;
            }
        }
        return height;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
