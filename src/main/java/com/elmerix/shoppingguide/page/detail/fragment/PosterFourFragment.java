/*
 * Fills a fixed share-poster layout for one product: a large picture, three small ones, price and
 * coupon text, a channel tag, the title, a validity date and a QR code image. newInstance packs
 * the product bean, the picture URLs, a tip-visibility flag and a detail type into the fragment
 * arguments. initView sizes the four picture views, reads those arguments back, loads the
 * pictures, and then calls setTipVisible and showGoods. The detail type, re-read through
 * getGoodsDetailType, switches the price label and the channel icon between branches. showQrCode
 * and showQrError fill the QR view later and do nothing while it is null.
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

/**
 * 模版四
 */
public class PosterFourFragment extends BaseMvpFragment implements SharePosterView {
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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    /**
     * Product shown on the poster. It is set from the arguments in initView and read again in
     * showGoods for the end time.
     */
    private GoodsShareBean goodsBean;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    /**
     * Picture URLs. initView replaces this list with the argument list, which is null if the
     * "pics" key is absent.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here must match the literals read back in initView and getGoodsDetailType:
     * Constants.EXTRA_BEAN, "pics", "show" and "goods_detail_type".
     */
    public static PosterFourFragment newInstance(GoodsShareBean goods, ArrayList<String> pics, boolean show, int goodsDetailType) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(Constants.EXTRA_BEAN, goods);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        bundle.putInt("goods_detail_type", goodsDetailType);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // The main picture becomes a square of 260 dp minus 20 dp, with both sizes converted to
        // pixels before the subtraction.
        layoutParams1.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Integer division happens before the subtraction. If dp2px(260) returned 520 and
        // dp2px(20) returned 40, the width would be 520 / 3 = 173, minus 40, giving 133 px. The
        // three small pictures all get this same square size.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        // Without arguments, nothing is loaded or filled in, and the views keep the values from
        // their layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(Constants.EXTRA_BEAN);
            pics = bundle.getStringArrayList("pics");
            // The pictures load only when at least four URLs are present. With three or fewer, or
            // a null list, none of them is loaded, and any URL after the fourth is ignored.
            if (pics != null && pics.size() > 3) {
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(0), posterPic1, 5f);
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(1), posterPic2, 5f);
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(2), posterPic3, 5f);
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pics.get(3), posterPic4, 5f);
            }
            // When the flag is missing, the tip and the QR view default to INVISIBLE. showGoods
            // does nothing if the deserialized bean is null.
            setTipVisible(bundle.getBoolean("show", false));
            showGoods(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Reads the type stored by newInstance, returning 0 when the key is absent. getArguments() is
     * used directly, so the arguments must have been set. Only the values 0, 1 and 2 are
     * distinguished by showGoods.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void showGoods(GoodsShareBean bean) {
        if (bean != null) {
            // A coupon counts only when the parsed coupon amount is above zero. For example, an
            // amount of "5" shows the coupon row with the formatted amount followed by 元券, while
            // "0" takes the no-coupon branch.
            boolean hasCoupon = PhoneUtils.toDouble(bean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "¥" + PhoneUtils.formatPrice(bean.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing, so any other flag that was on that paint is dropped.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(bean.getPrice());
                // Type 0 builds the label from getGoods_price_text followed by ¥. Every other type
                // uses a fixed label.
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(bean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space in the layout. tvPriceOrigin is not
                // touched in this branch, so it keeps its layout visibility. Type 0 here reads
                // getGoods_price_type, not the getGoods_price_text used in the coupon branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(bean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(bean.getPrice());
            }

            // Type 0 picks one of two tag drawables depending on whether getIs_tmall() equals 1.
            // Types 1 and 2 each set a fixed icon. Any other type leaves the channel image as the
            // layout defines it.
            if (getGoodsDetailType() == 0) {
                boolean tmall = bean.getIs_tmall() == 1;
                if (tmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title by 23 dp (the margin for later lines is
                // 0), with the span covering the whole text. An empty or null title leaves the
                // view's text unchanged.
                ss.setSpan(new LeadingMarginSpan.Standard(DisplayUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // The end time is multiplied by 1000 as a long, treating it as seconds, before
            // DateUtil extracts the month and day. This line reads the field goodsBean rather than
            // the parameter; initView passes the same object as both.
            final long endTimeMillis = goodsBean.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTimeMillis) + "月" + DateUtil.getDay(endTimeMillis) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * Returns the bound QR view, or null when the fields are not bound, since unbind clears it.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

    /**
     * Replaces the QR image with an error drawable. When the view is not bound, the call does
     * nothing.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Needs the views bound, because tv_tip1 is used directly. The QR view follows the same flag
     * but is skipped when it is null.
     */
    public void setTipVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * With an empty or null url, the QR view is made visible regardless of show and its image is
     * left as it was. Otherwise its visibility follows show, and its image becomes the bitmap that
     * QrCodeUtil builds from the url.
     */
    public void showQrCode(String url, boolean show) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(url)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                Bitmap qrBitmap = QrCodeUtil.createQrCode(url);
                imgQrShare.setImageBitmap(qrBitmap);
            }
        }
    }


}
