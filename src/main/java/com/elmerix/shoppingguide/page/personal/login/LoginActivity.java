// Stand-in for sign-in (the real sign-in is not rebuilt): one button marks the user logged in,
// tells the screens through EventBus, and closes.
package com.elmerix.shoppingguide.page.personal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.LoginPoster;
import com.elmerix.shoppingguide.account.UserManager;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends Activity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The user is marked logged in before the event is posted, so subscribers that read
            // UserManager already see the login.
            UserManager.getInstance().login(this);
            EventBus.getDefault().post(new LoginPoster());
            finish();
        });
    }
}
