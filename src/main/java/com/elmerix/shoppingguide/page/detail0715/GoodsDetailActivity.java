/*
 * Opens a goods detail page. `start` packs the goods id and detail type into the intent, and
 * `onCreate` hands both to a `GoodsDetailsTbFragment` placed in the layout's container.
 */
package com.elmerix.shoppingguide.page.detail0715;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbFragment;

/**
 * The goods detail page, opened for a goods id and its detail type (0 Taobao/Tmall, 1 JD, 2 PDD)
 * by every goods click in the app: GoodsDetailsTbFragment shows it.
 */
public class GoodsDetailActivity extends FragmentActivity {

    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_DETAIL_TYPE = "goods_detail_type";

    public static void start(Context context, String goodsId, int detailType) {
        Intent intent = new Intent(context, GoodsDetailActivity.class)
                .putExtra(EXTRA_GOODS_ID, goodsId)
                .putExtra(EXTRA_DETAIL_TYPE, detailType);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs `FLAG_ACTIVITY_NEW_TASK`, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // A missing detail type reads as 0, which the fragment loads through the Taobao/Tmall
        // call.
        getSupportFragmentManager().beginTransaction().add(R.id.goods_detail_container,
                GoodsDetailsTbFragment.newInstance(getIntent().getStringExtra(EXTRA_GOODS_ID),
                        getIntent().getIntExtra(EXTRA_DETAIL_TYPE, 0))).commit();
    }
}
