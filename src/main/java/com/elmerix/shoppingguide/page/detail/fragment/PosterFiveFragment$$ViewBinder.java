/*
 * Binds seventeen view fields of the poster fragment to views in an inflated layout and releases
 * them again. bind looks up each layout id in source, casts the view it finds to the field's
 * declared type and stores it on the target, and unbind sets the same fields back to null. bind
 * must run before the fragment touches any of these fields, and after unbind they all stay null
 * until the next bind.
 */
package com.elmerix.shoppingguide.page.detail.fragment;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class PosterFiveFragment$$ViewBinder<T extends PosterFiveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required: findRequiredView throws an exception naming the field if the
     * layout has no view with that id. A renamed or removed layout id therefore fails here instead
     * of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.posterPic1 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
        target.tvPricePre = finder.castView(finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvPriceOrigin = finder.castView(finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
        target.tvCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
        target.layoutCoupon = finder.castView(finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
        target.imgGoodsChannel = finder.castView(finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
        target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvLimitDate = finder.castView(finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
        target.layoutGoodsInfo = finder.castView(finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
        // The field imgQrShare is bound to the id img_qr_share1, so the field name and the layout
        // id differ; rename both together.
        target.imgQrShare = finder.castView(finder.findRequiredView(source, R.id.img_qr_share1, "field 'imgQrShare'"), R.id.img_qr_share1, "field 'imgQrShare'");
        target.tv_tip1 = finder.castView(finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'"), R.id.tv_tip1, "field 'tv_tip1'");
        target.layout_colum1 = finder.castView(finder.findRequiredView(source, R.id.layout_colum1, "field 'layout_colum1'"), R.id.layout_colum1, "field 'layout_colum1'");
        target.posterPic2 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_2, "field 'posterPic2'"), R.id.poster_pic_2, "field 'posterPic2'");
        target.posterPic3 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_3, "field 'posterPic3'"), R.id.poster_pic_3, "field 'posterPic3'");
        target.posterPic4 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_4, "field 'posterPic4'"), R.id.poster_pic_4, "field 'posterPic4'");
        target.posterPic5 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_5, "field 'posterPic5'"), R.id.poster_pic_5, "field 'posterPic5'");
    }

    /**
     * Clearing every bound field lets the views be collected once the fragment's view is gone.
     * Code that runs afterwards sees null, which the null checks in the fragment's QR methods
     * account for.
     */
    @Override
    public void unbind(T target) {
        target.posterPic1 = null;
        target.tvPricePre = null;
        target.tvPrice = null;
        target.tvPriceOrigin = null;
        target.tvCoupon = null;
        target.layoutCoupon = null;
        target.imgGoodsChannel = null;
        target.tvGoodsName = null;
        target.tvLimitDate = null;
        target.layoutGoodsInfo = null;
        target.imgQrShare = null;
        target.tv_tip1 = null;
        target.layout_colum1 = null;
        target.posterPic2 = null;
        target.posterPic3 = null;
        target.posterPic4 = null;
        target.posterPic5 = null;
    }
}
