/*
 * Hosts a question-detail page inside the comments activity. newInstance stores the product id
 * under TB_ID_KEY, onAttach keeps the host activity and onDetach clears it. initView sets nothing
 * up, so the page shows only the fragment_goods_qe_details layout.
 */
package com.elmerix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {

    public static String TB_ID_KEY = "tbID";

    private GoodsDetailsCommentsActivity activity;


    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The cast throws ClassCastException when the host is not a GoodsDetailsCommentsActivity; the
     * Activity overload below does the same.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment implements no view contract, so a plain BasePresenter serves it.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {

    }
}
