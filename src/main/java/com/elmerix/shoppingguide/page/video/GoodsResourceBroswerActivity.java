/*
 * Full-screen pager that pages through a list of videos and images passed in by Intent. onCreate
 * reads the list and start index, then builds the two-tab indicator and then one pager page per
 * resource: a VideoPlayerFragment3 for videos and an ImageDetailFragment1 otherwise. On each page
 * change the old page's video is hidden and the new one is shown. The "n/total" counter, the save
 * button and the tab highlight are then refreshed. currentPosition is the shared state read by the
 * counter, the tab clicks and image saving. Saving asks for storage permissions, loads the bitmap
 * with Glide and writes it out.
 */
package com.elmerix.shoppingguide.page.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elmerix.shoppingguide.page.detail.adapter.GoodsTopPageAdapter;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.dtk.lib_base.image.ViewUtil;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GoodsResourceBroswerActivity extends FragmentActivity {

    /**
     * The two tab titles mean "video" and "images". updatePageIndicator selects tab 0 on video
     * pages and tab 1 on every other page.
     */
    private static final String[] TAB_TITLES = new String[]{"视频", "图片"};
    @Bind(com.dataoke.shoppingguide.app490125.R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(com.dataoke.shoppingguide.app490125.R.id.viewPager)
    ViewPager view_pager;
    @Bind(com.dataoke.shoppingguide.app490125.R.id.tv_indicore)
    AppCompatTextView tv_indicore;
    @Bind(com.dataoke.shoppingguide.app490125.R.id.tv_save_img)
    AppCompatTextView tv_save_img;
    @Bind(com.dataoke.shoppingguide.app490125.R.id.img_back)
    AppCompatImageView img_back;
    private GoodsTopPageAdapter pagerAdapter;
    /**
     * Index into resources of the page on screen. It is set from the "index" extra, replaced in
     * onPageSelected, and read by the counter and by image saving.
     */
    private int currentPosition;
    private ArrayList<LocalGoodsResourceBean> resources = new ArrayList<>();
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);
    /**
     * Created on the first addDisposable call and cleared in onDestroy, so subscriptions added
     * here end with the activity.
     */
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * clear() disposes every held subscription but leaves the container usable for later
     * additions.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * The "data" and "index" extra keys must match the ones parseIntent reads.
     */
    public static Intent createIntent(Context context, ArrayList<LocalGoodsResourceBean> resources, int index) {

        Intent intent = new Intent(context, GoodsResourceBroswerActivity.class);
        intent.putParcelableArrayListExtra("data", resources);
        intent.putExtra("index", index);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(com.dataoke.shoppingguide.app490125.R.layout.view_ac_image_broser1);

        // Views are bound first and the intent parsed next, because both setup methods read the
        // bound fields and the parsed resources.
        ButterKnife.bind(this);
        parseIntent(getIntent());
        setupIndicator();
        setupViewPager();

    }

    private void setupViewPager() {

        final List<Fragment> fragments = new ArrayList<>();

        // One fragment per resource, in list order, so a pager position is also an index into
        // resources.
        for (LocalGoodsResourceBean bean : resources) {
            if (bean.getType() == LocalGoodsResourceBean.TYPE_VIDEO) {
                VideoPlayerFragment3 fragment = new VideoPlayerFragment3();
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", bean);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {
                // The image page is created with clickable false, so tapping an image here does
                // not open another browser.
                fragments.add(ImageDetailFragment1.newInstance(bean.getUrl(), resources, false));
            }
        }
        pagerAdapter = new GoodsTopPageAdapter(this.getSupportFragmentManager(), fragments);

        // Setting the limit to the list size keeps every page alive instead of destroying pages
        // far from the current one.
        view_pager.setOffscreenPageLimit(resources.size());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 停止上一页的播放器
                try {
                    // currentPosition still holds the outgoing page at this point, so its video is
                    // hidden before the new index is stored. Any exception here, such as an index
                    // outside fragments, is swallowed.
                    Fragment fragment = fragments.get(currentPosition);
                    if (fragment instanceof VideoPlayerFragment3) {
                        ((VideoPlayerFragment3) fragment).onPageHide();
                    }
                } catch (Exception e) {
                }

                // Must come after the hide step above and before the show step and counter update
                // below, which all read this field.
                currentPosition = position;

                try {
                    Fragment fragment = fragments.get(currentPosition);
                    if (fragment instanceof VideoPlayerFragment3) {
                        ((VideoPlayerFragment3) fragment).onPageShow();
                    }
                } catch (Exception e) {
                }

                updatePageIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The jump is made without animation. For a start index of 0 the pager is already there
        // and fires no selection callback, so the counter is refreshed directly below.
        view_pager.setCurrentItem(currentPosition, false);
        updatePageIndicator();
    }

    private void setupIndicator() {
        img_back.setOnClickListener(v -> onBackPressed());
        tv_save_img.setOnClickListener(v -> saveCurrentImage());
        // The tab navigator is only installed when at least one resource is a video; otherwise the
        // indicator is left without a navigator.
        boolean containsVideo = false;
        for (LocalGoodsResourceBean resource : resources) {
            if (resource.getType() == LocalGoodsResourceBean.TYPE_VIDEO) {
                containsVideo = true;
                break;
            }
        }
        if (containsVideo) {
            net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
            // Adjust mode off lets the two tabs keep their natural widths instead of being
            // stretched across the indicator.
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(getResources().getColor(com.dataoke.shoppingguide.app490125.R.color.white));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(com.dataoke.shoppingguide.app490125.R.color.white));
                    simplePagerTitleView.setText(tabTitles.get(index));
                    simplePagerTitleView.setOnClickListener(v -> {

                        // Tab 0 jumps to page 0, and any other tab jumps to the first page after the videos.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        if (index == 0) {
                            view_pager.setCurrentItem(0);
                        } else {
                            // The search stops at the last index, so it never runs past the list.
                            // For types [video, video, image] it lands on 2, and for an all-video
                            // list [video, video] it lands on 1, the last page.
                            int firstImage = 0;
                            while (firstImage < resources.size() - 1 && resources.get(firstImage).getType() == LocalGoodsResourceBean.TYPE_VIDEO) {
                                firstImage++;
                            }
                            view_pager.setCurrentItem(firstImage);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(getResources().getColor(com.dataoke.shoppingguide.app490125.R.color.white));
                    // The underline is 2dp high with 1dp rounded corners, converted to pixels for
                    // the current screen density.
                    indicator.setLineHeight(DensityUtil.dp2px(2));
                    indicator.setRoundRadius(DensityUtil.dp2px(1));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
        }
    }

    private void parseIntent(Intent intent) {
        if (intent.hasExtra("data")) {
            // Without a "data" extra, resources stays empty and updatePageIndicator skips all of
            // its updates.
            resources.addAll(intent.getParcelableArrayListExtra("data"));
        }
        // Defaults to the first page when no "index" extra was sent. The value is not checked
        // against the list size.
        currentPosition = intent.getIntExtra("index", 0);
    }

    private void updatePageIndicator() {

        // An empty list leaves the counter, save button and tabs as they are.
        if (resources != null && resources.size() > 0) {
            // The index is 0-based, so the third of five resources reads "3/5".
            tv_indicore.setText(String.format(Locale.CHINESE, "%d/%d", currentPosition + 1, resources.size()));
            int type = resources.get(currentPosition).getType();
            tv_save_img.setVisibility(type == LocalGoodsResourceBean.TYPE_VIDEO ? View.GONE : View.VISIBLE);
            // The selection and a zero-offset scroll are both pushed to the indicator so its
            // underline jumps straight to the tab without a transition.
            magicIndicator.onPageSelected(type == LocalGoodsResourceBean.TYPE_VIDEO ? 0 : 1);
            magicIndicator.onPageScrolled(type == LocalGoodsResourceBean.TYPE_VIDEO ? 0 : 1, 0, 0);
        }
    }

    private void saveCurrentImage() {
        // The permission request is tracked so onDestroy ends it if the activity closes while the
        // dialog is open.
        addDisposable(new RxPermissions(this).request(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    // RxPermissions emits true for a multi-permission request only when every
                    // permission was granted.
                    if (granted) {
                        saveImageToGallery();
                    } else {
                        // The toast asks the user to grant storage permission.
                        Toast.makeText(GoodsResourceBroswerActivity.this, "请授权存储权限", Toast.LENGTH_LONG).show();
                    }

                }));
    }

    private void saveImageToGallery() {
        if (resources == null || resources.size() == 0) {
            return;
        }
        // The URL is taken from the page current at tap time. The save button is hidden on video
        // pages, so this is normally an image.
        String imageUrl = UrlUtil.normalize(resources.get(currentPosition).getUrl());
        Glide.with(this).load(imageUrl).asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                        // JPEG quality 85. currentPosition is read when the bitmap arrives, so
                        // page 2 gives a name like "dtk<millis>_2.jpg", and a swipe during the
                        // download changes the suffix.
                        ViewUtil.saveBitmap(GoodsResourceBroswerActivity.this, loadedImage, 85, "dtk" + System.currentTimeMillis() + "_" + currentPosition + ".jpg");
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // The toast reports that the image download failed.
                        Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void goBack() {
        this.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any pending permission request so its callback cannot run after the activity is
        // destroyed.
        if (disposables != null) {
            disposables.clear();
        }
    }
}
