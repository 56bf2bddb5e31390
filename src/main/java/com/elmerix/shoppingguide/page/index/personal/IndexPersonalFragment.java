/*
 * Builds the mine tab: a user line that reflects the login state, and a hot area filled from the
 * personal config request. onCreateView wires the taps and starts the request. onResume rewrites
 * the user line each time the tab comes back, such as after a return from the login screen.
 */
package com.elmerix.shoppingguide.page.index.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.account.UserManager;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.elmerix.shoppingguide.page.personal.login.LoginActivity;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The mine tab: the user's login state (a tap logs in) and the hot promotion entries of the
 * personal config, each opening its jump.
 */
public class IndexPersonalFragment extends Fragment {

    private TextView userView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_index_personal, container, false);
        userView = root.findViewById(R.id.tv_personal_user);
        // A tap opens login only while the user is logged out; while logged in the tap does
        // nothing.
        userView.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin(getActivity())) {
                startActivity(LoginActivity.newIntent(getActivity()));
            }
        });
        HotProxyAreaView hotArea = root.findViewById(R.id.hot_proxy_area);
        // Each hot entry opens its own jump with the mine_hot_proxy tag.
        hotArea.setOnItemClickListener((adapter, view, position) ->
                JumpNavigator.navigate(getActivity(), hotArea.getItemAt(position).getJump(), "mine_hot_proxy"));
        // The hot area is filled only when the answer's status is the success code; any other
        // status leaves it as it is, and errors are only printed.
        ApiService.INSTANCE.getPersonalConfig(RequestParams.build(new HashMap<>(), getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        hotArea.setNewData(result.getData());
                    }
                }, Throwable::printStackTrace);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the text follows a login made on another screen.
        boolean login = UserManager.getInstance().isLogin(getActivity());
        userView.setText(login ? R.string.personal_logged_in : R.string.personal_login);
    }
}
