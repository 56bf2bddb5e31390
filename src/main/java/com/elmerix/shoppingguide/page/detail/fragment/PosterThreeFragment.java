/*
 * Builds a share poster for one product from a large picture, two small ones, price, coupon, a
 * channel tag, title, expiry date and a QR code. newInstance packs the bean, picture URLs, a tip
 * flag and a detail type into the arguments. initView sizes the three pictures, reads the
 * arguments back, loads the pictures, then calls setTipVisible and showGoods. The detail type
 * picks the price prefix and the channel tag. QR content arrives later through showQrCode,
 * showQrError and getQrShareView, which all act on the bound QR view.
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
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.date.DateUtil;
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
 * Share poster fragment that shows one large and two small product pictures, price, coupon,
 * channel tag, title, expiry date and a QR code. The arguments are read once in initView.
 */
public class PosterThreeFragment extends BaseMvpFragment implements SharePosterView {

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
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    /**
     * Set only in initView from the arguments, so it is null before that or when the bean is
     * absent.
     */
    private GoodsShareBean goodsShare;
    /**
     * Starts empty, but initView replaces it with the argument list, which is null when the key is
     * absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();


    /**
     * The show flag sets the starting visibility of the tip and the QR view. goodsDetailType is
     * read back by getDetailType, where 0 selects the first price-prefix and tag branches.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picUrls, boolean show, int goodsDetailType) {

        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(Constants.EXTRA_BEAN, goodsShare);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        args.putInt("goods_detail_type",goodsDetailType);
        return fragment;
    }

    @Override
    protected void initView(View view) {

        // The main picture is made square at 260dp: the width is set first and the height copies
        // it.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is a square whose side is half the main width less 20dp. If dp2px
        // gives 520 for 260dp and 40 for 20dp, the side is 520 / 2 - 40 = 220px, and integer
        // division drops any odd pixel.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);


        Bundle args = getArguments();
        // Without arguments, nothing is loaded or shown and the views keep their layout defaults.
        if (args != null) {
            goodsShare = (GoodsShareBean) args.getSerializable(Constants.EXTRA_BEAN);
            picUrls = args.getStringArrayList("pics");
            // All three pictures load only when the list holds at least three URLs. With fewer,
            // none load, and URLs past the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {

                // getActivity() is dereferenced here, so initView must run while the fragment is
                // attached.
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(picUrls.get(0), posterPic1, 5.0F);

                ImageLoader.with(getActivity().getApplicationContext()).loadImage(picUrls.get(1), posterPic2, 5.0F);

                ImageLoader.with(getActivity().getApplicationContext()).loadImage(picUrls.get(2), posterPic3, 5.0F);
            }
            setTipVisible(args.getBoolean("show", false));

            showGoods(goodsShare);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The fragment has no presenter logic of its own, and a plain BasePresenter satisfies the
        // base class.
        return new BasePresenter<>();
    }

    /**
     * The type is read again on every call. getArguments() must be non-null, and a missing key
     * yields 0.
     */
    private int getDetailType() {
        Bundle args = getArguments();
        return args.getInt("goods_detail_type", 0);
    }
    private void showGoods(GoodsShareBean goods) {
        if (goods != null) {
            // A coupon counts only when its parsed amount is above zero. Only then are the coupon
            // strip and the struck-through original price shown.
            boolean hasCoupon = PhoneUtils.toDouble(goods.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String text = "¥" + PhoneUtils.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(text);
                // setFlags replaces every paint flag, leaving only strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goods.getPrice());
                // Type 0 builds the prefix from the bean's price text plus a yuan sign, and the
                // other types use a fixed label.
                if(getDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));
                }else{
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(goods.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon strip's space so the layout does not shift.
                // tvPriceOrigin is not touched in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if(getDetailType() == 0){
                    tvPricePre.setText(goods.getGoods_price_type() + "¥");
                }else{
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goods.getPrice());
            }

            // For type 0 the tag depends on whether is_tmall equals 1. Types 1 and 2 each get a
            // fixed icon, and any other type leaves the image the layout set.
            if(getDetailType() == 0){
                boolean isTmall = goods.getIs_tmall() == 1;
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            }else if(getDetailType() == 1){
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            }else if(getDetailType() == 2){
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String title = goods.getTitle();
            // A null or empty title leaves the name view unchanged.
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // The first line is indented by 23dp, which leaves room for the channel tag drawn
                // over the title. Later lines start at 0.
                ss.setSpan(new LeadingMarginSpan.Standard(DisplayUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // The end time is in seconds and becomes milliseconds here, for example 1500000000
            // becomes 1500000000000. This reads the field goodsShare, not the goods parameter, and
            // the two are the same object only when called from initView.
            long mill = goodsShare.getGoods_end_time() * 1000L;
            // Only the month and day are shown, so the year never appears.
            String monthDay = DateUtil.getMonth(mill) + "月" + DateUtil.getDay(mill) + "日前有效";
            tvLimitDate.setText(monthDay);
        }
    }


    /**
     * Returns null before binding or after unbinding.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

    /**
     * getResources() supplies the error drawable. The null check covers
     * calls made before binding or after unbinding.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * 显示或隐藏提示文字和二维码
     */
    public void setTipVisible(boolean visible) {

        // tv_tip1 has no null check, so this must be called while the views are bound. INVISIBLE
        // keeps the space of both the tip and the QR view.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * With empty content the QR view is forced visible, and its previous image, such as an error
     * drawable, is kept. Otherwise show decides visibility and a fresh QR bitmap replaces the
     * image.
     */
    public void showQrCode(String content, boolean show) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(content)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                // A new bitmap is built on the calling thread every time this runs with non-empty
                // content.
                Bitmap qrCode = QrCodeUtil.createQrCode(content);
                imgQrShare.setImageBitmap(qrCode);
            }
        }
    }
}
