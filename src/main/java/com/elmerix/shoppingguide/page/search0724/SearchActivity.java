package com.elmerix.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The search screen (the home search bar, jump type 24): it shows SearchPreFragment.
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment fills the window's content view; the activity sets no layout of its own.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SearchPreFragment.newInstance())
                .commit();
    }
}
