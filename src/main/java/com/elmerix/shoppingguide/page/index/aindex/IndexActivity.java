package com.elmerix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseFragment;
import com.elmerix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.elmerix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.elmerix.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.elmerix.shoppingguide.page.index.things.IndexThingsFragment;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;

/**
 * The main screen: the top-level pages (home, 9.9, things, mine) in one container, switched by the
 * bottom tab bar. It draws under a translucent status bar, and the back key first closes the home
 * tab's category grid.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The order here is the tab index used by tabs, pages and createPage.
     */
    private static final int[] TAB_IDS = {R.id.tab_index_home, R.id.tab_index_nine, R.id.tab_index_things, R.id.tab_index_mine};

    private final View[] tabs = new View[TAB_IDS.length];

    /**
     * Pages are made lazily and only hidden, never removed, so each keeps its state between tab
     * switches.
     */
    private final Fragment[] pages = new Fragment[TAB_IDS.length];

    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out from the top of the screen, under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        current = index;
        // This static flag is set on every switch, before the transaction, so the home page can
        // tell whether its tab is shown.
        IndexHomeNewFragment.homeTabSelected = index == 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // Every other page is hidden, so only the selected one shows.
            if (i != index && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            // An index with no page changes the tab selection but adds nothing, and the next
            // selection tries to create it again.
            if (pages[index] != null) {
                transaction.add(R.id.index_container, pages[index]);
            }
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
    }

    /**
     * A push goes to the page shown, but a web page or the home pick page goes to the home page,
     * whichever tab shows; the pick page shows the home tab first. A push that starts the app
     * reaches the home page once its pages are there (IndexHomePresenter).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls read this intent instead of the one that started the activity.
        setIntent(intent);
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (bean != null && bean.getType() == JumpNavigator.TYPE_HOME_PICK) {
            selectTab(0);
        }
        // The home page always exists, since onCreate selects tab 0. After the pick case above,
        // current is 0 too. A page that is not a BaseFragment gets nothing.
        Fragment page = bean != null && bean.getType() == JumpNavigator.TYPE_WEB ? pages[0] : pages[current];
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The 9.9 page sees keys first; true means it consumed the key.
        if (pages[current] instanceof IndexNineNewFragment
                && ((IndexNineNewFragment) pages[current]).shouldInterceptKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // true means the home page closed something itself, so the activity stays.
        if (pages[current] instanceof IndexHomeNewFragment
                && ((IndexHomeNewFragment) pages[current]).handleBackKey(KeyEvent.KEYCODE_BACK, null)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A pull to refresh of the home pick page; the bottom bar has nothing loaded to refresh.
     */
    public void onHomeRefresh() {
    }

    /**
     * The page of a tab, made the first time the tab is selected; a tab without one shows nothing.
     */
    private Fragment createPage(int index) {
        // The cases follow the order of TAB_IDS.
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("index_home");
            case 1:
                return IndexNineNewFragment.newInstance("nine");
            case 2:
                return new IndexThingsFragment();
            case 3:
                return new IndexPersonalFragment();
            default:
                return null;
        }
    }
}
