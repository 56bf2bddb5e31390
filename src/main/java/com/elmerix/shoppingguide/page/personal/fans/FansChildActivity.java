/*
 * Reuses FansActivity with both hooks overridden: the title comes from the nickName extra, and the
 * one page lists the fans of the fan whose id is passed in. createIntent writes the two extras
 * these hooks read.
 */
package com.elmerix.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.elmerix.shoppingguide.page.personal.fans.fragment.AllFansFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The fans of one of the user's fans, in one list.
 */
public class FansChildActivity extends FansActivity {

    public static Intent createIntent(Context context, String nickName, String id) {
        // The keys "nickName" and "id" must match the ones read in getTitleText and createPages.
        return new Intent(context, FansChildActivity.class).putExtra("nickName", nickName).putExtra("id", id);
    }

    @Override
    protected String getTitleText() {
        String nickName = getIntent().getStringExtra("nickName");
        // A null or empty nickName falls back to "TA".
        return (TextUtils.isEmpty(nickName) ? "TA" : nickName) + "的粉丝";
    }

    @Override
    protected ArrayList<BaseMvpFragment> createPages() {
        // One page only, so FansActivity hides the tab strip; a missing id reaches the fragment as
        // null.
        return new ArrayList<>(Collections.singletonList(
                AllFansFragment.newAgentInstance(AllFansFragment.TYPE_AGENT, getIntent().getStringExtra("id"))));
    }
}
