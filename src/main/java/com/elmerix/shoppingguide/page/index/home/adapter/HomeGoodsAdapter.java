/*
 * Binds the goods of the home lists to `item_home_goods` rows and opens a goods' detail on tap.
 * `HomeCategoryPresenterImpl` adds its pages through the adapter's `setNewData` and `addData`.
 */
package com.elmerix.shoppingguide.page.index.home.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;

/**
 * A goods of the home lists: picture, short title, price after the coupon, the coupon and the
 * month's sales; a tap opens its detail.
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsDetailNewBean, BaseViewHolder> {

    public HomeGoodsAdapter(Activity activity) {
        // Starts with no data; the list arrives later through `setNewData` or `addData`.
        super(R.layout.item_home_goods, null);
        // Every tap opens the detail as type 0, the Taobao/Tmall call, with the id of the item at
        // the tapped position.
        setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.start(activity, getItem(position).getId(), 0));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailNewBean item) {
        ImageLoader.with(mContext).loadImage(item.getMainPic(), (SuperDraweeView) helper.getView(R.id.img_home_goods_pic), 6);
        helper.setText(R.id.tv_home_goods_title, item.getDtitle())
                .setText(R.id.tv_home_goods_price, mContext.getString(R.string.home_goods_price, PhoneUtils.formatPrice(String.valueOf(item.getActualPrice()))))
                .setText(R.id.tv_home_goods_coupon, mContext.getString(R.string.home_goods_coupon, PhoneUtils.formatPrice(String.valueOf(item.getCouponPrice()))))
                .setText(R.id.tv_home_goods_sales, mContext.getString(R.string.home_goods_sales, item.getMonthSales()));
    }
}
