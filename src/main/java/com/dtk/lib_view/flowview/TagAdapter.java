package com.dtk.lib_view.flowview;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from a list.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    /**
     * Set by TagFlowLayout.setAdapter; until then notifyDataChanged does nothing.
     */
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        // The list is kept, not copied; later changes to it show after notifyDataChanged.
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Makes the tags again, under the layout's current max line. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    int getCount() {
        return data.size();
    }

    View getTagView(FlowLayout parent, int position) {
        // position runs from 0 to getCount() - 1.
        return getView(parent, position, data.get(position));
    }
}
