/*
 * Fills a share-poster fragment with two square product pictures, price and coupon text, a channel
 * badge, the title and an expiry date. newInstance stores the goods bean, picture URLs, a tip flag
 * and a detail type in the arguments. initView reads them back, then calls setTipVisible and
 * bindGoodsInfo. The detail type, read through getGoodsDetailType, picks the price prefix text and
 * the badge. Callers can then reach the QR view through getQrShareView, showQrCode and
 * showQrError.
 */
package com.elmerix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elmerix.shoppingguide.util.date.DateUtil;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 分享商品海报
 */
public class PosterTwoFragment extends BaseMvpFragment implements SharePosterView {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;

    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;
    /**
     * Holds the bean read in initView; bindGoodsInfo takes its expiry time from this field, not
     * from its parameter.
     */
    private GoodsShareBean goodsShare;
    /**
     * This empty list is replaced in initView by the argument list, which can be null when the
     * "pics" key is missing.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here ("pics", "show", "goods_detail_type" and the bean key) must match the
     * reads in initView and getGoodsDetailType.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goods, ArrayList<String> pics, boolean showContent, int goods_detail_type) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(Constants.EXTRA_BEAN, goods);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showContent);
        args.putInt("goods_detail_type", goods_detail_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected void initView(View view) {

        //设置图片大小
        ViewGroup.LayoutParams params1 = posterPic1.getLayoutParams();
        // Both pictures get the same width converted from 260dp, and each height copies its width,
        // so both pictures are square.
        params1.width = DensityUtil.dp2px(260.0);
        params1.height = params1.width;
        posterPic1.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = DensityUtil.dp2px(260.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);
        Bundle data = getArguments();
        if (data != null) {
            goodsShare = (GoodsShareBean) data.getSerializable(Constants.EXTRA_BEAN);
            pics = data.getStringArrayList("pics");
            // A picture is loaded only when at least two URLs exist. With zero or one URL, neither
            // slot is loaded, and any URLs after the second are ignored.
            if (pics != null && pics.size() > 1) {
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(0), posterPic1, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(1), posterPic2, 5.0F);
            }
            // Without a "show" argument the tip and QR view start invisible.
            setTipVisible(data.getBoolean("show", false));
            bindGoodsInfo(goodsShare);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    private int getGoodsDetailType() {
        Bundle args = getArguments();
        // A missing key gives 0, which takes the Taobao/Tmall path in bindGoodsInfo.
        return args.getInt("goods_detail_type", 0);
    }

    private void bindGoodsInfo(GoodsShareBean goods) {
        if (goods != null) {
            // A coupon value above zero selects the coupon layout. Otherwise the coupon block is
            // hidden but keeps its space, and the original-price view's visibility is left
            // unchanged.
            if (PhoneUtils.toDouble(goods.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                //原价
                String price_origin = "¥" + PhoneUtils.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(price_origin);
                //价格画线
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //实际价格
                tvPrice.setText(goods.getPrice());
                if (getGoodsDetailType() == 0) {
                    // For type 0 the prefix is the bean's price text followed by "¥"; any other
                    // type shows a fixed label.
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }

                //优惠券
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(goods.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goods.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goods.getPrice());
            }
            // Type 0 picks between two badges by is_tmall, type 1 and type 2 each set one icon,
            // and any other type leaves the layout's image unchanged.
            if (getGoodsDetailType() == 0) {
                if (goods.getIs_tmall() == 1) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }
            String goodsTitle = goods.getTitle();
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString ss = new SpannableString(goodsTitle);
                // The 23dp first-line indent leaves room for the channel icon drawn over the start
                // of the title. With an empty title the text view keeps its layout text.
                LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard(DisplayUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                // The span covers the whole title, so only the first line is indented; wrapped
                // lines start at the margin.
                ss.setSpan(indentSpan, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // The stored end time is multiplied by 1000 to give milliseconds for DateUtil, and the
            // long literal makes the product a long. For example, 1,700,000,000 becomes
            // 1,700,000,000,000.
            long endTime = goodsShare.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * Exposes the QR view so callers can draw into it directly.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

    /**
     * This does nothing while the views are unbound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    public void setTipVisible(boolean visible) {
        // INVISIBLE keeps the tip's space, so hiding it does not shift the poster layout. Unlike
        // imgQrShare, tv_tip1 is used without a null check.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showQrCode(String qrContent, boolean visible) {
        if (imgQrShare != null) {
            // With empty content the view is made visible, the visible flag is ignored and no new
            // bitmap is set, so whatever image it already had stays.
            if (TextUtils.isEmpty(qrContent)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                // Otherwise a QR bitmap is built from the content and replaces the current image,
                // while visibility follows the flag.
                Bitmap bitmap = QrCodeUtil.createQrCode(qrContent);
                imgQrShare.setImageBitmap(bitmap);
            }
        }

    }
}
