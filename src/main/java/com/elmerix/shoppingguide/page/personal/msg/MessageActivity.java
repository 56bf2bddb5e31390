/*
 * A screen with a back control and an optional title. parseIntent reads the "intentBean" extra
 * into a field that initView then uses, so the base class must call parseIntent before initView.
 * No presenter is set up.
 */
package com.elmerix.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.elmerix.shoppingguide.base.BaseActivity;

/**
 * The user's messages; there are none to list yet. The title is the intentBean's, when it has one.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Null when the launch intent carries no such extra.
     */
    private IntentDataBean intentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void parseIntent() {
        // A Serializable of another type under this key would throw ClassCastException here.
        intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no bean or an empty title, the layout's own title text stays.
        if (intentBean != null && !TextUtils.isEmpty(intentBean.getTitle())) {
            ((TextView) findViewById(R.id.tv_message_title)).setText(intentBean.getTitle());
        }
        // The activity itself is the listener; onClick treats every click as back, and only this
        // view is registered.
        findViewById(R.id.tv_message_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // goBack comes from BaseActivity.
        goBack();
    }
}
