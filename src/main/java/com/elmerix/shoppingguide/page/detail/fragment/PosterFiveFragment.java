/*
 * Shows a share poster for one product: a large square picture, four smaller square pictures,
 * price and coupon text, a channel tag, the title, a validity date and an optional QR code.
 * newInstance packs the product bean, picture URLs, QR flag and detail type into the arguments.
 * initView sizes the five pictures, reads those arguments, loads the pictures, sets QR visibility
 * and hands the bean to bindGoodsInfo. The detail type from getGoodsDetailType drives both the
 * price label wording and the channel icon. The public QR methods let an owner fill in or replace
 * the QR image later.
 */
package com.elmerix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class PosterFiveFragment extends BaseMvpFragment implements SharePosterView {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;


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
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    private GoodsShareBean shareBean;
    private ArrayList<String> pics = new ArrayList<>();


    /**
     * 获取新建对象
     *
     * @param goodsBean 商品数据
     * @param picList   商品图片
     * @param isShowQr  是否显示二维码
     * @param type      商品详情类型
     * @return 海报页面
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> picList,
                                                 boolean isShowQr,
                                                 int type) {
        // The argument keys must match the ones read in initView and getGoodsDetailType: the bean
        // under Constants.EXTRA_BEAN, then "pics", "show" and "goods_detail_type".
        Bundle bundle = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        bundle.putSerializable(Constants.EXTRA_BEAN, goodsBean);
        bundle.putStringArrayList("pics", picList);
        bundle.putBoolean("show", isShowQr);
        fragment.setArguments(bundle);
        bundle.putInt("goods_detail_type", type);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter logic is needed, so a plain BasePresenter satisfies the base class.
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        // This reads layout params from the bound views, so it must run after binding. The main
        // picture is a 260dp square. Each of the other four is half that width minus 20dp; at a
        // density of 2 that is 520/2 - 40 = 220px, with integer division rounding down.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);
        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(Constants.EXTRA_BEAN);
            pics = bundle.getStringArrayList("pics");
            if (pics != null) {
                // Pictures load only when the list holds at least five URLs, and the first five go
                // in order to posterPic1 through posterPic5. With four or fewer URLs all five
                // views stay unloaded, and URLs past the fifth are ignored.
                if (pics.size() > 4) {
                    ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(0), posterPic1, 5.0F);
                    ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(1), posterPic2, 5.0F);
                    ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(2), posterPic3, 5.0F);
                    ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(3), posterPic4, 5.0F);
                    ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(4), posterPic5, 5.0F);
                }
            }
            // A missing "show" flag defaults to false, which hides the tip and the QR view.
            boolean isShow = bundle.getBoolean("show", false);
            setTipVisible(isShow);
            bindGoodsInfo(shareBean);
        }
    }


    /**
     * Returns 0 when the key is absent; 0, 1 and 2 select the branches in bindGoodsInfo. The
     * arguments must be set before this is called.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void bindGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {

            // A coupon counts as present only when its parsed amount is above zero, so a zero
            // amount takes the no-coupon branch.
            boolean hasCoupon = PhoneUtils.toDouble(bean.getQuan_price()) > 0;
            // 原价 券 后价 优惠券
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originalPrice = "¥" + PhoneUtils.formatPrice(bean.getOriginal_price());
                tvPriceOrigin.setText(originalPrice);
                // setFlags replaces all of the paint's existing flags, so anti-aliasing is set
                // again alongside the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                tvPrice.setText(bean.getPrice());

                // 券后价
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(bean.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", bean.getGoods_end_time()));
            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the rest of the
                // poster does not shift when there is no coupon.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // 原价 现价
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(bean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(bean.getPrice());
            }

            // Type 0 picks one of two tag drawables by whether getIs_tmall() equals 1, and types 1
            // and 2 each get one fixed icon. Any other type leaves the icon from the layout
            // unchanged.
            if (getGoodsDetailType() == 0) {
                boolean isTmall = bean.getIs_tmall() == 1;
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }
            String goodsName = bean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                // The span indents only the first line of the title by 23dp and later lines by 0.
                // An empty or null title leaves the name view's existing text.
                SpannableString spannableString = new SpannableString(goodsName);
                spannableString.setSpan(
                        new LeadingMarginSpan.Standard(DisplayUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // This text replaces whatever the coupon branch put in tvLimitDate. Multiplying by
            // 1000L turns seconds into milliseconds as a long, so 2,000,000,000 becomes
            // 2,000,000,000,000 instead of overflowing an int. It reads shareBean, so it relies on
            // initView having stored the bean first.
            long endMillis = shareBean.getGoods_end_time() * 1000L;
            String tvLimitText = DateUtil.getMonth(endMillis) + "月" +
                    DateUtil.getDay(endMillis) + "日前有效";
            tvLimitDate.setText(tvLimitText);
        }
    }


    /**
     * Gives callers the QR view so they can put an image into it directly; it is null after
     * unbind.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

    /**
     * Swaps in the error drawable; the null check makes this do nothing once the views are
     * unbound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    public void setTipVisible(boolean isVisible) {
        // tv_tip1 has no null check, so call this only while the views are bound. INVISIBLE keeps
        // both views' space in the poster.
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public void showQrCode(String qrUrl, boolean isShowQr) {
        if (imgQrShare != null) {
            // With an empty or null URL the view is only made visible and keeps its current image,
            // ignoring isShowQr. Otherwise a QR bitmap is built from the URL and shown or hidden
            // according to isShowQr.
            if (TextUtils.isEmpty(qrUrl)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
                Bitmap qrImage = QrCodeUtil.createQrCode(qrUrl);
                imgQrShare.setImageBitmap(qrImage);
            }
        }
    }
}
