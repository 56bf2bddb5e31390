/*
 * Adapts a list of PopShareBean to a grid in which each cell is one TextView showing the item's
 * name below its icon. The list is kept as given, not copied, so the position of a grid click,
 * read back through getShareItem, indexes the same items.
 */
package com.elmerix.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.List;

/**
 * The items of a share panel's grid: each its icon over its name.
 */
public class PopShareAdapter extends BaseAdapter {

    private final Context context;
    private final List<PopShareBean> items;

    public PopShareAdapter(Context context, List<PopShareBean> items) {
        this.context = context;
        this.items = items;
    }

    public PopShareBean getShareItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and its text and icon are both set again, so nothing of the
        // item it showed before remains.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_pop_share, parent, false));
        view.setText(items.get(position).getItemName());
        // The icon is a drawable resource id placed in the top slot, so it sits above the text; 0
        // leaves the other three sides empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getItemIcon(), 0, 0);
        return view;
    }
}
