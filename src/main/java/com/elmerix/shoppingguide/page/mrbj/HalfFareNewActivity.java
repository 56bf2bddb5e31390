/*
 * Hosts the daily half-price page: it sets up the title bar, a custom tab strip and a view pager,
 * then hands loading to HalfFareActivityPresenter, which reaches back into the page through the
 * HalfFareView getters. initPresenter has to run before initView, because initView calls
 * presenter.loadData at its end. The floating button views are kept in static fields that initView
 * fills and onDestroy clears, so list fragments can reach them through the static getters without
 * holding this activity. The share button fetches share content and opens a dialog, and the user's
 * choice there decides how that content is sent out.
 */
package com.elmerix.shoppingguide.page.mrbj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.base.BaseFgActivity;
import com.elmerix.shoppingguide.share.ShareHelper;
import com.elmerix.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.elmerix.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.elmerix.shoppingguide.util.common.ClipboardHelper;
import com.elmerix.shoppingguide.util.stat.page.PageStatUtil;
import com.elmerix.shoppingguide.widget.HackyViewPager;
import com.elmerix.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.SocialShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Description : 每日半价页
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareView {

    /**
     * Switches between loading, content, error and empty states; every state method checks it for
     * null, since unbind sets it back to null.
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Container that the custom tab layout is inflated into at runtime, not a tab widget itself.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;
    /**
     * Found inside indicatorBase after inflation in initView; until then it is null, so
     * getTabLayout returns null before initView.
     */
    private CustomTabLayout tabLayout;
    /**
     * Replaced in initView by the intent_title extra, which may itself be null.
     */
    private String title = "Title";
    private HalfFarePresenter presenter;
    /**
     * Static so fragments can reach these views through the static getters; they point at this
     * activity's views from initView until onDestroy sets them to null, and a later instance's
     * initView overwrites them.
     */
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText, totalNumText;

    /**
     * ShareHelper is asked for this page's share content with fixed type, source and page
     * arguments, and its callback passes the resulting bean on to showShareDialog.
     */
    @OnClick(R.id.image_share)
    void share() {
        // share
        ShareHelper.getInstance().getShareContent(getApplicationContext(), ShareHelper.SHARE_TYPE, ShareHelper.SHARE_SOURCE, "4", "HalfPrice", (shareBean) -> {
            showShareDialog(shareBean);
        });
    }

    /**
     * Returns null before any activity has run initView and after onDestroy, so callers such as
     * the list fragments must check before use.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Plain findViewById is used here because @Bind cannot target static fields.
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        // getStringExtra returns null when the extra is absent, so the "Title" default is always
        // overwritten; TextView shows a null text as empty.
        title = intent.getStringExtra("intent_title");
        // init tabLayout
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare,
                indicatorBase, false));
        // The tab layout lives in the child that was just inflated, so it can only be found
        // through indicatorBase after addView; looked up earlier it would be null.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17.0F, 20.0F);
        tabLayout.setScrollOffset(35);
        tvTitle.setText(title);
        // The back area uses this activity's onClick, which dispatches on the view id.
        linearLeftBack.setOnClickListener(this);
        // The retry listener is set before the first load, so an error shown by that load already
        // has a working retry.
        setRetryListener();
        // Needs presenter from initPresenter; a null presenter here throws NullPointerException.
        presenter.loadData();
        applyStatusBarPadding();
    }

    private void applyStatusBarPadding() {
        StatusBarUtil.setTitleBar(this, linear_top_bac, true);
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the @Bind views up in the activity's content view, so that view must
        // already be set here; a missing required id makes the bind fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view on every resume, so coming back from another screen counts again.
        PageStatUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics drops this activity's views, and fragments that ask afterwards get
        // null instead of detached views.
        floatNumLayout = floatToTopLayout = null;
        floatBtnLayout = null;
        currentNumText = totalNumText = null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; any other view routed here does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                // back
                goBack();
                break;
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public BaseFgActivity getHostActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the inherited intent the activity was started with, for the presenter to read.
        return intent;
    }

    @Override
    public RelativeLayout getRelativeTabLayout() {
        return relativeTabBac;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void showLoading(String msg) {
        // Each state method switches the single loadStatusView and does nothing once it is null.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable error) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null)
            loadStatusView.setRetryClickListener(view -> {
                presenter.loadData();
            });
    }

    /**
     * 显示分享
     */
    private void showShareDialog(ShareContentBean shareContentBean) {
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.newInstance();
        // show() commits the fragment transaction asynchronously, so setting the listener right
        // after it still happens before the dialog can report a tap.
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment.setShareListener(new CommonShareDialogFragment.OnShareItemListener() {
            @Override
            public void onItemSelected(int shareType) {
                // Cases 2, 1 and 7 download the share image as a bitmap and pass it to shareWeb
                // with SHARE_MEDIA.WEIXIN, QQ and WEIXIN_CIRCLE respectively, along with the short
                // URL, title and abstract; case 4 copies the short URL; case 3 shares title plus
                // short URL as text with the image URL. Any other value does nothing.
                switch (shareType) {
                    case 2:
                        // Glide.with(this activity) ties the request to the activity's lifecycle,
                        // so the download is cancelled if the activity is destroyed first and
                        // onResourceReady never runs.
                        Glide.with(HalfFareNewActivity.this).load(shareContentBean.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                SocialShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN,
                                        shareContentBean.getShortUrl(), shareContentBean.getTitle(), shareContentBean.getAbs(),
                                        resource, new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
                            }

                            // When the download fails nothing is shared; the user only sees a
                            // short toast.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 4:
                        // Only the short URL goes to the clipboard, not the title.
                        ClipboardHelper.copyText(shareContentBean.getShortUrl());
                        ToastUtil.showShort("");
                        break;
                    case 1:
                        Glide.with(HalfFareNewActivity.this).load(shareContentBean.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                SocialShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.QQ,
                                        shareContentBean.getShortUrl(), shareContentBean.getTitle(), shareContentBean.getAbs(),
                                        resource, new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 7:
                        Glide.with(HalfFareNewActivity.this).load(shareContentBean.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                SocialShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                                        shareContentBean.getShortUrl(), shareContentBean.getTitle(), shareContentBean.getAbs(),
                                        resource, new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 3:
                        Glide.with(HalfFareNewActivity.this).load(shareContentBean.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The text is the title followed directly by the short URL with no
                                // separator, e.g. title "A" and URL "u" give "Au"; the image goes
                                // as the bean's image URL, and the share starts only after Glide
                                // has finished loading it.
                                SocialShareUtil.getInstance().shareTextWithImage(HalfFareNewActivity.this, shareContentBean.getTitle() + shareContentBean.getShortUrl(), shareContentBean.getImg());
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        });
    }
}
