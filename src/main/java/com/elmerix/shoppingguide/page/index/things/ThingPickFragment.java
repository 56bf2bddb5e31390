/*
 * Shows one top-level goods category as a row of swipeable sub-category tabs, where each page is a
 * ThingPickSubFragment, plus a grid panel for jumping to any sub-category. newInstance packs the
 * parent id, name, analytics route and child list into arguments. initView then calls setupPager,
 * which reads them back and builds the tab navigator, the pager adapter and a page listener that
 * keeps the indicator in step and logs an event for each selected tab. The arrow opens the grid
 * panel through showChoicePopup, and the tabs, the grid and the pager all index into the same
 * categories list, so one position means the same child everywhere. updateFloatButtons and
 * updateFloatBtnState are public entry points for the floating scroll buttons.
 */
package com.elmerix.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.util.FloatButtonHelper;
import com.elmerix.shoppingguide.util.analytics.event.track.EventBuilder;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.widget.RoundLinePagerIndicator;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Properties;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {

    /**
     * parentId, categories and categoryName are filled from the arguments in setupPager and stay
     * null if the fragment was created without arguments.
     */
    String parentId;
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories;
    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;

    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;

    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * eventName holds the analytics label of the current tab as categoryName_childName and is
     * rewritten on every page selection; biPath is the route plus "/" plus categoryName.
     */
    private String eventName;
    private String biPath;

    String categoryName;


    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showChoicePopup();
    }


    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }


    /**
     * The keys written here are the ones setupPager reads, so renaming a key on only one side
     * leaves the matching field null without any error.
     */
    public static ThingPickFragment newInstance(String parentId, String name, String biRoute,
                                                ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(Constants.KEY_LIST, categories);
        args.putString("parentId", parentId);
        args.putString("name", name);
        args.putString("biRoute", biRoute);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView(View rootView) {

        // This replaces the click listener put on the same arrow during binding; both lead to
        // showChoicePopup.
        img_arrow.setOnClickListener(v -> showChoicePopup());

        setupPager();
    }

    private void setupPager() {
        Bundle args = getArguments();
        if (args != null) {
            categories = args.getParcelableArrayList(Constants.KEY_LIST);
            parentId = args.getString("parentId");
            categoryName = args.getString("name");
            biPath = args.getString("biRoute") + "/" + categoryName;
        }
        // With no list nothing is built: the tab row gets no navigator and the pager gets no
        // adapter.
        if (categories != null) {
            // Opening the page logs two events, the parent name and then parent_firstChild, for
            // example "Kitchen" and then "Kitchen_Cups".
            if (categories.size() > 0) {
                trackEvent(categoryName);//一级
                eventName = categoryName + "_" + categories.get(0).getName();
                trackEvent(eventName);//二级
            }
            // With six or fewer categories the grid arrow is hidden; with 7 or more it stays
            // visible so the tabs can also be opened as a grid.
            if (categories.size() <= 6) {
                img_arrow.setVisibility(View.GONE);
            }
            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return categories.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // The title fades between the normal and selected colours as the pager
                    // scrolls, and tapping it moves the pager to the same index.
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(categories.get(index).getName());
                    simplePagerTitleView.setTextSize(13);
                    simplePagerTitleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The underline is 2dp tall with 8dp rounded ends; its start edge accelerates
                    // and its end edge decelerates while it slides between tabs.
                    RoundLinePagerIndicator indicator = new RoundLinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Setting the limit to the category count keeps every sub-page alive once it is
            // created, so switching tabs does not rebuild the pages.
            viewpager.setOffscreenPageLimit(categories.size());
            // The adapter receives eventName as it stands at this point: the first child's label,
            // or null when the list is empty.
            viewpager.setAdapter(new SubPageAdapter(getChildFragmentManager(), parentId, categories, eventName, biPath, categoryName));
            // The navigator is not tied to the pager in any other way, so these forwarded calls
            // are what make the indicator follow swipes and selections.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                    // The check runs before get(position), so an empty list cannot throw here.
                    if (categories == null || categories.isEmpty()) {
                        return;
                    }
                    // For example, selecting the tab whose child is "Mugs" under "Kitchen" logs
                    // "Kitchen_Mugs".
                    eventName = categoryName + "_" + categories.get(position).getName();
                    trackEvent(eventName);//二级
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            });
        }
    }


    private void showChoicePopup() {
        // A fresh adapter and a four-column grid are built each time the panel opens, so the grid
        // always reflects the current categories list.
        if (categories != null && categories.size() != 0) {
            user_pop_choice_things_category.setVisibility(View.VISIBLE);

            GridAdapter adapter = new GridAdapter(R.layout.user_item_text_things_category, categories);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            recycleView.setLayoutManager(layoutManager);
            recycleView.setAdapter(adapter);
            // Grid positions match pager positions because both come from categories, so a tap
            // hides the panel and selects that page.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                user_pop_choice_things_category.setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            });
        } else {
            // With no categories the panel stays hidden and a short toast is shown instead.
            ToastUtil.showShort("暂无筛选数据");
        }
    }

    /**
     * Each grid cell shows only the child's name, set on the view with id name in the item layout.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            bindChild(helper, item);
        }


        protected void bindChild(BaseViewHolder holder, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            TextView name = holder.getView(R.id.name);
            name.setText(item.getName());

        }

    }

    public void updateFloatButtons(int position) {
        // Delegates to FloatButtonHelper with this fragment's counter and back-to-top containers,
        // passing position through unchanged.
        FloatButtonHelper.switchFloatButton(position, linearFloatBtnNum, linearFloatBtnToTop);
    }

    public void updateFloatBtnState(int position, int from, RecyclerView rv) {
        // Passes "0" as the second argument, together with the float container, the counter text
        // views, the back-to-top container and the caller's RecyclerView.
        FloatButtonHelper.updateFloatButton(position, "0", from,
                relativeFloatBtn,
                tvFloatBtnNumCurrent,
                tvFloatBtnNumTotal,
                linearFloatBtnToTop, rv);
    }


    private void trackEvent(String path) {
        // Null or empty labels are not logged, and nothing is sent once the fragment has no
        // activity, because the tracker call needs the application context.
        if (!TextUtils.isEmpty(path)) {
            EventBuilder builder = new EventBuilder();
            builder.setAction("click");
            builder.setLabel(path);
            builder.setType("material");
            // Every event is a "click" of type "material" with the path as its label and an empty
            // property set; getPage is read without being set here.
            builder.setProperties(new Properties());
            if (getActivity() != null) {
                EventTracker.track(getActivity().getApplicationContext(), builder.getAction(), builder.getLabel(), builder.getPage(), builder.getType(), builder.getProperties());
            }
        }
    }

    /**
     * The class is static, so the adapter holds no reference to the fragment and uses only the
     * values handed to its constructor.
     */
    private static class SubPageAdapter extends FragmentPagerAdapter {

        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories;
        String parentId;
        String categoryName;
        String eventName;
        String biPath;

        public SubPageAdapter(FragmentManager fm, String id,
                       ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> cats, String eventName, String biPath, String name) {
            super(fm);
            categories = cats;
            parentId = id;
            this.eventName = eventName;
            this.biPath = biPath;
            categoryName = name;
        }

        @Override
        public Fragment getItem(int position) {
            return ThingPickSubFragment.newInstance(parentId, categoryName + "_" + categories.get(position).getName(), biPath + "/" + categoryName + "_" + categories.get(position).getName(), categories.get(position));
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }
}
