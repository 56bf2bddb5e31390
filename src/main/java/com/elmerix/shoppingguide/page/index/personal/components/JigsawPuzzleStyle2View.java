/*
 * Shows a home-pick module as a staggered grid of banner images that open a destination when
 * tapped. setData parses the module's JSON into MTopBannerData only to check that it holds banner
 * items. If it does, setData installs a fresh layout manager and DetailsStillsAdapter, passes the
 * whole HomePickData and column count to the adapter, and registers a click handler. Each click is
 * logged through EventTracker and then handed to JumpNavigator. The view must be built with an
 * Activity as its context.
 */
package com.elmerix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.elmerix.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.elmerix.shoppingguide.page.index.home.obj.HomePickData;
import com.elmerix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
import com.elmerix.shoppingguide.util.analytics.event.track.EventBuilder;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout {
    @Bind(R.id.root)
    LinearLayout root;

    private Context context;
    private Activity activity;

    private MTopBannerData bannerData;
    private GridSpacingItemDecoration spacingDecoration;

    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    private HomePickData homePickData;
    private String moduleTitle;

    private String moduleDataJson;
    private int position;
    private int spanCount;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        // Must come after inflate, because binding looks up root and recycerview among the views
        // just added.
        ButterKnife.bind(this);
        // The application context goes to the adapter and to event tracking, and the Activity is
        // kept separately for navigation. The cast throws ClassCastException unless the view was
        // created with an Activity context.
        context = getContext().getApplicationContext();
        activity = (Activity) getContext();
    }

    public void setData(HomePickData homePickData, int spanCount) {
        this.spanCount = spanCount;
        this.homePickData = homePickData;


        // Any exception here, from a null homePickData or bad JSON, is dropped. bannerData then
        // keeps its value from the previous call, or null on the first, and the check below
        // decides whether to go on.
        try {
            moduleTitle = this.homePickData.getModuleTitle();
            moduleDataJson = this.homePickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            bannerData = gson.fromJson(moduleDataJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {}

        // Without at least one banner item the method returns before touching the RecyclerView, so
        // whatever it showed before stays.
        if (bannerData == null || bannerData.getBannerItemList() == null ||
                bannerData.getBannerItemList().isEmpty())
            return;

        // A new layout manager and a new adapter are made on every call with the given spanCount,
        // replacing the old ones.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager
                .VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        DetailsStillsAdapter mAdapter = new DetailsStillsAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // The spacing decoration is added once, so repeated calls do not stack extra spacing. It
        // keeps the spanCount of the first call even if later calls pass another.
        if (spacingDecoration == null) {
            spacingDecoration = new GridSpacingItemDecoration(spanCount, 0, true);
            recyclerView.addItemDecoration(spacingDecoration);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        //设定数据源
        mAdapter.setData(homePickData, spanCount);

        // Items without a JumpBean are ignored. For the others, the click is logged first, then
        // navigation runs with a key built from the same page and label.
        mAdapter.setOnBannerClickListener(new DetailsStillsAdapter.OnBannerClickListener() {
            @Override
            public void onBannerItemClick(MTopBannerData.BannerItem bannerItem, int bannerItemPosition) {
                JumpBean jumpBean = bannerItem.getJumpBean();

                if (jumpBean == null) {
                    return;
                }
                int jump_type = jumpBean.getJump_type();
                EventBuilder builder = new EventBuilder();
                builder.setAction("click");
                // The label is one-based: bannerItemPosition 0 gives a label ending in 1.
                builder.setLabel("首页轮播banner" + (bannerItemPosition + 1));
                builder.setPage("首页/首页顶部分类1");

                Properties properties = new Properties();
                // Goods jumps log only the jump value under gid. Every other jump type gets its
                // parameters from EventTracker.appendJumpParams, whose returned Properties replace
                // the empty one.
                if (jump_type == JumpNavigator.TYPE_GOODS) {
                    builder.setType("goods");
                    properties.put("gid", jumpBean.getJump_value());
                } else {
                    builder.setType("normal");
                    properties = EventTracker.appendJumpParams(properties, jumpBean);
                }
                builder.setProperties(properties);
                EventTracker.track(context, builder.getAction(), builder.getLabel(), builder.getPage(), builder.getType(), builder.getProperties());
                String superLabel = EventTracker.buildKey(false, builder.getPage(), builder.getLabel());

                JumpNavigator.navigate(activity, jumpBean, superLabel);
            }

        });

    }


    /**
     * Redirects the color to the inner root layout instead of this FrameLayout.
     */
    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);

    }
}
