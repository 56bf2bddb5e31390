/*
 * Shows a list of PersonalTkConfigBean entries as one grid row that does not scroll, with one
 * column per entry. Callers push data through setNewData or setNewDataWithFlag. Both give the list
 * to the nested adapter and resize the span count, and the dataLocked flag lets a locking call
 * block later setNewData calls. The adapter draws each cell's image from a URL through Glide, or
 * from a local resource when the URL is empty.
 */
package com.elmerix.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点推广
 */
public class HotProxyAreaView extends RecyclerView {

    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);

    /**
     * Kept as a field so setSpanCount can change the column count after the layout manager is
     * installed.
     */
    private ScrollerGridLayoutManager gridLayoutManager;

    // once set, setNewData no longer replaces the data
    private boolean dataLocked = false;

    public HotProxyAreaView (Context context) {
        this(context, null);
    }

    public HotProxyAreaView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView () {
        setBackgroundResource(R.drawable.shape_personal_list_bac);

        addItemDecoration(new SpacesItemDecoration(5, false));

        // Starts with 3 columns; setNewData and setNewDataWithFlag reset it to the list size (at
        // least 1), so every item sits in one row.
        gridLayoutManager = new ScrollerGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL,
                false);
        // Scrolling is off both in the layout manager and for nested scrolling, so the row never
        // scrolls by itself.
        gridLayoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(gridLayoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener (@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItemAt (int position) {
        return adapter.getItem(position);
    }


    /**
     * Ignored while dataLocked is true. A null list throws on list.size(); an empty list keeps one
     * column.
     */
    public void setNewData (List<PersonalTkConfigBean> list) {
        if (!dataLocked) {
            adapter.setNewData(list);
            setSpanCount(list.size());
        }
    }

    /**
     * Writes the lock flag first and then always replaces the data, whatever the old flag was, so
     * passing false unlocks setNewData again. Example: setNewDataWithFlag(three items, true) gives
     * three columns, and a later setNewData(five items) changes nothing.
     */
    public void setNewDataWithFlag (List<PersonalTkConfigBean> list, boolean dataLocked) {
        this.dataLocked = dataLocked;
        adapter.setNewData(list);
        setSpanCount(list.size());
    }

    public void setSpanCount (int count) {
        // Clamps to at least one column, since a grid needs a positive span count; an empty list
        // calls setSpanCount(0) and gets 1.
        gridLayoutManager.setSpanCount(Math.max(count, 1));
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

        public MineProxyGridAdapter (@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert (BaseViewHolder viewHolder, PersonalTkConfigBean data) {
            bindItem(viewHolder, data);
        }

        /**
         * Each branch undoes what the other sets, because RecyclerView reuses holders. The URL
         * branch drops a fallback background, and the fallback branch clears any Glide load still
         * aimed at the view, so an earlier cell's image cannot land here later.
         */
        protected void bindItem (BaseViewHolder holder, PersonalTkConfigBean data) {
            AppCompatImageView imageView = holder.getView(R.id.imageView);
            if (!StringUtil.isEmpty(data.getImg())) {
                imageView.setBackgroundResource(0);
                Glide.with(imageView.getContext())
                        .load(data.getImg())
                        .into(imageView);
            } else {
                Glide.clear(imageView);
                imageView.setBackgroundResource(data.getImgResourceId());
            }

            // The label prefers getText and uses getName only when the text is empty.
            if (StringUtil.isEmpty(data.getText())) {
                holder.setText(R.id.tv_label, data.getName());
            } else {
                holder.setText(R.id.tv_label, data.getText());
            }
        }
    }
}
