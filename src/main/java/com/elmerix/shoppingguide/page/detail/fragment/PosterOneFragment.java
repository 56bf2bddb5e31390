/*
 * Builds a shareable poster for one product: a square main picture, price and coupon lines, a
 * channel icon, an indented title, an expiry line and an optional QR image. A caller creates it
 * through newInstance, which packs the product bean, picture URLs, a show flag and a detail type
 * into the arguments. initView later unpacks them, sizes and loads the picture, applies the flag
 * and fills the text. The detail type, read back by getDetailType, chooses the price labels and
 * the channel icon. showQrCode, showQrError, setTipVisible and getQrShareView let the host change
 * the QR area once the view exists.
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
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.date.DateUtil;
import com.elmerix.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品详情页MVP—分享海报制作View
 */

public class PosterOneFragment extends BaseMvpFragment implements SharePosterView {


    /**
     * Product read from the arguments in initView; it stays null when there are no arguments, and
     * then nothing is filled in.
     */
    private GoodsShareBean goods;

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;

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

    /**
     * Replaced in initView by the list from the arguments, which can be null if the key is
     * missing; only its first entry is displayed.
     */
    ArrayList<String> picUrls = new ArrayList<>();


    /**
     * Everything goes into the arguments Bundle rather than fields, so the values are restored if
     * the platform recreates the fragment. The bean must be Serializable, and the keys must match
     * those read in initView and getDetailType.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goods, ArrayList<String> picUrls,
                                                boolean show, int goods_detail_type) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(Constants.EXTRA_BEAN, goods);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", show);
        args.putInt("goods_detail_type", goods_detail_type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    @Override
    protected void initView(View view) {
        // Forces the main picture into a 260dp square by converting the width to pixels and
        // copying it to the height, all before the image is loaded.
        ViewGroup.LayoutParams posterImgParams = posterPic1.getLayoutParams();
        posterImgParams.width = DensityUtil.dp2px(260.0);
        posterImgParams.height = posterImgParams.width;
        posterPic1.setLayoutParams(posterImgParams);
        Bundle extras = getArguments();
        if (extras != null) {
            goods = (GoodsShareBean) extras.getSerializable(Constants.EXTRA_BEAN);
            picUrls = extras.getStringArrayList("pics");
            // An empty or missing list leaves the picture unloaded, and any URLs after the first
            // are ignored here.
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoader.with(getActivity().getApplicationContext()).loadRoundCorner(picUrls.get(0), posterPic1,
                        5.0F, 5.0F, 0.0F, 0.0F);
            }
            // A missing "show" key defaults to false, which hides the tip and the QR image.
            setTipVisible(extras.getBoolean("show", false));
            fillGoodsInfo(goods);
        }
    }

    private int getDetailType() {
        // Reads the argument on every call and returns 0 when the key is missing. fillGoodsInfo
        // treats 0 with its own labels and icon, and 1 or 2 as other channels.
        return getArguments().getInt("goods_detail_type", 0);
    }

    /**
     * 初始化展示商品信息
     *
     * @param goods
     */
    private void fillGoodsInfo(GoodsShareBean goods) {
        if (goods != null) {
            // 是否有券价格信息
            boolean hasQuanPriceInfo = PhoneUtils.toDouble(goods.getQuan_price()) > 0;
            if (hasQuanPriceInfo) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String price = "¥" + PhoneUtils.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(price);
                // setFlags replaces the paint's whole flag set, so anti-aliasing has to be passed
                // again next to the strike-through flag.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goods.getPrice());
                // Type 0 shows the bean's price text followed by a currency sign; any other type
                // shows a fixed after-coupon label.
                if (getDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        PhoneUtils.formatPrice(goods.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon area's space, so the rest of the
                // poster does not move.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getDetailType() == 0) {
                    tvPricePre.setText(goods.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goods.getPrice());
            }

            // 淘宝/天猫、京东、拼多多渠道图标
            if (getDetailType() == 0) {
                boolean isTmall = goods.getIs_tmall() == 1;
                // 是否天猫商品
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else {
                // Types other than 0, 1 and 2 keep whatever icon the layout already supplies.
                if (getDetailType() == 1) {
                    imgGoodsChannel.setImageResource(R.drawable.jd_icon);
                } else if (getDetailType() == 2) {
                    imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
                }
            }
            String goodTitle = goods.getTitle();
            if (!TextUtils.isEmpty(goodTitle)) {
                SpannableString spannableString = new SpannableString(goodTitle);
                // Indents only the first line by 23dp converted to pixels and leaves later lines
                // with no margin. An empty title leaves the layout's own text in place.
                spannableString.setSpan(new LeadingMarginSpan.Standard(
                                // 首行缩进
                                DisplayUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, spannableString.length(), Spannable
                                .SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Scales the end time by 1000 into milliseconds before the month and day are taken, so
            // 1700000000 becomes 1700000000000. The long literal keeps this product in long
            // arithmetic.
            long endTime = this.goods.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTime) + "月"
                    + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }


    public void setTipVisible(boolean visible) {
        // The tip text and the QR image are shown or hidden together, and INVISIBLE keeps their
        // space in the poster.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showQrCode(String qrContent, boolean show) {
        if (imgQrShare != null) {
            // With empty content, the view is made visible and no new bitmap is set, so any image
            // already there stays. Otherwise, the show flag decides visibility and a new QR bitmap
            // is drawn from the content.
            if (TextUtils.isEmpty(qrContent)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                if (!TextUtils.isEmpty(qrContent)) {
                    Bitmap bitmap = QrCodeUtil.createQrCode(qrContent);
                    imgQrShare.setImageBitmap(bitmap);
                }
            }
        }
    }


    public void showQrError() {
        if (imgQrShare != null) {
            // Puts an error drawable in place of the QR image; the null check covers calls made
            // before binding or after unbinding.
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Returns the bound QR view, which is null outside the window between bind and unbind.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }
}
