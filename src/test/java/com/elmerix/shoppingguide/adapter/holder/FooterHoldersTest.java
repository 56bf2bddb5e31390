/*
 * Checks the three footer holders as real RecyclerView items. The adapter hands out a prebuilt
 * holder per view type and makes each position its own type, so holder i sits at position i.
 * Heights come from a layout pass 320 px wide with unbounded height. The load footer's texts are
 * read only while their container is visible.
 */
package com.elmerix.shoppingguide.adapter.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.util.display.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FooterHoldersTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final RecyclerView list = new RecyclerView(activity);

    /** The holders as a list's items: the load footer, the fixed footer and the spacer. */
    private final RecyclerView.ViewHolder[] holders = {
            new FooterViewHolder(inflate(R.layout.view_footer_load), activity),
            new FixFooterViewHolder(inflate(R.layout.view_footer_fix), activity),
            new ModuleEmptyPlaceVH(inflate(R.layout.view_module_empty_place), activity)};

    /**
     * Inflated with the list as parent but not attached, so the root's layout attributes are read
     * for a RecyclerView child.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, list, false);
    }

    /**
     * Measures and lays out the whole list again, so a height read after a state change reflects
     * it; item is the holder index, which is also its position.
     */
    private int height(int item) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        return holders[item].itemView.getHeight();
    }

    private String shownText(int id) {
        View view = holders[0].itemView.findViewById(id);
        // Null when the text's parent is not visible, so a state's text counts only while its
        // container shows.
        return ((View) view.getParent()).getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void theFootersLayOutAsListItemsAndTheLoadFooterShowsOneStateAtATime() {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Returns the prebuilt holder instead of creating one, which works because each
                // view type occurs once.
                return holders[viewType];
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                // Each position is its own type, so position i gets holders[i].
                return position;
            }

            @Override
            public int getItemCount() {
                return holders.length;
            }
        });
        // The fixed footer has no height here; the spacer is 10 dp until collapse() brings it to
        // 0.
        assertEquals(0, height(1));
        assertEquals(DensityUtil.dp2px(10.0), height(2));
        ((ModuleEmptyPlaceVH) holders[2]).collapse();
        assertEquals(0, height(2));

        FooterViewHolder footer = (FooterViewHolder) holders[0];
        footer.setStatus(FooterViewHolder.STATUS_LOAD_MORE, null);
        assertEquals("上拉加载更多..", shownText(R.id.tv_load_prompt));
        // Kept to check that the silent loading state, which makes the loading row INVISIBLE
        // rather than GONE, leaves the footer's height unchanged.
        int loadingHeight = height(0);
        footer.setStatus(FooterViewHolder.STATUS_NETWORK_ERROR, null);
        assertEquals("网络连接好像中断了呢，请重试！", shownText(R.id.tv_load_error));
        assertEquals(null, shownText(R.id.tv_load_prompt));
        assertEquals(DensityUtil.dp2px(18.0), footer.itemView.findViewById(R.id.iv_load_error).getLayoutParams().height);
        footer.setStatus(FooterViewHolder.STATUS_REFRESH_ERROR, null);
        assertEquals("刷新查看更多优惠", shownText(R.id.tv_load_error));
        footer.setStatus(FooterViewHolder.STATUS_NO_MORE_ITEMS, "到底了");
        // The end text is the given text after CR LF and a tab, so it is compared untrimmed.
        assertEquals("\r\n\t到底了", shownText(R.id.tv_load_end_normal));
        assertEquals(null, shownText(R.id.tv_load_error));
        footer.setStatus(FooterViewHolder.STATUS_LOADING_SILENT, null);
        assertEquals(View.INVISIBLE, footer.itemView.findViewById(R.id.linear_foot_view_loading).getVisibility());
        assertEquals(loadingHeight, height(0));
    }
}
