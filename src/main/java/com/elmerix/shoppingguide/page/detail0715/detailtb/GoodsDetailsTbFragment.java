/*
 * Loads one goods' detail with four parallel calls and fills the page as each answers. The
 * platform call chosen by `detailType` fills the pictures, title, prices and coupon, and it is the
 * only one that shows the content. The shop, comment summary and detail picture calls each fill
 * their own part. Every call goes through `load`, so any of them failing or answering with an
 * error status turns the whole page to the error view, and retry runs all four again. `pics`
 * gathers the main picture and the detail pictures for the share posters.
 */
package com.elmerix.shoppingguide.page.detail0715.detailtb;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.elmerix.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.elmerix.shoppingguide.page.detail.adapter.GoodsTopPageAdapter;
import com.elmerix.shoppingguide.page.detail.bean.DetailPicBean;
import com.elmerix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elmerix.shoppingguide.page.detail0715.net.DetailExRepository;
import com.elmerix.shoppingguide.page.detail0715.net.DetailPlatformRepository;
import com.elmerix.shoppingguide.page.video.ImageDetailFragment2;
import com.elmerix.shoppingguide.page.video.VideoPlayFullActivity;
import com.elmerix.shoppingguide.util.display.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods detail page: pictures, title, prices and coupon, shop and comment summary of a
 * Taobao/Tmall goods (DetailExRepository) or a JD or PDD goods (DetailPlatformRepository). The
 * comment summary opens the comments page over it (a child fragment), the 问大家 row the comments
 * and questions screen, the share button the share posters. A failed or unknown goods shows the error view, whose retry loads it again.
 */
public class GoodsDetailsTbFragment extends BaseMvpFragment {

    /**
     * Keys of the arguments bundle, written by `newInstance` and read back in `initView`.
     */
    private static final String ARG_ID = "goods_id";
    private static final String ARG_TYPE = "goods_detail_type";
    /**
     * Tag of the comments child fragment, looked up so that the fragment is added only once.
     */
    private static final String TAG_COMMENTS = "comments";

    private String goodsId;
    private int detailType;
    /**
     * Set when the goods call answers, and handed to the share posters together with `pics`.
     */
    private GoodsShareBean goods;
    /**
     * Holds the main picture first, then the detail pictures in their order. It is cleared at each
     * load and stays the same list object across reloads.
     */
    private final ArrayList<String> pics = new ArrayList<>();
    private View root;
    private LoadStatusView loadStatusView;

    /**
     * The values go in arguments rather than constructor parameters, so they stay in the bundle
     * the framework keeps when it recreates the fragment.
     */
    public static GoodsDetailsTbFragment newInstance(String goodsId, int detailType) {
        GoodsDetailsTbFragment fragment = new GoodsDetailsTbFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, goodsId);
        args.putInt(ARG_TYPE, detailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Reads the arguments before any click can use `goodsId` or `detailType`, wires the clicks,
     * then starts the first load; the retry of the load status view calls `loadGoods` again.
     */
    @Override
    protected void initView(View rootView) {
        root = rootView;
        goodsId = getArguments().getString(ARG_ID);
        detailType = getArguments().getInt(ARG_TYPE);
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> loadGoods());
        rootView.findViewById(R.id.layout_comments).setOnClickListener(v -> setCommentsPageVisible(true));
        rootView.findViewById(R.id.tv_goods_questions).setOnClickListener(v ->
                startActivity(GoodsDetailsCommentsActivity.newIntent(activity, goodsId)));
        rootView.findViewById(R.id.btn_share).setOnClickListener(v ->
                GoodsSharePosterActivity.start(activity, goods, pics, detailType, null));
        loadGoods();
    }

    /** Shows the comments page over the detail (made on the first call), or hides it. */
    public void setCommentsPageVisible(boolean visible) {
        // The tag lookup keeps a second comments fragment from being added when the page is shown
        // again. Hiding only sets the container to GONE, so the fragment and its state stay.
        if (visible && getChildFragmentManager().findFragmentByTag(TAG_COMMENTS) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.layout_comments_page,
                    GoodsDetailsTbCommentsFragment.newInstance(goodsId), TAG_COMMENTS).commit();
        }
        root.findViewById(R.id.layout_comments_page).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void loadGoods() {
        // `pics` and the detail picture views are cleared first, so a retry does not double them;
        // `showGoods` and `showDetailPics` only add.
        loadStatusView.showLoading();
        pics.clear();
        ((ViewGroup) root.findViewById(R.id.layout_detail_pics)).removeAllViews();
        // Type 1 is JD and type 2 is PDD; both pass no images or video and a Tmall flag of 0. Any
        // other value, 0 included, takes the Taobao/Tmall call, the only one that names the
        // goods/detail route and gives images, video and the Tmall flag.
        if (detailType == 1) {
            load(DetailPlatformRepository.INSTANCE.fetchJdGoodsDetails(params(null)), g -> showGoods(g.getMainPic(), null, null,
                    new GoodsShareBean(g.getId(), g.getTitle(), g.getActualPrice(), g.getOriginalPrice(),
                            g.getCouponPrice(), 0, g.getCouponEndTime())));
        } else if (detailType == 2) {
            load(DetailPlatformRepository.INSTANCE.fetchPddGoodsDetail(params(null)), g -> showGoods(g.getMainPic(), null, null,
                    new GoodsShareBean(g.getId(), g.getTitle(), g.getActualPrice(), g.getOriginalPrice(),
                            g.getCouponPrice(), 0, g.getCouponEndTime())));
        } else {
            load(DetailExRepository.INSTANCE.fetchBasicDetails(params("goods/detail")), g -> showGoods(g.getMainPic(), g.getImgs(), g.getVideo(),
                    new GoodsShareBean(g.getId(), g.getTitle(), g.getActualPrice(), g.getOriginalPrice(),
                            g.getCouponPrice(), g.getIsTmall(), g.getCouponEndTime())));
        }
        // These three calls run for every type with only the goods id, and they can answer in any
        // order relative to the goods call.
        load(DetailExRepository.INSTANCE.fetchShopData(params(null)), this::showShop);
        load(DetailExRepository.INSTANCE.fetchCommentsIntro(params(null)), this::showCommentsIntro);
        load(DetailExRepository.INSTANCE.fetchDetailPics(params("goods/pics")), this::showDetailPics);
    }

    /**
     * Every call carries the goods id; `route` adds `r` only for the calls that name one, such as
     * goods/pics, and the map goes to `RequestParams.build` with the activity.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        if (route != null) {
            params.put("r", route);
        }
        return RequestParams.build(params, activity);
    }

    /**
     * Runs the call off the main thread while the view lives; a failure shows the error view, an
     * answer without data leaves its part empty.
     */
    private <T> void load(Observable<BaseResult<T>> call, Consumer<T> onData) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResult<T>>bindToLifecycle())
                .subscribe(result -> {
                    // A non-success status goes to the error view even when the content was
                    // already shown by another call.
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        if (result.getData() != null) {
                            onData.accept(result.getData());
                        }
                    } else {
                        loadStatusView.showError();
                    }
                }, e -> loadStatusView.showError());
    }

    /**
     * The main picture is inserted at index 0 because the detail pictures call may answer first
     * and append to `pics`. For example, detail pictures [a, b] followed by main picture m give
     * [m, a, b].
     */
    private void showGoods(String mainPic, List<String> imgs, String video, GoodsShareBean goods) {
        this.goods = goods;
        pics.add(0, mainPic);
        showPictures(mainPic, imgs, video);
        text(R.id.tv_goods_title, goods.getTitle());
        text(R.id.tv_goods_price, "¥" + goods.getPrice());
        // The original price is struck through. `setFlags` replaces all paint flags, so
        // anti-aliasing is set again together with it.
        text(R.id.tv_goods_price_origin, "¥" + goods.getOriginal_price())
                .getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        text(R.id.tv_goods_coupon, activity.getString(R.string.detail_coupon, goods.getQuan_price()));
        loadStatusView.showContent();
    }

    /**
     * The goods' pictures, the main one first, in the top pager; a picture's tap opens the browser
     * of the goods' video and pictures at that picture, and the video button plays the video.
     */
    private void showPictures(String mainPic, List<String> imgs, String video) {
        // With a video and two images, resources is [video, main, img1, img2] and first is 1.
        // Pages are made for indices 1 to 3, each passing its index into the full list, with the
        // video before it. Without a video, first is 0 and the main picture is at index 0.
        ArrayList<LocalGoodsResourceBean> resources = new ArrayList<>();
        if (!TextUtils.isEmpty(video)) {
            resources.add(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO, mainPic, video));
        }
        int first = resources.size();
        resources.add(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_PICTURE, "", mainPic));
        // A null `imgs`, as for JD and PDD, leaves only the main picture in the pager.
        for (String img : imgs == null ? Collections.<String>emptyList() : imgs) {
            resources.add(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_PICTURE, "", img));
        }
        List<Fragment> pages = new ArrayList<>();
        for (int i = first; i < resources.size(); i++) {
            pages.add(ImageDetailFragment2.newInstance(resources.get(i).getUrl(), resources, true, i));
        }
        ((ViewPager) root.findViewById(R.id.pager_goods_pics)).setAdapter(new GoodsTopPageAdapter(getChildFragmentManager(), pages));
        View play = root.findViewById(R.id.btn_goods_video);
        // The play button shows only when a video entry was added, and its click plays the video
        // URL captured here.
        play.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        play.setOnClickListener(v -> startActivity(VideoPlayFullActivity.newIntent(activity, video)));
    }

    private void showShop(ShopInfoResponse.Shop shop) {
        ImageLoader.with(activity).loadImage(shop.getShopLogo(), (SuperDraweeView) root.findViewById(R.id.img_shop_logo));
        text(R.id.tv_shop_name, shop.getShopName());
        text(R.id.tv_shop_info, activity.getString(R.string.detail_shop_info, shop.getDescScore(), shop.getGoodsCount()));
    }

    private void showCommentsIntro(CommentIntroResponse intro) {
        text(R.id.tv_comments_title, activity.getString(R.string.detail_comments_title, intro.getTotal(), intro.getGoodRate()));
        // Tags are joined with two spaces; null tags give empty text.
        text(R.id.tv_comments_tags, intro.getTags() == null ? "" : TextUtils.join("  ", intro.getTags()));
    }

    /** Each picture the width of the screen, at its own height. */
    private void showDetailPics(List<DetailPicBean> detailPics) {
        LinearLayout layout = root.findViewById(R.id.layout_detail_pics);
        for (DetailPicBean pic : detailPics) {
            // Each detail picture is also appended to `pics`, after the main picture once that
            // arrives.
            pics.add(pic.getPic());
            SuperDraweeView view = new SuperDraweeView(activity);
            // The height scales the picture to the screen width, multiplying before dividing so
            // integer division loses less than a pixel. A 750 x 1500 picture on a 1080 px screen
            // gets 1080 * 1500 / 750 = 2160 px.
            int width = DensityUtil.getScreenWidth();
            layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    width * pic.getHeight() / pic.getWidth()));
            ImageLoader.with(activity).loadImage(pic.getPic(), view);
        }
    }

    /**
     * Sets the text and returns the TextView so callers can change it further, as the
     * struck-through price does.
     */
    private TextView text(int id, String text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        return view;
    }
}
