/*
 * Shows the brand detail screen: a title bar whose header and background image stretch under the
 * status bar, a custom tab strip over a HackyViewPager, a load-status view and a share button.
 * BrandPresenterImpl is created with this activity as its BrandTabView and drives loading,
 * reaching the views through the getters and reporting progress through showLoading, hideLoading,
 * showError and showEmpty. initPresenter has to run before initData, because initData ends by
 * calling presenter.loadData. The pager and floating-button views sit in static fields so other
 * classes can reach them through static getters until onDestroy clears them.
 */
package com.elmerix.shoppingguide.page.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.base.BaseFgActivity;
import com.elmerix.shoppingguide.share.ShareHelper;
import com.elmerix.shoppingguide.page.brand.presenter.BrandPresenter;
import com.elmerix.shoppingguide.page.brand.presenter.BrandPresenterImpl;
import com.elmerix.shoppingguide.util.common.ClipboardHelper;
import com.elmerix.shoppingguide.util.display.DensityUtil;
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
 * @Title: BrandActivity
 * @Description: 品牌详情
 */
public class BrandActivity extends BaseFgActivity implements BrandTabView {

    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)// 关闭
    LinearLayout linear_left_back;

    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Looked up inside the inflated tab layout in initData, so it stays null until then.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    /**
     * Static, so the pager is shared by every instance of this activity: each initView overwrites
     * it with the newest instance's view, and any instance's onDestroy sets it to null.
     */
    public static HackyViewPager viewPager;

    /**
     * Floating-button views published through the static getters below; they follow the same
     * overwrite-and-clear rule as viewPager, so callers must handle null after onDestroy.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnToTopLayout;
    private BrandPresenter presenter;

    /**
     * Replaced in initData by the intent_title extra; a missing extra leaves it null rather than
     * keeping this default.
     */
    private String title = "Title";

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandPresenterImpl(this);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills the static pager and floating-button fields with findViewById, so the static
        // getters return this activity's views once initView has run.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        StatusBarUtil.setTitleBar(BrandActivity.this, llTitleBar, true);
        // On Lollipop and later the header block and its background image each grow by the
        // status-bar height, so their content starts below the bar; for a 200 px header and a 63
        // px bar the header becomes 263 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusbarHeight = DensityUtil.getStatusBarHeight();
            // The casts assume both views sit directly inside a RelativeLayout; another parent
            // type would throw ClassCastException. Adding to height also changes special values:
            // wrap_content (-2) plus 63 gives a fixed 61 px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            layoutParams.height += statusbarHeight;
            linear_brand_top_base.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            topBarParams.height += statusbarHeight;
            img_top_bar.setLayoutParams(topBarParams);
        }
    }

    @Override
    public void initData() {
        // intent is inherited from the base activity and must already be set when initData runs.
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        // Routes back taps to this activity's onClick, which finishes it through goBack.
        linear_left_back.setOnClickListener(this);
        // The retry listener is attached before the first load so an error shown by that load can
        // already be retried.
        setRetryListener();

        // 自定义菜单栏
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with attachToRoot false so tab supplies the layout params, then added
        // explicitly; the tab layout is then looked up inside the added view.
        View view = inflater.inflate(R.layout.layout_indicator_custom_tab_brand, tab, false);
        tab.addView(view);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        // Runs last, so tabLayout is already assigned and getTabLayout returns it when loading
        // starts.
        presenter.loadData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static view references so no static field keeps this destroyed activity's
        // views reachable; this also clears them for any other live instance.
        viewPager = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id reaching this listener does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getBgImage() {
        return img_top_bar;
    }

    @Override
    public void showLoading(String msg) {
        // Each state method checks loadStatusView for null because the binder's unbind sets it to
        // null; the message passed to showLoading is not used.
        if (loadStatusView != null)
            loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null)
            loadStatusView.showContent();
    }

    @Override
    public void showError(Throwable e) {
        if (loadStatusView != null)
            loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null)
            loadStatusView.showEmpty();
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Retry calls presenter.loadData again, the same call initData makes for the first
            // load.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    /**
     * Reached through the listener the view binder puts on image_share. Asks ShareHelper for
     * content with the fixed type, source, "4" and "BrandColumn" arguments, and opens the dialog
     * only once the callback delivers a ShareContentBean.
     */
    @OnClick(R.id.image_share)
    void share() {
        ShareHelper.getInstance().getShareContent(getApplicationContext(),
                ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_SOURCE,
                "4",
                "BrandColumn",
                new ShareHelper.ShareContentCallBack() {

                    @Override
                    public void shareContent(ShareContentBean shareContentBean) {
                        showShareDialog(shareContentBean);
                    }
                });
    }

    /**
     * 显示分享样式选择对话框
     */
    private void showShareDialog(final ShareContentBean shareContentBean) {
        // The dialog is shown before its listener is set; that order works because show commits
        // the fragment transaction later, so no choice can arrive before the listener is in place.
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.newInstance();
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment.setShareListener(shareWay -> {
            // shareWay picks the target: 2, 7 and 1 share a web link to WEIXIN, WEIXIN_CIRCLE and
            // QQ, 4 copies the short URL and 3 shares text with an image; any other value is
            // ignored.
            switch (shareWay) {
                case 2:
                    // 微信好友
                    Glide.with(BrandActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // shareWeb sends the short URL, title, abstract and the
                                    // downloaded bitmap as thumbnail; the UMShareListener
                                    // callbacks are empty, so the outcome is not reported to the
                                    // user.
                                    SocialShareUtil.getInstance().shareWeb(BrandActivity.this
                                            , SHARE_MEDIA.WEIXIN
                                            , shareContentBean.getShortUrl()
                                            , shareContentBean.getTitle()
                                            , shareContentBean.getAbs()
                                            , bitmap
                                            , new UMShareListener() {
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
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                    break;
                case 7:
                    // 微信朋友圈
                    Glide.with(BrandActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    SocialShareUtil.getInstance().shareWeb(BrandActivity.this
                                            , SHARE_MEDIA.WEIXIN_CIRCLE
                                            , shareContentBean.getShortUrl()
                                            , shareContentBean.getTitle()
                                            , shareContentBean.getAbs()
                                            , bitmap
                                            , new UMShareListener() {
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
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                    break;
                case 1:
                    // QQ
                    Glide.with(BrandActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    SocialShareUtil.getInstance().shareWeb(BrandActivity.this
                                            , SHARE_MEDIA.QQ
                                            , shareContentBean.getShortUrl()
                                            , shareContentBean.getTitle()
                                            , shareContentBean.getAbs()
                                            , bitmap
                                            , new UMShareListener() {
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
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                case 4:
                    // 复制链接
                    ClipboardHelper.copyText(shareContentBean.getShortUrl());
                    ToastUtil.showShort("");
                    break;
                case 3:
                    // Starts only after the image download succeeds; shareTextWithImage then
                    // receives the title and short URL joined with no separator (title "A" and URL
                    // "B" give "AB") together with the image URL.
                    Glide.with(BrandActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    SocialShareUtil.getInstance().shareTextWithImage(BrandActivity.this
                                            , shareContentBean.getTitle() + shareContentBean.getShortUrl()
                                            , shareContentBean.getImg()
                                    );

                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                    break;
                default:
                    break;
            }
        });
    }
}
