/*
 * Loads the sign-in state when the page opens and posts a sign-in when the button is pressed. Both
 * answers go through show, which fills the info line and sets the button. Each subscription is
 * added to the inherited disposable container, so the activity keeps the request lifecycle with
 * its own.
 */
package com.elmerix.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.elmerix.shoppingguide.base.BaseActivity;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.user0719.page.user.contract.SignInContract;
import com.elmerix.shoppingguide.page.user0719.page.user.signin.SignInRemoteSource;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;

/**
 * Daily sign-in: the days signed in a row, the points and today's reward; the button signs in
 * (once a day) and shows the state after it.
 */
public class SignInNewActivity extends BaseActivity {

    /**
     * Each instance creates its own remote source, and the activity holds no other state besides
     * the two views.
     */
    private final SignInContract.Repository repository = new SignInRemoteSource();
    private TextView info;
    private TextView signButton;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_new;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        info = findViewById(R.id.tv_sign_in_info);
        signButton = findViewById(R.id.btn_sign_in);
        // The activity itself handles clicks for both registered views, and onClick tells them
        // apart by id.
        signButton.setOnClickListener(this);
        findViewById(R.id.tv_sign_in_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the load fails, the info line shows an error text and the button keeps its layout
        // defaults.
        disposable.add(repository.getSignInfo(this).subscribe(this::show, e -> info.setText(R.string.sign_in_error)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sign_in_back) {
            goBack();
        } else {
            // Only the back view and the sign-in button have this listener, so any click that is
            // not back is a sign-in.
            disposable.add(repository.signIn(this).subscribe(this::show, e -> ToastUtil.showShortRes(R.string.sign_in_error)));
        }
    }

    private void show(BaseResult<ResponseSignInfo.Data> result) {
        // On a refused answer, the server's message is toasted and the views keep their previous
        // state.
        if (result.getStatus() != ResultCodes.SUCCESS) {
            ToastUtil.showShort(result.getMsg());
            return;
        }
        ResponseSignInfo.Data data = result.getData();
        info.setText(getString(R.string.sign_in_info, data.getDays(), data.getPoints()));
        // Once signed in, the button is disabled and reads done; otherwise it shows today's
        // reward, so a second press the same day cannot be made.
        signButton.setEnabled(!data.isSigned());
        signButton.setText(data.isSigned() ? getString(R.string.sign_in_done)
                : getString(R.string.sign_in_button, data.getReward()));
    }
}
