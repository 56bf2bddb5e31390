// Stand-in for the skeleton library (not served by any registry): shows a placeholder layout in
// the place of a view (same parent, position and layout params) and puts the view back on hide().
// The shimmer is not drawn: its settings are taken and dropped.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View view;
    private final int layoutRes;
    private View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        layoutRes = builder.layoutRes;
    }

    public void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null || skeleton != null) {
            return;
        }
        skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
        swap(parent, view, skeleton);
    }

    @Override
    public void hide() {
        if (skeleton != null && skeleton.getParent() != null) {
            swap((ViewGroup) skeleton.getParent(), skeleton, view);
        }
        skeleton = null;
    }

    private static void swap(ViewGroup parent, View out, View in) {
        int index = parent.indexOfChild(out);
        parent.removeViewAt(index);
        parent.addView(in, index, out.getLayoutParams());
    }

    public static class Builder {

        private final View view;
        private int layoutRes;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int colorRes) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
