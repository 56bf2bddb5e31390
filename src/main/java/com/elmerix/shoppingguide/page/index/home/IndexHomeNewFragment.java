/*
 * Runs the home tab: a top bar with search, sign-in and message entries, a category tab strip, a
 * ViewPager of sub-pages, a category grid popup and floating buttons. IndexHomePresenter does the
 * loading and status work and reaches the views back through the IndexHomeView getters at the end
 * of the class. Several views are also held in static fields with static getters, so other code
 * can reach them without an instance. onCreateContentView sets those fields, and onDestroyView
 * clears them. The popup's open state lives in popState and the static isCategoryPopOpen, both
 * changed only by setCategoryPopVisible. Between onCreateView and onDestroyView the fragment is
 * registered on EventBus and refreshes its login tip on LoginPoster events.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.GuideApplication;
import com.elmerix.shoppingguide.account.UserManager;
import com.elmerix.shoppingguide.cache.home.HomeCache;
import com.elmerix.shoppingguide.model.SystemDt;
import com.elmerix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.elmerix.shoppingguide.page.personal.login.LoginActivity;
import com.elmerix.shoppingguide.page.personal.msg.MessageActivity;
import com.elmerix.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.elmerix.shoppingguide.util.stat.page.PageStatUtil;
import com.elmerix.shoppingguide.util.analytics.event.track.EventBuilder;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.picload.PicLoadUtil;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
import com.elmerix.shoppingguide.widget.HackyViewPager;
import com.elmerix.shoppingguide.widget.HomeLoginTipView;
import com.elmerix.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_base.storage.SpUtil;
import com.dtk.lib_base.util.NetworkUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Set true at the end of onCreateView and false in onDestroyView, so it shows whether a view
     * from this class currently exists.
     */
    public static boolean isViewCreated = false;
    public static boolean homeTabSelected = false;// 底部栏选中首页
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;// 分类按钮
    /**
     * Set to the argument of the most recent setCategoryPopVisible call, even when a close request
     * found no popup showing and left popState unchanged.
     */
    public static boolean isCategoryPopOpen = false;// 分类窗口
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;// 分类标识+标题+提示
    @Bind(R.id.index_home_category_root)
    RelativeLayout index_home_category_root;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;// 弹窗分类列表
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;// 弹窗分类根容器
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;// 弹窗空白关闭处
    @Bind(R.id.index_home_search_base)
    LinearLayout indexHomeNewTopBase;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base; //分类容器
    @Bind(R.id.index_home_new_sub_base)
    LinearLayout index_home_new_sub_base;//子界面容器
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager; //ViewPager
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//浮窗关闭
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;
    /**
     * Assigned in onCreateView, returned by getFloatBase and nulled in onDestroyView.
     */
    public static LinearLayout floatBase;
    /**
     * These static view references are captured in onCreateContentView, read through the static
     * getters below and nulled in onDestroyView. Callers get null before a view is created and
     * after it is destroyed.
     */
    static LinearLayout dragFloatAdBase;
    private static TextView floatNumCurrent, floatNumTotal;
    private static LinearLayout floatBtnNumBase;
    private static LinearLayout floatToTopBase;
    private static RelativeLayout floatBtnBase;
    /**
     * 首页顶部栏样式
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    AppCompatButton img_index_home_not_sign_pic;
    @Bind(R.id.img_index_home_not_sign_pic2)
    AppCompatButton img_index_home_not_sign_pic2;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.layout_title_style4_base)
    View layoutTitleStyle4Base;
    @Bind(R.id.search_edit_border_layout)
    LinearLayout search_edit_border_layout;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.linear_index_home_msg_base2)
    LinearLayout linear_index_home_msg_base2;
    private static View snapTopLine, snapBottomLine;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    /**
     * Found under the same id as the bound field index_home_strategy_base, so both refer to one
     * view while a view exists.
     */
    private static LinearLayout strategyBase;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    private IndexHomePresenter presenter;
    /**
     * setCategoryPopVisible sets it to 1 on open and 0 on close. The category button's click
     * handler reads it to decide whether to open or close.
     */
    private int popState;// 1 拉伸 0 没有拉伸
    private Animation popAnimation;
    /**
     * 分类选项栏
     */
    private CustomTabLayout categoryTabLayout;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    /**
     * Used in initView as the top padding of the top bar, so the bar's content starts below the
     * status bar.
     */
    private int statusBarHeight;
    /**
     * 可视状态监听器
     */
    private VisibilityListener visibilityListener;

    /**
     * The tag goes into the arguments Bundle, which Android keeps when it recreates the fragment,
     * unlike a constructor parameter.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Like the getters that follow, returns the static field as is, so it gives null when no view
     * of this class exists.
     */
    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAdBase() {
        return dragFloatAdBase;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * consumed starts true and becomes false only for the back key while the popup is not shown.
     * Any other key code returns true, and so does a back key whose popup check throws, since the
     * catch leaves consumed unchanged. For example, the back key with the popup open closes the
     * popup and returns true.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//分类页面的key处理
            try {
                if (linearIndexHomePopBase.isShown()) {
                    //分类弹窗为显示状态
                    setCategoryPopVisible(false);
                } else {
                    consumed = false;
                }
            } catch (Exception e) {
            }
        }
        return consumed;
    }

    /**
     * presenter stays null until initPresenter runs, so a call made earlier does nothing.
     */
    public void loadData() {
        if (presenter != null) {
            presenter.loadHomeData();
        }
    }

    public void refreshContent() {
        if (presenter != null) {
            presenter.refreshContent();
        }
    }

    /**
     * Binds the fields first, because the rest of the method uses load_status_view and
     * homeLoginTipView. The EventBus registration here is removed in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        floatBase = view.findViewById(R.id.linear_float_base);
        // A view not yet attached to a parent may have no layout params, so wrap_content params
        // are used as a fallback before the margin is applied.
        ViewGroup.LayoutParams lp = floatBase.getLayoutParams();
        if (lp == null) lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams mlp;
        // The 10 dp right margin needs MarginLayoutParams. Params of another type are wrapped in a
        // new MarginLayoutParams that copies their width and height, and the other margins stay 0.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.rightMargin = DensityUtil.dp2px(10.0);
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
            mlp.setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(mlp);
        updateLoginTip();
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied.
        // Its retry button reloads the config through the presenter.
        View networkError = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_network_error_view, null);
        networkError.findViewById(R.id.button).setOnClickListener(v -> presenter.loadConfig());
        load_status_view.setCustomFailedView(networkError);
        isViewCreated = true;
        return view;
    }

    /**
     * rootView must be assigned before the lookups and before applyThemeColors, which reads its
     * views from rootView.
     */
    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdBase = rootView.findViewById(R.id.drag_float_view_index_ad);
        applyThemeColors();
    }

    /**
     * setSupportBackgroundTintList is a restricted AppCompat API, which the SuppressLint covers.
     * TextUtils.isEmpty is true for both null and "", so a missing stored URL also uses the
     * bundled drawable.
     */
    @SuppressLint("RestrictedApi")
    private void applyThemeColors() {
        ImageView backTopImg = rootView.findViewById(R.id.backTopImg);
        String backTopImgUrl = SpUtil.from(getContext()).getString("backTopImg");
        if (!TextUtils.isEmpty(backTopImgUrl)) {
            PicLoadUtil.loadUrl(getContext(), backTopImgUrl, backTopImg);
        } else {
            PicLoadUtil.loadResource(getContext(), R.drawable.icon_norm_to_top, backTopImg);
        }

        // 应用信息
        TextView searchTitle = rootView.findViewById(R.id.index_home_top_search_app_title);
        searchTitle.setText(NetworkUtil.getAppName(GuideApplication.getInstance()));
        // Without a color list of at least three entries, the colors from the layout stay as they
        // are.
        SystemDt.DataEntity.CustomColorEntity customColorEntity = GuideApplication.getConfigManager().getCustomColor();
        // 使用第三个颜色，列表至少需要三项
        if (customColorEntity != null && customColorEntity.getColor() != null && customColorEntity.getColor().size() >= 3) {
            // The third entry (index 2) supplies both the tint and the text color. It must be a
            // string that Color.parseColor accepts, such as #RRGGBB.
            ColorStateList backgroundTintList = ColorStateList.valueOf(Color.parseColor(customColorEntity.getColor().get(2)));
            int textColor = Color.parseColor(customColorEntity.getColor().get(2));

            AppCompatButton tintedButton = rootView.findViewById(R.id.msgImg);
            tintedButton.setSupportBackgroundTintList(backgroundTintList);

            TextView tintedText = rootView.findViewById(R.id.msgText);
            tintedText.setTextColor(textColor);

            tintedButton = rootView.findViewById(R.id.img_index_home_not_sign_pic);
            tintedButton.setSupportBackgroundTintList(backgroundTintList);

            tintedText = rootView.findViewById(R.id.tv_index_home_not_sign_remind);
            tintedText.setTextColor(textColor);

            tintedButton = rootView.findViewById(R.id.img_index_home_not_sign_pic2);
            tintedButton.setSupportBackgroundTintList(backgroundTintList);

            tintedButton = rootView.findViewById(R.id.style4_msg_img);
            tintedButton.setSupportBackgroundTintList(backgroundTintList);

            searchTitle.setTextColor(textColor);
        }
    }

    /**
     * Returns the application label as a string, or null when the context is null or the label
     * lookup throws.
     */
    public String getAppName(Context context) {
        String appName = null;
        if (context != null) {
            try {
                appName = String.valueOf(context.getPackageManager()
                        .getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return appName;
    }

    /**
     * The presenter gets this fragment as its IndexHomeView and reads views through the getters
     * below.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors from the presenter are logged rather than thrown out of onResume. onVisible and
        // initView call the same refreshStatus and onPageShow pair.
        try {
            presenter.refreshStatus();
            presenter.onPageShow();
        } catch (Exception e) {
            LogUtil.logError(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initView() {
        /**
         * 顶部栏样式
         */
        statusBarHeight = DensityUtil.getStatusBarHeight();
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);

        /**
         * 分类选项栏
         */
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The tab layout is found inside the frame because it belongs to the indicator layout
        // inflated into that frame on the line above. A negative offset of 28 dp converted to
        // pixels is passed as the scroll offset.
        categoryTabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        categoryTabLayout.setTabTextSize(14F, 14F);
        int scrollOffset = -DensityUtil.dp2px(28.0);
        categoryTabLayout.setScrollOffset(scrollOffset);

        presenter.loadHomeData();
        presenter.initFloatView();
        presenter.loadConfig();
        presenter.initStrategy();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        img_index_home_not_sign_pic2.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        linear_index_home_msg_base2.setOnClickListener(this);
        imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
        // Starts closed, in step with the category icon set on the line above.
        popState = 0;
        viewIndexHomePopClose.setOnClickListener(view -> {
            //弹窗收起分类
            setCategoryPopVisible(false);
        });

        linearIndexHomePopBase.setOnClickListener(view -> {
            //弹窗收起分类
            setCategoryPopVisible(false);
        });

        // With popState 0 the grid is filled and the popup opened. With 1 it is closed and the
        // ViewPager is made non-focusable.
        imgIndexHomeDeploy.setOnClickListener(view -> {
            //分类选择按钮点击
            if (popState == 0) {
                setupCategoryPop();
                setCategoryPopVisible(true);
            } else if (popState == 1) {
                setCategoryPopVisible(false);
                indexHomeViewPager.setFocusable(false);
            }
        });
        // setOnPageChangeListener holds a single listener and replaces any set before it, unlike
        // addOnPageChangeListener. All three callbacks here are empty.
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        // Exceptions from the presenter or the login tip are dropped here without logging.
        try {
            presenter.refreshStatus();
            presenter.onPageShow();
            updateLoginTip();
        } catch (Exception e) {
        }
    }


    /**
     * Opening shows the popup, plays the show animation on the grid, hides the float button
     * (INVISIBLE keeps its space) and removes the drag ad (GONE). Closing acts only when isShown
     * is true, which requires the popup and all its ancestors to be visible. The float button
     * hidden on open is not made visible again in this method.
     */
    private void setCategoryPopVisible(boolean visible) {
        isCategoryPopOpen = visible;
        if (visible) {
            //弹窗组件显示，更改切换按钮ui
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gidViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatAdBase.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
            // On close, the reminder bar is hidden when the dismiss animation starts and the popup
            // container is set GONE when it ends. Until then it stays VISIBLE, so isShown remains
            // true during the animation.
            if (linearIndexHomePopBase.isShown()) {
                dragFloatAdBase.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popAnimation);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Makes sure the empty close area takes clicks again once the popup has
                        // gone.
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Reset at once, not when the animation ends, so the category button already opens
                // the popup again while the dismiss animation is still running.
                popState = 0;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty label each time the page becomes visible, then
        // refreshes the status as in onResume.
        PageStatUtil.trackPage(activity.getApplicationContext(), "");
        try {
            presenter.refreshStatus();
            presenter.onPageShow();
            updateLoginTip();
        } catch (Exception e) {
        }
        if (visibilityListener!=null){
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // The listener hears false before presenter.onPageHide runs, and exceptions from
        // onPageHide are dropped.
        super.onInvisible();
        if (visibilityListener!=null){
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onPageHide();
        } catch (Exception e) {
        }
    }

    /**
     * Holds one listener, and each call replaces the previous one. Passing null stops
     * notifications.
     */
    public void setVisibilityListener(VisibilityListener listener){
        visibilityListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // An intent that lacks either the "INTENT_FROM_TYPE" extra or the "intentBean" extra is
        // ignored.
        if (null == intent_from_type || null == intentBean) {
            return;
        }
        int pageType = intentBean.getType();
        // TYPE_WEB closes the popup and opens the bean's URL. TYPE_HOME_PICK jumps to page 0
        // without animation and passes the same intent to that page's fragment if the presenter
        // has one. Any other type does nothing.
        switch (pageType) {
            case JumpNavigator.TYPE_WEB: {
                String url = intentBean.getUrl();
                setCategoryPopVisible(false);
                presenter.openUrl(url);
                break;
            }
            case JumpNavigator.TYPE_HOME_PICK: {
                indexHomeViewPager.setCurrentItem(0, false);
                if (presenter.getPageFragment(0) != null) {
                    presenter.getPageFragment(0).onNewIntent(intent);
                }
                break;
            }
        }
    }

    // 登录状态变化时刷新登录提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        updateLoginTip();
    }

    /**
     * The tip's visibility changes only when one of the two conditions holds. It is hidden for a
     * logged-in user and shown otherwise. Each call sets a new click listener that opens the login
     * screen and replaces the previous one.
     */
    private void updateLoginTip() {
        if (NetworkUtil.isShowLoginTip(getActivity()) || NetworkUtil.getLoginTipType(getActivity()) == 1) {
            homeLoginTipView.setVisibility(UserManager.getInstance().isLogin(getActivity()) ? View.GONE : View.VISIBLE);
            homeLoginTipView.setOnLoginClickListener(v -> startActivity(LoginActivity.newIntent(getActivity())));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound field is null, so no code may use them once the view is
        // destroyed.
        ButterKnife.unbind(this);
        // Stores "-1" through HomeCache when the view is destroyed.
        HomeCache.saveId("-1");
        // Unregisters only if registered, matching the registration made in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        IndexHomeNewFragment.isViewCreated = false;
        // Clearing the static view references stops them from holding the destroyed view tree and
        // its Context. From here on the static getters return null.
        floatBase = dragFloatAdBase = floatBtnNumBase = floatToTopBase = strategyBase = null;
        floatNumCurrent = floatNumTotal = null;
        floatBtnBase = null;
        snapTopLine = snapBottomLine = null;
    }

    @Override
    protected void initData() {

    }

    /**
     * The popup closes first, then the pager scrolls to the page with animation. The grid position
     * is used directly as the pager index, so item 3 in the grid selects page 3.
     */
    private void selectPage(int position) {
        setCategoryPopVisible(false);
        indexHomeViewPager.setCurrentItem(position, true);
    }

    /**
     * The presenter fills the grid before each opening. The click listener is set again each time,
     * replacing the previous one.
     */
    private void setupCategoryPop() {
        presenter.loadCategoryGrid();
        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    public interface VisibilityListener {
        /**
         * 页面可视状态变化
         *
         * @param visible true：可视，false：不可视
         */
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Two ids lead to onSignClick, two lead to onMsgClick and one to onSearchClick. Views not
     * registered in initView never reach this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_index_home_not_sign_pic2:
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
            case R.id.linear_index_home_msg_base2:
                onMsgClick();
                break;
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            default:
                break;
        }
    }

    private void onSearchClick() {
        setCategoryPopVisible(false);
        presenter.toSearch();
    }

    /**
     * Records a click event, then builds a route key from the same page and label. A logged-in
     * user goes to MessageActivity with that key in an IntentDataBean under "intentBean", the key
     * onNewIntent also reads. Anyone else is sent to the login screen.
     */
    private void onMsgClick() {
        setCategoryPopVisible(false);
        //点击事件追踪
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setAction("click");
        eventBuilder.setLabel("");
        eventBuilder.setPage("");
        eventBuilder.setType("normal");
        EventTracker.track(getActivity().getApplicationContext(), eventBuilder.getAction(), eventBuilder.getLabel(), eventBuilder.getPage(), eventBuilder.getType(), eventBuilder.getProperties());
        String eventRoute = EventTracker.buildKey(false, eventBuilder.getPage(), eventBuilder.getLabel());
        if (UserManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            Intent mIntent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            mIntent.putExtras(bundle);
            activity.startActivity(mIntent);
        } else {
            activity.startActivity(LoginActivity.newIntent(activity));
        }
    }

    private void onSignClick() {
        setCategoryPopVisible(false);
        //点击事件追踪
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setAction("click");
        eventBuilder.setLabel("");
        eventBuilder.setPage("");
        eventBuilder.setType("normal");
        EventTracker.track(getActivity().getApplicationContext(), eventBuilder.getAction(), eventBuilder.getLabel(), eventBuilder.getPage(), eventBuilder.getType(), eventBuilder.getProperties());
        // The key is built the same way as in onMsgClick, but the result is not used here.
        EventTracker.buildKey(false, eventBuilder.getPage(), eventBuilder.getLabel());

        // A logged-in user opens the sign-in page. Anyone else goes to login first.
        if (UserManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            activity.startActivity(SignInNewActivity.newIntent(activity));
        } else {
            activity.startActivity(LoginActivity.newIntent(activity));
        }
    }

    /**
     * The IndexHomeView getters from here on return fields as they are, so the bound ones are null
     * after onDestroyView has unbound the view.
     */
    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinearBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getTitleStyle4Base() {
        return layoutTitleStyle4Base;
    }

    @Override
    public View getNotSignButton2() {
        return img_index_home_not_sign_pic2;
    }

    /**
     * Returns the same view as getTopSearchBase.
     */
    @Override
    public LinearLayout getTopBase() {
        return indexHomeNewTopBase;
    }

    @Override
    public LinearLayout getSubBase() {
        return index_home_new_sub_base;
    }

    @Override
    public RelativeLayout getCategoryRootView() {
        return index_home_category_root;
    }

    @Override
    public LinearLayout getSearchBorderLayout() {
        return search_edit_border_layout;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase, which shares its id with the bound field
     * index_home_strategy_base.
     */
    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public LinearLayout getTopSearchBase() {
        return indexHomeNewTopBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getCategoryTab() {
        return categoryTabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return gidViewIndexHomePop;
    }

    /**
     * Returns the static floatBase, which is set in onCreateView rather than bound by ButterKnife.
     */
    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public LoadStatusView getLoadStatusView() {
        return load_status_view;
    }
}
