/*
 * Shows up to three banner images from a home-pick module in fixed image slots and routes taps on
 * them. setData parses the module's JSON into MTopBannerData and returns if there are no banner
 * items. Otherwise it loads each of the first three item images into img1 to img3 and gives each
 * filled slot a click listener. A click logs an event through EventTracker, then opens the item's
 * jump target with JumpNavigator from the hosting Activity.
 */
package com.elmerix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.home.obj.HomePickData;
import com.elmerix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
import com.elmerix.shoppingguide.util.analytics.event.track.EventBuilder;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JigsawPuzzleStyle3View extends FrameLayout {
    @Bind(R.id.root)
    LinearLayout root;

    private Context context;
    private Activity activity;

    private MTopBannerData bannerData;

    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;

    private HomePickData homePickData;
    private String moduleTitle;

    private String moduleDataJson;
    private int position;

    public JigsawPuzzleStyle3View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // The cast throws ClassCastException unless the context is an Activity. The application
        // context is used for image loading and tracking.
        activity = (Activity) getContext();
    }

    public void setData(HomePickData homePickData, int position) {
        this.position = position;
        this.homePickData = homePickData;
        // Exceptions from a null homePickData or bad JSON are swallowed, and bannerData then keeps
        // its value from an earlier call, or null on the first.
        try {
            moduleTitle = this.homePickData.getModuleTitle();
            moduleDataJson = this.homePickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            bannerData = gson.fromJson(moduleDataJson, new TypeToken<MTopBannerData>() {
            }.getType());

        } catch (Exception e) {}

        // With no items nothing is loaded, and the slots keep any image and listener from a
        // previous call.
        if (bannerData == null || bannerData.getBannerItemList() == null ||
                bannerData.getBannerItemList().isEmpty())
            return;
        // List order fixes which slot shows which item: item 0 goes to img1, item 1 to img2, item
        // 2 to img3.
        List<View> imgViews = new ArrayList<View>();
        imgViews.add(img1);
        imgViews.add(img2);
        imgViews.add(img3);
        //设定数据源
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
            // Extra items are skipped, so with five items only the first three show. With fewer
            // than three, the remaining slots are left as they were.
            if (i < imgViews.size()) {
                MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                ImageLoader.with(context).loadImage(bannerItem.getBannerImgUrl(), ((SuperDraweeView)
                        imgViews.get(i)), 0f);
                // Copied per iteration because the lambda can capture only an effectively final
                // variable, not the loop counter.
                int itemPosition = i;
                // Replaces any listener set on this slot earlier; a slot whose item has no
                // JumpBean does nothing on click.
                imgViews.get(i).setOnClickListener(v -> {
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    if (jumpBean == null) {
                        return;
                    }
                    int jump_type = jumpBean.getJump_type();
                    EventBuilder builder = new EventBuilder();
                    builder.setAction("click");
                    // One-based label: the slot at index 2 logs a label ending in 3.
                    builder.setLabel("首页轮播banner" + (itemPosition + 1));
                    builder.setPage("首页/首页顶部分类1");

                    Properties properties = new Properties();
                    // A goods jump logs just its jump value as gid; other types take their
                    // properties from EventTracker.appendJumpParams.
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
                });

            }

        }


    }


    /**
     * Redirects the color to the inner root layout instead of this FrameLayout.
     */
    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);

    }
}
